package lannorix.main;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import me.shedaniel.autoconfig.AutoConfig;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class PVPCFModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        // AutoConfig builds the screen with the Mod Menu parent so closing it returns there.
        return parent ->
                AutoConfig.getConfigScreen(PVPCFConfig.class, parent)
                        .get();
    }
}

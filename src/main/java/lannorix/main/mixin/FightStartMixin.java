/*
 * Watches the packets handled by method_34083 and calls startmatch when one carries text
 * containing FIGHT! while no fight is marked.
 */
package lannorix.main.mixin;

import me.shedaniel.autoconfig.AutoConfig;

import net.minecraft.class_5904;
import net.minecraft.class_634;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import lannorix.main.PVPCFConfig;
import lannorix.main.PVPCitsFav;

@Mixin(class_634.class)
public class FightStartMixin {
    @Unique
    private PVPCFConfig config =
            AutoConfig.getConfigHolder(PVPCFConfig.class).getConfig();


    @Inject(
            method = "method_34083",
            at = @At("HEAD")
    )
    private void setTitleText(class_5904 packet, CallbackInfo ci) {

        // startmatch sets inFight, so any further titles are ignored here until endmatch clears
        // it.
        if (PVPCitsFav.inFight) return;

        String text = packet.comp_2281().getString();
        if (text.contains("FIGHT!")) {
            PVPCitsFav.startmatch();
        }
    }
}

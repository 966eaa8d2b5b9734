/*
 * Holds the settings AutoConfig saves under the name pvpcitsfav: the favourite kit chosen from a
 * dropdown, toggles for sending gg and showing opponent info, and a debug switch in a developer
 * category.
 */
package lannorix.main;

import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.annotation.ConfigEntry;

@Config(name = "pvpcitsfav")
public class PVPCFConfig implements ConfigData {
    public enum FavKit { Sword, Axe, Mace, UHC, Nethop, Pot, SMP, Vanilla }

    @ConfigEntry.Gui.EnumHandler(option = ConfigEntry.Gui.EnumHandler.EnumDisplayOption.DROPDOWN)
    public FavKit favkit = FavKit.Sword;

    public boolean autogg = false;
    public boolean enemyinfo = false;

    @ConfigEntry.Category("developer")
    public boolean debugmode = false;
}

// Stand-in for Cloth Config's ConfigEntry annotations: how an entry shows on the config screen.
package me.shedaniel.autoconfig.annotation;

public interface ConfigEntry {
    @interface Category {
        String value();
    }

    interface Gui {
        @interface EnumHandler {
            EnumDisplayOption option();

            enum EnumDisplayOption { DROPDOWN }
        }
    }
}

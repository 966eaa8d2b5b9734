// Stand-in for the config screen that Cloth Config builds: no rendering, only the config, the parent and closing.
package me.shedaniel.autoconfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class ConfigScreen<T extends ConfigData> extends class_437 {
    private final ConfigHolder<T> holder;
    public final class_437 parent;
    /** What the user edits on the screen. */
    public final T config;

    ConfigScreen(String name, ConfigHolder<T> holder, class_437 parent) {
        super(class_2561.method_43470(name));
        this.holder = holder;
        this.parent = parent;
        this.config = holder.getConfig();
    }

    /** Closing saves the config and returns to the parent. */
    public void method_25419() {
        holder.save();
        class_310.method_1551().field_1755 = parent;
    }
}

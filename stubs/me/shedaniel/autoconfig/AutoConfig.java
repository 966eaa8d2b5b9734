// Stand-in for Cloth Config's AutoConfig: registers config classes and builds their screens.
package me.shedaniel.autoconfig;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Supplier;
import me.shedaniel.autoconfig.annotation.Config;
import me.shedaniel.autoconfig.serializer.GsonConfigSerializer;
import net.minecraft.class_437;

public final class AutoConfig {
    private static final Map<Class<?>, ConfigHolder<?>> holders = new ConcurrentHashMap<>();

    public static <T extends ConfigData> ConfigHolder<T> register(
            Class<T> type, BiFunction<Config, Class<T>, GsonConfigSerializer<T>> serializer) {
        ConfigHolder<T> holder = new ConfigHolder<>(serializer.apply(type.getAnnotation(Config.class), type));
        // Registering a class twice replaces its holder here, where Cloth Config's AutoConfig
        // throws.
        holders.put(type, holder);
        return holder;
    }

    @SuppressWarnings("unchecked")
    public static <T extends ConfigData> ConfigHolder<T> getConfigHolder(Class<T> type) {
        // An unregistered class gives null here, where Cloth Config's AutoConfig throws.
        return (ConfigHolder<T>) holders.get(type);
    }

    public static <T extends ConfigData> Supplier<class_437> getConfigScreen(Class<T> type, class_437 parent) {
        return () -> new ConfigScreen<>(type.getAnnotation(Config.class).name(), getConfigHolder(type), parent);
    }
}

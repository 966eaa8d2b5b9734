// Stand-in for Cloth Config's GsonConfigSerializer: reads and writes config/<name>.json with Gson.
package me.shedaniel.autoconfig.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import me.shedaniel.autoconfig.ConfigData;
import me.shedaniel.autoconfig.annotation.Config;

public class GsonConfigSerializer<T extends ConfigData> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final Path path;
    private final Class<T> type;

    public GsonConfigSerializer(Config definition, Class<T> type) {
        // Resolves against the working directory, where Cloth Config uses Fabric Loader's config
        // directory.
        this.path = Path.of("config", definition.name() + ".json");
        this.type = type;
    }

    public void serialize(T config) {
        try {
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(config));
        } catch (IOException e) {
            // Cloth Config throws its own SerializationException here instead.
            throw new IllegalStateException(e);
        }
    }

    /** Reads the file, or writes the defaults there when it is absent. */
    public T deserialize() {
        try {
            if (Files.exists(path)) return GSON.fromJson(Files.readString(path), type);
            T defaults = type.getConstructor().newInstance();
            serialize(defaults);
            return defaults;
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}

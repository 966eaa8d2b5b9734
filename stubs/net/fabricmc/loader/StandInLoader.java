// Stand-in for Fabric Loader and the weaving of mixins: reads fabric.mod.json, calls the entrypoints and calls
// each @Inject handler at HEAD of a target method, which the Minecraft stand-in's target methods ask for.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.api.ModInitializer;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class StandInLoader {
    private static final List<Method> handlers = new CopyOnWriteArrayList<>();
    /** One mixin instance per target object and mixin class, so @Unique fields live with their target. */
    private static final Map<List<Object>, Object> mixins = new ConcurrentHashMap<>();
    /** The modmenu entrypoint, handed to Mod Menu. */
    public static ModMenuApi modMenu;

    /** Loads the mod as the game does: mixins first, then the entrypoints. */
    public static void load() throws Exception {
        // Fabric Loader loads once per game, but each call here clears all handlers and mixin
        // instances.
        handlers.clear();
        mixins.clear();
        JsonObject mod = read("fabric.mod.json");
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString());
            for (JsonElement name : config.getAsJsonArray("client")) {
                Class<?> mixin = Class.forName(config.get("package").getAsString() + "." + name.getAsString());
                for (Method method : mixin.getDeclaredMethods()) {
                    if (!method.isAnnotationPresent(Inject.class)) continue;
                    method.setAccessible(true);
                    handlers.add(method);
                }
            }
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        ((ModInitializer) create(entrypoints, "main")).onInitialize();
        modMenu = (ModMenuApi) create(entrypoints, "modmenu");
    }

    private static JsonObject read(String resource) throws Exception {
        try (var in = StandInLoader.class.getClassLoader().getResourceAsStream(resource)) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static Object create(JsonObject entrypoints, String name) throws Exception {
        // Only the first listed entrypoint is built, while Fabric Loader builds all of them.
        return Class.forName(entrypoints.getAsJsonArray(name).get(0).getAsString()).getConstructor().newInstance();
    }

    /** Calls the handlers injected at HEAD of the named method; the result is cancelled if one cancelled. */
    public static CallbackInfo head(Object target, String method, Object... args) {
        CallbackInfo result = new CallbackInfo(method, false);
        for (Method handler : handlers) {
            Inject inject = handler.getAnnotation(Inject.class);
            if (!Arrays.asList(inject.method()).contains(method)) continue;
            CallbackInfo ci = handler.getParameterTypes()[args.length] == CallbackInfoReturnable.class
                    ? new CallbackInfoReturnable<>(method, inject.cancellable())
                    : new CallbackInfo(method, inject.cancellable());
            Object[] withCallback = Arrays.copyOf(args, args.length + 1);
            withCallback[args.length] = ci;
            List<Object> key = List.of(target, handler.getDeclaringClass());
            try {
                Object mixin = mixins.get(key);
                if (mixin == null) mixins.put(key, mixin = handler.getDeclaringClass().getConstructor().newInstance());
                handler.invoke(mixin, withCallback);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (ci.isCancelled()) result = ci;
        }
        return result;
    }
}

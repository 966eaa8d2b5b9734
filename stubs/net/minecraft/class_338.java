// Stand-in for Minecraft's ChatHud: keeps and prints each chat line.
package net.minecraft;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import net.fabricmc.loader.StandInLoader;

public class class_338 {
    public final List<String> lines = new CopyOnWriteArrayList<>();

    public void method_1812(class_2561 message) {
        if (StandInLoader.head(this, "method_1812", message).isCancelled()) return;
        lines.add(message.getString());
        System.out.println("[chat] " + message.getString());
    }
}

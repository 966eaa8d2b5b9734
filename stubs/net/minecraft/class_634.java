// Stand-in for Minecraft's ClientPlayNetworkHandler: keeps and prints what is sent (commands with a leading
// slash), and takes the server's packets.
package net.minecraft;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import net.fabricmc.loader.StandInLoader;

public class class_634 {
    public final BlockingQueue<String> sent = new LinkedBlockingQueue<>();

    private void send(String line) {
        sent.add(line);
        System.out.println("[sent] " + line);
    }

    public void method_45730(String command) {
        send("/" + command);
    }

    public void method_45729(String message) {
        send(message);
    }

    public void method_34083(class_5904 packet) {
        // Only runs the injected handlers, where Minecraft's handler also shows the title.
        StandInLoader.head(this, "method_34083", packet);
    }

    public void method_17587(class_3944 packet) {
        if (StandInLoader.head(this, "method_17587", packet).isCancelled()) return;
        class_310.method_1551().field_1755 = new class_437(packet.method_17594());
    }

    public void method_11153(class_2649 packet) {
        StandInLoader.head(this, "method_11153", packet);
    }
}

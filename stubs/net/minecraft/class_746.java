// Stand-in for Minecraft's ClientPlayerEntity: the local player, its connection and inventory.
package net.minecraft;

import com.mojang.authlib.GameProfile;
import net.fabricmc.loader.StandInLoader;

public class class_746 extends class_1657 {
    public final class_634 field_3944;
    private final class_1661 inventory = new class_1661();

    public class_746(GameProfile profile, double x, double y, double z, class_634 connection) {
        super(profile, x, y, z);
        this.field_3944 = connection;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public void method_7346() {
        // Unlike Minecraft, this sends the server no close packet.
        class_310.method_1551().field_1755 = null;
    }

    /** Drops the selected stack, or one item of it. */
    public boolean method_7290(boolean entireStack) {
        if (StandInLoader.head(this, "method_7290", entireStack).isCancelled()) return false;
        class_1799 stack = inventory.method_7391();
        if (stack.count == 0) return false;
        stack.count = entireStack ? 0 : stack.count - 1;
        return true;
    }
}

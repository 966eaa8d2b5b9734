// Stand-in for Minecraft's PlayerInventory: the hotbar and its selected slot.
package net.minecraft;

import java.util.Arrays;

public class class_1661 {
    public final class_1799[] hotbar = new class_1799[9];
    public int selectedSlot;

    public class_1661() {
        Arrays.setAll(hotbar, slot -> new class_1799(null, 0));
    }

    public int method_67532() {
        return selectedSlot;
    }

    public class_1799 method_7391() {
        return hotbar[selectedSlot];
    }
}

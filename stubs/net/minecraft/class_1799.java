// Stand-in for Minecraft's ItemStack: an item, a count and components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1799 {
    private final class_1792 item;
    public int count;
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_31574(class_1792 item) {
        return count > 0 && this.item == item;
    }

    public class_2561 method_65130() {
        return method_58694(class_9334.field_49631);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_58694(class_9331<T> type) {
        return (T) components.get(type);
    }

    /**
     * Returns the stack for chaining, where Minecraft's ItemStack.set returns the previous value.
     */
    public <T> class_1799 set(class_9331<T> type, T value) {
        components.put(type, value);
        return this;
    }
}

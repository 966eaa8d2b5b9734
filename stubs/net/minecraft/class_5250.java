// Stand-in for Minecraft's MutableText: a literal text and its formatting.
package net.minecraft;

import java.util.EnumSet;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String text;
    public final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        return text;
    }

    /**
     * Only adds the format to a set, where Minecraft's formatted updates the text's Style.
     */
    public class_5250 method_27692(class_124 format) {
        formatting.add(format);
        return this;
    }
}

// Stand-in for Minecraft's ClientWorld: the loaded players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
    public final List<class_1657> players = new ArrayList<>();

    public List<class_1657> method_18456() {
        return players;
    }
}

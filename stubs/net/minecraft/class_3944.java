// Stand-in for Minecraft's OpenScreenS2CPacket: a sync id and a title.
package net.minecraft;

public record class_3944(int method_17592, class_2561 method_17594) {
}

// Stand-in for Minecraft's Formatting.
package net.minecraft;

public enum class_124 {
    field_1075, // aqua
    field_1067, // bold
    field_1056 // italic
}

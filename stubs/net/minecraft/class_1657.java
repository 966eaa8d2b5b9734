// Stand-in for Minecraft's PlayerEntity: a profile and a position.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 {
    private final GameProfile profile;
    private final double x, y, z;

    public class_1657(GameProfile profile, double x, double y, double z) {
        this.profile = profile;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public GameProfile method_7334() {
        return profile;
    }

    public String method_5845() {
        return profile.id().toString();
    }

    public double method_5858(class_1657 other) {
        return (x - other.x) * (x - other.x) + (y - other.y) * (y - other.y) + (z - other.z) * (z - other.z);
    }
}

// Stand-in for the game's player.
package net.minecraft.client.player;

import net.minecraft.world.entity.projectile.FishingHook;

public class LocalPlayer {
    /**
     * The position is fixed at construction, unlike the game's player, which moves.
     */
    private final double x, y, z;
    public volatile FishingHook fishing;

    public LocalPlayer(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}

// Stand-in for the game's fishing bobber: the launcher sets its motion.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.phys.Vec3;

public class FishingHook {
    private Vec3 deltaMovement = new Vec3(0, 0, 0);

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 deltaMovement) {
        this.deltaMovement = deltaMovement;
    }
}

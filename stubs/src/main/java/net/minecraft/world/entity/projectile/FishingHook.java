// Stand-in for Minecraft's FishingHook: a bobber owned by a player, biting as the server syncs it.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;

public class FishingHook extends Entity {
    private final Entity owner;
    private boolean biting;

    public FishingHook(Entity owner, double x, double y, double z) {
        super(x, y, z);
        this.owner = owner;
    }

    public Entity getPlayerOwner() {
        return owner;
    }

    public void onSyncedDataUpdated(boolean biting) {
        this.biting = biting;
    }
}

// Stand-in for Minecraft's LocalPlayer: the player on this client.
package net.minecraft.client.player;

import net.minecraft.world.entity.Entity;

public class LocalPlayer extends Entity {
    public LocalPlayer(double x, double y, double z) {
        super(x, y, z);
    }
}

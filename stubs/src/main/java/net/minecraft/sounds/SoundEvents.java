// Stand-in for Minecraft's SoundEvents: the registered sounds that the mod plays.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP = event("entity.experience_orb.pickup");
    public static final SoundEvent GLASS_BREAK = event("block.glass.break");
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = new Holder<>(event("block.note_block.pling"));

    /**
     * Nothing is registered here, unlike Minecraft's sound registry.
     */
    private static SoundEvent event(String path) {
        return new SoundEvent(Identifier.withDefaultNamespace(path));
    }
}

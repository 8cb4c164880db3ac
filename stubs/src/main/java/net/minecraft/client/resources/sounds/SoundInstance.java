// Stand-in for Minecraft's SoundInstance: one sound handed to the sound manager.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.Identifier;

public record SoundInstance(Identifier identifier, float volume, float pitch) {
}

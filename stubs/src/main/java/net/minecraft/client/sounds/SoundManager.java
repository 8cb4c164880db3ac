// Stand-in for Minecraft's SoundManager: hands each sound to the sound engine.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final SoundEngine soundEngine = new SoundEngine();

    public void play(SoundInstance sound) {
        soundEngine.play(sound);
    }
}

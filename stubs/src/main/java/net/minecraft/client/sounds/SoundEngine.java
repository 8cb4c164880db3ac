// Stand-in for Minecraft's SoundEngine: works out each sound's volume and plays it by printing it.
package net.minecraft.client.sounds;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundEngine {
    public void play(SoundInstance sound) {
        System.out.println("sound " + sound.identifier() + " volume " + round(calculateVolume(sound))
                + " pitch " + round(sound.pitch()));
    }

    private float calculateVolume(SoundInstance sound) {
        return sound.volume();
    }

    private static float round(float value) {
        return Math.round(value * 100.0F) / 100.0F;
    }
}

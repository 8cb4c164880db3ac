/*
 * Checks the scaling of non-fishing sounds while a hook is out: by default a cave sound is at 0
 * twenty ticks after casting and back at 1 twenty ticks after reeling, and a set volume is reached
 * step by step.
 */
package jp.galvonia.littleflashyfishing.client.effect;

import jp.galvonia.littleflashyfishing.Game;
import jp.galvonia.littleflashyfishing.client.config.FishingConfig;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class SoundDuckingTest {

    @Test
    void otherSoundsAreMutedWhileTheHookIsOut() {
        Game.run("join", "tick 20");
        // The retrieve sound is a fishing sound, so it keeps 1.0.
        assertEquals(cave(1.0F) + cave(0.0F)
                        + "sound minecraft:entity.fishing_bobber.retrieve volume 1.0 pitch 1.0\n" + cave(1.0F),
                Game.run("sound ambient.cave", "cast", "tick 20", "sound ambient.cave",
                        "sound entity.fishing_bobber.retrieve", "reel", "tick 20", "sound ambient.cave"));
    }

    @Test
    void otherSoundsFadeStepByStepToTheConfiguredVolumeWhileDuckingIsOn() {
        Game.run("join", "cast");
        FishingConfig.setOtherSoundVolume(0.5F);
        try {
            // One tick moves the volume one step of 0.05, from 1.0 toward 0.5.
            assertEquals(cave(0.95F), Game.run("tick", "sound ambient.cave"));
            // The bite sound counts as a fishing sound.
            assertEquals(cave(0.5F) + "sound minecraft:block.note_block.pling volume 1.0 pitch 1.65\n"
                    + "name tag: \"‼\" GOLD bold, visible\n", Game.run("tick 20", "sound ambient.cave", "bite", "tick"));
            FishingConfig.setSoundDuckingEnabled(false);
            // With ducking off, ten 0.05 steps bring 0.5 back to 1.0.
            assertEquals(cave(1.0F), Game.run("tick 10", "sound ambient.cave"));
        } finally {
            FishingConfig.setOtherSoundVolume(0.0F);
            FishingConfig.setSoundDuckingEnabled(true);
        }
    }

    private static String cave(float volume) {
        return "sound minecraft:ambient.cave volume " + volume + " pitch 1.0\n";
    }
}

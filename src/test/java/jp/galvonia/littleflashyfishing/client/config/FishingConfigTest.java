/*
 * Writes settings JSON to the game's config file and loads it, checking clamped numbers, fallbacks
 * for unknown names, the old key read as its inverse, and that a file failing to parse keeps the
 * values held.
 */
package jp.galvonia.littleflashyfishing.client.config;

import java.io.IOException;
import java.nio.file.Files;

import jp.galvonia.littleflashyfishing.Game;

import net.minecraft.ChatFormatting;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FishingConfigTest {

    @Test
    void loadClampsNumbersAndFallsBackOnUnknownNames() throws IOException {
        // markerSize 7 clamps to 5 and -1 clamps to 0, while the quoted "3" still reads as a
        // number and clamps to 1.
        load("{\"markerSize\": 7, \"biteSoundVolume\": -1, \"otherSoundVolume\": \"3\", \"markerColor\": \"yellow\","
                + " \"biteSoundId\": \"block.anvil.land\"}");
        assertEquals(5.0F, FishingConfig.markerSize());
        assertEquals(0.0F, FishingConfig.biteSoundVolume());
        assertEquals(1.0F, FishingConfig.otherSoundVolume());
        assertEquals(ChatFormatting.YELLOW, FishingConfig.markerColor());
        assertEquals("block.note_block.pling", FishingConfig.biteSoundId());
        load("{\"markerColor\": \"purple\"}");
        assertEquals(ChatFormatting.GOLD, FishingConfig.markerColor());
    }

    @Test
    void oldSoundReductionIsReadAsItsInverse() throws IOException {
        // A reduction of 0.25 leaves other sounds at 1 - 0.25 = 0.75.
        load("{\"soundReduction\": 0.25}");
        assertEquals(0.75F, FishingConfig.otherSoundVolume());
    }

    @Test
    void brokenFileIsLoggedAndTheValuesHeldStay() throws IOException {
        load("{\"markerSize\": 4}");
        // The cut-off JSON fails to parse, so markerSize stays at the 4 from the load before.
        assertTrue(load("{\"markerSize\": ").contains("Could not load config"));
        assertEquals(4.0F, FishingConfig.markerSize());
    }

    /**
     * Writes the settings file and loads it, returning what was logged.
     */
    private static String load(String json) throws IOException {
        Files.writeString(Game.CONFIG, json);
        return Game.output(FishingConfig::load);
    }
}

/*
 * Drives the settings screen with numbered clicks and slides, reading its printed labels, the
 * sounds played and the saved file: toggles and cycles save at once, sliders save on Back, colours
 * cycle round to Gold, and sound previews need a world.
 */
package jp.galvonia.littleflashyfishing.client.gui;

import java.io.IOException;
import java.nio.file.Files;

import jp.galvonia.littleflashyfishing.Game;
import jp.galvonia.littleflashyfishing.client.config.FishingConfig;

import net.minecraft.ChatFormatting;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FishingSettingsScreenTest {

    @Test
    void choicesAreSavedAtOnceAndSlidersOnBack() throws IOException {
        assertEquals("Little Flashy Fishing\n1. [x] Show a marker on a bite\n2. Marker size: 2.2x\n"
                + "3. Marker colour: Gold\n4. [x] Fade other sounds while fishing\n5. Other sounds: 0%\n"
                + "6. [x] Play a sound on a bite\n7. Bite sound: Note block pling\n8. Bite volume: 100%\n9. Back\n",
                Game.run("join", "settings"));
        // The clicks turn the marker off, move the colour from Gold to Yellow, and change the bite
        // sound from pling to experience orb pickup, which plays as a preview.
        assertTrue(Game.run("click 1", "click 3", "click 7").contains(
                "sound minecraft:entity.experience_orb.pickup volume 1.0 pitch 1.0\n"));
        assertTrue(config().contains("\"markerEnabled\": false,\n  \"markerSize\": 2.2,\n  \"markerColor\": \"YELLOW\","));
        assertTrue(config().contains("\"biteSoundId\": \"entity.experience_orb.pickup\""));
        // Slider value 0.5 shows 3.0x at once, but the file keeps 2.2 until Back.
        assertTrue(Game.run("slide 2 0.5").contains("2. Marker size: 3.0x\n"));
        assertTrue(config().contains("\"markerSize\": 2.2"));
        assertEquals("screen: none\n", Game.run("click 9"));
        assertTrue(config().contains("\"markerSize\": 3.0"));
    }

    @Test
    void colourButtonCyclesEveryColourBackToGold() {
        Game.run("join");
        FishingConfig.setMarkerColor(ChatFormatting.GOLD);
        StringBuilder labels = new StringBuilder(Game.run("settings").split("\n")[3]);
        for (int i = 0; i < FishingConfig.COLORS.size(); i++) {
            // substring(18) drops the "3. Marker colour: " prefix, leaving only the colour name.
            labels.append(", ").append(Game.run("click 3").split("\n")[3].substring(18));
        }
        assertEquals("3. Marker colour: Gold, Yellow, White, Aqua, Green, Light purple, Red, Gold", labels.toString());
        Game.run("click 9");
    }

    @Test
    void soundButtonPreviewsEachSoundButNotWithoutAWorld() {
        Game.run("join");
        FishingConfig.setBiteSoundId("block.note_block.pling");
        Game.run("settings", "click 7");
        // From pling, the first click gave experience orb pickup, so this one gives glass break.
        assertTrue(Game.run("click 7").startsWith("sound minecraft:block.glass.break volume 1.0 pitch 1.0\n"));
        // With no world the click prints only the screen, with no preview sound, and the label
        // reads pling.
        String screen = Game.run("leave", "click 7", "click 9");
        assertTrue(screen.startsWith("Little Flashy Fishing\n") && screen.contains("Bite sound: Note block pling\n"));
    }

    private static String config() throws IOException {
        return Files.readString(Game.CONFIG);
    }
}

/*
 * Plays typed commands and compares the sound and name-tag lines the game prints, checking that a
 * bite on the player's own hook sounds once and shows a bold gold marker for forty ticks, that the
 * hook's own name returns afterwards, that other players' hooks are skipped, and that a new level
 * drops old markers.
 */
package jp.galvonia.littleflashyfishing.client.effect;

import java.nio.file.Files;

import jp.galvonia.littleflashyfishing.Game;
import jp.galvonia.littleflashyfishing.client.config.FishingConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.projectile.FishingHook;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class FishingEffectsTest {
    /**
     * One bite's output is the pling at pitch 1.65, then the hook's tag shown as a bold gold ‼.
     */
    private static final String BITE = "sound minecraft:block.note_block.pling volume 1.0 pitch 1.65\n"
            + "name tag: \"‼\" GOLD bold, visible\n";
    private static final String GONE = "name tag: none, hidden\n";

    @Test
    void startRunsBothEntrypoints() {
        assertTrue(Game.START.contains("Little Flashy Fishing initialized"));
        // The client entrypoint loads the settings, which writes the missing file.
        assertTrue(Files.exists(Game.CONFIG));
    }

    @Test
    void biteMarksTheHookForFortyTicksAndSoundsOncePerBite() {
        Game.run("join");
        assertEquals(BITE, Game.run("cast", "bite", "tick"));
        // Ticks 2 to 39 print nothing; the next tick, the 40th since the marker showed, hides it.
        assertEquals("", Game.run("tick 38"));
        assertEquals(GONE, Game.run("tick"));
        // After calm, a second bite sounds and marks again, so the sound comes once per bite
        // rather than once per hook.
        assertEquals(BITE, Game.run("calm", "tick", "bite", "tick"));
    }

    @Test
    void markerGivesBackTheHooksOwnName() {
        // A marker left in the old level, on a hook with the id that the new hook gets.
        Game.run("join", "cast", "bite", "tick");
        FishingHook hook = hook(true);
        // The hook is named before the tick that puts the marker on, so Bob is what the marker
        // hands back.
        hook.setCustomName(Component.literal("Bob"));
        Game.run("tick");
        assertTrue(hook.isCustomNameVisible());
        Game.run("tick 39");
        assertEquals("\"Bob\"", hook.getCustomName().toString());
        assertFalse(hook.isCustomNameVisible());
    }

    @Test
    void turningMarkersOffRestoresOnTheNextTick() {
        Game.run("join", "cast", "bite", "tick");
        FishingConfig.setMarkerEnabled(false);
        try {
            assertEquals(GONE, Game.run("tick"));
        } finally {
            FishingConfig.setMarkerEnabled(true);
        }
    }

    @Test
    void anotherPlayersHookGetsNothing() {
        FishingHook hook = hook(false);
        // The owner is a different LocalPlayer, so the tick prints nothing.
        assertEquals("", Game.run("tick"));
        assertNull(hook.getCustomName());
    }

    @Test
    void newLevelForgetsTheOldHooks() {
        // The second join drops the old marker, printing GONE before the new bite.
        Game.run("join", "cast", "bite", "tick");
        // The new level numbers its entities afresh, so the new hook has the old one's id.
        assertEquals(GONE + BITE, Game.run("join", "cast", "bite", "tick"));
    }

    /**
     * A biting hook in a new level, the player's own or another player's.
     */
    private static FishingHook hook(boolean own) {
        Game.run("join");
        Minecraft client = Minecraft.getInstance();
        FishingHook hook = new FishingHook(own ? client.player : new LocalPlayer(5.0D, 64.0D, 5.0D), 2.0D, 64.0D, 2.0D);
        client.level.addEntity(hook);
        hook.onSyncedDataUpdated(true);
        return hook;
    }
}

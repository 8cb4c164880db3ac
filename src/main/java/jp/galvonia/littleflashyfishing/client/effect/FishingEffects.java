/*
 * Runs every client tick to react to the local player's own fishing hook. Each tick it finds that
 * hook, eases a shared volume scale toward the configured level while the hook exists, and exposes
 * that scale through soundScale() and the sound check through isFishingSound(). On the tick a bite
 * begins, it replaces the hook's name with a bold "‼" and plays a sound locally. The hook's
 * earlier name is kept in a marker keyed by entity id and put back after MARKER_TICKS or when
 * markers are switched off. All id-keyed state is dropped when the level changes, when the player
 * leaves, or when the entity disappears.
 */
package jp.galvonia.littleflashyfishing.client.effect;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import jp.galvonia.littleflashyfishing.client.config.FishingConfig;
import jp.galvonia.littleflashyfishing.client.mixin.FishingHookAccessor;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.projectile.FishingHook;

public final class FishingEffects {
    /**
     * 0.05 per tick, so a full fade from 1.0 to 0.0 takes 20 ticks.
     */
    private static final float FADE_STEP = 0.05F;
    /**
     * Counted down starting in the tick the marker appears, so the name is restored on the 40th
     * tick including that one.
     */
    private static final int MARKER_TICKS = 40;

    /**
     * Markers stay in the map after being restored, marked inactive, until their entity is gone or
     * the level changes. BITING_HOOKS holds the ids that were biting on the previous tick, which
     * lets a new bite be detected.
     */
    private static final Map<Integer, BiteMarker> MARKERS = new HashMap<>();
    private static final Set<Integer> BITING_HOOKS = new HashSet<>();

    private static float soundScale = 1.0F;
    /**
     * The level the id-keyed maps belong to.
     */
    private static ClientLevel trackedLevel;

    private FishingEffects() {
    }

    public static void tick(Minecraft client) {
        LocalPlayer player = client.player;
        // With no player or level, the markers are restored (the map is cleared even when the
        // level is null) and the volume keeps fading back toward 1.0 rather than staying ducked.
        if (player == null || client.level == null) {
            restoreAllMarkers(client.level);
            BITING_HOOKS.clear();
            trackedLevel = null;
            soundScale = approach(soundScale, 1.0F, FADE_STEP);
            return;
        }

        // Entity ids from the old level mean nothing in the new one, so markers are restored in the
        // old level and the tracked state is reset.
        if (trackedLevel != client.level) {
            restoreAllMarkers(trackedLevel);
            BITING_HOOKS.clear();
            trackedLevel = client.level;
        }

        FishingHook hook = findOwnedHook(client, player);
        // Ducking applies only while an owned hook exists. For example, with otherSoundVolume 0.3
        // the scale falls from 1.0 in 0.05 steps and reaches 0.3 after about 14 ticks.
        float targetSoundScale = hook != null && FishingConfig.soundDuckingEnabled()
                ? FishingConfig.otherSoundVolume()
                : 1.0F;
        soundScale = approach(soundScale, targetSoundScale, FADE_STEP);

        if (hook != null) {
            boolean biting = ((FishingHookAccessor) hook).littleFlashyFishing$isBiting();
            boolean wasBiting = BITING_HOOKS.contains(hook.getId());

            // Fires only on the tick biting turns true, so one bite gives one marker and one
            // sound.
            if (biting && !wasBiting) {
                if (FishingConfig.markerEnabled()) {
                    showBiteMarker(hook);
                }
                if (FishingConfig.biteSoundEnabled()) {
                    playBiteSound(client, hook);
                }
            }

            // Recorded so that the next tick can compare against it.
            if (biting) {
                BITING_HOOKS.add(hook.getId());
            } else {
                BITING_HOOKS.remove(hook.getId());
            }

            BiteMarker marker = MARKERS.get(hook.getId());
            // Switching markers off restores the name at once instead of waiting for the
            // countdown.
            if (marker != null && marker.active && !FishingConfig.markerEnabled()) {
                restoreMarker(hook, marker);
            } else if (marker != null && marker.active) {
                marker.ticksLeft--;
                if (marker.ticksLeft <= 0) {
                    restoreMarker(hook, marker);
                }
            }
        }

        // Drops entries whose entity no longer exists in the level; there is no name left to
        // restore for them.
        Iterator<Map.Entry<Integer, BiteMarker>> iterator = MARKERS.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, BiteMarker> entry = iterator.next();
            if (client.level.getEntity(entry.getKey()) == null) {
                iterator.remove();
                BITING_HOOKS.remove(entry.getKey());
            }
        }

        // Catches ids that were biting but never got a marker, for example when markers were
        // disabled.
        BITING_HOOKS.removeIf(id -> client.level.getEntity(id) == null);
    }

    public static float soundScale() {
        return soundScale;
    }

    public static boolean isFishingSound(String soundPath) {
        // Matched by path prefix. The bite sound counts only while it is enabled, and only its
        // selected ID counts.
        return soundPath.startsWith("entity.fishing_bobber.")
                || soundPath.startsWith("item.fishing_rod.")
                || FishingConfig.biteSoundEnabled() && soundPath.equals(FishingConfig.biteSoundId());
    }

    private static FishingHook findOwnedHook(Minecraft client, LocalPlayer player) {
        // Searches 128 blocks around the player and takes the first live hook this player owns; a
        // hook farther away is treated as no hook at all.
        return client.level.getEntitiesOfClass(
                        FishingHook.class,
                        player.getBoundingBox().inflate(128.0D),
                        hook -> hook.isAlive() && hook.getPlayerOwner() == player
                )
                .stream()
                .findFirst()
                .orElse(null);
    }

    private static void showBiteMarker(FishingHook hook) {
        // The name and its visibility are captured before they are overwritten, so restoreMarker
        // can undo the change; the marker replaces any existing entry for this id.
        BiteMarker marker = new BiteMarker(hook.getCustomName(), hook.isCustomNameVisible());
        marker.active = true;
        marker.ticksLeft = MARKER_TICKS;
        MARKERS.put(hook.getId(), marker);

        hook.setCustomName(Component.literal("‼")
                .withStyle(FishingConfig.markerColor(), ChatFormatting.BOLD));
        hook.setCustomNameVisible(true);
    }

    private static void playBiteSound(Minecraft client, FishingHook hook) {
        // Heard only by this client, at the hook's position, in the PLAYERS category. The pling is
        // raised to pitch 1.65, the other sounds keep pitch 1.0, and the false disables distance
        // delay.
        client.level.playLocalSound(
                hook.getX(),
                hook.getY(),
                hook.getZ(),
                FishingConfig.biteSound(),
                SoundSource.PLAYERS,
                FishingConfig.biteSoundVolume(),
                FishingConfig.biteSoundId().equals("block.note_block.pling") ? 1.65F : 1.0F,
                false
        );
    }

    private static void restoreMarker(FishingHook hook, BiteMarker marker) {
        hook.setCustomName(marker.previousName);
        hook.setCustomNameVisible(marker.previousVisible);
        // Clearing active and ticksLeft keeps the countdown branch in tick from touching this
        // marker again.
        marker.active = false;
        marker.ticksLeft = 0;
    }

    private static void restoreAllMarkers(ClientLevel level) {
        // Markers are restored only for entities still present in the given level; a null level
        // just clears the map.
        if (level != null) {
            for (Map.Entry<Integer, BiteMarker> entry : MARKERS.entrySet()) {
                if (level.getEntity(entry.getKey()) instanceof FishingHook hook) {
                    restoreMarker(hook, entry.getValue());
                }
            }
        }
        MARKERS.clear();
    }

    private static float approach(float current, float target, float step) {
        // Moves by at most one step without overshooting; for example, approach(0.32, 0.3, 0.05)
        // returns 0.3.
        if (current < target) {
            return Math.min(current + step, target);
        }
        return Math.max(current - step, target);
    }

    /**
     * Remembers a hook's name state from before the bite, plus the countdown and whether the "‼"
     * name is still applied.
     */
    private static final class BiteMarker {
        private final Component previousName;
        private final boolean previousVisible;
        private int ticksLeft;
        private boolean active;

        private BiteMarker(Component previousName, boolean previousVisible) {
            this.previousName = previousName;
            this.previousVisible = previousVisible;
        }
    }
}

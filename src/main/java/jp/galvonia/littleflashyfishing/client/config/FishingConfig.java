/*
 * Keeps the client settings as static fields and stores them as pretty-printed JSON under the game
 * directory's config folder. load() reads the file, or writes the current defaults when it is
 * missing; each value goes through a getter with a fallback and is then clamped to a range or
 * checked against an allowed list. The setters apply the same checks but never write to disk, so
 * save() has to be called to keep changes. The color is kept as an enum name and resolved on read,
 * and the bite sound ID is mapped to a SoundEvent by biteSound().
 */
package jp.galvonia.littleflashyfishing.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class FishingConfig {
    /**
     * The only bite sound IDs that are accepted; biteSound() needs a case for each one, since any
     * ID without a case plays the pling.
     */
    public static final List<String> SOUND_IDS = List.of(
            "block.note_block.pling", "entity.experience_orb.pickup", "block.glass.break"
    );
    /**
     * Colors the marker may take when loaded from the file; a valid ChatFormatting name outside
     * this list, such as BOLD, loads as GOLD.
     */
    public static final List<ChatFormatting> COLORS = List.of(
            ChatFormatting.GOLD, ChatFormatting.YELLOW, ChatFormatting.WHITE,
            ChatFormatting.AQUA, ChatFormatting.GREEN, ChatFormatting.LIGHT_PURPLE, ChatFormatting.RED
    );
    /**
     * Preset sizes, all inside the 1.0–5.0 range that load and setMarkerSize clamp to.
     */
    public static final List<Float> MARKER_SIZES = List.of(1.0F, 1.4F, 1.8F, 2.2F, 2.6F, 3.0F);

    private static final Logger LOGGER = LoggerFactory.getLogger("little-flashy-fishing/config");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Resolved once at class initialization through Minecraft.getInstance(), so the class must not
     * be touched before the client instance exists.
     */
    private static final Path CONFIG_FILE = Minecraft.getInstance()
            .gameDirectory.toPath()
            .resolve("config")
            .resolve("little-flashy-fishing.json");

    /**
     * Defaults, repeated as fallbacks in load; change both places together. An otherSoundVolume of
     * 0.0 means other sounds are fully ducked while fishing.
     */
    private static boolean markerEnabled = true;
    private static float markerSize = 2.2F;
    private static String markerColor = "GOLD";
    private static boolean biteSoundEnabled = true;
    private static String biteSoundId = "block.note_block.pling";
    private static float biteSoundVolume = 1.0F;
    private static boolean soundDuckingEnabled = true;
    private static float otherSoundVolume = 0.0F;

    private FishingConfig() {
    }

    public static void load() {
        // On first run the in-memory defaults are written out, and nothing is read.
        if (!Files.exists(CONFIG_FILE)) {
            save();
            return;
        }

        try {
            // A malformed file, or a root that is not a JSON object, throws here before any field
            // is assigned, so every setting keeps its previous value.
            JsonObject json = JsonParser.parseString(
                    Files.readString(CONFIG_FILE, StandardCharsets.UTF_8)
            ).getAsJsonObject();

            markerEnabled = getBoolean(json, "markerEnabled", true);
            // Stored values outside the range are pulled back in; for example, 7.5 loads as 5.0.
            markerSize = clamp(getFloat(json, "markerSize", 2.2F), 1.0F, 5.0F);
            // The lookup ignores case, so "aqua" is stored as "AQUA".
            markerColor = validColor(getString(json, "markerColor", "GOLD"));
            biteSoundEnabled = getBoolean(json, "biteSoundEnabled", true);
            biteSoundId = validSound(getString(json, "biteSoundId", "block.note_block.pling"));
            biteSoundVolume = clamp(getFloat(json, "biteSoundVolume", 1.0F), 0.0F, 2.0F);
            soundDuckingEnabled = getBoolean(json, "soundDuckingEnabled", true);
            // Configs without "otherSoundVolume" store the inverse as "soundReduction".
            otherSoundVolume = json.has("otherSoundVolume")
                    ? clamp(getFloat(json, "otherSoundVolume", 0.0F), 0.0F, 1.0F)
                    : 1.0F - clamp(getFloat(json, "soundReduction", 1.0F), 0.0F, 1.0F);
        } catch (IOException | RuntimeException exception) {
            // Catching RuntimeException also covers Gson's parse errors. The bad file is left on
            // disk as it is, because this path never calls save().
            LOGGER.error("Could not load config; using default settings", exception);
        }
    }

    public static void save() {
        // Writes the current in-memory values, including any clamping done by the setters, under
        // the same keys that load reads.
        JsonObject json = new JsonObject();
        json.addProperty("markerEnabled", markerEnabled);
        json.addProperty("markerSize", markerSize);
        json.addProperty("markerColor", markerColor);
        json.addProperty("biteSoundEnabled", biteSoundEnabled);
        json.addProperty("biteSoundId", biteSoundId);
        json.addProperty("biteSoundVolume", biteSoundVolume);
        json.addProperty("soundDuckingEnabled", soundDuckingEnabled);
        json.addProperty("otherSoundVolume", otherSoundVolume);

        try {
            // Creating the parent folder lets the first save work before a config folder exists; a
            // failed write is only logged.
            Files.createDirectories(CONFIG_FILE.getParent());
            Files.writeString(CONFIG_FILE, GSON.toJson(json), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            LOGGER.error("Could not save config", exception);
        }
    }

    public static boolean markerEnabled() {
        return markerEnabled;
    }

    public static float markerSize() {
        return markerSize;
    }

    public static ChatFormatting markerColor() {
        // The field only ever holds a ChatFormatting constant name, from validColor,
        // setMarkerColor or the default, so valueOf finds it.
        return ChatFormatting.valueOf(markerColor);
    }

    public static boolean biteSoundEnabled() {
        return biteSoundEnabled;
    }

    public static String biteSoundId() {
        return biteSoundId;
    }

    public static float biteSoundVolume() {
        return biteSoundVolume;
    }

    public static boolean soundDuckingEnabled() {
        return soundDuckingEnabled;
    }

    public static float otherSoundVolume() {
        return otherSoundVolume;
    }

    public static SoundEvent biteSound() {
        // The note block pling is the default branch and also serves its own ID; that constant is
        // a holder, so value() unwraps it.
        return switch (biteSoundId) {
            case "entity.experience_orb.pickup" -> SoundEvents.EXPERIENCE_ORB_PICKUP;
            case "block.glass.break" -> SoundEvents.GLASS_BREAK;
            default -> SoundEvents.NOTE_BLOCK_PLING.value();
        };
    }

    public static void setMarkerEnabled(boolean value) {
        markerEnabled = value;
    }

    public static void setMarkerSize(float value) {
        // Setters clamp to the same ranges as load but don't persist anything.
        markerSize = clamp(value, 1.0F, 5.0F);
    }

    public static void setMarkerColor(ChatFormatting value) {
        markerColor = value.name();
    }

    public static void setBiteSoundEnabled(boolean value) {
        biteSoundEnabled = value;
    }

    public static void setBiteSoundId(String value) {
        biteSoundId = validSound(value);
    }

    public static void setBiteSoundVolume(float value) {
        biteSoundVolume = clamp(value, 0.0F, 2.0F);
    }

    public static void setSoundDuckingEnabled(boolean value) {
        soundDuckingEnabled = value;
    }

    public static void setOtherSoundVolume(float value) {
        otherSoundVolume = clamp(value, 0.0F, 1.0F);
    }

    private static String validSound(String value) {
        // Any ID outside SOUND_IDS, a misspelling for instance, becomes the note block pling.
        return SOUND_IDS.contains(value) ? value : "block.note_block.pling";
    }

    private static String validColor(String value) {
        try {
            // valueOf throws for unknown names, and the catch below turns that into GOLD.
            ChatFormatting formatting = ChatFormatting.valueOf(value.toUpperCase());
            return COLORS.contains(formatting) ? formatting.name() : "GOLD";
        } catch (RuntimeException exception) {
            return "GOLD";
        }
    }

    private static boolean getBoolean(JsonObject json, String key, boolean fallback) {
        // Objects, arrays and null fall back. A primitive that isn't a boolean is parsed as text,
        // so "yes" or 1 reads as false.
        return json.has(key) && json.get(key).isJsonPrimitive()
                ? json.get(key).getAsBoolean()
                : fallback;
    }

    private static float getFloat(JsonObject json, String key, float fallback) {
        try {
            // A numeric string such as "2.5" parses. Text that is not a number, or a value that
            // can't be read as a number, throws and falls back.
            return json.has(key) ? json.get(key).getAsFloat() : fallback;
        } catch (RuntimeException exception) {
            return fallback;
        }
    }

    private static String getString(JsonObject json, String key, String fallback) {
        try {
            // Numbers and booleans come back as their text. Values that can't be read as a string
            // throw and fall back.
            return json.has(key) ? json.get(key).getAsString() : fallback;
        } catch (RuntimeException exception) {
            return fallback;
        }
    }

    private static float clamp(float value, float min, float max) {
        // For example, clamp(-0.5, 0, 2) gives 0 and clamp(3, 0, 2) gives 2.
        return Math.max(min, Math.min(max, value));
    }
}

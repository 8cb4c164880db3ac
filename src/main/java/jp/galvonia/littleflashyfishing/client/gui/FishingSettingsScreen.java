/*
 * Builds a client settings screen whose checkboxes, sliders and cycle buttons take their starting
 * values from FishingConfig and write changes back through its setters. Checkbox toggles and
 * cycle-button clicks save the config at once, but slider moves only call the setter, so slider
 * changes are saved when the screen closes. After a cycle button runs its action, every widget is
 * rebuilt so its label reflects the new color or sound. ValueSlider converts between a config
 * value in its own range and the 0 to 1 fraction that the base slider stores.
 */
package jp.galvonia.littleflashyfishing.client.gui;

import java.util.Locale;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleFunction;

import jp.galvonia.littleflashyfishing.client.config.FishingConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;

public final class FishingSettingsScreen extends Screen {

    /**
     * Screen to return to when this one closes.
     */
    private final Screen parent;

    public FishingSettingsScreen(Screen parent) {
        super(Component.translatable("screen.little-flashy-fishing.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        // All widgets share one 320-pixel column centered horizontally, and their y positions are
        // fixed offsets that group the marker, ambience and bite settings.
        int x = this.width / 2 - 160;
        int width = 320;
        addFeature("option.little-flashy-fishing.marker.enabled", x, 55, FishingConfig.markerEnabled(),
                FishingConfig::setMarkerEnabled);
        // Example: a marker size of 3.0 puts the slider at (3 - 1) / (5 - 1) = 0.5, with the label
        // "3.0x".
        addRenderableWidget(new ValueSlider(
                x, 77, width,
                "option.little-flashy-fishing.marker.size",
                FishingConfig.markerSize(), 1.0D, 5.0D,
                value -> FishingConfig.setMarkerSize((float) value),
                value -> String.format(Locale.ROOT, "%.1fx", value)
        ));
        addCycleButton(Component.translatable(
                "option.little-flashy-fishing.marker.color",
                colorName(FishingConfig.markerColor())
        ), x, 101, width, this::cycleMarkerColor);

        addFeature("option.little-flashy-fishing.ambience.enabled", x, 137,
                FishingConfig.soundDuckingEnabled(), FishingConfig::setSoundDuckingEnabled);
        addRenderableWidget(new ValueSlider(
                x, 159, width,
                "option.little-flashy-fishing.ambience.volume",
                FishingConfig.otherSoundVolume(), 0.0D, 1.0D,
                value -> FishingConfig.setOtherSoundVolume((float) value),
                FishingSettingsScreen::percent
        ));

        addFeature("option.little-flashy-fishing.bite.enabled", x, 195,
                FishingConfig.biteSoundEnabled(), FishingConfig::setBiteSoundEnabled);
        addCycleButton(Component.translatable(
                "option.little-flashy-fishing.bite.sound",
                soundName(FishingConfig.biteSoundId())
        ), x, 217, width, this::cycleBiteSound);
        // The bite volume range runs to 2.0, so its percent label can reach 200%.
        addRenderableWidget(new ValueSlider(
                x, 243, width,
                "option.little-flashy-fishing.bite.volume",
                FishingConfig.biteSoundVolume(), 0.0D, 2.0D,
                value -> FishingConfig.setBiteSoundVolume((float) value),
                FishingSettingsScreen::percent
        ));

        addRenderableWidget(Button.builder(Component.translatable("gui.back"), button -> onClose())
                .bounds(this.width / 2 - 100, this.height - 36, 200, 20)
                .build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        graphics.centeredText(this.font, this.title, this.width / 2, 28, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // This save persists slider changes, because applyValue only updates the config in memory.
        FishingConfig.save();
        Minecraft.getInstance().gui.setScreen(this.parent);
    }

    /**
     * Each toggle passes its new state to the setter and saves the config straight away.
     */
    private void addFeature(String titleKey, int x, int y, boolean enabled, Consumer<Boolean> setter) {
        addRenderableWidget(Checkbox.builder(Component.translatable(titleKey), this.font)
                .pos(x, y)
                .maxWidth(320)
                .selected(enabled)
                .onValueChange((checkbox, value) -> {
                    setter.accept(value);
                    FishingConfig.save();
                })
                .build());
    }

    private void addCycleButton(Component label, int x, int y, int width, Runnable action) {
        addRenderableWidget(Button.builder(label, button -> {
            // The action runs before the refresh, so the rebuilt button label reads the value that
            // was just changed.
            action.run();
            refreshWidgets();
        }).bounds(x, y, width, 22).build());
    }

    private void cycleMarkerColor() {
        // indexOf gives -1 when the current color is not in COLORS, so (-1 + 1) % size selects the
        // first entry. Otherwise the index advances and wraps, so the last index, size - 1, goes
        // back to 0.
        int current = FishingConfig.COLORS.indexOf(FishingConfig.markerColor());
        FishingConfig.setMarkerColor(FishingConfig.COLORS.get((current + 1) % FishingConfig.COLORS.size()));
        FishingConfig.save();
    }

    private void cycleBiteSound() {
        int current = FishingConfig.SOUND_IDS.indexOf(FishingConfig.biteSoundId());
        FishingConfig.setBiteSoundId(FishingConfig.SOUND_IDS.get((current + 1) % FishingConfig.SOUND_IDS.size()));
        FishingConfig.save();
        // The preview runs after the new id is set, so it plays the sound that was just chosen at
        // the current bite volume.
        previewBiteSound();
    }

    private void refreshWidgets() {
        // Clearing first keeps init from adding a second copy of every widget, and init then reads
        // the config again for all labels and slider positions.
        clearWidgets();
        init();
    }

    private void previewBiteSound() {
        Minecraft client = Minecraft.getInstance();
        // Without a level or player there is no position at which to play the preview, so nothing
        // plays.
        if (client.level == null || client.player == null) {
            return;
        }
        // The sound plays at the player's position. The pling sound uses pitch 1.65 and every
        // other sound uses 1.0.
        client.level.playLocalSound(
                client.player.getX(),
                client.player.getY(),
                client.player.getZ(),
                FishingConfig.biteSound(),
                SoundSource.PLAYERS,
                FishingConfig.biteSoundVolume(),
                FishingConfig.biteSoundId().equals("block.note_block.pling") ? 1.65F : 1.0F,
                false
        );
    }

    private static Component soundName(String id) {
        return switch (id) {
            case "entity.experience_orb.pickup" -> Component.translatable("sound.little-flashy-fishing.experience");
            case "block.glass.break" -> Component.translatable("sound.little-flashy-fishing.glass_break");
            // Any id other than the two listed above gets the note block name.
            default -> Component.translatable("sound.little-flashy-fishing.note_block");
        };
    }

    private static Component colorName(ChatFormatting color) {
        return switch (color) {
            case GOLD -> Component.translatable("color.little-flashy-fishing.gold");
            case YELLOW -> Component.translatable("color.little-flashy-fishing.yellow");
            case WHITE -> Component.translatable("color.little-flashy-fishing.white");
            case AQUA -> Component.translatable("color.little-flashy-fishing.aqua");
            case GREEN -> Component.translatable("color.little-flashy-fishing.green");
            case LIGHT_PURPLE -> Component.translatable("color.little-flashy-fishing.light_purple");
            case RED -> Component.translatable("color.little-flashy-fishing.red");
            // Colors without their own translation key show their enum constant name instead.
            default -> Component.literal(color.name());
        };
    }

    private static String percent(double value) {
        // Example: 0.456 becomes 45.6, which rounds to 46 and gives "46%".
        return Math.round(value * 100.0D) + "%";
    }

    private static final class ValueSlider extends AbstractSliderButton {

        private final String label;
        private final double min;
        private final double max;
        private final DoubleConsumer setter;
        private final DoubleFunction<String> formatter;

        private ValueSlider(
                int x,
                int y,
                int width,
                String label,
                double value,
                double min,
                double max,
                DoubleConsumer setter,
                DoubleFunction<String> formatter
        ) {
            // The base slider holds the fraction (value - min) / (max - min). The message starts
            // empty, and updateMessage below fills it in so the label shows before the first drag.
            super(x, y, width, 20, Component.empty(), (value - min) / (max - min));
            this.label = label;
            this.min = min;
            this.max = max;
            this.setter = setter;
            this.formatter = formatter;
            updateMessage();
        }

        @Override
        protected void updateMessage() {
            // This reverses the normalization. Example for bite volume: a fraction of 0.25 gives 0
            // + 0.25 * 2 = 0.5, shown as "50%".
            double actualValue = this.min + this.value * (this.max - this.min);
            setMessage(Component.translatable(this.label, this.formatter.apply(actualValue)));
        }

        @Override
        protected void applyValue() {
            double actualValue = this.min + this.value * (this.max - this.min);
            // This only updates the config in memory, and onClose saves it.
            this.setter.accept(actualValue);
        }
    }
}

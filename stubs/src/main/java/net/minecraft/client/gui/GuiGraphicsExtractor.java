// Stand-in for Minecraft's GuiGraphicsExtractor: collects the text drawn on a screen, read top to bottom.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;

public class GuiGraphicsExtractor {
    private final List<Map.Entry<Integer, String>> lines = new ArrayList<>();

    public void centeredText(Font font, Component text, int x, int y, int color) {
        // Colours are ARGB: text with a zero alpha byte is not drawn.
        if (color >>> 24 != 0) {
            text(text.getString(), y);
        }
    }

    public void text(String text, int y) {
        lines.add(Map.entry(y, text));
    }

    @Override
    public String toString() {
        return lines.stream()
                .sorted(Comparator.comparing(Map.Entry::getKey))
                .map(Map.Entry::getValue)
                .collect(Collectors.joining("\n"));
    }
}

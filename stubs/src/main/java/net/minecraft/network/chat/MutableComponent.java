// Stand-in for Minecraft's MutableComponent: a literal or translated text with a colour and boldness.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private ChatFormatting color;
    private boolean bold;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            if (format == ChatFormatting.BOLD) {
                bold = true;
            } else {
                color = format;
            }
        }
        return this;
    }

    @Override
    public String getString() {
        if (args == null) {
            return text;
        }
        return String.format(Language.get(text), Arrays.stream(args)
                .map(arg -> arg instanceof Component component ? component.getString() : arg)
                .toArray());
    }

    @Override
    public String toString() {
        // This stub prints the text in quotes with its colour and "bold" appended, unlike
        // Minecraft's, which prints its contents, siblings and style.
        return "\"" + getString() + "\"" + (color == null ? "" : " " + color) + (bold ? " bold" : "");
    }
}

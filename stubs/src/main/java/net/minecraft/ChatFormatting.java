// Stand-in for Minecraft's ChatFormatting: the colours and the bold style that the mod uses.
package net.minecraft;

public enum ChatFormatting {
    GOLD, YELLOW, WHITE, AQUA, GREEN, LIGHT_PURPLE, RED, BOLD
}

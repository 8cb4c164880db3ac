// Stand-in for Minecraft's Font: the font that screens draw their text with.
package net.minecraft.client.gui;

public class Font {
}

// Stand-in for Minecraft's in-game GUI: shows one screen at a time.
package net.minecraft.client.gui;

import net.minecraft.client.gui.screens.Screen;

public class Gui {
    public Screen screen;

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(480, 320);
        }
    }
}

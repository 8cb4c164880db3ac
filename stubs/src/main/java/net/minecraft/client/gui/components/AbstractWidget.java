// Stand-in for Minecraft's AbstractWidget: a labelled widget at a height on the screen.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public int y;
    private Component message;

    protected AbstractWidget(Component message) {
        this.message = message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public String label() {
        return message.getString();
    }

    public void onClick() {
    }
}

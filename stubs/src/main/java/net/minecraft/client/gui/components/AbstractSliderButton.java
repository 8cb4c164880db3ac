// Stand-in for Minecraft's AbstractSliderButton: holds a 0..1 value that a drag sets.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    protected AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(message);
        this.y = y;
        this.value = value;
    }

    /**
     * This calls applyValue even when the value is unchanged, whereas Minecraft's slider applies
     * only on a change.
     */
    public void setValue(double value) {
        this.value = Math.max(0.0D, Math.min(1.0D, value));
        applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();
}

// Stand-in for Minecraft's Checkbox: toggles on a click and reports the new value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private final OnValueChange onValueChange;
    private boolean selected;

    private Checkbox(int y, Component message, boolean selected, OnValueChange onValueChange) {
        super(y, message);
        this.selected = selected;
        this.onValueChange = onValueChange;
    }

    public static Builder builder(Component message, Font font) {
        return new Builder(message);
    }

    @Override
    public void onClick() {
        selected = !selected;
        onValueChange.onValueChange(this, selected);
    }

    @Override
    public String label() {
        return (selected ? "[x] " : "[ ] ") + super.label();
    }

    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }

    public static class Builder {
        private final Component message;
        private int y;
        private boolean selected;
        private OnValueChange onValueChange;

        private Builder(Component message) {
            this.message = message;
        }

        public Builder pos(int x, int y) {
            this.y = y;
            return this;
        }

        public Builder maxWidth(int maxWidth) {
            return this;
        }

        public Builder selected(boolean selected) {
            this.selected = selected;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            this.onValueChange = onValueChange;
            return this;
        }

        public Checkbox build() {
            return new Checkbox(y, message, selected, onValueChange);
        }
    }
}

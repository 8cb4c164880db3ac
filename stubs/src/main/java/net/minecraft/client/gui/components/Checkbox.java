// Stand-in for Minecraft's Checkbox: toggles on a click and reports the new value.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class Checkbox extends AbstractWidget {
    private boolean selected;
    private OnValueChange onValueChange;

    private Checkbox(Component message) {
        super(message);
    }

    public static Builder builder(Component message, Font font) {
        return new Builder(new Checkbox(message));
    }

    @Override
    public void onClick() {
        selected = !selected;
        // This needs onValueChange to be set, whereas Minecraft's builder defaults it to a no-op.
        onValueChange.onValueChange(this, selected);
    }

    @Override
    public String label() {
        return (selected ? "[x] " : "[ ] ") + super.label();
    }

    public interface OnValueChange {
        void onValueChange(Checkbox checkbox, boolean value);
    }

    public record Builder(Checkbox checkbox) {
        public Builder pos(int x, int y) {
            checkbox.y = y;
            return this;
        }

        /**
         * The width is ignored here, whereas Minecraft's builder limits the label's width with it.
         */
        public Builder maxWidth(int maxWidth) {
            return this;
        }

        public Builder selected(boolean selected) {
            checkbox.selected = selected;
            return this;
        }

        public Builder onValueChange(OnValueChange onValueChange) {
            checkbox.onValueChange = onValueChange;
            return this;
        }

        public Checkbox build() {
            return checkbox;
        }
    }
}

// Stand-in for Minecraft's Button: runs its press action on a click.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    private final OnPress onPress;

    private Button(Component message, OnPress onPress) {
        super(message);
        this.onPress = onPress;
    }

    public static Builder builder(Component message, OnPress onPress) {
        return new Builder(new Button(message, onPress));
    }

    @Override
    public void onClick() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    public record Builder(Button button) {
        /**
         * This keeps only y, whereas Minecraft's builder also sets x, width and height.
         */
        public Builder bounds(int x, int y, int width, int height) {
            button.y = y;
            return this;
        }

        public Button build() {
            return button;
        }
    }
}

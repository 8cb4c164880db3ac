// Stand-in for Minecraft's Screen: a titled set of widgets, laid out when shown.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    public final List<AbstractWidget> widgets = new ArrayList<>();
    protected final Component title;
    protected int width;
    protected int height;
    protected Font font;

    protected Screen(Component title) {
        this.title = title;
    }

    public void init(int width, int height) {
        this.width = width;
        this.height = height;
        this.font = Minecraft.getInstance().font;
        clearWidgets();
        init();
    }

    protected void init() {
    }

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void clearWidgets() {
        widgets.clear();
    }

    public void onClose() {
        Minecraft.getInstance().gui.setScreen(null);
    }

    /**
     * This writes each widget's label as text, numbered from 1 in adding order, at the widget's
     * height, and draws nothing, whereas Minecraft's screen renders its widgets.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        for (int i = 0; i < widgets.size(); i++) {
            graphics.text((i + 1) + ". " + widgets.get(i).label(), widgets.get(i).y);
        }
    }
}

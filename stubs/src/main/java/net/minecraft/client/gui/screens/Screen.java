// Stand-in of the game's Screen: only the members the mod calls.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    protected final Component title;
    protected final Minecraft minecraft = Minecraft.getInstance();
    protected final Font font = minecraft.font;
    public int width;
    public int height;
    private final List<Button> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(int width, int height) {
        this.width = width; this.height = height;
        widgets.clear();
        init();
    }

    protected void init() { }

    protected <T extends Button> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<Button> children() { return widgets; }

    public boolean mouseClicked(double mouseX, double mouseY) {
        for (Button widget : widgets) {
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.onPress();
                return true;
            }
        }
        return false;
    }

    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        extractBackground(graphics, mouseX, mouseY, partialTick);
        // Buttons are plain grey fills here, while the game's widgets draw their own sprites and
        // text.
        for (Button widget : widgets) {
            graphics.fill(widget.x, widget.y, widget.x + widget.width, widget.y + widget.height, 0xFF6F6F6F);
        }
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // A flat translucent fill replaces the game's background drawing.
        graphics.fill(0, 0, width, height, 0xC0101010);
    }
}

/*
 * Client screen for the scarecrow container: it draws a fixed background texture, moves the
 * inventory label and adds one button whose click is sent to the server as a menu button id that
 * ScarecrowMenu defines.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.inventory.ScarecrowMenu;

/** Container screen for {@link org.welbetec.seasonal.content.inventory.ScarecrowMenu}. */
public class ScarecrowScreen extends AbstractContainerScreen<ScarecrowMenu> {

    private static final Identifier TEXTURE =
            Seasonal.id("textures/gui/container/scarecrow.png");

    public static final int WIDTH = 176;
    public static final int HEIGHT = 153;

    /** Horizontally centered in the screen. */
    private static final int BUTTON_X = 33;
    private static final int BUTTON_Y = 42;
    /**
     * With the 176-wide image, (176 - 110) / 2 = 33 gives BUTTON_X.
     */
    private static final int BUTTON_WIDTH = 110;
    private static final int BUTTON_HEIGHT = 20;

    public ScarecrowScreen(ScarecrowMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, WIDTH, HEIGHT);
        // Moves the player inventory title to y 60 inside the image.
        this.inventoryLabelY = 60;
    }

    @Override
    protected void init() {
        super.init();
        // Must run after super.init(), because that sets leftPos and topPos, which the button
        // bounds are offset from.
        addRenderableWidget(Button.builder(
                        Component.translatable("gui.seasonal.scarecrow.choose_chest"),
                        button -> chooseChest())
                .bounds(leftPos + BUTTON_X, topPos + BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT)
                .build());
    }

    private void chooseChest() {
        Minecraft minecraft = Minecraft.getInstance();
        // The click is only sent while gameMode exists; otherwise the button does nothing.
        if (minecraft.gameMode != null) {
            minecraft.gameMode.handleInventoryButtonClick(menu.containerId, ScarecrowMenu.CHOOSE_CHEST_BUTTON);
        }
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        // Copies the top-left imageWidth x imageHeight region (176 x 153) of a 256 x 256 texture
        // to the screen at the image's corner.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
                leftPos, topPos, 0, 0, imageWidth, imageHeight, 256, 256);
    }
}

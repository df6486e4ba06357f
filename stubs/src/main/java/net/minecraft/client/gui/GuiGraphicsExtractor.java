// Stand-in of the game's GuiGraphicsExtractor: only the members the mod calls.
package net.minecraft.client.gui;

import java.util.*;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import org.jspecify.annotations.Nullable;
import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();

    /**
     * One draw call: op is blit, sprite, fill, outline, item, text or tooltip; subject is the texture,
     * sprite, stack, text or tooltip lines; colour is ARGB (-1 where none).
     */
    public record Draw(String op, @Nullable Object subject, int x, int y, int width, int height, int colour) { }

    public Matrix3x2fStack pose() { return pose; }
    public List<Draw> draws() { return draws; }

    private void add(String op, @Nullable Object subject, int x, int y, int width, int height, int colour) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        draws.add(new Draw(op, subject, Math.round(at.x), Math.round(at.y), width, height, colour));
    }

    /**
     * The u, v and texture size are ignored, though the game samples its texture region with them.
     */
    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) { add("blit", texture, x, y, width, height, -1); }

    public void blitSprite(RenderPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        add("sprite", sprite, x, y, width, height, -1);
    }

    public void fill(int x1, int y1, int x2, int y2, int colour) {
        add("fill", null, Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1), colour);
    }

    public void outline(int x, int y, int width, int height, int colour) {
        add("outline", null, x, y, width, height, colour);
    }

    public void fakeItem(ItemStack stack, int x, int y) { add("item", stack, x, y, 16, 16, -1); }

    /**
     * The shadow flag is ignored, while the game draws a drop shadow when it is true.
     */
    public void text(Font font, Component text, int x, int y, int colour, boolean shadow) {
        add("text", text, x, y, font.width(text), font.lineHeight, colour);
    }

    public void setTooltipForNextFrame(Font font, List<FormattedCharSequence> lines, int x, int y) {
        add("tooltip", List.copyOf(lines), x, y, 0, lines.size() * font.lineHeight, -1);
    }
}

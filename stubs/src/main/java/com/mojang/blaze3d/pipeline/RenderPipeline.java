// Stand-in of the game's RenderPipeline: only the members the mod calls.
package com.mojang.blaze3d.pipeline;

/** A named way of drawing; the stand-in draws no pixels, so the name is all it is. */
public record RenderPipeline(String name) {
}

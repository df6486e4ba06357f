// Stand-in of the game's RenderPipeline: only the members the mod calls.
package com.mojang.blaze3d.pipeline;

public record RenderPipeline(String name) { }

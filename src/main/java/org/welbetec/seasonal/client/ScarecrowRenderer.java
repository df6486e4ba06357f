package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Mob;

import org.welbetec.seasonal.Seasonal;

/**
 * Renderer shared by the friendly straw scarecrow and its evil counterpart.
 * The model is the shared humanoid mesh ({@link ScarecrowModel}) with the
 * scarecrow pose; the texture differs by variant.
 */
public class ScarecrowRenderer<T extends Mob> extends HumanoidMobRenderer<T, HumanoidRenderState, ScarecrowModel> {

    public static final Identifier FRIENDLY = Seasonal.id("textures/entity/scarecrow.png");
    public static final Identifier EVIL = Seasonal.id("textures/entity/evil_scarecrow.png");
    public static final Identifier FRIENDLY_GLOW = Seasonal.id("textures/entity/scarecrow_glow.png");
    public static final Identifier EVIL_GLOW = Seasonal.id("textures/entity/evil_scarecrow_glow.png");

    private static final float SCALE = 1.2f;

    private final Identifier texture;

    public ScarecrowRenderer(EntityRendererProvider.Context context, Identifier texture, Identifier glow) {
        // Both variants bake the same SCARECROW layer and differ only in the textures passed in.
        // 0.5 is the shadow radius.
        super(context, new ScarecrowModel(context.bakeLayer(ModModelLayers.SCARECROW)), 0.5f);
        this.texture = texture;
        // Self-lit face glow that stays visible in the dark.
        addLayer(new ScarecrowFaceGlowLayer<>(this, glow));
    }

    @Override
    public HumanoidRenderState createRenderState() {
        return new HumanoidRenderState();
    }

    @Override
    public Identifier getTextureLocation(HumanoidRenderState renderState) {
        return this.texture;
    }

    @Override
    protected void scale(HumanoidRenderState renderState, PoseStack poseStack) {
        // Shrink the model and shift it down so the feet stay on the ground.
        float s = SCALE * ScarecrowModel.BUILD_SCALE;
        poseStack.scale(s, s, s);
        // translate runs after scale, so this shift is in scaled units: -1.499 * 0.6, about -0.9
        // blocks.
        poseStack.translate(0f, -1.499f, 0f);
    }
}

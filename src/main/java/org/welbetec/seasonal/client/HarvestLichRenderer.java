/*
 * Renders the harvest lich with a HarvestLichModel, its own render state, one fixed texture and
 * extra layers for glow, armor, gem and held item. extractRenderState fills the usual living and
 * humanoid fields and then copies the mount's walk cycle, which the model's cape reads while the
 * lich is a passenger. scale shrinks the double-size mesh and lowers it onto the ground.
 */
package org.welbetec.seasonal.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.HarvestLich;

public class HarvestLichRenderer extends MobRenderer<HarvestLich, HarvestLichRenderState, HarvestLichModel> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/harvest_lich.png");
    // Glow overlay drawn on top of the base texture.
    private static final Identifier GLOW = Seasonal.id("textures/entity/harvest_lich_glow.png");
    private static final float SCALE = 1.2F;

    public HarvestLichRenderer(EntityRendererProvider.Context context) {
        super(context, new HarvestLichModel(context.bakeLayer(ModModelLayers.HARVEST_LICH)), 0.6F);
        this.addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));
        this.addLayer(new LichArmorLayer(this, context));
        this.addLayer(new LichGemLayer(this, context));
        this.addLayer(new LichItemInHandLayer(this, context));
    }

    @Override
    public HarvestLichRenderState createRenderState() {
        return new HarvestLichRenderState();
    }

    @Override
    public void extractRenderState(HarvestLich lich, HarvestLichRenderState state, float partialTicks) {
        super.extractRenderState(lich, state, partialTicks);
        // The base call fills only the living-entity fields; this call adds the humanoid pose
        // fields that the HumanoidModel animation reads.
        HumanoidMobRenderer.extractHumanoidRenderState(lich, state, partialTicks, this.itemModelResolver);
        // Carry the mount's walk cycle so the cape sweeps with its gait.
        if (lich.getVehicle() instanceof LivingEntity steed) {
            state.mountWalkPos = steed.walkAnimation.position(partialTicks);
            state.mountWalkSpeed = steed.walkAnimation.speed(partialTicks);
        } else {
            // Both mount fields are written on every extraction, so values from an earlier mount
            // never carry over into this state.
            state.mountWalkPos = 0.0F;
            state.mountWalkSpeed = 0.0F;
        }
    }

    @Override
    public Identifier getTextureLocation(HarvestLichRenderState state) {
        return TEXTURE;
    }

    @Override
    protected void scale(HarvestLichRenderState state, PoseStack poseStack) {
        // 1.2 × 0.5 = 0.6, so the mesh, authored at twice humanoid size, is drawn at 1.2 times
        // vanilla humanoid size.
        float scale = SCALE * HarvestLichModel.BUILD_SCALE;
        poseStack.scale(scale, scale, scale);
        // Lower the double-size mesh so its feet rest on the ground.
        poseStack.translate(0.0F, -1.499F, 0.0F);
    }

}

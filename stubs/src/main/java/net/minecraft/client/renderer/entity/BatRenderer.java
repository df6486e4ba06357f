// Stand-in of the game's BatRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.bat.BatModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.BatRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ambient.Bat;

public class BatRenderer extends MobRenderer<Bat, BatRenderState, BatModel> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/bat.png");

    public BatRenderer(EntityRendererProvider.Context context) {
        super(context, new BatModel(context.bakeLayer(ModelLayers.BAT)), 0.25F);
    }

    @Override
    public BatRenderState createRenderState() { return new BatRenderState(); }

    @Override
    public void extractRenderState(Bat entity, BatRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Only the resting flag is copied; the game's renderer also copies the fly and rest
        // animation states.
        state.isResting = entity.isResting();
    }

    @Override
    public Identifier getTextureLocation(BatRenderState state) { return TEXTURE; }
}

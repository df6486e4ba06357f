// Stand-in of the game's EvokerRenderer: only the members the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.entity.state.EvokerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.illager.SpellcasterIllager;

/**
 * Unlike the game's evoker renderer, which also adds a layer drawing held items while casting,
 * this stub adds no layers.
 */
public class EvokerRenderer<T extends SpellcasterIllager> extends MobRenderer<T, EvokerRenderState, IllagerModel<EvokerRenderState>> {
    private static final Identifier TEXTURE = Identifier.withDefaultNamespace("textures/entity/illager/evoker.png");

    public EvokerRenderer(EntityRendererProvider.Context context) {
        super(context, new IllagerModel<>(context.bakeLayer(ModelLayers.EVOKER)), 0.5F);
    }

    @Override
    public EvokerRenderState createRenderState() { return new EvokerRenderState(); }

    @Override
    public void extractRenderState(T entity, EvokerRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.isCastingSpell = entity.isCastingSpell();
    }

    @Override
    public Identifier getTextureLocation(EvokerRenderState state) { return TEXTURE; }
}

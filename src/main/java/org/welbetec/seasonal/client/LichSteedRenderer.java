/*
 * Renders the lich steed with LichSteedModel and a fixed base texture, then adds three layers in
 * order: a glow layer, horse body armour, and a saddle. The armour is drawn on a HorseModel baked
 * from the steed's own armour layer. The saddle uses the vanilla skeleton horse saddle model. Both
 * equipment layers read their item from the EquineRenderState this renderer creates.
 */
package org.welbetec.seasonal.client;

import net.minecraft.client.model.animal.equine.AbstractEquineModel;
import net.minecraft.client.model.animal.equine.EquineSaddleModel;
import net.minecraft.client.model.animal.equine.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractHorseRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.SimpleEquipmentLayer;
import net.minecraft.client.renderer.entity.state.EquineRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.entity.LichSteed;

public class LichSteedRenderer extends AbstractHorseRenderer<LichSteed, EquineRenderState, AbstractEquineModel<EquineRenderState>> {

    private static final Identifier TEXTURE = Seasonal.id("textures/entity/lich_steed.png");
    private static final Identifier GLOW = Seasonal.id("textures/entity/lich_steed_glow.png");

    public LichSteedRenderer(EntityRendererProvider.Context context) {
        // The same layer is baked twice, once for each model argument the horse renderer takes.
        super(context,
            new LichSteedModel(context.bakeLayer(ModModelLayers.LICH_STEED)),
            new LichSteedModel(context.bakeLayer(ModModelLayers.LICH_STEED)));

        // Reuses ScarecrowFaceGlowLayer with the steed's own glow texture.
        this.addLayer(new ScarecrowFaceGlowLayer<>(this, GLOW));

        // Horse armour, drawn on the steed's own armour shell.
        this.addLayer(new SimpleEquipmentLayer<>(this,
            context.getEquipmentRenderer(),
            EquipmentClientInfo.LayerType.HORSE_BODY,
            state -> state.bodyArmorItem,
            new HorseModel(context.bakeLayer(ModModelLayers.LICH_STEED_ARMOR)),
            null));

        // Saddle, using the skeleton horse saddle model.
        this.addLayer(new SimpleEquipmentLayer<>(this,
            context.getEquipmentRenderer(),
            EquipmentClientInfo.LayerType.SKELETON_HORSE_SADDLE,
            state -> state.saddle,
            new EquineSaddleModel(context.bakeLayer(ModelLayers.SKELETON_HORSE_SADDLE)),
            null));
    }

    @Override
    public EquineRenderState createRenderState() {
        // A plain EquineRenderState carries the bodyArmorItem and saddle fields that the layer
        // lambdas read.
        return new EquineRenderState();
    }

    @Override
    public Identifier getTextureLocation(EquineRenderState state) {
        // The texture does not vary with state.
        return TEXTURE;
    }
}

package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/**
 * A glowing orb: a cube core pierced by three flares, one along each axis. It stays still;
 * GlowingOrbRenderer spins and scales it for both the soul fireball and the wicked orb.
 */
public class SoulFireballModel extends EntityModel<EntityRenderState> {

    public static final int TEXTURE_WIDTH = 64;
    public static final int TEXTURE_HEIGHT = 32;

    public SoulFireballModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Centred on the origin, so the renderer's spin turns it about its middle.
        PartDefinition core = root.addOrReplaceChild("core", CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-3.0F, -3.0F, -3.0F, 6.0F, 6.0F, 6.0F),
                PartPose.ZERO);

        // A box of w x h x d takes 2(w + d) by d + h of texture: 24x12, 24x4 and 8x12 here,
        // laid out beside the core's 24x12 so all four fit in 64x32.
        core.addOrReplaceChild("flares", CubeListBuilder.create()
                        .texOffs(0, 12).addBox(-1.0F, -1.0F, -5.0F, 2.0F, 2.0F, 10.0F)
                        .texOffs(24, 0).addBox(-5.0F, -1.0F, -1.0F, 10.0F, 2.0F, 2.0F)
                        .texOffs(24, 4).addBox(-1.0F, -5.0F, -1.0F, 2.0F, 10.0F, 2.0F),
                PartPose.ZERO);

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}

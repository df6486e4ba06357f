package org.welbetec.seasonal.client;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

/** A small rotten pumpkin with a crooked stem, tumbling end over end as it flies. */
public class ThrownRottenPumpkinModel extends EntityModel<EntityRenderState> {

    public static final int TEXTURE_WIDTH = 64;
    public static final int TEXTURE_HEIGHT = 32;

    /** Radians of tumble per tick: a full turn takes about 21 ticks. */
    private static final float TUMBLE = 0.3F;
    /** The sideways roll is slower, so the spin never repeats exactly. */
    private static final float ROLL = 0.11F;

    private final ModelPart pumpkin;

    public ThrownRottenPumpkinModel(ModelPart root) {
        super(root);
        this.pumpkin = root.getChild("pumpkin");
    }

    @Override
    public void setupAnim(EntityRenderState state) {
        super.setupAnim(state);
        // Driven by age alone, so every pumpkin in flight tumbles at the same pace.
        this.pumpkin.xRot = state.ageInTicks * TUMBLE;
        this.pumpkin.zRot = state.ageInTicks * ROLL;
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Centred on the pivot, so the tumble turns the pumpkin about its middle.
        PartDefinition pumpkin = root.addOrReplaceChild("pumpkin", CubeListBuilder.create()
                        .texOffs(0, 0)
                        .addBox(-4.0F, -4.0F, -4.0F, 8.0F, 8.0F, 8.0F),
                PartPose.ZERO);

        // Model y grows downward, so the stem stands on top at y -4 and leans a little.
        pumpkin.addOrReplaceChild("stem", CubeListBuilder.create()
                        .texOffs(32, 0)
                        .addBox(-1.0F, -3.0F, -1.0F, 2.0F, 3.0F, 2.0F),
                PartPose.offsetAndRotation(0.0F, -4.0F, 0.0F, 0.0F, 0.0F, 0.3F));

        return LayerDefinition.create(mesh, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }
}

// Stand-in of the game's EquineSaddleModel: only the members the mod calls.
package net.minecraft.client.model.animal.equine;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.*;
import net.minecraft.client.renderer.entity.state.EquineRenderState;

public class EquineSaddleModel extends AbstractEquineModel<EquineRenderState> {
    public EquineSaddleModel(ModelPart root) { super(root); }

    public static LayerDefinition createSaddleLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        // Only the body gets a box here; the game's saddle layer also puts bridle pieces on the
        // head.
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(26, 0)
                .addBox(-5, -8, -9, 10, 9, 9, new CubeDeformation(0.5F)), PartPose.offset(0, 11, 5));
        body.addOrReplaceChild("tail", CubeListBuilder.create(), PartPose.ZERO);
        root.addOrReplaceChild("head_parts", CubeListBuilder.create(), PartPose.offset(0, 4, -12));
        for (String leg : new String[] {"left_hind_leg", "right_hind_leg", "left_front_leg", "right_front_leg"}) {
            root.addOrReplaceChild(leg, CubeListBuilder.create(), PartPose.ZERO);
        }
        return LayerDefinition.create(mesh, 64, 64);
    }
}

// Stand-in of the game's EntityModel: only the members the mod calls.
package net.minecraft.client.model;

import java.util.List;
import java.util.function.Function;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.Identifier;

public abstract class EntityModel<S extends EntityRenderState> {
    protected final ModelPart root;
    private final Function<Identifier, RenderType> renderType;
    private final List<ModelPart> allParts;

    protected EntityModel(ModelPart root) { this(root, RenderTypes::entityCutoutNoCull); }

    protected EntityModel(ModelPart root, Function<Identifier, RenderType> renderType) {
        this.root = root; this.renderType = renderType;
        this.allParts = root.getAllParts();
    }

    public final ModelPart root() { return root; }
    public final RenderType renderType(Identifier texture) { return renderType.apply(texture); }
    public void setupAnim(S state) { resetPose(); }
    public final void resetPose() { allParts.forEach(ModelPart::resetPose); }
}

// Stand-in of the game's SubmitNodeCollector: only the members the mod calls.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import org.jspecify.annotations.Nullable;
import org.joml.Matrix4f;

public class SubmitNodeCollector {
    private final List<Submission> submissions;
    private final int order;

    public SubmitNodeCollector() { this(new ArrayList<>(), 0); }

    private SubmitNodeCollector(List<Submission> submissions, int order) {
        this.submissions = submissions; this.order = order;
    }

    public SubmitNodeCollector order(int order) { return new SubmitNodeCollector(submissions, order); }
    public List<Submission> submissions() { return submissions; }

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack pose,
            RenderType renderType, int light, int overlay, int outlineColor, @Nullable Object crumbling) {
        submitModel(model, state, pose, renderType, light, overlay, -1, null, outlineColor, crumbling);
    }

    public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S state, PoseStack pose,
            RenderType renderType, int light, int overlay, int tint, @Nullable Object sprite, int outlineColor,
            @Nullable Object crumbling) {
        model.setupAnim(state);
        // The sprite and crumbling arguments are dropped here, whereas the game's collector uses
        // them when drawing.
        submissions.add(new Submission(order, model, model.root(), renderType, new Matrix4f(pose.last()),
                light, overlay, tint, outlineColor));
    }

    public void submitModelPart(ModelPart part, PoseStack pose, RenderType renderType, int light, int overlay,
            @Nullable Object sprite) {
        // The sprite is dropped here as well.
        submissions.add(new Submission(order, null, part, renderType, new Matrix4f(pose.last()),
                light, overlay, -1, EntityRenderState.NO_OUTLINE));
    }

    /** One submitted model (or lone part) with how and where it is drawn; tint is ARGB, -1 for none. */
    public record Submission(int order, @Nullable EntityModel<?> model, ModelPart part, RenderType renderType,
            Matrix4f pose, int light, int overlay, int tint, int outlineColor) { }
}

// Stand-in of the game's CollisionContext: only the members the mod calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.core.*;
import net.minecraft.world.entity.*;
import org.jspecify.annotations.*;

public interface CollisionContext {
    static CollisionContext empty() { return Simple.EMPTY; }
    static CollisionContext of(Entity entity) { return new Simple(entity); }

    @Nullable Entity getEntity();

    default boolean isAbove(VoxelShape shape, BlockPos pos, boolean defaultValue) {
        Entity entity = getEntity();
        return entity == null ? defaultValue : entity.getY() > pos.getY() + shape.max(Direction.Axis.Y) - 1.0E-5;
    }

    record Simple(@Nullable Entity entity) implements CollisionContext {
        static final Simple EMPTY = new Simple(null);

        @Override
        public @Nullable Entity getEntity() { return entity; }
    }
}

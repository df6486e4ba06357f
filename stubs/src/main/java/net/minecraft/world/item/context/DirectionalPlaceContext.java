// Stand-in of the game's DirectionalPlaceContext: only the members the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class DirectionalPlaceContext extends BlockPlaceContext {
    private final Direction direction;

    public DirectionalPlaceContext(Level level, BlockPos pos, Direction direction, ItemStack stack, Direction face) {
        // This inherits the neighbour shift, but the game's version places at pos itself.
        super(level, null, InteractionHand.MAIN_HAND, stack, pos, face);
        this.direction = direction;
    }

    @Override
    public Direction getHorizontalDirection() {
        return direction == Direction.UP || direction == Direction.DOWN ? Direction.NORTH : direction;
    }
}

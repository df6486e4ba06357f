// Stand-in of the game's DirectionalPlaceContext: only the members the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Placing into a given cell with no player, facing a given way. */
public class DirectionalPlaceContext extends BlockPlaceContext {
    private final Direction direction;

    public DirectionalPlaceContext(Level level, BlockPos pos, Direction direction, ItemStack stack, Direction face) {
        super(level, null, InteractionHand.MAIN_HAND, stack, pos, face);
        this.direction = direction;
    }

    @Override
    public Direction getHorizontalDirection() {
        return direction == Direction.UP || direction == Direction.DOWN ? Direction.NORTH : direction;
    }
}

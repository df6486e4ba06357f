// Stand-in of the game's BlockPlaceContext: only the members the mod calls.
package net.minecraft.world.item.context;

import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;
import org.jspecify.annotations.*;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack,
                             BlockPos clickedPos, Direction clickedFace) {
        super(level, player, hand, stack, clickedPos, clickedFace);
        // Only air is replaced in place, while the game replaces any replaceable block, such as
        // tall grass.
        this.placePos = level.getBlockState(clickedPos).isAir() ? clickedPos : clickedPos.relative(clickedFace);
    }

    public BlockPlaceContext(UseOnContext context) {
        this(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(),
                context.getClickedPos(), context.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() { return placePos; }
    public boolean canPlace() { return getLevel().getBlockState(placePos).isAir(); }
}

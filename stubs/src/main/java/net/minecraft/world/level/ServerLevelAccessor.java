// Stand-in of the game's ServerLevelAccessor: only the members the mod calls.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;

public interface ServerLevelAccessor extends LevelAccessor {
    ServerLevel getLevel();

    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return getLevel().getCurrentDifficultyAt(pos); }
}

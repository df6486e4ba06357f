/*
 * Covers small jack o'lantern placement and support, and the soul wisps of wicked and hallowed
 * blocks. place clicks the west face of the block east of POS, so any lantern goes into POS; the
 * first test shows that side support alone is refused, that a chain above makes it hang, that
 * losing the chain drops it as one item, and that a floor makes it stand. wisps walls a block in
 * on a client level on every side but the top, runs 1200 animation ticks and returns what
 * particles were shown; each must be the right soul kind, moving up and above the block's middle.
 */
package org.welbetec.seasonal.content.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.ModTags;

/** Job 30: small lanterns hang or stand and fall without support; wicked lanterns and resin leak wisps. */
class LanternsIT {
    /**
     * At y 2, leaving room for a chain and its stone above and a floor below.
     */
    private static final BlockPos POS = new BlockPos(0, 2, 0);

    /** A player sets a small lantern against the block east of POS; returns what stands at POS. */
    private static BlockState place(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        ItemStack lantern = new ItemStack(ModItems.SMALL_JACK_O_LANTERN.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, lantern);
        player.gameMode.useItemOn(player, level, lantern, InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.atCenterOf(POS.east()), Direction.WEST, POS.east(), false));
        return level.getBlockState(POS);
    }

    @Test
    void aLanternHangsOrStandsAsItCanAndDropsWhenItsChainGoes() {
        ServerLevel level = TestGame.level();
        level.setBlockAndUpdate(POS.east(), Blocks.STONE.defaultBlockState());
        // With only the stone to the east, the lantern is not placed at all.
        assertTrue(place(level).isAir());
        level.setBlockAndUpdate(POS.above(2), Blocks.STONE.defaultBlockState());
        // The chain at POS.above() hangs from stone at POS.above(2).
        level.setBlockAndUpdate(POS.above(), Blocks.IRON_CHAIN.defaultBlockState());
        assertTrue(place(level).getValue(SmallJackOLanternBlock.HANGING));
        // The chain is broken without its own drop, so the one item found afterwards must be the
        // lantern falling for want of support.
        level.destroyBlock(POS.above(), false);
        assertTrue(level.getBlockState(POS).isAir());
        List<ItemEntity> drops = level.getEntitiesOfClass(ItemEntity.class, new AABB(POS).inflate(2));
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(ModItems.SMALL_JACK_O_LANTERN.get()));
        // With the chain gone, stone under POS leaves only the floor to rest on, so the lantern
        // stands.
        level.setBlockAndUpdate(POS.below(), Blocks.STONE.defaultBlockState());
        assertFalse(place(level).getValue(SmallJackOLanternBlock.HANGING));
    }

    /** The wisps a block walled in but for its top shows over many client ticks. */
    private static List<Level.ShownParticle> wisps(Block block) {
        ClientLevel level = new ClientLevel(Level.OVERWORLD);
        for (Direction side : Direction.values()) {
            // Every neighbour is stone except the one above, which is air, so only the top face is
            // free.
            level.setBlock(POS.relative(side), (side == Direction.UP ? Blocks.AIR : Blocks.STONE).defaultBlockState(), 3);
        }
        level.setBlock(POS, block.defaultBlockState(), 3);
        // Wisps are emitted at random, so many ticks give an emitting block a chance to show at
        // least one.
        for (int i = 0; i < 1200; i++) {
            level.animateTick(0, 0, 0);
        }
        return level.particles;
    }

    @Test
    void wickedLanternsAndResinBlocksLeakTheirTagsWispsFromFreeFacesOnly() {
        TestGame.start(false);
        for (Block block : List.of(ModBlocks.WICKED_JACK_O_LANTERN.get(), ModBlocks.WICKED_EVIL_JACK_O_LANTERN.get(),
                ModBlocks.SMALL_WICKED_JACK_O_LANTERN.get(), ModBlocks.SMALL_WICKED_EVIL_JACK_O_LANTERN.get(),
                ModBlocks.WICKED_RESIN_BLOCK.get(), ModBlocks.HALLOWED_RESIN_BLOCK.get())) {
            // Only the hallowed resin block is hallowed; the other five must carry the wicked tag
            // and its particle.
            boolean hallowed = block == ModBlocks.HALLOWED_RESIN_BLOCK.get();
            assertTrue(block.defaultBlockState().is(hallowed ? ModTags.HALLOWED : ModTags.WICKED), block.toString());
            List<Level.ShownParticle> shown = wisps(block);
            assertFalse(shown.isEmpty(), block.toString());
            for (Level.ShownParticle particle : shown) {
                assertEquals((hallowed ? ModParticles.HALLOWED_SOUL : ModParticles.WICKED_SOUL).get(), particle.particle());
                // Above POS.getY() + 0.5, that is above 2.5, and rising means the wisp came out of
                // the open top, not a walled face.
                assertTrue(particle.ySpeed() > 0 && particle.y() > POS.getY() + 0.5, block + " leaked through a wall");
            }
        }
        // A plain small lantern is the control case: it shows no wisps at all.
        assertTrue(wisps(ModBlocks.SMALL_JACK_O_LANTERN.get()).isEmpty());
    }
}

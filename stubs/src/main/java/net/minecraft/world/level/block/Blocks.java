// Stand-in of the game's Blocks: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.material.*;
import java.util.function.*;
import net.minecraft.core.*;
import net.minecraft.core.cauldron.*;
import net.minecraft.world.level.biome.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;

public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, Properties.of().replaceable().noCollision().noLootTable());
    public static final Block STONE = plain("stone", SoundType.STONE);
    public static final Block GRASS_BLOCK = plain("grass_block", SoundType.GRASS);
    public static final Block DIRT = plain("dirt", SoundType.GRAVEL);
    public static final Block COARSE_DIRT = plain("coarse_dirt", SoundType.GRAVEL);
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, Properties.of().sound(SoundType.GRAVEL));
    public static final Block OAK_PLANKS = plain("oak_planks", SoundType.WOOD);
    /**
     * A plain block here, so it has no axis property; the game's log is a rotated pillar.
     */
    public static final Block OAK_LOG = plain("oak_log", SoundType.WOOD);
    public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of().sound(SoundType.GRASS).noOcclusion());
    public static final Block GOLD_BLOCK = plain("gold_block", SoundType.METAL);
    public static final Block IRON_BLOCK = plain("iron_block", SoundType.METAL);
    public static final Block SNOW_BLOCK = plain("snow_block", SoundType.SNOW);
    /**
     * Uses the sand sound here; the game gives soul sand and soul soil their own sound types.
     */
    public static final Block SOUL_SAND = plain("soul_sand", SoundType.SAND);
    public static final Block SOUL_SOIL = plain("soul_soil", SoundType.SAND);
    public static final Block PUMPKIN = plain("pumpkin", SoundType.WOOD);
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().noLootTable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().noLootTable().lightLevel(s -> 15));
    public static final Block WHEAT = register("wheat", CropBlock::new, plant());
    public static final Block ATTACHED_PUMPKIN_STEM = register("attached_pumpkin_stem", AttachedStemBlock::new, plant());
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", p -> new StemBlock(() -> Blocks.PUMPKIN, () -> Blocks.ATTACHED_PUMPKIN_STEM, p), plant());
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", SweetBerryBushBlock::new, plant().sound(SoundType.SWEET_BERRY_BUSH));
    public static final Block CHEST = register("chest", ChestBlock::new, Properties.of().sound(SoundType.WOOD));
    public static final Block CAULDRON = register("cauldron", CauldronBlock::new, Properties.of().noOcclusion());
    public static final Block WATER_CAULDRON = register("water_cauldron", p -> new LayeredCauldronBlock(Biome.Precipitation.RAIN, CauldronInteractions.WATER, p), Properties.ofLegacyCopy(CAULDRON));
    public static final Block CAKE = register("cake", CakeBlock::new, Properties.of().sound(SoundType.WOOL));
    public static final Block SOUL_FIRE = register("soul_fire", SoulFireBlock::new, Properties.of().replaceable().noCollision().lightLevel(s -> 10).sound(SoundType.WOOL));
    /**
     * A plain block shining at 10 in every state; the game's soul campfire is a campfire block
     * that gives light only while lit.
     */
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Block::new, Properties.of().sound(SoundType.WOOD).lightLevel(s -> 10).noOcclusion());
    /**
     * Plain block, without the axis and waterlogged properties of the game's chain.
     */
    public static final Block IRON_CHAIN = register("iron_chain", Block::new, Properties.of().sound(SoundType.CHAIN).noOcclusion());
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", PointedDripstoneBlock::new, Properties.of().randomTicks().noOcclusion());
    public static final Block COMPOSTER = register("composter", ComposterBlock::new, Properties.of().sound(SoundType.WOOD));

    private Blocks() { }

    private static Properties plant() { return Properties.of().noCollision().randomTicks().sound(SoundType.CROP); }

    private static Block plain(String name, SoundType sound) { return register(name, Block::new, Properties.of().sound(sound)); }

    private static <B extends Block> B register(String name, Function<Properties, B> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        B block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        return block;
    }
}

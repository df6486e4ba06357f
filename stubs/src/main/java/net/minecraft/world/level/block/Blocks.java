// Stand-in of the game's Blocks: only the members the mod calls.
package net.minecraft.world.level.block;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.cauldron.CauldronInteractions;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.*;

/** The game's own blocks the mod names, registered in the block registry. */
public final class Blocks {
    public static final Block AIR = register("air", AirBlock::new, Properties.of().replaceable().noCollision().noLootTable());
    public static final Block STONE = plain("stone", MapColor.STONE, 1.5F, SoundType.STONE);
    public static final Block GRASS_BLOCK = plain("grass_block", MapColor.GRASS, 0.6F, SoundType.GRASS);
    public static final Block DIRT = plain("dirt", MapColor.DIRT, 0.5F, SoundType.GRAVEL);
    public static final Block COARSE_DIRT = plain("coarse_dirt", MapColor.DIRT, 0.5F, SoundType.GRAVEL);
    public static final Block FARMLAND = register("farmland", FarmlandBlock::new, Properties.of().mapColor(MapColor.DIRT).strength(0.6F).sound(SoundType.GRAVEL));
    public static final Block OAK_PLANKS = plain("oak_planks", MapColor.WOOD, 2.0F, SoundType.WOOD);
    public static final Block OAK_LOG = plain("oak_log", MapColor.WOOD, 2.0F, SoundType.WOOD);
    public static final Block OAK_LEAVES = register("oak_leaves", LeavesBlock::new, Properties.of().mapColor(MapColor.PLANT).strength(0.2F).sound(SoundType.GRASS).noOcclusion().ignitedByLava());
    public static final Block GOLD_BLOCK = plain("gold_block", MapColor.GOLD, 3.0F, SoundType.METAL);
    public static final Block IRON_BLOCK = plain("iron_block", MapColor.METAL, 5.0F, SoundType.METAL);
    public static final Block SNOW_BLOCK = plain("snow_block", MapColor.SNOW, 0.2F, SoundType.SNOW);
    public static final Block SOUL_SAND = plain("soul_sand", MapColor.COLOR_BROWN, 0.5F, SoundType.SAND);
    public static final Block SOUL_SOIL = plain("soul_soil", MapColor.COLOR_BROWN, 0.5F, SoundType.SAND);
    public static final Block PUMPKIN = plain("pumpkin", MapColor.COLOR_ORANGE, 1.0F, SoundType.WOOD);
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), Properties.of().mapColor(MapColor.WATER).noLootTable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), Properties.of().mapColor(MapColor.FIRE).noLootTable().lightLevel(s -> 15));
    public static final Block WHEAT = register("wheat", CropBlock::new, plant());
    public static final Block ATTACHED_PUMPKIN_STEM = register("attached_pumpkin_stem", AttachedStemBlock::new, plant());
    public static final Block PUMPKIN_STEM = register("pumpkin_stem", p -> new StemBlock(() -> Blocks.PUMPKIN, () -> Blocks.ATTACHED_PUMPKIN_STEM, p), plant());
    public static final Block SWEET_BERRY_BUSH = register("sweet_berry_bush", SweetBerryBushBlock::new, plant().sound(SoundType.SWEET_BERRY_BUSH));
    public static final Block CHEST = register("chest", ChestBlock::new, Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD));
    public static final Block CAULDRON = register("cauldron", CauldronBlock::new, Properties.of().mapColor(MapColor.STONE).strength(2.0F).noOcclusion());
    public static final Block WATER_CAULDRON = register("water_cauldron", p -> new LayeredCauldronBlock(Biome.Precipitation.RAIN, CauldronInteractions.WATER, p), Properties.ofLegacyCopy(CAULDRON));
    public static final Block CAKE = register("cake", CakeBlock::new, Properties.of().strength(0.5F).sound(SoundType.WOOL).pushReaction(PushReaction.DESTROY));
    public static final Block SOUL_FIRE = register("soul_fire", SoulFireBlock::new, Properties.of().mapColor(MapColor.FIRE).replaceable().noCollision().instabreak().lightLevel(s -> 10).sound(SoundType.WOOL).pushReaction(PushReaction.DESTROY));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Block::new, Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).lightLevel(s -> 10).noOcclusion());
    public static final Block IRON_CHAIN = register("iron_chain", Block::new, Properties.of().strength(5.0F).sound(SoundType.CHAIN).noOcclusion());
    public static final Block POINTED_DRIPSTONE = register("pointed_dripstone", PointedDripstoneBlock::new, Properties.of().mapColor(MapColor.TERRACOTTA_BROWN).strength(1.5F).randomTicks().noOcclusion());
    public static final Block COMPOSTER = register("composter", ComposterBlock::new, Properties.of().mapColor(MapColor.WOOD).strength(0.6F).sound(SoundType.WOOD));

    private Blocks() { }

    private static Properties plant() {
        return Properties.of().mapColor(MapColor.PLANT).noCollision().randomTicks().instabreak().sound(SoundType.CROP)
                .pushReaction(PushReaction.DESTROY);
    }

    private static Block plain(String name, MapColor color, float strength, SoundType sound) {
        return register(name, Block::new, Properties.of().mapColor(color).strength(strength).sound(sound));
    }

    private static <B extends Block> B register(String name, Function<Properties, B> factory, Properties properties) {
        Identifier id = Identifier.withDefaultNamespace(name);
        B block = factory.apply(properties.setId(ResourceKey.create(Registries.BLOCK, id)));
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        return block;
    }
}

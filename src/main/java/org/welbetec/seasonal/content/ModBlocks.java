/*
 * Declares the mod's blocks in one Registrar for the block registry: each entry pairs a registry
 * name with a factory that receives the key, builds a fresh BlockBehaviour.Properties, stamps it
 * with setId(key) and constructs the block. Variants of one family share a block class and a
 * helper that returns the common properties, and differ only in name, light level or the
 * BlockEffect passed in. Each helper at the bottom returns a new Properties object per call, so
 * per-block changes such as lightLevel or setId never leak into a sibling. Calling touch runs the
 * static initializer that issues these register calls.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

import org.welbetec.seasonal.content.block.BlockEffect;
import org.welbetec.seasonal.content.block.EvilCarvedPumpkinBlock;
import org.welbetec.seasonal.content.block.GhostFireBlock;
import org.welbetec.seasonal.content.block.PumpkinCakeBlock;
import org.welbetec.seasonal.content.block.ResinBlock;
import org.welbetec.seasonal.content.block.ScarecrowBlock;
import org.welbetec.seasonal.content.block.SmallJackOLanternBlock;
import org.welbetec.seasonal.content.block.WaterWitchCauldronBlock;
import org.welbetec.seasonal.content.block.WickedJackOLanternBlock;
import org.welbetec.seasonal.content.block.WitchCauldronBlock;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModBlocks {

    /**
     * Every entry below registers through this registrar, and Java runs static initializers in
     * textual order, so it must stay declared above them.
     */
    public static final Registrar<Block> BLOCKS = ModRegistries.create(Registries.BLOCK);

    // -- Scarecrows --------------------------------------------------------

    public static final RegistryEntry<ScarecrowBlock> SCARECROW = BLOCKS.register(
            "scarecrow",
            key -> new ScarecrowBlock(scarecrow().setId(key)));

    /**
     * Same class and properties as the plain scarecrow; only the registry name tells them apart,
     * and ModBlockEntities binds both to one block entity type.
     */
    public static final RegistryEntry<ScarecrowBlock> EVIL_SCARECROW = BLOCKS.register(
            "evil_scarecrow",
            key -> new ScarecrowBlock(scarecrow().setId(key)));

    // -- Pumpkins & Jack-o-Lanterns ----------------------------------------

    public static final RegistryEntry<EvilCarvedPumpkinBlock> EVIL_CARVED_PUMPKIN = BLOCKS.register(
            "evil_carved_pumpkin",
            key -> new EvilCarvedPumpkinBlock(evilPumpkin().setId(key)));

    /**
     * Shares the carved pumpkin's class and base properties and adds a constant light level of 15,
     * the maximum, in every state.
     */
    public static final RegistryEntry<EvilCarvedPumpkinBlock> EVIL_JACK_O_LANTERN = BLOCKS.register(
            "evil_jack_o_lantern",
            key -> new EvilCarvedPumpkinBlock(evilPumpkin().lightLevel(_state -> 15).setId(key)));

    /**
     * Both wicked lanterns use WickedJackOLanternBlock with the same lit evil-pumpkin properties;
     * they differ only by registry name.
     */
    public static final RegistryEntry<WickedJackOLanternBlock> WICKED_JACK_O_LANTERN = BLOCKS.register(
            "wicked_jack_o_lantern",
            key -> new WickedJackOLanternBlock(evilPumpkin().lightLevel(_state -> 15).setId(key)));

    public static final RegistryEntry<WickedJackOLanternBlock> WICKED_EVIL_JACK_O_LANTERN = BLOCKS.register(
            "wicked_evil_jack_o_lantern",
            key -> new WickedJackOLanternBlock(evilPumpkin().lightLevel(_state -> 15).setId(key)));

    /**
     * The plain and evil small lanterns pass null as their BlockEffect, while the two wicked ones
     * below pass BlockEffect.WICKED; all four share the smallJackOLantern properties.
     */
    public static final RegistryEntry<SmallJackOLanternBlock> SMALL_JACK_O_LANTERN = BLOCKS.register(
            "small_jack_o_lantern",
            key -> new SmallJackOLanternBlock(null, smallJackOLantern().setId(key)));

    public static final RegistryEntry<SmallJackOLanternBlock> SMALL_EVIL_JACK_O_LANTERN = BLOCKS.register(
            "small_evil_jack_o_lantern",
            key -> new SmallJackOLanternBlock(null, smallJackOLantern().setId(key)));

    public static final RegistryEntry<SmallJackOLanternBlock> SMALL_WICKED_JACK_O_LANTERN = BLOCKS.register(
            "small_wicked_jack_o_lantern",
            key -> new SmallJackOLanternBlock(BlockEffect.WICKED, smallJackOLantern().setId(key)));

    public static final RegistryEntry<SmallJackOLanternBlock> SMALL_WICKED_EVIL_JACK_O_LANTERN = BLOCKS.register(
            "small_wicked_evil_jack_o_lantern",
            key -> new SmallJackOLanternBlock(BlockEffect.WICKED, smallJackOLantern().setId(key)));

    /**
     * A plain Block with no class of its own; PushReaction.DESTROY makes a piston break it instead
     * of moving it.
     */
    public static final RegistryEntry<Block> ROTTEN_PUMPKIN = BLOCKS.register(
            "rotten_pumpkin",
            key -> new Block(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.TERRACOTTA_BROWN)
                            .instrument(NoteBlockInstrument.DIDGERIDOO)
                            .strength(1.0F)
                            .sound(SoundType.WOOD)
                            .pushReaction(PushReaction.DESTROY)
                            .setId(key)));

    // -- Fire, cake and resin ----------------------------------------------

    public static final RegistryEntry<GhostFireBlock> GHOST_FIRE = BLOCKS.register(
            "ghost_fire",
            key -> new GhostFireBlock(
                    BlockBehaviour.Properties.of()
                            .mapColor(MapColor.FIRE)
                            .replaceable()
                            .noCollision()
                            .instabreak()
                            .lightLevel(_state -> 15)
                            .sound(SoundType.WOOL)
                            .pushReaction(PushReaction.DESTROY)
                            .noLootTable()
                            .setId(key)));

    /**
     * Starts from a copy of the vanilla cake's properties and changes only the map colour to
     * orange.
     */
    public static final RegistryEntry<PumpkinCakeBlock> PUMPKIN_CAKE = BLOCKS.register(
            "pumpkin_cake",
            key -> new PumpkinCakeBlock(
                    BlockBehaviour.Properties.ofLegacyCopy(Blocks.CAKE)
                            .mapColor(MapColor.COLOR_ORANGE)
                            .setId(key)));

    /**
     * The two resin blocks differ only in BlockEffect and map colour; resinBlock supplies the
     * rest.
     */
    public static final RegistryEntry<ResinBlock> WICKED_RESIN_BLOCK = BLOCKS.register(
            "wicked_resin_block",
            key -> new ResinBlock(BlockEffect.WICKED,
                    resinBlock(MapColor.EMERALD).setId(key)));

    public static final RegistryEntry<ResinBlock> HALLOWED_RESIN_BLOCK = BLOCKS.register(
            "hallowed_resin_block",
            key -> new ResinBlock(BlockEffect.HALLOWED,
                    resinBlock(MapColor.GOLD).setId(key)));

    // -- Witch cauldrons ---------------------------------------------------

    public static final RegistryEntry<WitchCauldronBlock> WITCH_CAULDRON = BLOCKS.register(
            "witch_cauldron",
            key -> new WitchCauldronBlock(witchCauldron().setId(key)));

    /**
     * Uses the same witchCauldron properties as the empty cauldron, so its light also follows the
     * FIRE state property.
     */
    public static final RegistryEntry<WaterWitchCauldronBlock> WATER_WITCH_CAULDRON = BLOCKS.register(
            "water_witch_cauldron",
            key -> new WaterWitchCauldronBlock(witchCauldron().setId(key)));

    // -- Helpers -----------------------------------------------------------

    /** Shared base for both resin blocks; each applies its own setId. */
    private static BlockBehaviour.Properties resinBlock(MapColor colour) {
        return BlockBehaviour.Properties.of()
                .mapColor(colour)
                .instrument(NoteBlockInstrument.BASEDRUM)
                .strength(1.0F)
                .sound(SoundType.RESIN);
    }

    private static BlockBehaviour.Properties witchCauldron() {
        // After copying the vanilla cauldron, the light level is computed per state: the FIRE
        // property value is read and its light() result emitted, so changing that property changes
        // the light without replacing the block.
        return BlockBehaviour.Properties.ofLegacyCopy(Blocks.CAULDRON)
                .lightLevel(state -> state.getValue(WitchCauldronBlock.FIRE).light());
    }

    /**
     * Scarecrow base: wooden, can be set alight by lava, destroyed when pushed by a piston, and
     * noOcclusion so it does not hide the faces of neighbouring blocks.
     */
    private static BlockBehaviour.Properties scarecrow() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_ORANGE)
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .ignitedByLava()
                .pushReaction(PushReaction.DESTROY)
                .noOcclusion();
    }

    /**
     * The isValidSpawn predicate returns true for every state, position and entity type, so mobs
     * may spawn on top of these blocks.
     */
    private static BlockBehaviour.Properties evilPumpkin() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_ORANGE)
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .isValidSpawn((_state, _level, _pos, _entity) -> true)
                .pushReaction(PushReaction.DESTROY);
    }

    /**
     * Small lantern base: constant light 15 in every state, and noOcclusion so neighbours' faces
     * stay rendered.
     */
    private static BlockBehaviour.Properties smallJackOLantern() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.COLOR_ORANGE)
                .strength(1.0F)
                .sound(SoundType.WOOD)
                .lightLevel(_state -> 15)
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY);
    }

    private ModBlocks() {
    }

    /** Forces static initialization. */
    public static void touch() {
    }
}

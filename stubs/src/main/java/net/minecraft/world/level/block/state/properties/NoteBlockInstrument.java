// Stand-in of the game's NoteBlockInstrument: only the members the mod calls.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    HARP,
    BASEDRUM,
    DIDGERIDOO
}

// Stand-in of the game's SoundType: only the members the mod calls.
package net.minecraft.world.level.block;

import net.minecraft.resources.*;
import net.minecraft.sounds.*;

public class SoundType {
    public static final SoundType STONE = of("stone");
    public static final SoundType WOOD = of("wood");
    public static final SoundType GRAVEL = of("gravel");
    public static final SoundType GRASS = of("grass");
    public static final SoundType CROP = of("crop");
    public static final SoundType SWEET_BERRY_BUSH = of("sweet_berry_bush");
    public static final SoundType WOOL = of("wool");
    public static final SoundType METAL = of("metal");
    public static final SoundType SAND = of("sand");
    public static final SoundType SNOW = of("snow");
    public static final SoundType CHAIN = of("chain");
    public static final SoundType RESIN = of("resin");

    private final SoundEvent hitSound;

    private SoundType(SoundEvent hitSound) { this.hitSound = hitSound; }

    private static SoundType of(String name) {
        // Each hit sound is named after its type here, while the game reuses other sounds, such as
        // the grass hit for CROP.
        return new SoundType(SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block." + name + ".hit")));
    }

    public SoundEvent getHitSound() { return hitSound; }
}

// Stand-in of the game's DamageTypes: only the members the mod calls.
package net.minecraft.world.damagesource;

import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** Keys of the game's own damage types; {@link #bootstrap} hands them out for the damage type registry. */
public final class DamageTypes {
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    public static final ResourceKey<DamageType> IN_WALL = key("in_wall");
    public static final ResourceKey<DamageType> DROWN = key("drown");
    public static final ResourceKey<DamageType> CRAMMING = key("cramming");
    public static final ResourceKey<DamageType> CACTUS = key("cactus");
    public static final ResourceKey<DamageType> SWEET_BERRY_BUSH = key("sweet_berry_bush");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");

    /** Message ids, in the order of the keys above. */
    private static final List<String> MESSAGES = List.of("generic", "magic", "indirectMagic", "inWall", "drown", "cramming",
            "cactus", "sweetBerryBush", "player", "mob");

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(BiConsumer<ResourceKey<DamageType>, DamageType> register) {
        List<ResourceKey<DamageType>> keys = List.of(GENERIC, MAGIC, INDIRECT_MAGIC, IN_WALL, DROWN, CRAMMING, CACTUS,
                SWEET_BERRY_BUSH, PLAYER_ATTACK, MOB_ATTACK);
        for (int i = 0; i < keys.size(); i++) {
            // Only PLAYER_ATTACK and MOB_ATTACK (i 8 and 9) get 0.1 exhaustion here; in the game
            // cactus and sweet berry bush also cost 0.1.
            register.accept(keys.get(i), new DamageType(MESSAGES.get(i), i >= 8 ? 0.1F : 0.0F));
        }
    }
}

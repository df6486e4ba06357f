// Stand-in of the game's SoundEvents: only the members the mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** The game's sounds the mod names, registered in BuiltInRegistries.SOUND_EVENT (some as holders, as the game hands them out). */
public final class SoundEvents {
    /**
     * The game's id for this sound is entity.bat.hurt; here it is registered without the entity
     * prefix.
     */
    public static final SoundEvent BAT_HURT = plain("bat.hurt");
    public static final SoundEvent BEACON_ACTIVATE = plain("block.beacon.activate");
    /**
     * The game's id for this sound is entity.blaze.shoot; here it is registered without the entity
     * prefix.
     */
    public static final SoundEvent BLAZE_SHOOT = plain("blaze.shoot");
    public static final SoundEvent BOTTLE_EMPTY = plain("item.bottle.empty");
    public static final SoundEvent BREWING_STAND_BREW = plain("block.brewing_stand.brew");
    public static final SoundEvent BUCKET_EMPTY = plain("item.bucket.empty");
    public static final SoundEvent CAMPFIRE_CRACKLE = plain("block.campfire.crackle");
    public static final SoundEvent EVOKER_AMBIENT = plain("entity.evoker.ambient");
    public static final SoundEvent EVOKER_CAST_SPELL = plain("entity.evoker.cast_spell");
    public static final SoundEvent EVOKER_CELEBRATE = plain("entity.evoker.celebrate");
    public static final SoundEvent EVOKER_DEATH = plain("entity.evoker.death");
    public static final SoundEvent EVOKER_HURT = plain("entity.evoker.hurt");
    public static final SoundEvent EVOKER_PREPARE_WOLOLO = plain("entity.evoker.prepare_wololo");
    public static final SoundEvent FIRECHARGE_USE = plain("item.firecharge.use");
    public static final SoundEvent FIRE_EXTINGUISH = plain("block.fire.extinguish");
    public static final SoundEvent FLINTANDSTEEL_USE = plain("item.flintandsteel.use");
    public static final SoundEvent GENERIC_EAT = plain("entity.generic.eat");
    public static final SoundEvent GENERIC_EXTINGUISH_FIRE = plain("entity.generic.extinguish_fire");
    public static final SoundEvent ILLUSIONER_MIRROR_MOVE = plain("entity.illusioner.mirror_move");
    public static final SoundEvent ITEM_PICKUP = plain("entity.item.pickup");
    public static final SoundEvent RAVAGER_ATTACK = plain("entity.ravager.attack");
    public static final SoundEvent RAVAGER_ROAR = plain("entity.ravager.roar");
    public static final SoundEvent SOUL_SOIL_PLACE = plain("block.soul_soil.place");
    public static final SoundEvent WITHER_SPAWN = plain("entity.wither.spawn");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_ELYTRA = holder("item.armor.equip_elytra");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_GOLD = holder("item.armor.equip_gold");
    public static final Holder.Reference<SoundEvent> ARMOR_EQUIP_IRON = holder("item.armor.equip_iron");
    public static final Holder.Reference<SoundEvent> HORSE_SADDLE = holder("entity.horse.saddle");
    public static final Holder.Reference<SoundEvent> NOTE_BLOCK_FLUTE = holder("block.note_block.flute");
    public static final Holder.Reference<SoundEvent> SOUL_ESCAPE = holder("particle.soul_escape");

    private SoundEvents() {
    }

    private static SoundEvent plain(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }

    private static Holder.Reference<SoundEvent> holder(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}

/*
 * Registers the mod's entity types in one registrar and supplies attribute sets for the living
 * ones. Each field gives ENTITY_TYPES.register a name and a factory that configures an
 * EntityType.Builder and finishes with build(key). Three humanoid types start from scarecrowShaped
 * and may add settings before building. Calling touch() initializes the class, so every
 * registration runs in field order. Later, registerAttributes reads the types back through get()
 * and pairs each one with its attribute supplier.
 */
package org.welbetec.seasonal.content;

import java.util.function.BiConsumer;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

import org.welbetec.seasonal.content.entity.EvilScarecrowEntity;
import org.welbetec.seasonal.content.entity.Ghost;
import org.welbetec.seasonal.content.entity.GrimReaper;
import org.welbetec.seasonal.content.entity.HarvestLich;
import org.welbetec.seasonal.content.entity.LichSteed;
import org.welbetec.seasonal.content.entity.ScarecrowEntity;
import org.welbetec.seasonal.content.entity.SoulFireball;
import org.welbetec.seasonal.content.entity.ThrownRottenPumpkin;
import org.welbetec.seasonal.content.entity.WickedBat;
import org.welbetec.seasonal.content.entity.WickedCloud;
import org.welbetec.seasonal.content.entity.WickedFarmer;
import org.welbetec.seasonal.content.entity.WickedMagician;
import org.welbetec.seasonal.content.entity.WickedOrb;
import org.welbetec.seasonal.content.entity.WickedPumpkin;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModEntityTypes {
	/**
	 * Static fields initialize in textual order, so this registrar must stay above every field
	 * that calls register on it, or those calls would see null.
	 */
	public static final Registrar<EntityType<?>> ENTITY_TYPES = ModRegistries
			.create(Registries.ENTITY_TYPE);

	/**
	 * The scarecrow and evil scarecrow differ only in factory and category: CREATURE versus
	 * MONSTER, which puts them in different spawn categories.
	 */
	public static final RegistryEntry<EntityType<ScarecrowEntity>> SCARECROW = ENTITY_TYPES
			.register("scarecrow", key -> scarecrowShaped(
					ScarecrowEntity::new, MobCategory.CREATURE).build(key));
	public static final RegistryEntry<EntityType<EvilScarecrowEntity>> EVIL_SCARECROW = ENTITY_TYPES
			.register("evil_scarecrow", key -> scarecrowShaped(
					EvilScarecrowEntity::new, MobCategory.MONSTER)
					.build(key));
	/**
	 * clientTrackingRange is counted in chunks, so clients within 8 chunks track the ghost; the
	 * eye height of 0.95 lies inside the 1.25 tall box.
	 */
	public static final RegistryEntry<EntityType<Ghost>> GHOST = ENTITY_TYPES
			.register(
					"ghost",
					key -> EntityType.Builder
							.of(Ghost::new, MobCategory.MONSTER)
							.sized(0.75F, 1.25F)
							.fireImmune()
							.eyeHeight(0.95F)
							.clientTrackingRange(8)
							.build(key));
	public static final RegistryEntry<EntityType<GrimReaper>> GRIM_REAPER = ENTITY_TYPES
			.register(
					"grim_reaper",
					key -> EntityType.Builder
							.of(GrimReaper::new, MobCategory.MONSTER)
							.sized(0.7F, 2.8F)
							.eyeHeight(2.45F)
							.noLootTable()
							.clientTrackingRange(8)
							.build(key));
	/**
	 * Starts from the scarecrow-shaped builder, then adds a negative riding offset that lowers the
	 * lich when mounted, and fire immunity.
	 */
	public static final RegistryEntry<EntityType<HarvestLich>> HARVEST_LICH = ENTITY_TYPES
			.register(
					"harvest_lich",
					key -> scarecrowShaped(HarvestLich::new, MobCategory.MONSTER)
							.ridingOffset(-0.869f)
							.fireImmune()
							.build(key));
	/**
	 * passengerAttachments puts a rider at height 1.31875; a tracking range of 10 chunks is wider
	 * than the 8 used by the mobs.
	 */
	public static final RegistryEntry<EntityType<LichSteed>> LICH_STEED = ENTITY_TYPES
			.register(
					"lich_steed",
					key -> EntityType.Builder
							.of(LichSteed::new, MobCategory.CREATURE)
							.sized(1.3964844f, 1.6f)
							.eyeHeight(1.52f)
							.passengerAttachments(1.31875f)
							.fireImmune()
							.noLootTable()
							.clientTrackingRange(10)
							.build(key));
	public static final RegistryEntry<EntityType<WickedFarmer>> WICKED_FARMER = ENTITY_TYPES
			.register(
					"wicked_farmer",
					key -> EntityType.Builder
							.of(WickedFarmer::new, MobCategory.MONSTER)
							.sized(0.6f, 1.95f)
							.eyeHeight(1.74f)
							.ridingOffset(-0.7f)
							.clientTrackingRange(8)
							.build(key));
	/**
	 * notInPeaceful keeps this type out of peaceful difficulty; the rider attachment at 2.0 sits
	 * just above the 1.95 tall box.
	 */
	public static final RegistryEntry<EntityType<WickedMagician>> WICKED_MAGICIAN = ENTITY_TYPES
			.register(
					"wicked_magician",
					key -> EntityType.Builder
							.of(WickedMagician::new, MobCategory.MONSTER)
							.sized(0.6f, 1.95f)
							.passengerAttachments(2.0f)
							.ridingOffset(-0.6f)
							.notInPeaceful()
							.clientTrackingRange(8)
							.build(key));
	public static final RegistryEntry<EntityType<WickedBat>> WICKED_BAT = ENTITY_TYPES
			.register(
					"wicked_bat",
					key -> EntityType.Builder
							.of(WickedBat::new, MobCategory.MONSTER)
							.sized(0.5f, 0.9f)
							.eyeHeight(0.45f)
							.notInPeaceful()
							.noLootTable()
							.clientTrackingRange(5)
							.build(key));
	public static final RegistryEntry<EntityType<WickedPumpkin>> WICKED_PUMPKIN = ENTITY_TYPES
			.register(
					"wicked_pumpkin",
					key ->
							EntityType.Builder
									.of(WickedPumpkin::new, MobCategory.MONSTER)
									.sized(0.9f, 0.9f)
									.eyeHeight(0.6f)
									.noLootTable()
									.clientTrackingRange(8)
									.build(key));
	/**
	 * The explicit type argument fixes the builder's generic type; updateInterval 10 sends
	 * periodic position updates every 10 ticks.
	 */
	public static final RegistryEntry<EntityType<WickedOrb>> WICKED_ORB = ENTITY_TYPES
			.register(
					"wicked_orb",
					key ->
							EntityType.Builder
									.<WickedOrb>of(WickedOrb::new, MobCategory.MISC)
									.sized(0.25F, 0.25F)
									.noLootTable()
									.clientTrackingRange(4)
									.updateInterval(10)
									.build(key));
	/**
	 * A flat 6 by 0.5 box; with an update interval of Integer.MAX_VALUE, the periodic position
	 * update never comes due after the spawn.
	 */
	public static final RegistryEntry<EntityType<WickedCloud>> WICKED_CLOUD = ENTITY_TYPES
			.register(
					"wicked_cloud",
					key ->
							EntityType.Builder
									.of(WickedCloud::new, MobCategory.MISC)
									.sized(6.0f, 0.5f)
									.noLootTable()
									.clientTrackingRange(10)
									.updateInterval(Integer.MAX_VALUE)
									.build(key));
	/**
	 * An interval of 4 ticks syncs this projectile more often than the orb and fireball, which use
	 * 10.
	 */
	public static final RegistryEntry<EntityType<ThrownRottenPumpkin>> THROWN_ROTTEN_PUMPKIN = ENTITY_TYPES
			.register(
					"thrown_rotten_pumpkin",
					key -> EntityType.Builder.<ThrownRottenPumpkin>of(
							ThrownRottenPumpkin::new, MobCategory.MISC)
							.sized(0.6F, 0.6F)
							.noLootTable()
							.clientTrackingRange(6)
							.updateInterval(4)
							.build(key));
	public static final RegistryEntry<EntityType<SoulFireball>> SOUL_FIREBALL = ENTITY_TYPES
			.register(
					"soul_fireball",
					key -> EntityType.Builder
							.<SoulFireball>of(SoulFireball::new, MobCategory.MISC)
							.sized(0.3125F, 0.3125F)
							.noLootTable()
							.clientTrackingRange(4)
							.updateInterval(10)
							.build(key));

	private ModEntityTypes() {
	}

	/**
	 * Left empty on purpose: calling any static method initializes the class, and that runs every
	 * register call above.
	 */
	public static void touch() {
	}

	/**
	 * Common base for the scarecrow, evil scarecrow and harvest lich: a 0.8 by 2.4 box, eye height
	 * 2.175 and tracking range 8. It returns the unbuilt builder so callers can chain more
	 * settings before build.
	 */
	private static <T extends Entity> EntityType.Builder<T> scarecrowShaped(
			EntityType.EntityFactory<T> entityFactory, MobCategory mobCategory) {
		return EntityType.Builder
				.of(entityFactory, mobCategory)
				.sized(0.8F, 2.4F)
				.eyeHeight(2.175F)
				.clientTrackingRange(8);
	}

	/**
	 * Makes ten calls, one for each living type; the four MISC types are not passed. Every get()
	 * here reads a registered type, so call this only once those entries resolve.
	 */
	public static void registerAttributes(
			BiConsumer<EntityType<? extends LivingEntity>, AttributeSupplier> sink) {
		sink.accept(SCARECROW.get(),
				ScarecrowEntity.createAttributes().build());
		sink.accept(EVIL_SCARECROW.get(),
				EvilScarecrowEntity.createAttributes().build());
		sink.accept(GHOST.get(), Ghost.createAttributes().build());
		sink.accept(GRIM_REAPER.get(), GrimReaper.createAttributes().build());
		sink.accept(HARVEST_LICH.get(), HarvestLich.createAttributes().build());
		sink.accept(LICH_STEED.get(), LichSteed.createAttributes().build());
		sink.accept(WICKED_PUMPKIN.get(),
				WickedPumpkin.createAttributes().build());
		sink.accept(WICKED_FARMER.get(),
				WickedFarmer.createAttributes().build());
		sink.accept(WICKED_MAGICIAN.get(),
				WickedMagician.createAttributes().build());
		sink.accept(WICKED_BAT.get(), WickedBat.createAttributes().build());
	}
}

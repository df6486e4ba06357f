package org.welbetec.seasonal.content.item;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.entity.WickedBat;

/**
 * A whistle that summons a band of wicked bats for the player who plays it, and
 * plays a short flute tune while doing so.
 */
public class HollowWhistleItem extends Item {

    /** How many uses a new whistle has. */
    public static final int USES = 128;

    /** How many bats one playing summons. */
    public static final int BATS = 3;

    /** The tune: each note is its tick from the start, then its pitch in note-block steps. */
    private static final int[][] TUNE = {
            {0, 10}, {9, 13}, {18, 8}, {27, 3},
    };

    /** Length of the tune in ticks; covers the last note. */
    public static final int TUNE_TICKS = 40;

    public HollowWhistleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (level instanceof ServerLevel serverLevel) {
            // only one band out at a time
            if (!WickedBat.summonedBy(serverLevel, player).isEmpty()) {
                if (player instanceof ServerPlayer serverPlayer) {
                    // shown on the action bar, not in chat
                    serverPlayer.sendSystemMessage(
                            Component.translatable("message.seasonal.hollow_whistle.bats_out"), true);
                }
                return InteractionResult.FAIL;
            }

            player.startUsingItem(hand);
            // The first note comes from the player. The rest only play if some bat spawns, so when
            // every summon fails, just this note sounds.
            playNote(serverLevel, player, 0);

            // the first bat that arrives plays the rest of the tune
            boolean tuneCarried = false;
            for (int i = 0; i < BATS; i++) {
                // The player is both the whistler and the owner of each bat.
                WickedBat bat = summon(serverLevel, player, player);
                if (bat != null && !tuneCarried) {
                    bat.playTune();
                    tuneCarried = true;
                }
            }
            level.gameEvent(player, GameEvent.INSTRUMENT_PLAY, player.position());
            player.awardStat(Stats.ITEM_USED.get(this));
            // cooldown and one point of wear
            player.getCooldowns().addCooldown(stack, 600);
            stack.hurtAndBreak(1, player, hand);
            return InteractionResult.CONSUME;
        }

        // client side only starts the use animation
        player.startUsingItem(hand);
        // Returns CONSUME like the server path so both sides agree on the use.
        return InteractionResult.CONSUME;
    }

    /** Long enough to cover the tune. */
    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return TUNE_TICKS;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.TOOT_HORN;
    }

    /** Plays whichever note of the tune falls on the given tick, if any. */
    public static void playNote(ServerLevel level, Entity whistler, int elapsed) {
        for (int[] note : TUNE) {
            if (note[0] != elapsed) {
                continue;
            }
            // Step 12 is pitch 1.0 and each step is a semitone. Step 10 gives about 0.89 and step
            // 3 gives 2^(-0.75), about 0.59.
            float pitch = (float) Math.pow(2.0, (note[1] - 12) / 12.0);
            level.playSound(
                    null, whistler.getX(), whistler.getEyeY(), whistler.getZ(),
                    SoundEvents.NOTE_BLOCK_FLUTE.value(), SoundSource.PLAYERS, 1.0F, pitch
            );
        }
    }

    /**
     * Summons one wicked bat near the whistler. {@code summoner} becomes the bat's
     * owner; null leaves it without one. Returns null if no free spot was found.
     */
    @Nullable
    public static WickedBat summon(ServerLevel level, LivingEntity whistler, @Nullable LivingEntity summoner) {
        WickedBat bat = ModEntityTypes.WICKED_BAT.get().create(level, EntitySpawnReason.MOB_SUMMONED);
        // Creation can fail; the caller then gets null, just as when no spot is found.
        if (bat == null) {
            return null;
        }

        // up to six tries to find a free spot around the whistler
        for (int attempt = 0; attempt < 6; attempt++) {
            // Each try lands within 1.5 blocks horizontally and 1 to 2 blocks above the whistler's
            // feet.
            double x = whistler.getX() + (whistler.getRandom().nextDouble() - 0.5) * 3.0;
            double y = whistler.getY() + 1.0 + whistler.getRandom().nextDouble();
            double z = whistler.getZ() + (whistler.getRandom().nextDouble() - 0.5) * 3.0;
            bat.snapTo(x, y, z, whistler.getRandom().nextFloat() * 360.0F, 0.0F);
            // A blocked spot is rerolled. After six failures the created bat never joins the
            // world.
            if (!level.noCollision(bat)) {
                continue;
            }
            // Spawn setup runs before the bat is added to the level.
            bat.finalizeSpawn(level, level.getCurrentDifficultyAt(bat.blockPosition()), EntitySpawnReason.MOB_SUMMONED, null);
            // owner is set before the bat joins the world
            if (summoner != null) {
                bat.setSummoner(summoner);
            }
            level.addFreshEntity(bat);
            // 12 particles with a spread of 0.25 per axis and a speed of 0.02.
            level.sendParticles(ModParticles.WICKED_SOUL.get(), x, y, z, 12, 0.25, 0.25, 0.25, 0.02);
            return bat;
        }
        return null;
    }
}

/*
 * Starts the game once as a client and checks what the client setup registered by actually drawing
 * it. Entity renderers submit into a collector, particle providers are built from their sprite
 * JSON, the cauldron tint is queried, the scarecrow and cauldron screens are opened and rendered,
 * and the wicked haze fog and hearts are computed. The helpers draw, scythes, cauldron, boxes,
 * tooltips and hearts reduce each render to submissions, fill colours or text that the tests
 * compare. Tests that set Minecraft's player set it back to null at the end, and the haze test
 * runs only under NeoForge.
 */
package org.welbetec.seasonal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonElement;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SoulParticle;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.fog.FogData;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.DataFiles;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.SimpleContainer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.content.ModBlocks;
import org.welbetec.seasonal.content.ModEffects;
import org.welbetec.seasonal.content.ModEntityTypes;
import org.welbetec.seasonal.content.ModMenus;
import org.welbetec.seasonal.content.ModParticles;
import org.welbetec.seasonal.content.block.WaterWitchCauldronBlock;
import org.welbetec.seasonal.content.entity.HarvestLich;
import org.welbetec.seasonal.content.entity.ScarecrowEntity;
import org.welbetec.seasonal.content.inventory.ScarecrowMenu;
import org.welbetec.seasonal.content.inventory.WitchCauldronMenu;

/** Jobs 2, 3 (client), 9 and 16 (screens), 17, 29 and 37: what the client start registers, drawn. */
class ClientStartIT {

    @BeforeAll
    static void start() {
        // If another test class already started the game in this JVM, TestGame.start returns at
        // once, so the client flag only counts on the first start.
        TestGame.start(true);
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    void everyEntityIsDrawnByItsRendererFromTheRegisteredLayers() {
        // Exactly 15 model layer definitions must be registered by the client start.
        assertEquals(15, LayerDefinitions.REGISTERED.size());
        // An empty model set is enough here; the renderers are built from the layer definitions
        // registered above.
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityModelSet(Map.of()));
        ServerLevel level = TestGame.level();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE.stream().toList()) {
            // Entity types outside the mod namespace are skipped, so vanilla renderers are never
            // built.
            if (!BuiltInRegistries.ENTITY_TYPE.getKey(type).getNamespace().equals(Seasonal.MOD_ID)) continue;
            // A type with no registered provider makes get return null and fails here with a
            // NullPointerException.
            EntityRenderer renderer = EntityRenderers.PROVIDERS.get(type).create(context);
            // A NoopRenderer must submit nothing and every other renderer at least one submission;
            // the message names the type.
            assertEquals(renderer instanceof NoopRenderer, draw(renderer, type.create(level, EntitySpawnReason.COMMAND)).isEmpty(), type.toString());
        }
        // The lich's scythe is drawn with the hoe in its main hand, and not with an empty hand.
        EntityRenderer renderer = EntityRenderers.PROVIDERS.get(ModEntityTypes.HARVEST_LICH.get()).create(context);
        // A freshly created lich holds nothing, so no scythe may be drawn until a hoe is put in
        // its main hand.
        HarvestLich lich = ModEntityTypes.HARVEST_LICH.get().create(level, EntitySpawnReason.COMMAND);
        assertEquals(0, scythes(draw(renderer, lich)));
        lich.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.GOLDEN_HOE));
        // Exactly one submission uses the scythe texture once the golden hoe is equipped.
        assertEquals(1, scythes(draw(renderer, lich)));
        // Each orb is drawn solid by its model's render type, then as a translucent halo after it.
        for (EntityType<?> orb : List.of(ModEntityTypes.SOUL_FIREBALL.get(), ModEntityTypes.WICKED_ORB.get())) {
            // Each submission becomes "order renderType", for example "0 entity_cutout_no_cull".
            List<String> passes = draw(EntityRenderers.PROVIDERS.get(orb).create(context), orb.create(level, EntitySpawnReason.COMMAND))
                    .stream().map(s -> s.order() + " " + s.renderType().name()).toList();
            // Exactly two passes in this order: the solid pass at order 0, then the translucent
            // halo at order 1.
            assertEquals(List.of("0 entity_cutout_no_cull", "1 entity_translucent"), passes, orb.toString());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static List<SubmitNodeCollector.Submission> draw(EntityRenderer renderer, Entity entity) {
        SubmitNodeCollector collector = new SubmitNodeCollector();
        // The render state is built at partial tick 0.5, then submitted with a fresh pose stack
        // and camera state; the result is whatever the collector recorded.
        renderer.submit(renderer.createRenderState(entity, 0.5F), new PoseStack(), collector, new CameraRenderState());
        return collector.submissions();
    }

    private static long scythes(List<SubmitNodeCollector.Submission> submissions) {
        // Scythe draws are counted by texture file name only, ignoring namespace and folder.
        return submissions.stream().filter(s -> s.renderType().texture().getPath().endsWith("harvest_lich_scythe.png")).count();
    }

    @Test
    @SuppressWarnings("unchecked")
    void soulParticlesAreMadeFromTheirOwnSpriteSets() {
        for (SimpleParticleType type : List.of(ModParticles.WICKED_SOUL.get(), ModParticles.HALLOWED_SOUL.get())) {
            // The game reads a particle's sprites from assets/<ns>/particles/<name>.json, each from textures/particle/.
            Identifier id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
            // Exactly one sprite-set file may exist for the particle across the class path.
            List<JsonElement> sets = DataFiles.readAll("assets/" + id.getNamespace() + "/particles/" + id.getPath() + ".json");
            assertEquals(1, sets.size(), id + " has no sprite set");
            // Only the first texture of the set is checked.
            Identifier sprite = Identifier.parse(sets.getFirst().getAsJsonObject().getAsJsonArray("textures").get(0).getAsString());
            // The sprite id must equal the particle id, so the texture looked up is
            // assets/seasonal/textures/particle/<particle path>.png.
            assertEquals(id, sprite);
            assertNotNull(ClientStartIT.class.getClassLoader().getResource("assets/seasonal/textures/particle/" + sprite.getPath() + ".png"), sprite.toString());
            // The provider factory gets a sprite set that returns this one sprite for any age and
            // lifetime.
            ParticleProvider<SimpleParticleType> provider = (ParticleProvider<SimpleParticleType>) ParticleEngine.PROVIDERS.get(type).apply((age, lifetime) -> sprite);
            // No level and no extra parameters are passed; the result must be a SoulParticle
            // carrying that sprite.
            SoulParticle particle = assertInstanceOf(SoulParticle.class, provider.createParticle(type, null, 0, 0, 0, 0, 0, 0, null));
            assertEquals(sprite, particle.sprite());
        }
    }

    @Test
    void theWaterCauldronIsTintedByItsBrew() {
        // The default state stands for plain water, with no brew in it.
        BlockState water = ModBlocks.WATER_WITCH_CAULDRON.get().defaultBlockState();
        var tint = BlockColors.SOURCES.get(ModBlocks.WATER_WITCH_CAULDRON.get()).getFirst();
        // Outside a level plain water reports -1, while in a level (with a null position) it
        // reports the fixed colour asserted next.
        assertEquals(-1, tint.color(water));
        assertEquals(0xFF3F76E4, tint.colorInWorld(water, new ClientLevel(Level.OVERWORLD), null));
        for (WaterWitchCauldronBlock.Contents contents : List.of(WaterWitchCauldronBlock.Contents.WICKED, WaterWitchCauldronBlock.Contents.HALLOWED)) {
            BlockState brew = water.setValue(WaterWitchCauldronBlock.CONTENTS, contents);
            // A brewed state reports its brew's colour both outside and inside a level.
            assertEquals(contents.brew().colour(), tint.color(brew));
            assertEquals(contents.brew().colour(), tint.colorInWorld(brew, new ClientLevel(Level.OVERWORLD), null));
        }
        // The tint must list CONTENTS among the properties it depends on.
        assertTrue(tint.relevantProperties().contains(WaterWitchCauldronBlock.CONTENTS));
    }

    @Test
    void theSatchelScreenOpensOnTheScarecrowsMenuAndItsButtonArmsLinking() {
        ServerLevel level = TestGame.level();
        // A server player is added to the level so that the scarecrow interaction has someone to
        // open the menu for.
        ServerPlayer player = new ServerPlayer(level);
        level.addFreshEntity(player);
        ScarecrowEntity scarecrow = ModEntityTypes.SCARECROW.get().create(level, EntitySpawnReason.COMMAND);
        scarecrow.setPos(1, 0, 1);
        level.addFreshEntity(scarecrow);
        // The client's player is set so the screen and its button act for this player.
        Minecraft.getInstance().setPlayer(player);
        // Interacting must leave a ScarecrowMenu as the player's open container, which the screen
        // is then built on.
        scarecrow.interact(player, InteractionHand.MAIN_HAND);
        Screen screen = MenuScreens.create(ModMenus.SCARECROW.get(), assertInstanceOf(ScarecrowMenu.class, player.containerMenu), player.getInventory(), scarecrow.getName()).orElseThrow();
        // The screen is laid out at its own declared size, so the click position below lands on
        // its layout.
        screen.init(ScarecrowScreen.WIDTH, ScarecrowScreen.HEIGHT);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        // At least one draw must use the scarecrow container background texture.
        assertTrue(graphics.draws().stream().anyMatch(draw -> draw.subject() != null && draw.subject().toString().endsWith("gui/container/scarecrow.png")));
        // The click at (40, 50) must be consumed by the screen; it is the button that arms chest
        // linking.
        assertTrue(screen.mouseClicked(40, 50));
        assertEquals(Component.translatable("message.seasonal.scarecrow.choose_chest"), player.getReceivedMessages().getLast());
        // Arming linking sends the choose-chest message and closes the menu, leaving no open
        // container.
        assertNull(player.containerMenu);
        // Reset so that later tests start without a client player.
        Minecraft.getInstance().setPlayer(null);
    }

    /** The cauldron screen on this pot and synced data (water, contents, recipe, conditions, boil). */
    private static Screen cauldron(SimpleContainer pot, int... values) {
        // Five data slots in the order water, contents, recipe, conditions, boil; values fill them
        // from the first, and unset slots stay 0.
        SimpleContainerData data = new SimpleContainerData(5);
        for (int i = 0; i < values.length; i++) data.set(i, values[i]);
        // The container id is 1 and the inventory comes from a fresh player in a fresh level; the
        // screen itself is given a null inventory.
        WitchCauldronMenu menu = new WitchCauldronMenu(1, new ServerPlayer(TestGame.level()).getInventory(), pot, data);
        Screen screen = MenuScreens.create(ModMenus.WITCH_CAULDRON.get(), menu, null, Component.literal("Cauldron")).orElseThrow();
        screen.init(WitchCauldronScreen.WIDTH, WitchCauldronScreen.HEIGHT);
        return screen;
    }

    /** Boxes of the cauldron screen: fill colours, in box order (water, heat, hour, catalyst). */
    private static List<Integer> boxes(int recipe, int conditions) {
        // An empty six-slot pot with water 0 and contents 0; only recipe and conditions vary.
        Screen screen = cauldron(new SimpleContainer(6), 0, 0, recipe, conditions);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderState(graphics, 0, 0, 0);
        // The requirement boxes are the fills exactly 21 wide; their colours are returned in draw
        // order.
        return graphics.draws().stream().filter(draw -> draw.op().equals("fill") && draw.width() == 21).map(GuiGraphicsExtractor.Draw::colour).toList();
    }

    @Test
    void theCauldronScreenShowsEachRequirementReadyOrMissing() {
        // Recipe 0 draws no requirement boxes at all.
        assertEquals(List.of(), boxes(0, 0));
        // Conditions is a bit mask in box order: water 1, heat 2, hour 4, catalyst 8. Hallowed
        // with 1|4 = 5 gives ready, missing, ready, missing; wicked with 2|8 = 10 gives missing,
        // ready, missing, and its set catalyst bit is never shown.
        int ready = 0xFFA5D6A5, missing = 0xFFE3A4A4;
        // Hallowed (2) takes a catalyst: four boxes; water and hour are ready.
        assertEquals(List.of(ready, missing, ready, missing), boxes(2, 1 | 4));
        // Wicked (1) takes none: its catalyst box is left out.
        assertEquals(List.of(missing, ready, missing), boxes(1, 2 | 8));
    }

    /** Every tooltip line of the screen, the mouse swept over its upper half two pixels a step. */
    @SuppressWarnings("unchecked")
    private static String tooltips(Screen screen) {
        // A LinkedHashSet keeps the first-seen order and drops the lines repeated at neighbouring
        // mouse positions.
        Set<String> lines = new LinkedHashSet<>();
        for (int x = 0; x < WitchCauldronScreen.WIDTH; x += 2) {
            // Only y from 0 to 78 is swept, which covers the upper 80 pixels in steps of two.
            for (int y = 0; y < 80; y += 2) {
                GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
                screen.extractRenderState(graphics, x, y, 0);
                // Only tooltip draws are kept; their subject is the list of formatted lines.
                graphics.draws().stream().filter(draw -> draw.op().equals("tooltip"))
                        .forEach(draw -> ((List<FormattedCharSequence>) draw.subject()).forEach(line -> lines.add(line.text())));
            }
        }
        return String.join("\n", lines);
    }

    @Test
    void everyCauldronTooltipIsTranslatedWithItsArguments() {
        // Dirt goes in slots 1 to 3 and slot 0 stays empty, so no recipe can match these
        // ingredients.
        SimpleContainer unmatched = new SimpleContainer(6);
        for (int slot = 1; slot <= 3; slot++) unmatched.setItem(slot, new ItemStack(Items.DIRT));
        // Hints and empty slots with two levels of water; each brew judged; hallowed boiling; ingredients that match none.
        String idle = tooltips(cauldron(new SimpleContainer(6), 2));
        String wicked = tooltips(cauldron(new SimpleContainer(6), 0, 0, 1, 2));
        // Water 1, contents 2, recipe 0, conditions 5, boil 100.
        String boiling = tooltips(cauldron(new SimpleContainer(6), 1, 2, 0, 1 | 4, 100));
        // All five screens are checked, including the hallowed-judged one and the unmatched pot,
        // which are not kept in variables.
        for (String text : List.of(idle, wicked, boiling, tooltips(cauldron(new SimpleContainer(6), 0, 0, 2, 1 | 4)), tooltips(cauldron(unmatched)))) {
            // A key missing from en_us.json reads as the key itself.
            assertFalse(text.contains("gui.seasonal."), text);
        }
        // The idle tooltips must show the water level 2.
        assertTrue(idle.contains("2"), idle);
        // With boil data 100, some tooltip line must contain 83.
        assertTrue(boiling.contains("83"), boiling);
        // The wicked brew's name must appear as translated text, not as its key.
        assertTrue(wicked.contains(Component.translatable("gui.seasonal.witch_cauldron.brew.wicked").getString()), wicked);
    }

    @Test
    void wickedHazeNarrowsAndTintsTheFogAndSwapsTheHearts() {
        // The assumption skips rather than fails on Fabric.
        assumeTrue(TestGame.LOADER.equals("neoforge"), "on Fabric the haze is joined by mixins, which the stand-in does not apply");
        ServerPlayer player = new ServerPlayer(TestGame.level());
        Camera camera = new Camera();
        camera.setEntity(player);
        // The baseline fog with no effect: render distance 16, a partial-tick function that always
        // returns 0, and a null last argument.
        FogData clear = new FogRenderer().setupFog(camera, 16, tick -> 0, 0, null);
        player.addEffect(new MobEffectInstance(ModEffects.wickedHaze(), MobEffectInstance.INFINITE_DURATION));
        FogData full = new FogRenderer().setupFog(camera, 16, tick -> 0, 0, null);
        // Under an infinite haze the environmental fog ends at 7.0 and starts at 1.4.
        assertEquals(7.0F, full.environmentalEnd, 1e-4);
        assertEquals(1.4F, full.environmentalStart, 1e-4);
        // Only the red and blue channels are pinned to the haze colour.
        assertEquals(0xBB / 255.0F, full.color.x, 1e-4);
        assertEquals(0x5D / 255.0F, full.color.z, 1e-4);
        // Ten ticks left: half strength, the colour half way between clear air and the haze.
        player.removeEffect(ModEffects.wickedHaze());
        player.addEffect(new MobEffectInstance(ModEffects.wickedHaze(), 10));
        FogData fading = new FogRenderer().setupFog(camera, 16, tick -> 0, 0, null);
        // Only the red channel is checked against the midpoint.
        assertEquals((clear.color.x + full.color.x) / 2, fading.color.x, 1e-4);

        // Health 3 is one full heart of two points plus a half heart for the third, so two hearts
        // are drawn, each as a container followed by its fill.
        player.setHealth(3);
        Minecraft.getInstance().setPlayer(player);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        new Hud(Minecraft.getInstance()).extractHealth(graphics, 0, 0);
        // The fills are wicked sprites while the haze lasts.
        assertEquals(List.of("container_full", "wicked_full", "container_full", "wicked_half"), hearts(graphics));
        // Poisoned hearts are left poisoned.
        player.addEffect(new MobEffectInstance(MobEffects.POISON, 100));
        graphics = new GuiGraphicsExtractor();
        new Hud(Minecraft.getInstance()).extractHealth(graphics, 0, 0);
        // Index 1 is the first heart's fill, which poison keeps as poisoned_full instead of a
        // wicked sprite.
        assertEquals("poisoned_full", hearts(graphics).get(1));
        Minecraft.getInstance().setPlayer(null);
    }

    private static List<String> hearts(GuiGraphicsExtractor graphics) {
        // Each subject is cast to an Identifier and its hud/heart/ prefix removed, so
        // hud/heart/wicked_full becomes wicked_full.
        return graphics.draws().stream().map(draw -> ((Identifier) draw.subject()).getPath().replace("hud/heart/", "")).toList();
    }
}

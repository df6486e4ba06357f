/*
 * Checks that a player wearing every piece of GhostlyArmor is invisible after one server tick and
 * is then drawn as a translucent shade, while the same invisible player without the helmet keeps
 * the game's own rendering. The test equips a new ServerPlayer, ticks the server and then passes
 * the player and a ShadeState through the renderer's handlers by reflection. seasonal$markShade
 * sets the flag on the state, and the render-type and tint handlers read it back from that state.
 * The test ends by checking that each layer of the set's equipment asset points at an image on the
 * classpath.
 */
package org.welbetec.seasonal.mixin.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Method;
import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.DataFiles;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.welbetec.seasonal.TestGame;
import org.welbetec.seasonal.client.GhostlyShadeState;
import org.welbetec.seasonal.content.item.GhostlyArmor;

/**
 * Job 28's shade. The stand-in applies no mixins, so the handlers of LivingEntityRendererMixin are called here where
 * the game calls them, on a render state that carries the shade flag as LivingEntityRenderStateMixin gives it.
 */
class GhostlyShadeIT {

    /**
     * The skin the renderer reports; the expected translucent render type below is built on this
     * texture.
     */
    static final Identifier SKIN = Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");

    /**
     * Keeps the shade flag in a plain field, so the test can read state.shade directly after each
     * handler has run.
     */
    static final class ShadeState extends LivingEntityRenderState implements GhostlyShadeState {
        boolean shade;

        @Override
        public boolean seasonal$isShade() {
            return shade;
        }

        @Override
        public void seasonal$setShade(boolean shade) {
            this.shade = shade;
        }
    }

    /**
     * Overrides getTextureLocation to return SKIN, which is why the render type asserted below
     * names SKIN.
     */
    static final LivingEntityRendererMixin RENDERER = new LivingEntityRendererMixin() {
        @Override
        public Identifier getTextureLocation(LivingEntityRenderState state) {
            return SKIN;
        }
    };

    /**
     * Invokes every declared method with this name on RENDERER, with the arguments in the
     * handler's parameter order. setAccessible lets it reach non-public handlers. A boxed 0.0F is
     * unboxed for a float parameter. A name that matches no method does nothing, and an overload
     * whose parameters don't fit makes invoke throw IllegalArgumentException.
     */
    static void handle(String handler, Object... arguments) throws Exception {
        for (Method method : LivingEntityRendererMixin.class.getDeclaredMethods()) {
            if (method.getName().equals(handler)) {
                method.setAccessible(true);
                method.invoke(RENDERER, arguments);
            }
        }
    }

    @Test
    void theVeiledWearerIsDrawnAsATranslucentShadeAndNoOneElseIs() throws Exception {
        TestGame.start(true);
        ServerLevel level = TestGame.level();
        ServerPlayer player = new ServerPlayer(level);
        List<EquipmentSlot> slots = List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET);
        // Slot i gets piece i, so this relies on GhostlyArmor.pieces() listing head, chest, legs
        // and feet in that order.
        for (int i = 0; i < 4; i++) player.setItemSlot(slots.get(i), new ItemStack(GhostlyArmor.pieces().get(i).get()));
        level.addFreshEntity(player);
        // The player joins the level and the player list before the tick, and after that single
        // tick the full set has already made the wearer invisible.
        level.getServer().getPlayerList().add(player);
        level.getServer().tickServer();
        assertTrue(player.isInvisible());

        ShadeState state = new ShadeState();
        // The CallbackInfo is created non-cancellable, so this handler can only change the state
        // and cannot cancel the extraction.
        handle("seasonal$markShade", player, state, 0.0F, new CallbackInfo("extractRenderState", false));
        assertTrue(state.shade);
        // The callback is cancellable because Mixin's setReturnValue throws on a callback that is
        // not. That is how the handler replaces the game's render type.
        CallbackInfoReturnable<RenderType> type = new CallbackInfoReturnable<>("getRenderType", true);
        handle("seasonal$shadeRenderType", state, false, false, false, type);
        assertEquals(new RenderType("entity_translucent_cull_item_target", SKIN), type.getReturnValue());
        CallbackInfoReturnable<Integer> tint = new CallbackInfoReturnable<>("getModelTint", true);
        handle("seasonal$shadeTint", state, tint);
        assertEquals(GhostlyArmor.SHADE_COLOUR, tint.getReturnValue());

        // Without the helmet the wearer is no shade: the game's own render type and tint stand.
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        player.setInvisible(true);
        // The same state still holds shade = true from the first pass. Reading false here proves
        // that markShade clears the flag and does not only set it. The player was made invisible
        // again just before, so the missing helmet is the only difference.
        handle("seasonal$markShade", player, state, 0.0F, new CallbackInfo("extractRenderState", false));
        assertFalse(state.shade);
        // New callbacks are needed because the earlier ones were already cancelled with a return
        // value, which would make the check below pass or fail for the wrong reason.
        type = new CallbackInfoReturnable<>("getRenderType", true);
        handle("seasonal$shadeRenderType", state, false, false, false, type);
        tint = new CallbackInfoReturnable<>("getModelTint", true);
        handle("seasonal$shadeTint", state, tint);
        // Neither handler cancelled its callback, so the values the game computed are the ones
        // used.
        assertFalse(type.isCancelled() || tint.isCancelled());

        // Worn, the set is drawn from its equipment asset: a humanoid and a leggings layer, each with its image.
        Identifier asset = GhostlyArmor.ASSET.identifier();
        // readAll gives a list, and only its first match is read. Its layers object maps each
        // layer name to an array of entries.
        JsonObject layers = DataFiles.readAll("assets/" + asset.getNamespace() + "/equipment/" + asset.getPath() + ".json")
                .getFirst().getAsJsonObject().getAsJsonObject("layers");
        for (String layer : List.of("humanoid", "humanoid_leggings")) {
            Identifier texture = Identifier.parse(layers.getAsJsonArray(layer).get(0).getAsJsonObject().get("texture").getAsString());
            // The image is looked up under the seasonal namespace whatever the texture id's own
            // namespace is. A texture with path p on the humanoid layer must exist as
            // assets/seasonal/textures/entity/equipment/humanoid/p.png.
            assertNotNull(getClass().getClassLoader().getResource("assets/seasonal/textures/entity/equipment/" + layer + "/" + texture.getPath() + ".png"), layer);
        }
    }
}

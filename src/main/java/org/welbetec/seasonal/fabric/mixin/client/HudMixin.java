/*
 * Client mixin that, while the camera player has the wicked haze effect, draws wicked heart
 * sprites in place of the normal hearts on the HUD. It cancels vanilla's draw for each heart it
 * replaces.
 */
package org.welbetec.seasonal.fabric.mixin.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.Hud;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModEffects;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Hud.class)
abstract class HudMixin {

    /**
     * Shadowed handle to Hud's own camera-player lookup. Mixin binds calls to the target's method,
     * so this body is never run.
     */
    @Shadow
    private @Nullable Player getCameraPlayer() {
        throw new AssertionError();
    }

    @Inject(method = "extractHeart", at = @At("HEAD"), cancellable = true)
    private void seasonal$wickedHeart(GuiGraphicsExtractor graphics, Hud.HeartType type, int xo, int yo,
                                      boolean isHardcore, boolean blinks, boolean half,
                                      CallbackInfo ci) {
        // Only NORMAL hearts are swapped, so all other heart types keep their vanilla sprites.
        if (type != Hud.HeartType.NORMAL) {
            return;
        }
        Player player = this.getCameraPlayer();
        if (player == null || !player.hasEffect(ModEffects.wickedHaze())) {
            return;
        }
        // For example, a hardcore, half, blinking heart gives
        // hud/heart/wicked_hardcore_half_blinking, while a plain full heart gives
        // hud/heart/wicked_full.
        String sprite = "hud/heart/wicked_" + (isHardcore ? "hardcore_" : "")
                + (half ? "half" : "full") + (blinks ? "_blinking" : "");
        graphics.blitSprite(RenderPipelines.GUI_TEXTURED, Seasonal.id(sprite), xo, yo, 9, 9);
        // Cancelling at HEAD stops vanilla drawing its own sprite at the same position, so only
        // the wicked heart appears.
        ci.cancel();
    }
}

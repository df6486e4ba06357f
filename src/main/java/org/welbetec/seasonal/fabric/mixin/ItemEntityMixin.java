package org.welbetec.seasonal.fabric.mixin;

import net.minecraft.world.entity.item.ItemEntity;

import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntity.class)
abstract class ItemEntityMixin {

    /**
     * Fabric has no item entity tick event, so dropped ingredients are handed to the cauldron here.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void seasonal$brew(CallbackInfo ci) {
        CauldronBrewing.tick((ItemEntity) (Object) this);
    }
}

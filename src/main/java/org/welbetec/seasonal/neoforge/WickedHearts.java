package org.welbetec.seasonal.neoforge;

import net.minecraft.client.gui.Hud;
import net.neoforged.fml.common.asm.enumextension.EnumProxy;
import net.neoforged.neoforge.client.event.PlayerHeartTypeEvent;

import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModEffects;

/**
 * Wicked Haze switches the player's HUD heart sprites to the {@code wicked_*} set.
 *
 * <p>The extra {@link Hud.HeartType} value is supplied through an {@link EnumProxy} whose
 * constructor arguments are the eight heart sprites. The switch itself happens in
 * {@link PlayerHeartTypeEvent} while the effect is active.
 */
public final class WickedHearts {

    /**
     * Proxy for the extended heart type; arguments are the full, blinking, half and hardcore
     * sprite variants, in the order the enum constructor expects them.
     */
    @SuppressWarnings("removal")
    public static final EnumProxy<Hud.HeartType> TYPE = new EnumProxy<>(Hud.HeartType.class,
            sprite("full"), sprite("full_blinking"), sprite("half"), sprite("half_blinking"),
            sprite("hardcore_full"), sprite("hardcore_full_blinking"),
            sprite("hardcore_half"), sprite("hardcore_half_blinking"));

    /**
     * Holds only static members and is never instantiated.
     */
    private WickedHearts() {
    }

    /** Only replaces normal hearts, so other heart states (poison, wither, frozen) win. */
    @SuppressWarnings("removal")
    static void onHeartType(PlayerHeartTypeEvent event) {
        // The NORMAL check comes first, so the effect lookup only runs for hearts that could
        // actually be swapped.
        if (event.getType() == Hud.HeartType.NORMAL && event.getEntity().hasEffect(ModEffects.wickedHaze())) {
            event.setType(TYPE.getValue());
        }
    }

    /**
     * Typed as Object because the proxy takes its constructor arguments untyped; "half" becomes
     * the id path "hud/heart/wicked_half" under the mod's namespace.
     */
    private static Object sprite(String name) {
        return Seasonal.id("hud/heart/wicked_" + name);
    }
}

/*
 * Registers one mob effect and offers it as a Holder for APIs that take one.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;

import org.welbetec.seasonal.content.effect.WickedHaze;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModEffects {

  public static final Registrar<MobEffect> EFFECTS =
      ModRegistries.create(Registries.MOB_EFFECT);

  public static final RegistryEntry<WickedHaze> WICKED_HAZE =
      EFFECTS.register("wicked_haze", key -> new WickedHaze());

  /**
   * Cache for wickedHaze(); stays null until that method is first called.
   */
  private static Holder<MobEffect> wickedHazeHolder;

  /**
   * A lazily created {@link Holder} view of {@link #WICKED_HAZE}.
   */
  public static Holder<MobEffect> wickedHaze() {
    // The first call reads WICKED_HAZE.get() and wraps it through the built-in effect registry, so
    // it must come after the effect is registered; later calls return the cached holder.
    if (wickedHazeHolder == null) {
      wickedHazeHolder = BuiltInRegistries.MOB_EFFECT.wrapAsHolder(WICKED_HAZE.get());
    }
    return wickedHazeHolder;
  }

  private ModEffects() {
  }

  /** Forces static initialization. */
  public static void touch() {
  }
}

/*
 * Registers the menu types for the scarecrow and the witch cauldron. Each factory passes the menu
 * constructor to Services.PLATFORM.menuType, which returns the MenuType to register. touch()
 * forces class initialization so both registrations run.
 */
package org.welbetec.seasonal.content;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;

import org.welbetec.seasonal.content.inventory.ScarecrowMenu;
import org.welbetec.seasonal.content.inventory.WitchCauldronMenu;
import org.welbetec.seasonal.platform.Services;
import org.welbetec.seasonal.registry.ModRegistries;
import org.welbetec.seasonal.registry.Registrar;
import org.welbetec.seasonal.registry.RegistryEntry;

public final class ModMenus {
	public static final Registrar<MenuType<?>> MENUS = ModRegistries
			.create(Registries.MENU);

	public static final RegistryEntry<MenuType<ScarecrowMenu>> SCARECROW = MENUS
			.register(
					"scarecrow",
					key -> Services.PLATFORM.menuType(ScarecrowMenu::new));
	public static final RegistryEntry<MenuType<WitchCauldronMenu>> WITCH_CAULDRON = MENUS
			.register(
					"witch_cauldron",
					key -> Services.PLATFORM.menuType(
							WitchCauldronMenu::new));

	private ModMenus() {
	}

	/**
	 * Left empty on purpose: calling it initializes the class, and that registers both menus.
	 */
	public static void touch() {
	}
}

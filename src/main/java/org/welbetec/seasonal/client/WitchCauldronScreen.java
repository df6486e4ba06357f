/*
 * Draws the witch cauldron's container screen from one 256 by 256 texture sheet and reads every
 * value it shows from the menu: the water level, the boiling brew and its progress, whether the
 * ingredients are filled and match a recipe, and the brew being judged. extractBackground lays
 * down the sheet and then, in order, the tank, the boil arrow, the ingredient outline and the
 * requirement boxes, so later pieces draw over earlier ones. The Requirement enum gives each box
 * its icon, readiness test and text, and each constant's ordinal fixes where its box sits. The
 * tooltip code hit-tests those same boxes to explain them.
 */
package org.welbetec.seasonal.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jspecify.annotations.Nullable;
import org.welbetec.seasonal.Seasonal;
import org.welbetec.seasonal.content.ModItems;
import org.welbetec.seasonal.content.block.CauldronBrewing;
import org.welbetec.seasonal.content.inventory.WitchCauldronMenu;

/** The cauldron screen: a water tank, a boil arrow and the brew's requirements. */
public class WitchCauldronScreen extends AbstractContainerScreen<WitchCauldronMenu> {
	/**
	 * One sheet holds the background at its origin and the two empty-slot pictures just to its
	 * right.
	 */
	private static final Identifier TEXTURE = Seasonal.id("textures/gui/container/witch_cauldron.png");

	/** Size of the screen's background. */
	public static final int WIDTH = 176;
	public static final int HEIGHT = 166;

	/** Texture columns of the two empty-slot pictures. */
	private static final int BUCKET_U = 176;
	private static final int SPARK_U = 192;

	/** The tank: one LEVEL_HEIGHT segment per water level. */
	private static final int TANK_X = 20;
	private static final int TANK_TOP = 38;
	private static final int TANK_WIDTH = 10;
	private static final int TANK_HEIGHT = 32;
	/**
	 * Segments are LEVEL_HEIGHT tall with a one-pixel gap between them, so three levels fill the
	 * 32-pixel tank exactly: 3 × 10 + 2 = 32.
	 */
	private static final int LEVEL_HEIGHT = 10;

	/** The arrow: a shaft ending in a head, grown top-down as the boil works. */
	private static final int ARROW_TOP = 36;
	private static final int SHAFT_X = 86;
	private static final int SHAFT_WIDTH = 4;
	private static final int SHAFT_ROWS = 10;
	/**
	 * The head is 8 wide and starts at 84, so its centre at 88 lines up with the centre of the
	 * 4-wide shaft, 86 + 2.
	 */
	private static final int HEAD_X = 84;
	private static final int HEAD_ROWS = 5;
	/**
	 * Fifteen rows in all: ten of shaft, then five of head.
	 */
	private static final int ARROW_ROWS = SHAFT_ROWS + HEAD_ROWS;

	/** The requirement boxes: two columns, one box per requirement. */
	private static final int CELL_X = 123;
	private static final int CELL_Y = 18;
	private static final int CELL_WIDTH = 21;
	private static final int CELL_HEIGHT = 23;
	private static final int CELL_GAP_X = 1;
	/**
	 * Stepping one column adds 22 pixels and one row adds 25, so neighbouring boxes never touch.
	 */
	private static final int CELL_GAP_Y = 2;

	/** The area of the ingredient slots. */
	private static final int INGREDIENTS_LEFT = 60;
	private static final int INGREDIENTS_TOP = 15;
	private static final int INGREDIENTS_WIDTH = 56;
	private static final int INGREDIENTS_HEIGHT = 20;

	/** Water colour, as it is seen with no brew standing in it. */
	private static final int WATER_COLOUR = 0xFF3F76E4;

	/** Box tints for ready and missing requirements. */
	private static final int READY_FILL = 0xFFA5D6A5;
	private static final int READY_EDGE = 0xFF2E7D32;
	private static final int MISSING_FILL = 0xFFE3A4A4;
	private static final int MISSING_EDGE = 0xFFB02525;
	/** A matched recipe outlines the ingredients in gold; an unmatched one in red. */
	private static final int RECIPE_EDGE = 0xFFE0B020;

	private static final int LABEL_COLOUR = 0xFF404040;

	/**
	 * Tooltip lines are wrapped at this width in pixels.
	 */
	private static final int TOOLTIP_WIDTH = 170;

	/** Cached: values() allocates, and these are walked every frame. In layout order. */
	private static final Requirement[] REQUIREMENTS = Requirement.values();

	public WitchCauldronScreen(WitchCauldronMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title, WIDTH, HEIGHT);
	}

	@Override
	protected void init() {
		super.init();
		// Centres the title across the background.
		titleLabelX = (imageWidth - font.width(title)) / 2;
	}

	@Override
	public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
		super.extractBackground(graphics, mouseX, mouseY, partialTick);
		int x = leftPos;
		int y = topPos;
		// Drawn first, so every later fill and icon sits on top of the background.
		graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0, 0, imageWidth, imageHeight, 256, 256);

		// Empty slots show a picture of what goes in them.
		if (!menu.getSlot(0).hasItem()) {
			// Slot 0 is the liquid slot; while it is empty, it shows the bucket picture from
			// texture column BUCKET_U.
			graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
					x + WitchCauldronMenu.LIQUID_X, y + WitchCauldronMenu.LIQUID_Y,
					BUCKET_U, 0, 16, 16, 256, 256);
		}
		if (!menu.getSlot(5).hasItem()) {
			// Slot 5 is the catalyst slot, shown with the spark picture while it is empty.
			graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE,
					x + WitchCauldronMenu.CATALYST_X, y + WitchCauldronMenu.CATALYST_Y,
					SPARK_U, 0, 16, 16, 256, 256);
		}

		// The order only matters where pieces overlap: the requirements go last, over everything
		// else.
		extractTank(graphics, x, y);
		extractArrow(graphics, x, y);
		extractIngredientOutline(graphics, x, y);
		extractRequirements(graphics, x, y);
	}

	private void extractTank(GuiGraphicsExtractor graphics, int x, int y) {
		CauldronBrewing.Brew boiling = menu.boiling();
		// While a brew is boiling, the water takes the brew's colour; otherwise it is plain water.
		int colour = boiling != null ? boiling.colour() : WATER_COLOUR;
		int bottom = y + TANK_TOP + TANK_HEIGHT;
		// Level 0 is the bottom segment, and each later one stacks 11 pixels higher.
		for (int level = 0; level < menu.waterLevel(); level++) {
			// The tank bottom is y + 70, so level 0 fills 60 to 70, level 1 fills 49 to 59 and
			// level 2 fills 38 to 48, all relative to y.
			int segmentBottom = bottom - level * (LEVEL_HEIGHT + 1);
			graphics.fill(x + TANK_X, segmentBottom - LEVEL_HEIGHT,
					x + TANK_X + TANK_WIDTH, segmentBottom, colour);
		}
	}

	private void extractArrow(GuiGraphicsExtractor graphics, int x, int y) {
		CauldronBrewing.Brew boiling = menu.boiling();
		// No arrow is drawn unless something is boiling.
		if (boiling == null) {
			return;
		}
		// Progress is scaled to whole rows: 0.5 gives round(7.5) = 8 rows, all of them shaft, and
		// 1.0 gives all 15.
		int rows = Math.round(menu.boilProgress() * ARROW_ROWS);
		for (int row = 0; row < rows; row++) {
			int top = y + ARROW_TOP + row;
			if (row < SHAFT_ROWS) {
				graphics.fill(x + SHAFT_X, top, x + SHAFT_X + SHAFT_WIDTH, top + 1, boiling.colour());
			} else {
				// the head narrows to a point as it lengthens
				int inset = row - SHAFT_ROWS;
				// Each head row loses a pixel on both sides, so rows 10 to 14 are 8, 6, 4, 2 and 0
				// pixels wide, and the last one draws nothing.
				graphics.fill(x + HEAD_X + inset, top, x + HEAD_X + 8 - inset, top + 1,
						boiling.colour());
			}
		}
	}

	private void extractIngredientOutline(GuiGraphicsExtractor graphics, int x, int y) {
		// No outline is drawn until the menu reports the ingredients filled.
		if (!menu.ingredientsFilled()) {
			return;
		}
		// gold when a recipe matches, red when none does
		int colour = menu.recipe() != null ? RECIPE_EDGE : MISSING_EDGE;
		graphics.outline(x + INGREDIENTS_LEFT, y + INGREDIENTS_TOP,
				INGREDIENTS_WIDTH, INGREDIENTS_HEIGHT, colour);
	}

	private void extractRequirements(GuiGraphicsExtractor graphics, int x, int y) {
		CauldronBrewing.Brew judged = menu.judged();
		for (Requirement requirement : REQUIREMENTS) {
			// With no judged brew every box is shown. Once a brew is judged, any requirement it
			// does not need is left out.
			if (judged != null && !requirement.applies(judged)) {
				continue;
			}
			int left = x + cellLeft(requirement);
			int top = y + cellTop(requirement);
			// Coloured boxes appear only once there is a brew to judge against; before that, only
			// the icons show.
			if (judged != null) {
				boolean ready = requirement.ready(menu);
				graphics.fill(left, top, left + CELL_WIDTH, top + CELL_HEIGHT,
						ready ? READY_FILL : MISSING_FILL);
				graphics.outline(left, top, CELL_WIDTH, CELL_HEIGHT, ready ? READY_EDGE : MISSING_EDGE);
			}
			// Icons are drawn for every shown box, offset 2 and 3 pixels into the 21 by 23 cell.
			graphics.fakeItem(requirement.icon(judged), left + 2, top + 3);
		}
	}

	private static int cellLeft(Requirement requirement) {
		// Even ordinals take the left column and odd ordinals the right: CATALYST, ordinal 3,
		// lands at 123 + 22 = 145.
		return CELL_X + requirement.ordinal() % 2 * (CELL_WIDTH + CELL_GAP_X);
	}

	private static int cellTop(Requirement requirement) {
		// Two boxes per row: HOUR and CATALYST, ordinals 2 and 3, both sit at 18 + 25 = 43.
		return CELL_Y + requirement.ordinal() / 2 * (CELL_HEIGHT + CELL_GAP_Y);
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		// Both labels are drawn in the same dark grey, without a shadow.
		graphics.text(font, title, titleLabelX, titleLabelY, LABEL_COLOUR, false);
		graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, LABEL_COLOUR, false);
	}

	@Override
	protected void extractTooltip(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		// The vanilla tooltip is handled first. The cauldron's own explanations are added only
		// when no filled slot is under the mouse.
		super.extractTooltip(graphics, mouseX, mouseY);
		// A hovered item already shows its own tooltip.
		if (hoveredSlot != null && hoveredSlot.hasItem()) {
			return;
		}
		List<Component> lines = tooltipAt(mouseX, mouseY);
		if (lines.isEmpty()) {
			return;
		}
		List<FormattedCharSequence> wrapped = new ArrayList<>();
		for (Component line : lines) {
			// Each line is split at TOOLTIP_WIDTH, so long translated text wraps instead of
			// running off the screen.
			wrapped.addAll(font.split(line, TOOLTIP_WIDTH));
		}
		graphics.setTooltipForNextFrame(font, wrapped, mouseX, mouseY);
	}

	private List<Component> tooltipAt(int mouseX, int mouseY) {
		List<Component> lines = new ArrayList<>();
		CauldronBrewing.Brew boiling = menu.boiling();
		CauldronBrewing.Brew judged = menu.judged();
		// The branches are checked in priority order, and only the first match adds lines. By this
		// point a hovered slot can only be empty, so slot 0 and slot 5 explain what goes in them.
		if (hoveredSlot != null && hoveredSlot.index == 0) {
			lines.add(Component.translatable("gui.seasonal.witch_cauldron.liquid"));
		} else if (hoveredSlot != null && hoveredSlot.index == 5) {
			lines.add(Component.translatable("gui.seasonal.witch_cauldron.catalyst"));
		} else if (isHovering(TANK_X - 1, TANK_TOP - 1, TANK_WIDTH + 2, TANK_HEIGHT + 2, mouseX, mouseY)) {
			lines.add(boiling != null ? brewName(boiling)
					: Component.translatable("gui.seasonal.witch_cauldron.water", menu.waterLevel()));
		} else if (boiling != null && isHovering(SHAFT_X - 2, ARROW_TOP, 8, ARROW_ROWS, mouseX, mouseY)) {
			lines.add(brewName(boiling));
			lines.add(Component.translatable("gui.seasonal.witch_cauldron.progress",
					Math.round(menu.boilProgress() * 100))
					.withStyle(ChatFormatting.GRAY));
		} else if (menu.ingredientsFilled() && menu.recipe() == null
				&& isHovering(INGREDIENTS_LEFT, INGREDIENTS_TOP,
				INGREDIENTS_WIDTH, INGREDIENTS_HEIGHT, mouseX, mouseY)) {
			// The ingredients are all in, but they match no recipe.
			lines.add(Component.translatable("gui.seasonal.witch_cauldron.no_brew").withStyle(ChatFormatting.RED));
		} else {
			// The cells never overlap, so at most one of them matches the mouse.
			for (Requirement requirement : REQUIREMENTS) {
				int left = cellLeft(requirement);
				int top = cellTop(requirement);
				if (!isHovering(left, top, CELL_WIDTH, CELL_HEIGHT, mouseX, mouseY)) {
					continue;
				}
				if (judged == null) {
					// No recipe judged yet: say what the box is for.
					lines.add(requirement.hint());
				} else if (!requirement.applies(judged)) {
					// Only CATALYST can fail applies, so this line names the brew that needs no
					// catalyst.
					lines.add(Component.translatable("gui.seasonal.witch_cauldron.no_catalyst", brewName(judged)));
				} else {
					boolean ready = requirement.ready(menu);
					lines.add(requirement.description(judged));
					// The second line gives the state in green or red, matching the box colours.
					lines.add(Component.translatable(ready ? "gui.seasonal.witch_cauldron.ready"
							: "gui.seasonal.witch_cauldron.missing")
							.withStyle(ready ? ChatFormatting.DARK_GREEN : ChatFormatting.RED));
				}
			}
		}
		return lines;
	}

	private static Component brewName(CauldronBrewing.Brew brew) {
		// The key ends with the brew's serialized name, giving one key per brew.
		return Component.translatable("gui.seasonal.witch_cauldron.brew." + brew.getSerializedName());
	}

	/** The four things a brew can need, in box order. */
	private enum Requirement {
		/**
		 * Constant order sets the box layout through ordinal, so reordering the constants moves
		 * the boxes and their hover areas together.
		 */
		WATER {
			@Override
			boolean ready(WitchCauldronMenu menu) {
				return menu.waterReady();
			}

			@Override
			ItemStack icon(CauldronBrewing.@Nullable Brew brew) {
				// The same bucket whatever the brew.
				return new ItemStack(Items.WATER_BUCKET);
			}

			@Override
			Component description(CauldronBrewing.Brew brew) {
				return Component.translatable("gui.seasonal.witch_cauldron.need.water");
			}
		},
		HEAT {
			@Override
			boolean ready(WitchCauldronMenu menu) {
				return menu.heatReady();
			}

			@Override
			ItemStack icon(CauldronBrewing.@Nullable Brew brew) {
				// Before a brew is judged the box shows a campfire; after that, the brew supplies
				// its own heat icon.
				return new ItemStack(brew != null ? brew.heatIcon() : Items.CAMPFIRE);
			}

			@Override
			Component description(CauldronBrewing.Brew brew) {
				return Component.translatable("gui.seasonal.witch_cauldron.need.heat." + brew.getSerializedName());
			}
		},
		HOUR {
			@Override
			boolean ready(WitchCauldronMenu menu) {
				return menu.hourReady();
			}

			@Override
			ItemStack icon(CauldronBrewing.@Nullable Brew brew) {
				return new ItemStack(Items.CLOCK);
			}

			@Override
			Component description(CauldronBrewing.Brew brew) {
				return Component.translatable("gui.seasonal.witch_cauldron.need.hour." + brew.getSerializedName());
			}
		},
		CATALYST {
			@Override
			boolean applies(CauldronBrewing.Brew brew) {
				// The only requirement that a brew can opt out of.
				return brew.needsCatalyst();
			}

			@Override
			boolean ready(WitchCauldronMenu menu) {
				return menu.catalystReady();
			}

			@Override
			ItemStack icon(CauldronBrewing.@Nullable Brew brew) {
				return new ItemStack(ModItems.SPIRIT_OF_THE_HARVEST.get());
			}

			@Override
			Component description(CauldronBrewing.Brew brew) {
				return Component.translatable("gui.seasonal.witch_cauldron.need.catalyst." + brew.getSerializedName());
			}
		};

		/** Only the catalyst can be skipped, by brews that don't need one. */
		boolean applies(CauldronBrewing.Brew brew) {
			// Every other requirement applies to every brew.
			return true;
		}

		abstract boolean ready(WitchCauldronMenu menu);

		/** The brew is null while no recipe has been judged. */
		abstract ItemStack icon(CauldronBrewing.@Nullable Brew judged);

		/** Describes this requirement for the given brew. */
		abstract Component description(CauldronBrewing.Brew brew);

		/** The hint shown before any recipe has been judged. */
		Component hint() {
			// Builds the key from the constant's name, for example
			// gui.seasonal.witch_cauldron.hint.water. Locale.ROOT keeps the lowercasing the same
			// in every system language.
			return Component.translatable("gui.seasonal.witch_cauldron.hint." + name().toLowerCase(Locale.ROOT));
		}
	}
}

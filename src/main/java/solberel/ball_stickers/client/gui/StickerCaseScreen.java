/*
 * Draws and drives a client-side container screen for a sticker case with two views: a collection
 * view (tabbed sticker grid, framed-sticker column, party slot buttons, an optional auto-pickup
 * box and the player inventory) and a per-party-slot ball editor (palette, capsule, particle
 * preset list). Every frame the render override rebuilds the entry lists from the handler's cached
 * case data, then the background, foreground and tooltip passes draw from those lists and from the
 * selection, scroll and mode fields. Mouse, key and scroll handlers convert screen coordinates to
 * panel-relative ones and hit-test the same layout constants the drawing uses. They send network
 * payloads rather than changing counts locally, so new counts reach the screen only through the
 * handler on a later rebuild. Views must be changed through switchToMode, because it also resizes
 * the panel, recenters it and moves the inventory slots.
 */
package solberel.ball_stickers.client.gui;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.effect.EffectScheduler;
import solberel.ball_stickers.item.AudioStickerItem;
import solberel.ball_stickers.item.FrameStickerItem;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.item.StickerItem;
import solberel.ball_stickers.mixin.client.SlotAccessor;
import solberel.ball_stickers.network.ApplyStickerPayload;
import solberel.ball_stickers.network.CaseSlotClickPayload;
import solberel.ball_stickers.network.FramedCaseSlotClickPayload;
import solberel.ball_stickers.network.RemoveStickerPayload;
import solberel.ball_stickers.network.ToggleAutoPickupPayload;
import solberel.ball_stickers.network.UpdateBallSettingsPayload;
import solberel.ball_stickers.screen.StickerCaseScreenHandler;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_7923;

/**
 * Layout code converts between screen and panel-relative coordinates with the origin ((field_22789
 * - field_2792) / 2, (field_22790 - field_2779) / 2). Foreground drawing, hit tests and tooltips
 * all work from the same panel-relative constants below, so changing a constant moves both a drawn
 * element and its click area.
 */
@Environment(EnvType.CLIENT)
public class StickerCaseScreen extends class_465<StickerCaseScreenHandler> {

    /**
     * Selects which pair of draw and click paths runs; BALL_EDIT also depends on selectedPartySlot
     * holding a party index, which only a party button click sets.
     */
    @Environment(EnvType.CLIENT)
    private enum ViewMode {
        COLLECTION,
        BALL_EDIT
    }

    /**
     * Filter that updateFilteredList applies to the main grid; tab x positions come from the
     * ordinal index, so the order of the constants is the left-to-right tab order.
     */
    @Environment(EnvType.CLIENT)
    private enum CollectionTab {
        ALL("All"),
        OWNED("Owned");

            private final String displayName;

        CollectionTab(String name) { this.displayName = name; }
        public String getDisplayName() { return displayName; }
    }

    /**
     * Static, so the tab choice outlives this screen object: a newly opened screen starts on the
     * tab last clicked in any earlier instance during the same client run.
     */
    private static CollectionTab lastActiveTab = CollectionTab.ALL;

    /**
     * Drawn as a 64x64 source region stretched to a 2 * CAPSULE_RADIUS square, 100 px, centered on
     * the capsule center.
     */
    private static final class_2960 CAPSULE_TEXTURE = class_2960.method_60655("ball_stickers", "textures/gui/pokeball_capsule.png");
    private static final int CAPSULE_TEXTURE_SIZE = 64;

    /**
     * Starts in the collection view; change it only through switchToMode so that the panel size
     * and slot layout follow.
     */
    private ViewMode currentMode = ViewMode.COLLECTION;
    /**
     * Initialized from the static, so each screen opens on the last chosen tab.
     */
    private CollectionTab currentTab = lastActiveTab;
    /**
     * -1 means no party slot is being edited. It becomes 0..5 when a party button opens the ball
     * editor and returns to -1 on Back; editor payloads and ball-data lookups use it directly.
     */
    private int selectedPartySlot = -1;

    // Grid constants
    private static final int GRID_COLS = 8;
    /**
     * The main grid shows GRID_COLS * GRID_ROWS = 48 entries per scroll position, and GRID_ROWS
     * also sets the six visible rows of the framed column in the collection view.
     */
    private static final int GRID_ROWS = 6;
    private static final int SLOT_SIZE = 18;

    /**
     * The framed column covers x 8..25 and the main grid starts at x 28, so the two areas sit 2 px
     * apart and never overlap in hit tests.
     */
    private static final int FRAMED_COL_X = 8;

    private static final int GRID_START_X = 28;
    private static final int GRID_START_Y = 18;

    // Collection tabs (top)
    private static final int TAB_START_X = 70;
    /**
     * Tab i spans x from 70 + i * 34 for 32 px, so ALL covers 70..101 and OWNED covers 104..135,
     * both at y 4..13.
     */
    private static final int TAB_Y = 4;
    private static final int TAB_WIDTH = 32;
    private static final int TAB_HEIGHT = 10;
    private static final int TAB_SPACING = 2;

    /**
     * Party button i starts at y 8 + i * 20 and is 18 px tall, so the six buttons end at y 125;
     * the panel behind them in drawCollectionBackground is sized from these same values.
     */
    private static final int PARTY_START_X = 176;
    private static final int PARTY_START_Y = 8;
    private static final int PARTY_BUTTON_W = 36;
    private static final int PARTY_BUTTON_H = 18;
    private static final int PARTY_SPACING = 2;

    /**
     * Names start 40 px right of the button's x, 4 px past the right edge of the 36 px button.
     */
    private static final int POKEMON_NAME_X_OFFSET = 40;

    // Auto-pickup checkbox (gold case only)
    private static final int CHECKBOX_X = 176;
    /**
     * Placed at y 128, just below the last party button, which ends at y 125.
     */
    private static final int CHECKBOX_Y = 128;
    private static final int CHECKBOX_SIZE = 8;

    // Ball capsule editor
    private static final int CAPSULE_CENTER_X = 148;
    /**
     * Center and radius are panel-relative. Sticker positions map between grid units in -1..1 and
     * pixels by multiplying by CAPSULE_RADIUS - 15 = 35, both when drawn and when placed or
     * removed.
     */
    private static final int CAPSULE_CENTER_Y = 70;
    private static final int CAPSULE_RADIUS = 50;

    // Palette
    private static final int FRAMED_PALETTE_X = 8;
    /**
     * PALETTE_X equals GRID_START_X and PALETTE_Y equals GRID_START_Y, so the editor palette lines
     * up with the collection grid; the palette shows 4 * 7 = 28 entries per scroll position.
     */
    private static final int PALETTE_X = 28;
    private static final int PALETTE_Y = 18;
    private static final int PALETTE_COLS = 4;
    private static final int PALETTE_ROWS = 7;

    /**
     * Every sticker item in the item registry, with counts and discovered flags from the case
     * data, in rarity-then-id order; rebuilt by buildStickerList.
     */
    private final List<StickerEntry> stickerEntries = new ArrayList<>();
    /**
     * The subset of stickerEntries that the current tab shows, in the same order; the main grid,
     * its tooltips, clicks, the drop key and the scroll range all index this list at position plus
     * scrollOffset.
     */
    private final List<StickerEntry> filteredStickerEntries = new ArrayList<>();
    /**
     * Owned stickers only, count > 0, used by the editor palette and indexed with
     * paletteScrollOffset.
     */
    private final List<StickerEntry> paletteEntries = new ArrayList<>();
    /**
     * One entry per framed key that has a positive count and a sticker id resolving to a
     * StickerItem; both views share this list and index it with framedScrollOffset.
     */
    private final List<FramedStickerEntry> framedStickerEntries = new ArrayList<>();

    /**
     * Offsets are entry indexes, not pixels. scrollOffset moves in steps of GRID_COLS and
     * paletteScrollOffset in steps of PALETTE_COLS, so whole rows scroll; framedScrollOffset moves
     * one entry at a time.
     */
    private int scrollOffset = 0;
    private int paletteScrollOffset = 0;
    private int framedScrollOffset = 0;
    /**
     * Selections hold records from lists that are rebuilt every frame, so later code matches them
     * against current entries by id, and for framed entries also by framed item id, never by
     * identity. At most one of the two is non-null, because each click that sets one clears the
     * other.
     */
    private StickerEntry selectedSticker = null;
    private FramedStickerEntry selectedFramedSticker = null;
    /**
     * Delay sent with a placement: an audio sticker's default delay when it is picked from the
     * palette, otherwise 0.
     */
    private int selectedDelayTicks = 0;

    // Particle preset selector - ordinal into EffectScheduler.ParticlePreset for this ball
    private int selectedPresetOrdinal = 5;
    /**
     * Preset button i spans y 20 + i * 16 for 14 px at x 210..251; the drawing, tooltip and click
     * code all use this formula with the number of ParticlePreset constants.
     */
    private static final int PRESET_SELECTOR_X = 210;
    private static final int PRESET_SELECTOR_Y = 20;
    private static final int PRESET_BUTTON_W = 42;
    private static final int PRESET_BUTTON_H = 14;
    private static final int PRESET_SPACING = 2;

    /**
     * Panel heights per view; switchToMode swaps between them and recenters the panel.
     */
    private static final int COLLECTION_HEIGHT = 230;
    private static final int BALL_EDIT_HEIGHT = 148;

    /**
     * Sets the layout to match the initial COLLECTION mode and builds the entry lists from the
     * handler's cached data. Slots keep whatever positions the handler gave them until
     * switchToMode runs.
     */
    public StickerCaseScreen(StickerCaseScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Width is fixed at 268 in both views; only the height changes with the mode.
        this.field_2792 = 176 + 36 + 56;
        this.field_2779 = COLLECTION_HEIGHT;
        this.field_25268 = 6;
        // field_25270 is the y at which the collection foreground draws the field_29347 label; 137
        // puts it just above the inventory slots that start at y 148.
        this.field_25270 = 137;
        buildStickerList();
    }

    /**
     * Changes the view and applies its layout. Because field_2779 changes, field_2776 and
     * field_2800 are recomputed at the end; without that they would still reflect the old height.
     */
    private void switchToMode(ViewMode mode) {
        this.currentMode = mode;
        if (mode == ViewMode.COLLECTION) {
            this.field_2779 = COLLECTION_HEIGHT;
            this.field_25270 = 137;
            // Walks every slot of the handler, treating the first 27 as three rows of nine and the
            // rest as one row; the frames drawn in drawPlayerInventoryBackground sit one pixel up
            // and left of these positions.
            for (int i=0; i<this.field_2797.field_7761.size(); i++) {
                SlotAccessor acc = (SlotAccessor) this.field_2797.field_7761.get(i);
                // Slot 20, for example, lands at row 20 / 9 = 2 and column 20 % 9 = 2, giving
                // position (44, 184).
                if (i < 27) {
                    int row = i / 9;
                    int col = i % 9;
                    acc.setX(8 + col * 18);
                    acc.setY(148 + row * 18);
                } else {
                    // Index 27 maps to column 0 and index 35 to column 8 on the single row at y
                    // 206.
                    int col = i - 27;
                    acc.setX(8 + col * 18);
                    acc.setY(206);
                }
            }
        } else {
            this.field_2779 = BALL_EDIT_HEIGHT;
            // Set far past the 148 px editor height; the label that uses this value is drawn only
            // in the collection view anyway.
            this.field_25270 = 10000;
            // Moving every slot to y -999 places it well above the editor panel; returning to
            // COLLECTION recomputes the positions above.
            for (int i=0; i<this.field_2797.field_7761.size(); i++) {
                SlotAccessor acc = (SlotAccessor) this.field_2797.field_7761.get(i);
                acc.setY(-999);
            }
        }
        // Recenters with the same formula the render and input code use, so the stored origin
        // matches the new height.
        this.field_2776 = (this.field_22789 - this.field_2792) / 2;
        this.field_2800 = (this.field_22790 - this.field_2779) / 2;
    }

    /**
     * Delegates to the handler; drawing, tooltips and clicks use it for party slots 0..5.
     */
    private boolean slotHasPokemon(int slot) {
        return this.field_2797.slotHasPokemon(slot);
    }

    /**
     * Rebuilds all four lists from scratch from getCaseDataCached. It runs in the constructor,
     * every frame and when a party slot opens, so shown counts and click decisions come from the
     * latest cached data, and a sticker whose count drops to zero leaves the palette and the OWNED
     * tab on the next rebuild.
     */
    private void buildStickerList() {
        stickerEntries.clear();
        filteredStickerEntries.clear();
        paletteEntries.clear();
        framedStickerEntries.clear();

        StickerCaseData data = this.field_2797.getCaseDataCached();

        // Build all stickers list (sorted by rarity)
        for (class_1792 item : class_7923.field_41178) {
            // Only registry items that are StickerItem instances become entries, each read from
            // the case data by its registry id.
            if (item instanceof StickerItem sticker) {
                class_2960 id = class_7923.field_41178.method_10221(item);
                int count = data.getCount(id);
                boolean discovered = data.isDiscovered(id);
                StickerEntry entry = new StickerEntry(id, sticker, count, discovered);
                stickerEntries.add(entry);

                // Add to palette if owned
                if (count > 0) {
                    // The same record object goes into both lists, so palette and grid entries
                    // share their count and discovered values.
                    paletteEntries.add(entry);
                }
            }
        }

        // Build framed stickers list
        for (StickerCaseData.FramedStickerKey key : data.getFramedStickerKeys()) {
            // Keys with a zero count are skipped, as are keys whose sticker id does not resolve to
            // a StickerItem.
            int count = data.getFramedCount(key);
            if (count > 0) {
                var stickerItem = class_7923.field_41178.method_10223(key.stickerId());
                if (stickerItem instanceof StickerItem sticker) {
                    framedStickerEntries.add(new FramedStickerEntry(
                            key.stickerId(), key.framedItemId(), sticker, count));
                }
            }
        }

        // Sort by rarity + Alphabetical
        stickerEntries.sort((a, b) -> {
            // Orders by rarity ordinal first and by id second; ordinals are small non-negative
            // ints, so the subtraction cannot overflow.
            int rarityCompare = a.sticker.getStickerRarity().ordinal() - b.sticker.getStickerRarity().ordinal();
            if (rarityCompare != 0) return rarityCompare;
            return a.id.method_12833(b.id); // alphabetical
        });

        // Uses the same comparator as stickerEntries, so the palette keeps the grid's order with
        // the unowned entries left out.
        paletteEntries.sort((a, b) -> {
            int rarityCompare = a.sticker.getStickerRarity().ordinal() - b.sticker.getStickerRarity().ordinal();
            if (rarityCompare != 0) return rarityCompare;
            return a.id.method_12833(b.id);
        });

        // Must follow the sort, because the filtered list copies stickerEntries in order.
        updateFilteredList();
    }

    /**
     * Copies from stickerEntries according to currentTab; called from buildStickerList and when a
     * tab is clicked. OWNED keeps only count > 0, while ALL keeps every entry, including
     * undiscovered ones, which draw as question marks.
     */
    private void updateFilteredList() {
        filteredStickerEntries.clear();
        for (StickerEntry entry : stickerEntries) {
            if (currentTab == CollectionTab.ALL) {
                // Show all stickers
                filteredStickerEntries.add(entry);
            } else {
                // OWNED tab - only show what player has
                if (entry.count > 0) {
                    filteredStickerEntries.add(entry);
                }
            }
        }
    }

    /**
     * Background pass: recomputes the panel origin and draws the active view's panel in screen
     * coordinates.
     */
    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        if (currentMode == ViewMode.COLLECTION) {
            drawCollectionBackground(context, x, y);
        } else {
            drawBallEditBackground(context, x, y);
        }
    }

    /**
     * The frame is three nested rectangles inset by 0, 1 and 2 px, colored from the case's
     * BoxColor, so every case color gets the same layout.
     */
    private void drawCollectionBackground(class_332 context, int x, int y) {
        StickerBoxItem.BoxColor boxColor = this.field_2797.getBoxColor();

        // Background
        context.method_25294(x, y, x + field_2792, y + field_2779, boxColor.getAccentColor());
        context.method_25294(x + 1, y + 1, x + field_2792 - 1, y + field_2779 - 1, boxColor.getSecondaryColor());
        context.method_25294(x + 2, y + 2, x + field_2792 - 2, y + field_2779 - 2, boxColor.getAccentColor());

        // Title bar
        context.method_25294(x + 3, y + 3, x + field_2792 - 3, y + 15, boxColor.getTitleBarColor());

        // Grid background
        context.method_25294(x + FRAMED_COL_X - 1, y + GRID_START_Y - 1, x + FRAMED_COL_X + SLOT_SIZE + 1, y + GRID_START_Y + GRID_ROWS * SLOT_SIZE + 1, boxColor.getSecondaryColor());
        // The grid frame spans x 27..173 and y 17..127: the 8 x 6 cells of 18 px plus a 1 px
        // margin.
        context.method_25294(x + GRID_START_X - 1, y + GRID_START_Y - 1, x + GRID_START_X + GRID_COLS * SLOT_SIZE + 1, y + GRID_START_Y + GRID_ROWS * SLOT_SIZE + 1, boxColor.getSecondaryColor());

        // Party slot background - just a simple panel
        int partyPanelX = x + PARTY_START_X - 4;
        // The panel runs from x 172 to 252 and from y 4 to 128, covering six 18 px buttons, five 2
        // px gaps and padding.
        int partyPanelWidth = 80; // Covers party buttons and Pokemon names

        // Party panel background with padding
        context.method_25294(partyPanelX, y + PARTY_START_Y - 4,
                partyPanelX + partyPanelWidth,
                y + PARTY_START_Y + 6 * PARTY_BUTTON_H + 5 * PARTY_SPACING + 2,
                boxColor.getSecondaryColor());

        // Player inventory background
        drawPlayerInventoryBackground(context, x, y, boxColor);
    }

    /**
     * Same frame and title bar as the collection view, plus the palette, the capsule texture and
     * the preset panel; the stickers on the capsule are drawn later in the foreground.
     */
    private void drawBallEditBackground(class_332 context, int x, int y) {
        StickerBoxItem.BoxColor boxColor = this.field_2797.getBoxColor();

        context.method_25294(x, y, x + field_2792, y + field_2779, boxColor.getAccentColor());
        context.method_25294(x + 1, y + 1, x + field_2792 - 1, y + field_2779 - 1, boxColor.getSecondaryColor());
        context.method_25294(x + 2, y + 2, x + field_2792 - 2, y + field_2779 - 2, boxColor.getAccentColor());

        // Title bar
        context.method_25294(x + 3, y + 3, x + field_2792 - 3, y + 15, boxColor.getTitleBarColor());

        // Palette background
        context.method_25294(x + PALETTE_X - 2, y + PALETTE_Y - 2,
                x + PALETTE_X + PALETTE_COLS * SLOT_SIZE + 2,
                y + PALETTE_Y + PALETTE_ROWS * SLOT_SIZE + 2,
                boxColor.getSecondaryColor());

        // Pokeball capsule editor
        int capsuleSize = CAPSULE_RADIUS * 2;
        // The top-left corner is the center minus the radius, so the 100 px texture covers x
        // 98..197 and y 20..119 relative to the panel.
        int capsuleX = x + CAPSULE_CENTER_X - CAPSULE_RADIUS;
        int capsuleY = y + CAPSULE_CENTER_Y - CAPSULE_RADIUS;

        // Draw using texture
        context.method_25293(
            CAPSULE_TEXTURE,
            capsuleX, capsuleY,        // x, y destination
            capsuleSize, capsuleSize,   // width, height destination
            0.0F, 0.0F,                 // u, v source
            CAPSULE_TEXTURE_SIZE, CAPSULE_TEXTURE_SIZE,  // region size
            CAPSULE_TEXTURE_SIZE, CAPSULE_TEXTURE_SIZE   // texture size
        );

        // Preset selector background — sized to comfortably fit all presets
        int presetCount = EffectScheduler.ParticlePreset.values().length;
        // Panel height grows with the number of presets: 4 px plus 16 px per preset, so 6 presets
        // would give 100 px.
        int presetPanelHeight = 4 + presetCount * (PRESET_BUTTON_H + PRESET_SPACING);
        context.method_25294(x + PRESET_SELECTOR_X - 3, y + PRESET_SELECTOR_Y - 3,
                x + PRESET_SELECTOR_X + PRESET_BUTTON_W + 3, y + PRESET_SELECTOR_Y + presetPanelHeight,
                boxColor.getSecondaryColor());
    }

    /**
     * Frames are 18 px squares starting one pixel up and left of the slot positions set in
     * switchToMode, so each 16 px item sits inside a 1 px border.
     */
    private void drawPlayerInventoryBackground(class_332 context, int x, int y, StickerBoxItem.BoxColor boxColor) {
        // Divider line at y 135 between the case area and the inventory area.
        context.method_25294(x + 3, y + 135, x + field_2792 - 3, y + 136, boxColor.getAccentColor());

        // Draw main inventory slots (3 rows x 9 cols) - starting at y=147
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                int slotX = x + 7 + col * 18;
                int slotY = y + 147 + row * 18;
                context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF373737);
                context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF8B8B8B);
            }
        }

        // Draw hotbar slots (1 row x 9 cols) - starting at y=205
        for (int col = 0; col < 9; col++) {
            int slotX = x + 7 + col * 18;
            // 147 + 58 = 205 puts the hotbar frames one pixel above the hotbar slots at y 206,
            // leaving a 4 px gap under the third row, whose frames end at 201.
            int slotY = y + 147 + 58; // below the main inventory rows
            context.method_25294(slotX, slotY, slotX + 18, slotY + 18, 0xFF373737);
            context.method_25294(slotX + 1, slotY + 1, slotX + 17, slotY + 17, 0xFF8B8B8B);
        }
    }

    /**
     * Draws a 2 px bevel with light top and left edges and dark bottom and right edges; the dark
     * strips are painted last, so they cover the light ones at the two mixed corners.
     */
    private void drawBorder(class_332 context, int x, int y, int w, int h, int light, int dark) {
        context.method_25294(x, y, x + w, y + 2, light);
        context.method_25294(x, y, x + 2, y + h, light);
        context.method_25294(x, y + h - 2, x + w, y + h, dark);
        context.method_25294(x + w - 2, y, x + w, y + h, dark);
    }

    /**
     * Foreground pass in panel-relative coordinates: title, the inventory label in collection mode
     * only, then the active view; the slot number gets one added so the title reads 1..6.
     */
    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        String titleText = currentMode == ViewMode.COLLECTION ? "Sticker Case" : "Ball Capsule - Slot " + (selectedPartySlot + 1);
        context.method_51433(this.field_22793, titleText, 6, 5, 0xFFFFFF, true);

        if (currentMode == ViewMode.COLLECTION) {
            context.method_51439(this.field_22793, this.field_29347, 8, this.field_25270, 0xAAAAAA, false);
        }

        if (currentMode == ViewMode.COLLECTION) {
            drawCollectionView(context, mouseX, mouseY);
        } else {
            drawBallEditView(context, mouseX, mouseY);
        }
    }

    /**
     * Draws in order: tabs, framed column, main grid, party buttons, auto-pickup box and the tab
     * summary line. All entries come from the lists rebuilt earlier in the same frame.
     */
    private void drawCollectionView(class_332 context, int mouseX, int mouseY) {
        // Draw tabs (horizontal row at top of grid)
        CollectionTab[] tabs = CollectionTab.values();
        for (int i = 0; i < tabs.length; i++) {
            int tabX = TAB_START_X + i * (TAB_WIDTH + TAB_SPACING);
            boolean isSelected = tabs[i] == currentTab;

            int bgColor = isSelected ? 0xFF4488FF : 0xFF3D3D5D;
            int borderColor = isSelected ? 0xFFFFFFFF : 0xFF555555;

            // Background
            context.method_25294(tabX, TAB_Y, tabX + TAB_WIDTH, TAB_Y + TAB_HEIGHT, bgColor);

            // Border (highlighted if selected)
            context.method_25294(tabX, TAB_Y, tabX + TAB_WIDTH, TAB_Y + 1, borderColor);
            context.method_25294(tabX, TAB_Y + TAB_HEIGHT - 1, tabX + TAB_WIDTH, TAB_Y + TAB_HEIGHT, borderColor);

            // Tab label (centered)
            String tabName = tabs[i].getDisplayName();
            // The label is centered by halving the leftover width; integer division shifts an odd
            // leftover one pixel to the left.
            int textWidth = this.field_22793.method_1727(tabName);
            context.method_51433(this.field_22793, tabName, tabX + (TAB_WIDTH - textWidth) / 2, TAB_Y + 1, 0xFFFFFF, false);
        }

        // LEFT: Framed stickers column
        // Draw framed stickers (single column on left - 6 slots)
        if (!framedStickerEntries.isEmpty()) {
            int visibleSlots = GRID_ROWS;
            // Stops at whichever comes first, six rows or the end of the list, so a short list
            // leaves empty rows undrawn; framedScrollOffset is the index shown in the top row.
            for (int i = 0; i < visibleSlots && i + framedScrollOffset < framedStickerEntries.size(); i++) {
                FramedStickerEntry entry = framedStickerEntries.get(i + framedScrollOffset);
                int slotX = FRAMED_COL_X;
                int slotY = GRID_START_Y + i * SLOT_SIZE;

                // Both ids are compared because the same sticker can appear in several framed
                // entries with different framed items.
                if (selectedFramedSticker != null && selectedFramedSticker.stickerId.equals(entry.stickerId) && selectedFramedSticker.framedItemId.equals(entry.framedItemId)) {
                    context.method_25294(slotX - 2, slotY - 2, slotX + SLOT_SIZE, slotY + SLOT_SIZE, 0xFFFFD700);
                }
                drawFramedStickerSlot(context, entry, slotX, slotY);
            }

            // Scroll indicators for framed section
            if (framedStickerEntries.size() > visibleSlots) {
                // Shows the 1-based range in view; for example 10 entries with offset 4 show 6
                // entries and read 5-10.
                int showing = Math.min(visibleSlots, framedStickerEntries.size() - framedScrollOffset);
                String scrollText = (framedScrollOffset + 1) + "-" + (framedScrollOffset + showing);
                context.method_51433(this.field_22793, scrollText, FRAMED_COL_X, GRID_START_Y + visibleSlots * SLOT_SIZE + 2, 0x888888, false);
            }
        }

        // RIGHT: Main grid
        // Draw sticker grid with all discovered/owned stickers
        int visibleSlots = GRID_COLS * GRID_ROWS;
        // Cell i maps to column i % 8 and row i / 8; for example i = 11 draws entry scrollOffset +
        // 11 at column 3, row 1, position (82, 36).
        for (int i = 0; i < visibleSlots && i + scrollOffset < filteredStickerEntries.size(); i++) {
            StickerEntry entry = filteredStickerEntries.get(i + scrollOffset);
            int col = i % GRID_COLS;
            int row = i / GRID_COLS;
            int slotX = GRID_START_X + col * SLOT_SIZE;
            int slotY = GRID_START_Y + row * SLOT_SIZE;

            // For "All" tab, grey out discovered but unowned stickers
            boolean greyedOut = currentTab == CollectionTab.ALL && entry.discovered && entry.count == 0;

            // Greyed slots are ALL-tab entries that are discovered but not owned; undiscovered
            // entries are handled inside drawStickerSlot.
            drawStickerSlot(context, entry, slotX, slotY, true, greyedOut);
        }

        // Party slot tabs (right side) - with Pokemon names
        for (int i = 0; i < 6; i++) {
            int buttonX = PARTY_START_X;
            int buttonY = PARTY_START_Y + i * (PARTY_BUTTON_H + PARTY_SPACING);

            boolean hasPokemon = slotHasPokemon(i);

            if (hasPokemon) {
                // Check if ball has stickers
                BallStickerData ballData = this.field_2797.getBallDataForSlotCached(i);
                // A slot counts as having stickers only when ball data exists and its sticker list
                // is non-empty; that one flag switches the button colors, the number color and the
                // mini ball style together.
                boolean hasStickers = ballData != null && !ballData.stickers().isEmpty();

                // Active slot - highlight with different border if has stickers
                if (hasStickers) {
                    context.method_25294(buttonX, buttonY, buttonX + PARTY_BUTTON_W, buttonY + PARTY_BUTTON_H, 0xFF5D4D2D);
                    context.method_25294(buttonX + 1, buttonY + 1, buttonX + PARTY_BUTTON_W - 1, buttonY + PARTY_BUTTON_H - 1, 0xFF6D5D3D);
                } else {
                    context.method_25294(buttonX, buttonY, buttonX + PARTY_BUTTON_W, buttonY + PARTY_BUTTON_H, 0xFF3D3D5D);
                    context.method_25294(buttonX + 1, buttonY + 1, buttonX + PARTY_BUTTON_W - 1, buttonY + PARTY_BUTTON_H - 1, 0xFF4D4D6D);
                }

                // Slot number
                String slotNum = String.valueOf(i + 1);
                context.method_51433(this.field_22793, slotNum, buttonX + 4, buttonY + 5, hasStickers ? 0xFFFFD700 : 0xFFFFFF, false);

                // Mini pokeball on right
                if (hasStickers) {
                    drawMiniPokeballWithStickers(context, buttonX + PARTY_BUTTON_W - 12, buttonY + 4);
                } else {
                    drawMiniPokeball(context, buttonX + PARTY_BUTTON_W - 12, buttonY + 4);
                }

                // Pokemon name
                String species = this.field_2797.getSpeciesForSlot(i);
                // Null or empty species strings are skipped here, and drawPokemonName relies on
                // that because it reads the first character.
                if (species != null && !species.isEmpty()) {
                    drawPokemonName(context, buttonX + POKEMON_NAME_X_OFFSET, buttonY + 1, species);
                }
            } else {
                // Inactive slot
                context.method_25294(buttonX, buttonY, buttonX + PARTY_BUTTON_W, buttonY + PARTY_BUTTON_H, 0xFF1a1a2a);
                context.method_25294(buttonX + 1, buttonY + 1, buttonX + PARTY_BUTTON_W - 1, buttonY + PARTY_BUTTON_H - 1, 0xFF2a2a3a);

                String slotNum = String.valueOf(i + 1);
                context.method_51433(this.field_22793, slotNum, buttonX + 4, buttonY + 5, 0xFF555555, false);

                // Grey pokeball, no interactive elements
                drawMiniPokeballDisabled(context, buttonX + PARTY_BUTTON_W - 12, buttonY + 4);
            }
        }

        // Auto-pickup checkbox (gold case only, under party slots)
        if (this.field_2797.getBoxColor() == StickerBoxItem.BoxColor.GOLD) {
            // The checked state is read from the handler every frame; a click only sends a toggle
            // request, so the box changes only when the handler's value does.
            boolean autoPickup = this.field_2797.isAutoPickup();
            int cbX = CHECKBOX_X;
            int cbY = CHECKBOX_Y;
            context.method_25294(cbX, cbY, cbX + CHECKBOX_SIZE, cbY + CHECKBOX_SIZE, 0xFF333333);
            context.method_25294(cbX + 1, cbY + 1, cbX + CHECKBOX_SIZE - 1, cbY + CHECKBOX_SIZE - 1,
                    autoPickup ? 0xFF44AA44 : 0xFF1A1A2A);
            if (autoPickup) {
                // Draw checkmark
                context.method_25294(cbX + 2, cbY + 4, cbX + 3, cbY + 6, 0xFFFFFFFF);
                context.method_25294(cbX + 3, cbY + 5, cbX + 4, cbY + 7, 0xFFFFFFFF);
                context.method_25294(cbX + 4, cbY + 4, cbX + 5, cbY + 6, 0xFFFFFFFF);
                context.method_25294(cbX + 5, cbY + 3, cbX + 6, cbY + 5, 0xFFFFFFFF);
            }
            context.method_51433(this.field_22793, "Auto", cbX + CHECKBOX_SIZE + 2, cbY, 0xAAAAAA, false);
        }

        // Show current tab count
        if (currentTab == CollectionTab.ALL) {
            // Show discovered / total for All tab
            int discovered = (int) stickerEntries.stream().filter(e -> e.discovered).count();
            // ALL shows discovered over total, where undiscovered entries still count toward the
            // total.
            int total = stickerEntries.size();
            context.method_51433(this.field_22793, discovered + "/" + total + " Discovered", GRID_START_X, GRID_START_Y + GRID_ROWS * SLOT_SIZE + 2, 0xAAAAAA, false);
        } else {
            // Show count for Owned tab
            int owned = filteredStickerEntries.size();
            // OWNED shows the number of owned kinds and the sum of their counts; entries with
            // counts 3 and 5 read "2 types (8 total)".
            int totalOwned = filteredStickerEntries.stream().mapToInt(e -> e.count).sum();
            context.method_51433(this.field_22793, owned + " types (" + totalOwned + " total)", GRID_START_X, GRID_START_Y + GRID_ROWS * SLOT_SIZE + 2, 0xAAAAAA, false);
        }
    }

    /**
     * The mini ball is drawn back to front in a 9 px wide, 10 px tall area, so later rectangles
     * cover earlier ones; the disabled and sticker variants below share the same geometry and
     * differ only in colors.
     */
    private void drawMiniPokeball(class_332 context, int x, int y) {
        // Miniature pokeball - white/red only
        context.method_25294(x + 2, y, x + 8, y + 10, 0xFFFFFFFF); // white body
        context.method_25294(x + 2, y, x + 8, y + 5, 0xFFFF0000); // red top
        context.method_25294(x + 1, y + 4, x + 9, y + 6, 0xFF333333); // black band
        context.method_25294(x + 3, y + 3, x + 7, y + 7, 0xFF333333); // button
        context.method_25294(x + 4, y + 4, x + 6, y + 6, 0xFFFFFFFF); // white center
    }

    private void drawMiniPokeballDisabled(class_332 context, int x, int y) {
        // Grey pokeball for inactive slots
        context.method_25294(x + 2, y, x + 8, y + 10, 0xFF555555); // grey body
        context.method_25294(x + 2, y, x + 8, y + 5, 0xFF444444); // darker grey top
        context.method_25294(x + 1, y + 4, x + 9, y + 6, 0xFF222222); // black band
        context.method_25294(x + 3, y + 3, x + 7, y + 7, 0xFF222222); // button
        context.method_25294(x + 4, y + 4, x + 6, y + 6, 0xFF444444); // grey center
    }

    private void drawMiniPokeballWithStickers(class_332 context, int x, int y) {
        // Pokeball with gold tint for stickers
        context.method_25294(x + 2, y, x + 8, y + 10, 0xFFFFFFFF); // white body
        context.method_25294(x + 2, y, x + 8, y + 5, 0xFFFFD700); // gold top
        context.method_25294(x + 1, y + 4, x + 9, y + 6, 0xFF333333); // black band
        context.method_25294(x + 3, y + 3, x + 7, y + 7, 0xFF333333); // button
        context.method_25294(x + 4, y + 4, x + 6, y + 6, 0xFFFFD700); // gold center
    }

    /**
     * Uppercases only the first character and leaves the rest as given. Names longer than 6
     * characters become the first 5 plus a dot, so "abcdefgh" becomes "Abcde.".
     */
    private void drawPokemonName(class_332 context, int x, int y, String species) {
        // Capitalize first letter
        String displayName = species.substring(0, 1).toUpperCase() + species.substring(1);
        // Truncate to fit in button
        if (displayName.length() > 6) {
            displayName = displayName.substring(0, 5) + ".";
        }

        // Draw name on a dark background, no scaling
        int nameWidth = this.field_22793.method_1727(displayName);
        // The backing rectangle is sized from the measured text width, with 1 px padding on each
        // side.
        context.method_25294(x - 1, y + 2, x + nameWidth + 1, y + 14, 0x88000000); // background
        context.method_51433(this.field_22793, displayName, x, y + 4, 0xFFCCCCCC, false);
    }

    /**
     * Editor foreground: framed column, palette, applied stickers, placement guides, presets, Back
     * button, slot counter and instruction line. Ball data for selectedPartySlot is read again on
     * every frame.
     */
    private void drawBallEditView(class_332 context, int mouseX, int mouseY) {
        // LEFT: Framed stickers column (7 slots)
        if (!framedStickerEntries.isEmpty()) {
            // The editor's framed column shows PALETTE_ROWS = 7 rows, one more than the collection
            // view, while sharing framedScrollOffset with it.
            for (int i = 0; i < PALETTE_ROWS && i + framedScrollOffset < framedStickerEntries.size(); i++) {
                FramedStickerEntry entry = framedStickerEntries.get(i + framedScrollOffset);
                int slotX = FRAMED_COL_X;
                int slotY = PALETTE_Y + i * SLOT_SIZE;

                if (selectedFramedSticker != null && selectedFramedSticker.stickerId.equals(entry.stickerId) && selectedFramedSticker.framedItemId.equals(entry.framedItemId)) {
                    context.method_25294(slotX - 1, slotY - 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, 0xFFFFD700);
                }
                drawFramedStickerSlot(context, entry, slotX, slotY);
            }

            if (framedStickerEntries.size() > PALETTE_ROWS) {
                int showing = Math.min(PALETTE_ROWS, framedStickerEntries.size() - framedScrollOffset);
                String scrollText = (framedScrollOffset + 1) + "-" + (framedScrollOffset + showing);
                context.method_51433(this.field_22793, scrollText, FRAMED_COL_X, PALETTE_Y + PALETTE_ROWS * SLOT_SIZE + 2, 0xFFD700, false);
            }
        }

        // RIGHT: Sticker palette (4x7)
        int visibleSlots = PALETTE_COLS * PALETTE_ROWS;
        // Same indexing as the main grid but with 4 columns: entry paletteScrollOffset + i lands
        // at column i % 4, row i / 4.
        for (int i = 0; i < visibleSlots && i + paletteScrollOffset < paletteEntries.size(); i++) {
            StickerEntry entry = paletteEntries.get(i + paletteScrollOffset);
            int col = i % PALETTE_COLS;
            int row = i / PALETTE_COLS;
            int slotX = PALETTE_X + col * SLOT_SIZE;
            int slotY = PALETTE_Y + row * SLOT_SIZE;

            // Highlighting matches by id because selectedSticker may be a record from an earlier
            // rebuild.
            if (selectedSticker != null && selectedSticker.id.equals(entry.id)) {
                context.method_25294(slotX - 1, slotY - 1, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, 0xFFFFD700);
            }
            drawStickerSlot(context, entry, slotX, slotY, true);
        }

        // Applied stickers on the capsule
        BallStickerData ballData = this.field_2797.getBallDataForSlotCached(selectedPartySlot);
        // With no ball data nothing is drawn on the capsule, and the counter below reads 0 used.
        if (ballData != null) {
            for (int i = 0; i < ballData.stickers().size(); i++) {
                BallStickerData.AppliedSticker applied = ballData.stickers().get(i);
                // Grid units are scaled by 35 px around the capsule center; gridX 0.5 gives 17.5,
                // truncated by the cast to 17, so posX = 165.
                int posX = CAPSULE_CENTER_X + (int)(applied.gridX() * (CAPSULE_RADIUS - 15));
                int posY = CAPSULE_CENTER_Y + (int)(applied.gridY() * (CAPSULE_RADIUS - 15));

                // Stickers whose id does not resolve to a StickerItem are not drawn, but
                // calculateUsedSlots still counts each as one slot.
                var stickerItem = class_7923.field_41178.method_10223(applied.stickerId());
                if (stickerItem instanceof StickerItem) {
                    class_1799 stack = new class_1799(stickerItem);
                    // The push here is matched by the pop after the item draw, so the translate
                    // and scale do not carry over into later drawing.
                    context.method_51448().method_22903();
                    // Translating to pos - 4 and then scaling by 0.5 draws the 16 px item as an 8
                    // px icon centered on the sticker's position.
                    context.method_51448().method_46416(posX - 4, posY - 4, 0.0F);
                    context.method_51448().method_22905(0.5f, 0.5f, 1.0f);
                    context.method_51427(stack, 0, 0);
                    context.method_51448().method_22909();

                    // Audio stickers get a note glyph just above and to the right of the icon.
                    if (stickerItem instanceof AudioStickerItem) {
                        context.method_51433(this.field_22793, "♪", posX + 2, posY - 6, 0xFFFFFF, true);
                    }
                }
            }
        }

        // The guides appear only while something is selected for placement.
        if (selectedSticker != null || selectedFramedSticker != null) {
            drawPlacementGrid(context);
        }

        drawPresetSelector(context, mouseX, mouseY);

        // Back button
        int backX = this.field_2792 - 35;
        // Placed from the panel size, at x 233 and y 134 in the editor, the same values
        // handleBallEditClick tests.
        int backY = this.field_2779 - 14;
        context.method_25294(backX - 1, backY - 1, backX + 31, backY + 11, 0xFF333333);
        context.method_25294(backX, backY, backX + 30, backY + 10, 0xFF555555);
        context.method_51433(this.field_22793, "Back", backX + 5, backY + 1, 0xFFFFFF, false);

        // Capsule slot counter + instructions
        int usedSlots = calculateUsedSlots(ballData);
        // Counts weighted slot costs, not stickers, so a sticker costing 3 uses three of
        // MAX_STICKERS.
        boolean isFull = usedSlots >= BallStickerData.MAX_STICKERS;

        // Cost of the current selection; it stays 0 when nothing is selected, while the click path
        // starts from 1.
        int selectedCost = 0;
        if (selectedSticker != null) {
            selectedCost = selectedSticker.sticker.getSlotCost();
        } else if (selectedFramedSticker != null && selectedFramedSticker.sticker != null) {
            selectedCost = selectedFramedSticker.sticker.getSlotCost();
        }

        // For example 27 used plus a selected cost of 4 gives 31, which fits only if MAX_STICKERS
        // is at least 31.
        boolean canFitSelected = (usedSlots + selectedCost) <= BallStickerData.MAX_STICKERS;

        // Slot counter display
        String countText = usedSlots + "/30";
        // The suffix appears only for costs above 1, so single-slot stickers show the plain count.
        if (selectedCost > 1) {
            countText += " (+" + selectedCost + ")";
        }
        // Color priority: a full ball first, then a selection that does not fit, then the default.
        int countColor = isFull ? 0xFFFF5555 : (selectedCost > 0 && !canFitSelected ? 0xFFFFAA00 : 0xAAAAAA);
        // Centered on the capsule by subtracting half the text width, 54 px below the capsule
        // center.
        context.method_51433(this.field_22793, countText, CAPSULE_CENTER_X - this.field_22793.method_1727(countText) / 2, CAPSULE_CENTER_Y + 54, countColor, false);

        // Instructions
        String instruction;
        // Same priority as the counter color: a full ball wins over a selection that does not fit,
        // which wins over having nothing selected.
        if (isFull) {
            instruction = "Ball is full! Right-click to remove";
        } else if (selectedCost > 0 && !canFitSelected) {
            instruction = "Not enough slots! Need " + selectedCost;
        } else if (selectedSticker == null && selectedFramedSticker == null) {
            instruction = "Select sticker";
        } else {
            instruction = "Click capsule to place";
        }
        context.method_51433(this.field_22793, instruction, PALETTE_X, this.field_2779 - 10, 0xAAAAAA, false);

        // Shows the framed item's name under the palette, or ? when the registry lookup returns
        // null.
        if (selectedFramedSticker != null) {
            var framedItem = class_7923.field_41178.method_10223(selectedFramedSticker.framedItemId);
            String selectedText = "Framed: " + (framedItem != null ? framedItem.method_7848().getString() : "?");
            context.method_51433(this.field_22793, selectedText, PALETTE_X, PALETTE_Y + PALETTE_ROWS * SLOT_SIZE + 4, 0xFFD700, false);
        }
    }

    /**
     * Highlights the button whose index equals selectedPresetOrdinal; an ordinal outside the
     * preset range leaves every button unhighlighted.
     */
    private void drawPresetSelector(class_332 context, int mouseX, int mouseY) {
        EffectScheduler.ParticlePreset[] presets = EffectScheduler.ParticlePreset.values();
        for (int i = 0; i < presets.length; i++) {
            int btnY = PRESET_SELECTOR_Y + i * (PRESET_BUTTON_H + PRESET_SPACING);
            boolean isSelected = (i == selectedPresetOrdinal);

            int bgColor     = isSelected ? 0xFF4488FF : 0xFF3D3D5D;
            int borderColor = isSelected ? 0xFFFFFFFF  : 0xFF555555;

            context.method_25294(PRESET_SELECTOR_X, btnY, PRESET_SELECTOR_X + PRESET_BUTTON_W, btnY + PRESET_BUTTON_H, bgColor);

            context.method_25294(PRESET_SELECTOR_X, btnY, PRESET_SELECTOR_X + PRESET_BUTTON_W, btnY + 1, borderColor);
            context.method_25294(PRESET_SELECTOR_X, btnY + PRESET_BUTTON_H - 1, PRESET_SELECTOR_X + PRESET_BUTTON_W, btnY + PRESET_BUTTON_H, borderColor);

            context.method_51433(this.field_22793, presets[i].getDisplayName(), PRESET_SELECTOR_X + 3, btnY + 3, 0xFFFFFF, false);
        }
    }

    /**
     * Draws three rings at radii 14, 28 and 42, eight spokes 45 degrees apart, a boundary ring at
     * 42 and a 4 px center square, all around the capsule center.
     */
    private void drawPlacementGrid(class_332 context) {
        // This 42 px guide radius is separate from the 40 px placement click limit and the 35 px
        // grid scale used in handleBallEditClick.
        int innerRadius = CAPSULE_RADIUS - 8;
        int gridColor = 0x6600FF00;
        int ringColor = 0x4400FF00;

        // Radial distance rings (subtle circles)
        for (int ring = 1; ring <= 3; ring++) {
            int r = (innerRadius * ring) / 3;
            drawCircleOutline(context, CAPSULE_CENTER_X, CAPSULE_CENTER_Y, r, ringColor);
        }

        // Angular lines (radial) - shows angle sectors
        for (int angle = 0; angle < 360; angle += 45) {
            // At angle 0 the spoke ends at (190, 70); because screen y grows downward, rising
            // angles turn clockwise on screen.
            double rad = Math.toRadians(angle);
            int x2 = CAPSULE_CENTER_X + (int)(Math.cos(rad) * innerRadius);
            int y2 = CAPSULE_CENTER_Y + (int)(Math.sin(rad) * innerRadius);
            drawLine(context, CAPSULE_CENTER_X, CAPSULE_CENTER_Y, x2, y2, ringColor);
        }

        // Main placement radius boundary
        drawCircleOutline(context, CAPSULE_CENTER_X, CAPSULE_CENTER_Y, innerRadius, gridColor);

        // Center dot
        context.method_25294(CAPSULE_CENTER_X - 2, CAPSULE_CENTER_Y - 2, CAPSULE_CENTER_X + 2, CAPSULE_CENTER_Y + 2, gridColor);
    }

    /**
     * Plots 180 single pixels, one every 2 degrees; at radius 42 the circumference is about 264
     * px, so the outline appears dotted.
     */
    private void drawCircleOutline(class_332 context, int cx, int cy, int radius, int color) {
        // Draw circle outline using small filled segments
        for (int i = 0; i < 360; i += 2) {
            double rad = Math.toRadians(i);
            int px = cx + (int)(Math.cos(rad) * radius);
            int py = cy + (int)(Math.sin(rad) * radius);
            context.method_25294(px, py, px + 1, py + 1, color);
        }
    }

    /**
     * Steps along the longer axis one pixel at a time and truncates the other axis; from (148, 70)
     * to (178, 100) it takes 30 steps of (1, 1) and plots 31 pixels.
     */
    private void drawLine(class_332 context, int x1, int y1, int x2, int y2, int color) {
        // Simple line drawing using multiple fill segments
        int dx = Math.abs(x2 - x1);
        int dy = Math.abs(y2 - y1);
        int steps = Math.max(dx, dy);
        // Returns before the divisions below when both endpoints are the same point.
        if (steps == 0) return;
        float xStep = (float)(x2 - x1) / steps;
        float yStep = (float)(y2 - y1) / steps;

        for (int i = 0; i <= steps; i++) {
            int x = x1 + (int)(xStep * i);
            int y = y1 + (int)(yStep * i);
            context.method_25294(x, y, x + 1, y + 1, color);
        }
    }

    /**
     * Overload without greying, used by the editor palette.
     */
    private void drawStickerSlot(class_332 context, StickerEntry entry, int slotX, int slotY, boolean showCount) {
        drawStickerSlot(context, entry, slotX, slotY, showCount, false);
    }

    private void drawStickerSlot(class_332 context, StickerEntry entry, int slotX, int slotY, boolean showCount, boolean greyedOut) {
        // The background depends on two flags: undiscovered, discovered but greyed, or discovered
        // and normal.
        int bgColor = entry.discovered ? (greyedOut ? 0xFF1A1A1A : 0xFF2A2A3A) : 0xFF1A1A2A;
        context.method_25294(slotX, slotY, slotX + 16, slotY + 16, bgColor);

        if (entry.discovered) {
            // The stack is built from the sticker item alone, so it looks the same whatever the
            // count.
            class_1799 stack = new class_1799(entry.sticker);
            if (greyedOut) {
                context.method_51427(stack, slotX, slotY);
                context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0x99000000); // Semi-transparent black overlay
            } else {
                context.method_51427(stack, slotX, slotY);
            }

            // Draw count in corner if > 0 - use pose for proper rendering order
            if (showCount && entry.count > 0) {
                // Counts above 999 show as 999+, keeping the half-scale label short.
                String countText = entry.count > 999 ? "999+" : String.valueOf(entry.count);
                int textWidth = this.field_22793.method_1727(countText);

                // Push and pop bracket the translate and scale so that they apply only to this
                // label.
                context.method_51448().method_22903();
                // Move to Z=200 to render above the item
                context.method_51448().method_46416(0.0F, 0.0F, 200.0F);

                float scale = 0.5f;
                int scaledWidth = (int)(textWidth * scale);
                // Centers the half-size label on the slot middle: with a text width of 12 the
                // scaled width is 6 and textX = slotX + 5; textY sits 4 px above the slot bottom.
                float textX = slotX + 8 - scaledWidth / 2.0f;
                float textY = slotY + 16 - 4;

                // Translate to text position and scale
                context.method_51448().method_46416(textX, textY, 0.0F);
                context.method_51448().method_22905(scale, scale, 1.0F);

                // Draw white text with black shadow
                context.method_51433(this.field_22793, countText, 0, 0, 0xFFFFFF, true);

                context.method_51448().method_22909();
            } else if (showCount && greyedOut) {
                // Draw "0" in dark grey for unowned stickers
                context.method_51448().method_22903();
                // Move to Z=200 to render above the item
                context.method_51448().method_46416(0.0F, 0.0F, 200.0F);

                float scale = 0.5f;
                // Reached only when the count is 0, because greyedOut already implies it; the
                // single 0 uses a fixed offset instead of a measured width.
                float textX = slotX + 8 - 2; // Center the small "0"
                float textY = slotY + 16 - 4;

                context.method_51448().method_46416(textX, textY, 0.0F);
                context.method_51448().method_22905(scale, scale, 1.0F);
                context.method_51433(this.field_22793, "0", 0, 0, 0xFF666666, true);

                context.method_51448().method_22909();
            }
        } else {
            // Undiscovered - question mark
            context.method_51433(this.field_22793, "?", slotX + 5, slotY + 4, 0xFF444444, false);
        }

        // Border
        int borderColor = greyedOut ? 0xFF444444 : getRarityColor(entry.sticker);
        // Greyed slots use a fixed border color; every other slot uses getRarityColor.
        drawSlotBorder(context, slotX, slotY, borderColor);
    }

    /**
     * Framed slots always show the sticker, a small framed-item icon in the lower right, the count
     * and a fixed border color; they have no undiscovered or greyed state.
     */
    private void drawFramedStickerSlot(class_332 context, FramedStickerEntry entry, int slotX, int slotY) {
        // Draw background (special color for framed stickers)
        context.method_25294(slotX, slotY, slotX + 16, slotY + 16, 0xFF3A3A2A);

        // Draw the sticker item
        class_1799 stickerStack = new class_1799(entry.sticker);
        context.method_51427(stickerStack, slotX, slotY);

        // Draw small frame indicator in bottom-right
        var framedItem = class_7923.field_41178.method_10223(entry.framedItemId);
        if (framedItem != null) {
            class_1799 framedStack = new class_1799(framedItem);
            context.method_51448().method_22903();
            context.method_51448().method_46416(0.0F, 0.0F, 200.0F);
            float scale = 0.4f;
            // Scale 0.4 shrinks the 16 px item to about 6 px, and starting at slot offset 9 keeps
            // it inside the bottom-right corner.
            context.method_51448().method_46416(slotX + 9, slotY + 9, 0.0F);
            context.method_51448().method_22905(scale, scale, 1.0F);
            context.method_51427(framedStack, 0, 0);
            context.method_51448().method_22909();
        }

        // Draw count - same style as regular stickers
        if (entry.count > 0) {
            // Same capped, centered half-size count label as in drawStickerSlot.
            String countText = entry.count > 999 ? "999+" : String.valueOf(entry.count);
            int textWidth = this.field_22793.method_1727(countText);

            context.method_51448().method_22903();
            // Move to Z=300 to stay above framed item (200) and regular stickers
            context.method_51448().method_46416(0.0F, 0.0F, 300.0F);

            float scale = 0.5f;
            int scaledWidth = (int)(textWidth * scale);
            float textX = slotX + 8 - scaledWidth / 2.0f;
            float textY = slotY + 16 - 4;

            context.method_51448().method_46416(textX, textY, 0.0F);
            context.method_51448().method_22905(scale, scale, 1.0F);
            context.method_51433(this.field_22793, countText, 0, 0, 0xFFFFFF, true);
            context.method_51448().method_22909();
        }

        // Border (gold color for framed stickers)
        drawSlotBorder(context, slotX, slotY, 0xFFFFD700);
    }

    /**
     * A switch expression over an enum must cover every constant, so adding a rarity without a
     * case here stops compilation.
     */
    private int getRarityColor(StickerItem sticker) {
        return switch (sticker.getStickerRarity()) {
            case COMMON -> 0xFF888888;
            case UNCOMMON -> 0xFF55FF55;
            case RARE -> 0xFF5555FF;
            case EPIC -> 0xFFAA00AA;
            case LEGENDARY -> 0xFFFFAA00;
        };
    }

    /**
     * A 1 px outline around the 16 px slot square, drawn over the item's edges.
     */
    private void drawSlotBorder(class_332 context, int x, int y, int color) {
        context.method_25294(x, y, x + 16, y + 1, color);
        context.method_25294(x, y + 15, x + 16, y + 16, color);
        context.method_25294(x, y, x + 1, y + 16, color);
        context.method_25294(x + 15, y, x + 16, y + 16, color);
    }

    /**
     * Rebuilds the lists before anything draws, so every pass this frame, and the input handlers
     * until the next frame, use the same snapshot. Tooltips come after super so they are painted
     * over the base screen's output.
     */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        buildStickerList();
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2380(class_332 context, int mouseX, int mouseY) {
        // Tooltip pass in screen coordinates: converts the mouse to panel-relative values and
        // hit-tests the same areas as the click handlers.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        int relX = mouseX - x;
        int relY = mouseY - y;

        if (currentMode == ViewMode.COLLECTION) {
            // Check grid area
            if (relX >= GRID_START_X && relY >= GRID_START_Y &&
                    relX < GRID_START_X + GRID_COLS * SLOT_SIZE && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {

                int col = (relX - GRID_START_X) / SLOT_SIZE;
                int row = (relY - GRID_START_Y) / SLOT_SIZE;
                // relX 70 and relY 40, for example, give column 2, row 1 and index 10 +
                // scrollOffset.
                int index = row * GRID_COLS + col + scrollOffset;

                // Cells past the end of the list show no tooltip.
                if (index < filteredStickerEntries.size()) {
                    drawStickerTooltip(context, filteredStickerEntries.get(index), mouseX, mouseY);
                }
            }

            // Check framed sticker column - single column on LEFT
            if (!framedStickerEntries.isEmpty() && relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE &&
                    relY >= GRID_START_Y && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {
                // Only the row matters in the single column, offset by the framed scroll position.
                int row = (relY - GRID_START_Y) / SLOT_SIZE;
                int index = row + framedScrollOffset;
                if (index < framedStickerEntries.size()) {
                    drawFramedStickerTooltip(context, framedStickerEntries.get(index), mouseX, mouseY);
                }
            }

            // Check party slots - show context
            for (int i = 0; i < 6; i++) {
                int buttonX = PARTY_START_X;
                int buttonY = PARTY_START_Y + i * (PARTY_BUTTON_H + PARTY_SPACING);

                // Empty party slots get a tooltip too, with different text, even though clicking
                // them does nothing.
                if (relX >= buttonX && relX < buttonX + PARTY_BUTTON_W &&
                        relY >= buttonY && relY < buttonY + PARTY_BUTTON_H) {

                    boolean hasPokemon = slotHasPokemon(i);
                    if (hasPokemon) {
                        context.method_51438(this.field_22793, class_2561.method_43470("Edit Party Slot " + (i + 1)), mouseX, mouseY);
                    } else {
                        context.method_51438(this.field_22793, class_2561.method_43470("Empty Slot").method_27692(class_124.field_1080), mouseX, mouseY);
                    }
                }
            }
        } else {
            // Ball edit - check palette entries
            if (relX >= PALETTE_X && relY >= PALETTE_Y &&
                    relX < PALETTE_X + PALETTE_COLS * SLOT_SIZE && relY < PALETTE_Y + PALETTE_ROWS * SLOT_SIZE) {

                int col = (relX - PALETTE_X) / SLOT_SIZE;
                int row = (relY - PALETTE_Y) / SLOT_SIZE;
                int index = row * PALETTE_COLS + col + paletteScrollOffset;

                if (index < paletteEntries.size()) {
                    drawStickerTooltip(context, paletteEntries.get(index), mouseX, mouseY);
                }
            }

            // Preset tooltips are checked after the palette; the two areas use different x ranges.
            drawSelectorTooltip(context, relX, relY, mouseX, mouseY);
        }
    }

    private void drawSelectorTooltip(class_332 context, int relX, int relY, int mouseX, int mouseY) {
        // Same button geometry as drawPresetSelector; it returns after the first hit, so at most
        // one preset tooltip is drawn.
        if (relX >= PRESET_SELECTOR_X && relX < PRESET_SELECTOR_X + PRESET_BUTTON_W) {
            EffectScheduler.ParticlePreset[] presets = EffectScheduler.ParticlePreset.values();
            for (int i = 0; i < presets.length; i++) {
                int btnY = PRESET_SELECTOR_Y + i * (PRESET_BUTTON_H + PRESET_SPACING);
                if (relY >= btnY && relY < btnY + PRESET_BUTTON_H) {
                    List<class_2561> tooltip = new ArrayList<>();
                    tooltip.add(class_2561.method_43470(presets[i].getDisplayName())
                            .method_27692(class_124.field_1075));
                    context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
                    return;
                }
            }
        }
    }

    /**
     * Undiscovered entries show only a placeholder; discovered ones list name, rarity, description
     * and the count captured at the last rebuild.
     */
    private void drawStickerTooltip(class_332 context, StickerEntry entry, int mouseX, int mouseY) {
        if (entry.discovered) {
            List<class_2561> tooltip = new ArrayList<>();
            tooltip.add(class_2561.method_43471(entry.sticker.method_7876()));
            tooltip.add(class_2561.method_43470(entry.sticker.getStickerRarity().getDisplayName())
                    .method_27692(entry.sticker.getStickerRarity().getColor()));
            // The description line uses the item's method_7876 key with .desc appended as a
            // translatable key.
            tooltip.add(class_2561.method_43471(entry.sticker.method_7876() + ".desc")
                    .method_27692(class_124.field_1080));
            tooltip.add(class_2561.method_43470("Owned: " + entry.count)
                    .method_27692(class_124.field_1063));
            context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
        } else {
            context.method_51438(this.field_22793, class_2561.method_43470("???")
                    .method_27692(class_124.field_1063), mouseX, mouseY);
        }
    }

    /**
     * No discovered check is needed because framed entries exist only for positive counts.
     */
    private void drawFramedStickerTooltip(class_332 context, FramedStickerEntry entry, int mouseX, int mouseY) {
        List<class_2561> tooltip = new ArrayList<>();
        tooltip.add(class_2561.method_43471(entry.sticker.method_7876())
                .method_27692(class_124.field_1065));
        tooltip.add(class_2561.method_43470(entry.sticker.getStickerRarity().getDisplayName())
                .method_27692(entry.sticker.getStickerRarity().getColor()));

        // Show frame type
        var framedItem = class_7923.field_41178.method_10223(entry.framedItemId);
        if (framedItem != null) {
            tooltip.add(class_2561.method_43470("Framed: ").method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43471(framedItem.method_7876()).method_27692(class_124.field_1068)));
        }

        tooltip.add(class_2561.method_43470("Owned: " + entry.count)
                .method_27692(class_124.field_1063));
        // Lists the three actions that handleCollectionClick sends for this column.
        tooltip.add(class_2561.method_43470("Left-click: extract | Right-click: half | Shift: inventory").method_27692(class_124.field_1063));
        context.method_51434(this.field_22793, tooltip, mouseX, mouseY);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Converts to panel-relative coordinates and routes to the active view's handler; each
        // handler passes unclaimed clicks to the base class at the original screen position.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        double relX = mouseX - x;
        double relY = mouseY - y;

        if (currentMode == ViewMode.COLLECTION) {
            return handleCollectionClick(relX, relY, button);
        } else {
            return handleBallEditClick(relX, relY, button);
        }
    }

    /**
     * Checks areas in a fixed order and returns at the first match: tabs, auto-pickup, main grid,
     * framed column, party buttons. Grid and framed clicks only send requests; shown counts change
     * after the handler's cached data changes and the next rebuild.
     */
    private boolean handleCollectionClick(double relX, double relY, int button) {
        // Check tab clicks
        CollectionTab[] tabs = CollectionTab.values();
        for (int i = 0; i < tabs.length; i++) {
            int tabX = TAB_START_X + i * (TAB_WIDTH + TAB_SPACING);

            if (relX >= tabX && relX < tabX + TAB_WIDTH &&
                    relY >= TAB_Y && relY < TAB_Y + TAB_HEIGHT) {
                // Clicking the tab that is already active is consumed without resetting the
                // scroll.
                if (currentTab != tabs[i]) {
                    currentTab = tabs[i];
                    // Also stored statically, so the next screen opens on this tab.
                    lastActiveTab = currentTab;
                    // Reset to the top because the new filtered list may be too short for the old
                    // offset.
                    scrollOffset = 0;
                    updateFilteredList();
                }
                return true;
            }
        }

        // Check auto-pickup toggle (gold case only)
        if (this.field_2797.getBoxColor() == StickerBoxItem.BoxColor.GOLD &&
                relX >= CHECKBOX_X && relX < CHECKBOX_X + CHECKBOX_SIZE + 30 &&
                relY >= CHECKBOX_Y && relY < CHECKBOX_Y + CHECKBOX_SIZE) {
            // The hit area runs 30 px past the box to include the Auto label, and only gold cases
            // react.
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                    new ToggleAutoPickupPayload());
            return true;
        }

        // Check grid - left/right click for stack actions
        if (relX >= GRID_START_X && relY >= GRID_START_Y &&
                relX < GRID_START_X + GRID_COLS * SLOT_SIZE && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {

            // Casting truncates toward zero, which matches flooring here because the bounds check
            // guarantees non-negative offsets.
            int col = (int)((relX - GRID_START_X) / SLOT_SIZE);
            int row = (int)((relY - GRID_START_Y) / SLOT_SIZE);
            int index = row * GRID_COLS + col + scrollOffset;

            if (index < filteredStickerEntries.size()) {
                StickerEntry entry = filteredStickerEntries.get(index);
                // An entry with zero count still reacts when the handler's method_34255 stack is
                // not empty by method_7960; otherwise the click falls through to the checks below.
                if (entry.count > 0 || !this.field_2797.method_34255().method_7960()) {
                    int action;
                    // Shift takes priority over the button; action codes are 0 left, 1 right, 3
                    // shift, and 2 is reserved for the drop key below. Other buttons are
                    // consumed without sending.
                    if (class_437.method_25442()) {
                        action = 3;
                    } else if (button == 0) {
                        action = 0;
                    } else if (button == 1) {
                        action = 1;
                    } else {
                        return true;
                    }
                    net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                            new CaseSlotClickPayload(entry.id.toString(), action));
                    return true;
                }
            }
        }

        // Check framed sticker column (left column) - left/right click for stack actions
        if (!framedStickerEntries.isEmpty() && relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE &&
                relY >= GRID_START_Y && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {
            int row = (int)((relY - GRID_START_Y) / SLOT_SIZE);
            int index = row + framedScrollOffset;
            if (index < framedStickerEntries.size()) {
                FramedStickerEntry entry = framedStickerEntries.get(index);
                // Framed entries require a positive count; the handler's method_34255 stack is not
                // consulted here.
                if (entry.count > 0) {
                    int action;
                    if (class_437.method_25442()) {
                        action = 3;
                    } else if (button == 0) {
                        action = 0;
                    } else if (button == 1) {
                        action = 1;
                    } else {
                        return true;
                    }
                    net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                            new FramedCaseSlotClickPayload(entry.stickerId.toString(), entry.framedItemId.toString(), action));
                    return true;
                }
            }
        }

        // Check party slots (right side tabs) - only active slots are clickable
        for (int i = 0; i < 6; i++) {
            int buttonX = PARTY_START_X;
            int buttonY = PARTY_START_Y + i * (PARTY_BUTTON_H + PARTY_SPACING);

            if (relX >= buttonX && relX < buttonX + PARTY_BUTTON_W &&
                    relY >= buttonY && relY < buttonY + PARTY_BUTTON_H) {

                boolean hasPokemon = slotHasPokemon(i);

                // Empty slots consume the click without changing mode.
                if (!hasPokemon) {
                    // Inactive slots - no effect, greyed out
                    return true;
                }

                // selectedPartySlot must be set before the editor draws, and switchToMode
                // recenters the panel so editor hit tests use the 148 px height.
                selectedPartySlot = i;
                switchToMode(ViewMode.BALL_EDIT);
                // Only the palette selection is cleared here; a framed selection can be set only
                // inside the editor and is cleared on Back, so both are empty when the editor
                // opens.
                selectedSticker = null;
                paletteScrollOffset = 0;

                // Load existing ball data for this slot
                BallStickerData ballData = this.field_2797.getBallDataForSlotCached(i);
                // When data exists, its preset ordinal replaces selectedPresetOrdinal; otherwise
                // the current value stays.
                if (ballData != null) {
                    selectedPresetOrdinal = ballData.presetOrdinal();
                    Ball_stickers.LOGGER.info("[StickerCaseScreen] Loaded ball data for slot {}: preset={}",
                            i, selectedPresetOrdinal);
                } else {
                    Ball_stickers.LOGGER.info("[StickerCaseScreen] No ball data for slot {}, using defaults", i);
                }

                // Rebuilds so the palette shows the latest counts at once.
                buildStickerList();
                return true;
            }
        }

        // Adds the origin back, so the base class receives clicks that no area above claimed, at
        // their original screen position.
        return super.method_25402((this.field_22789 - this.field_2792) / 2.0 + relX,
                                  (this.field_22790 - this.field_2779) / 2.0 + relY, button);
    }

    /**
     * Click order: Back, preset buttons, framed column, palette, capsule placement, capsule
     * removal, then the base class. Each area returns on a hit, so one click never both selects
     * and places.
     */
    private boolean handleBallEditClick(double relX, double relY, int button) {
        // Back button
        int backX = this.field_2792 - 35;
        int backY = this.field_2779 - 14;
        // Leaving the editor clears the slot and both selections and resets the main grid scroll,
        // while switchToMode moves the inventory slots back.
        if (relX >= backX && relX < backX + 30 && relY >= backY && relY < backY + 10) {
            switchToMode(ViewMode.COLLECTION);
            selectedPartySlot = -1;
            selectedSticker = null;
            selectedFramedSticker = null;
            scrollOffset = 0;
            return true;
        }

        // A click on the preset that is already selected returns false and continues to the checks
        // below.
        if (handleSelectorClick(relX, relY)) {
            return true;
        }

        // Check framed sticker column (left column) - selection
        if (!framedStickerEntries.isEmpty() && relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE &&
                relY >= PALETTE_Y && relY < PALETTE_Y + PALETTE_ROWS * SLOT_SIZE) {
            // Selecting a framed sticker clears the palette selection and resets the delay to 0.
            int row = (int)((relY - PALETTE_Y) / SLOT_SIZE);
            int index = row + framedScrollOffset;
            if (index < framedStickerEntries.size()) {
                selectedFramedSticker = framedStickerEntries.get(index);
                selectedSticker = null;
                selectedDelayTicks = 0;
                return true;
            }
        }

        // Check palette clicks - placement selection
        if (relX >= PALETTE_X && relX < PALETTE_X + PALETTE_COLS * SLOT_SIZE &&
                relY >= PALETTE_Y && relY < PALETTE_Y + PALETTE_ROWS * SLOT_SIZE) {

            int col = (int)((relX - PALETTE_X) / SLOT_SIZE);
            int row = (int)((relY - PALETTE_Y) / SLOT_SIZE);
            // relX 70 and relY 40, for example, give column 2, row 1 and index 6 +
            // paletteScrollOffset.
            int index = row * PALETTE_COLS + col + paletteScrollOffset;

            if (index < paletteEntries.size()) {
                selectedSticker = paletteEntries.get(index);
                selectedFramedSticker = null; // Deselect framed
                // Audio stickers carry their default delay into the placement payload; all others
                // send 0.
                selectedDelayTicks = selectedSticker.sticker instanceof AudioStickerItem audio ? audio.getDefaultDelayTicks() : 0;
                return true;
            }
        }

        // Check capsule clicks - left click to place sticker
        if (selectedSticker != null || selectedFramedSticker != null) {
            // Room is checked against the ball data as the handler currently caches it.
            BallStickerData currentBall = this.field_2797.getBallDataForSlotCached(selectedPartySlot);

            // Get the cost of the sticker we're trying to place
            int selectedCost = 1;
            // Starts from 1 and is replaced by the selection's slot cost.
            if (selectedSticker != null) {
                selectedCost = selectedSticker.sticker.getSlotCost();
            } else if (selectedFramedSticker != null && selectedFramedSticker.sticker != null) {
                selectedCost = selectedFramedSticker.sticker.getSlotCost();
            }

            // For example 28 used plus a cost of 3 needs 31 slots, and the click is ignored unless
            // MAX_STICKERS is at least 31.
            boolean hasRoom = hasRoomForSticker(currentBall, selectedCost);
            double capsuleRelX = relX - CAPSULE_CENTER_X;
            double capsuleRelY = relY - CAPSULE_CENTER_Y;
            double dist = Math.sqrt(capsuleRelX * capsuleRelX + capsuleRelY * capsuleRelY);

            // Only left clicks within 40 px of the capsule center place a sticker; right clicks
            // fall through to the removal check.
            if (button == 0 && hasRoom && dist < 40) {
                // Dividing by 35 turns pixels into grid units; since a click can be up to 40 px
                // out, the result can pass 1, so capsuleRelX 38 gives about 1.086, which the clamp
                // cuts to 1.0.
                float gridX = (float)(capsuleRelX / (CAPSULE_RADIUS - 15));
                float gridY = (float)(capsuleRelY / (CAPSULE_RADIUS - 15));
                gridX = class_3532.method_15363(gridX, -1.0f, 1.0f);
                gridY = class_3532.method_15363(gridY, -1.0f, 1.0f);

                // Framed placements use the payload form that takes the framed item id and a true
                // flag, and the selection is cleared afterwards.
                if (selectedFramedSticker != null) {
                    net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                            new ApplyStickerPayload(selectedPartySlot, selectedFramedSticker.stickerId.toString(), gridX, gridY,
                                    selectedDelayTicks, selectedFramedSticker.framedItemId.toString(), true));
                    selectedFramedSticker = null;
                } else {
                    // For a FrameStickerItem the item id of the handler's method_34255 stack is
                    // sent as the framed item; other stickers, or an empty stack, send null.
                    String framedItemId = null;
                    if (selectedSticker.sticker instanceof FrameStickerItem) {
                        class_1799 cursorStack = this.field_2797.method_34255();
                        if (!cursorStack.method_7960()) {
                            framedItemId = class_7923.field_41178.method_10221(cursorStack.method_7909()).toString();
                        }
                    }
                    net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                            new ApplyStickerPayload(selectedPartySlot, selectedSticker.id.toString(), gridX, gridY, selectedDelayTicks, framedItemId));
                    // Copied to a local because the lambda below needs an effectively final value
                    // while selectedSticker is reassigned.
                    var selectedId = selectedSticker.id;
                    // Keeps the sticker selected only if its palette entry showed more than one at
                    // the last rebuild, so a last copy is deselected after placing it.
                    selectedSticker = paletteEntries.stream()
                            .filter(e -> e.id.equals(selectedId) && e.count > 1)
                            .findFirst()
                            .orElse(null);
                }
                return true;
            }
        }

        // Right-click to remove sticker from ball
        if (button == 1) {
            double capsuleRelX = relX - CAPSULE_CENTER_X;
            double capsuleRelY = relY - CAPSULE_CENTER_Y;
            double dist = Math.sqrt(capsuleRelX * capsuleRelX + capsuleRelY * capsuleRelY);

            // Removal accepts right clicks anywhere within the 50 px radius, wider than the 40 px
            // placement limit.
            if (dist < CAPSULE_RADIUS) {
                BallStickerData ballData = this.field_2797.getBallDataForSlotCached(selectedPartySlot);
                if (ballData != null) {
                    int closestIndex = -1;
                    // Only stickers within 15 px of the click qualify; the nearest wins, and the
                    // strict comparison keeps the earlier index on a tie.
                    double closestDist = 15;

                    for (int i = 0; i < ballData.stickers().size(); i++) {
                        BallStickerData.AppliedSticker applied = ballData.stickers().get(i);
                        // Positions here are relative to the capsule center, like capsuleRelX and
                        // capsuleRelY, so the center is not added as it is when drawing.
                        int posX = (int)(applied.gridX() * (CAPSULE_RADIUS - 15));
                        int posY = (int)(applied.gridY() * (CAPSULE_RADIUS - 15));
                        // A sticker at grid (0.5, 0) sits at (17, 0), so a click at
                        // capsule-relative (20, 4) is 5 px away and qualifies.
                        double d = Math.sqrt(Math.pow(capsuleRelX - posX, 2) + Math.pow(capsuleRelY - posY, 2));
                        if (d < closestDist) {
                            closestDist = d;
                            closestIndex = i;
                        }
                    }

                    // The payload carries the list index, which refers to the sticker order in the
                    // cached ball data.
                    if (closestIndex >= 0) {
                        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                                new RemoveStickerPayload(selectedPartySlot, closestIndex));
                        return true;
                    }
                }
            }
        }

        return super.method_25402((this.field_22789 - this.field_2792) / 2.0 + relX,
                                  (this.field_22790 - this.field_2779) / 2.0 + relY, button);
    }

    /**
     * Returns true only when the click changed the preset, and the update request goes out only
     * while a party slot is being edited.
     */
    private boolean handleSelectorClick(double relX, double relY) {
        boolean changed = false;

        if (relX >= PRESET_SELECTOR_X && relX < PRESET_SELECTOR_X + PRESET_BUTTON_W) {
            EffectScheduler.ParticlePreset[] presets = EffectScheduler.ParticlePreset.values();
            for (int i = 0; i < presets.length; i++) {
                int btnY = PRESET_SELECTOR_Y + i * (PRESET_BUTTON_H + PRESET_SPACING);
                if (relY >= btnY && relY < btnY + PRESET_BUTTON_H) {
                    if (selectedPresetOrdinal != i) {
                        selectedPresetOrdinal = i;
                        changed = true;
                    }
                    // Stops at the first matching button; each 14 px button is followed by a 2 px
                    // gap, so buttons never overlap.
                    break;
                }
            }
        }

        if (changed && selectedPartySlot >= 0) {
            net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                    new UpdateBallSettingsPayload(selectedPartySlot, selectedPresetOrdinal));
        }

        return changed;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // The drop key drops one hovered sticker at the player's feet
        if (currentMode == ViewMode.COLLECTION && this.field_22787 != null && this.field_22787.field_1690.field_1869.method_1417(keyCode, scanCode)) {
            // Handles the drop key in the collection view by sending action 2 for the hovered
            // stack; other keys, and the drop key over anything else, go to the base class.
            int x = (this.field_22789 - this.field_2792) / 2;
            int y = (this.field_22790 - this.field_2779) / 2;

            // Key events carry no mouse position, so the cursor is read from field_1729 and scaled
            // by field_22789 over method_4480, and by field_22790 over method_4507 for y, into the
            // units the click handlers use.
            double mouseX = this.field_22787.field_1729.method_1603() * this.field_22789 / this.field_22787.method_22683().method_4480();
            double mouseY = this.field_22787.field_1729.method_1604() * this.field_22790 / this.field_22787.method_22683().method_4507();

            double relX = mouseX - x;
            double relY = mouseY - y;

            if (relX >= GRID_START_X && relY >= GRID_START_Y &&
                    relX < GRID_START_X + GRID_COLS * SLOT_SIZE && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {

                int col = (int)((relX - GRID_START_X) / SLOT_SIZE);
                int row = (int)((relY - GRID_START_Y) / SLOT_SIZE);
                int index = row * GRID_COLS + col + scrollOffset;

                if (index < filteredStickerEntries.size()) {
                    StickerEntry entry = filteredStickerEntries.get(index);
                    // Only owned entries can be dropped; unlike grid clicks, the handler's
                    // method_34255 stack is not considered.
                    if (entry.count > 0) {
                        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                                new CaseSlotClickPayload(entry.id.toString(), 2));
                        return true;
                    }
                }
            }

            // Same framed column hit test as the click and tooltip code.
            if (!framedStickerEntries.isEmpty() && relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE &&
                    relY >= GRID_START_Y && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE) {
                int row = (int)((relY - GRID_START_Y) / SLOT_SIZE);
                int index = row + framedScrollOffset;
                if (index < framedStickerEntries.size()) {
                    FramedStickerEntry entry = framedStickerEntries.get(index);
                    if (entry.count > 0) {
                        net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking.send(
                                new FramedCaseSlotClickPayload(entry.stickerId.toString(), entry.framedItemId.toString(), 2));
                        return true;
                    }
                }
            }
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        // Always consumes the scroll event. The area under the mouse chooses which offset moves,
        // and anywhere else in the view scrolls the main grid or the palette.
        int x = (this.field_22789 - this.field_2792) / 2;
        int y = (this.field_22790 - this.field_2779) / 2;

        double relX = mouseX - x;
        double relY = mouseY - y;

        if (currentMode == ViewMode.COLLECTION) {
            // Check if over left side framed sticker column (single column)
            if (relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE && relY >= GRID_START_Y && relY < GRID_START_Y + GRID_ROWS * SLOT_SIZE && !framedStickerEntries.isEmpty()) {
                // Scrolling over framed column - control framed scroll
                int maxScroll = Math.max(0, framedStickerEntries.size() - GRID_ROWS);
                // One notch moves one entry, and a negative verticalAmount increases the offset.
                // The result is clamped to 0..size - 6, and the cast truncates fractions, so
                // offset 2 with amount 0.5 becomes 1.
                framedScrollOffset = (int) Math.max(0, Math.min(maxScroll, framedScrollOffset - verticalAmount));
            } else {
                // Scrolling over main grid
                int maxScroll = Math.max(0, filteredStickerEntries.size() - GRID_COLS * GRID_ROWS);
                // Multiplying by GRID_COLS scrolls whole rows; 60 entries give maxScroll 12, so
                // two notches with verticalAmount -1 go 0, 8, then 12 after clamping.
                scrollOffset = (int) Math.max(0, Math.min(maxScroll, scrollOffset - verticalAmount * GRID_COLS));
            }
        } else {
            // Ball edit: check if over framed sticker column (single column on left)
            if (relX >= FRAMED_COL_X && relX < FRAMED_COL_X + SLOT_SIZE && relY >= PALETTE_Y && relY < PALETTE_Y + PALETTE_ROWS * SLOT_SIZE && !framedStickerEntries.isEmpty()) {
                // Scrolling over framed column - control framed scroll
                int maxScroll = Math.max(0, framedStickerEntries.size() - PALETTE_ROWS);
                // The editor clamps with 7 visible rows instead of 6, while sharing the offset
                // with the collection view.
                framedScrollOffset = (int) Math.max(0, Math.min(maxScroll, framedScrollOffset - verticalAmount));
            } else {
                // Scrolling over palette - control palette scroll
                int maxScroll = Math.max(0, paletteEntries.size() - PALETTE_COLS * PALETTE_ROWS);
                // Scrolls by rows of 4; 30 owned stickers give maxScroll 2, so one notch down
                // moves from 0 to 2 rather than 4.
                paletteScrollOffset = (int) Math.max(0, Math.min(maxScroll, paletteScrollOffset - verticalAmount * PALETTE_COLS));
            }
        }
        return true;
    }

    /**
     * Snapshot of one sticker at rebuild time; count and discovered stay fixed until the next
     * buildStickerList.
     */
    @Environment(EnvType.CLIENT)
    private record StickerEntry(class_2960 id, StickerItem sticker, int count, boolean discovered) {}

    /**
     * One framed stack kind, keyed by both the sticker id and the framed item id.
     */
    @Environment(EnvType.CLIENT)
    private record FramedStickerEntry(class_2960 stickerId, class_2960 framedItemId, StickerItem sticker, int count) {}

    /**
     * Sums the slot costs of applied stickers: null data counts as empty, and ids that do not
     * resolve to a StickerItem cost 1 each, so costs 1 and 2 plus one unresolved id total 4.
     */
    private int calculateUsedSlots(BallStickerData data) {
        if (data == null) return 0;
        int total = 0;
        for (BallStickerData.AppliedSticker sticker : data.stickers()) {
            var item = class_7923.field_41178.method_10223(sticker.stickerId());
            if (item instanceof StickerItem si) {
                total += si.getSlotCost();
            } else {
                total += 1;
            }
        }
        return total;
    }

    /**
     * Used by the click path; the draw path makes the same comparison inline from
     * calculateUsedSlots.
     */
    private boolean hasRoomForSticker(BallStickerData data, int cost) {
        return calculateUsedSlots(data) + cost <= BallStickerData.MAX_STICKERS;
    }
}

package solberel.ball_stickers.screen;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.PokemonStoreManager;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.component.FramedItemData;
import solberel.ball_stickers.component.GradientItemsData;
import solberel.ball_stickers.component.PartyStickerData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.component.StickerCaseData;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.item.StickerItem;
import solberel.ball_stickers.network.SyncBallDataPayload;
import solberel.ball_stickers.network.SyncCaseDataPayload;
import solberel.ball_stickers.network.SyncPartySpeciesPayload;
import solberel.ball_stickers.registry.ModDataComponents;
import solberel.ball_stickers.registry.ModScreenHandlers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3913;
import net.minecraft.class_3919;
import net.minecraft.class_7923;

/**
 * Sticker Case screen handler.
 * 
 * Features:
 * - Party slot availability based on Cobblemon party (up to 6 Pokemon)
 * - Case sticker counts stored on the ItemStack via StickerCaseData component
 * - UUID-based Pokemon identification for reliable data persistence
 * - Creative mode support with unlimited stickers
 * - Server-client sync for GUI rendering
 */
public class StickerCaseScreenHandler extends class_1703 {
    private final class_1799 caseStack;
    private final class_1657 player;
    private final StickerBoxItem.BoxColor boxColor;
    private final boolean creativeMode;
    
    // Cached mapping: slot index -> Pokemon UUID (server side)
    private final Map<Integer, UUID> slotToUuid = new HashMap<>();
    // Cached mapping: slot index -> species registry name (server side)
    private final Map<Integer, String> slotToSpecies = new HashMap<>();
    private final class_3913 slotProperties;
    
    // Cache for client-side rendering (populated by sync packets)
    private final Map<Integer, BallStickerData> clientBallDataCache = new HashMap<>();
    private StickerCaseData clientCaseDataCache = null;
    // Client-side species cache (populated by sync packet)
    private final Map<Integer, String> clientSpeciesCache = new HashMap<>();
    
    // Initial sync flag - ensures data is sent to client when GUI opens
    private boolean initialSyncSent = false;
    private int ticksSinceOpen = 0;

    // Client constructor with color ordinal from buffer (ordinals >= 100 mean creative mode)
    public StickerCaseScreenHandler(int syncId, class_1661 playerInventory, Integer colorOrdinal) {
        // Ordinals of 100 or more carry the creative flag: 103 means creative with base color
        // ordinal 3. A null ordinal falls back to color ordinal 0 in survival mode. The case stack
        // is found by scanning the inventory, so the client may find a different stack than the
        // server uses.
        this(syncId, playerInventory, findStickerCase(playerInventory.field_7546),
             new class_3919(8), 
             colorOrdinal != null && colorOrdinal >= 100 ? 
                 StickerBoxItem.BoxColor.fromOrdinal(colorOrdinal - 100) :
                 StickerBoxItem.BoxColor.fromOrdinal(colorOrdinal != null ? colorOrdinal : 0),
             colorOrdinal != null && colorOrdinal >= 100);
    }

    // Direct constructor with ItemStack (for external use)
    public StickerCaseScreenHandler(int syncId, class_1661 playerInventory, class_1799 caseStack, StickerBoxItem.BoxColor boxColor) {
        this(syncId, playerInventory, caseStack, new class_3919(8), boxColor, false);
    }
    
    // Creative mode constructor
    public static StickerCaseScreenHandler createCreative(int syncId, class_1661 playerInventory, class_1799 caseStack) {
        return new StickerCaseScreenHandler(syncId, playerInventory, caseStack, new class_3919(8), StickerBoxItem.BoxColor.GOLD, true);
    }

    // Main constructor
    private StickerCaseScreenHandler(int syncId, class_1661 playerInventory, class_1799 caseStack, class_3913 slotProperties, StickerBoxItem.BoxColor boxColor, boolean creativeMode) {
        super(ModScreenHandlers.STICKER_CASE, syncId);
        this.caseStack = caseStack;
        this.player = playerInventory.field_7546;
        this.slotProperties = slotProperties;
        this.boxColor = boxColor;
        this.creativeMode = creativeMode;
        
        // The property delegate has 8 entries: 0-5 hold party slot occupancy (1 or 0), 6 holds
        // auto-pickup and 7 holds the creative flag. Registering it here lets the client read
        // values that only the server sets.
        this.method_17360(slotProperties);

        // Add player inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Inventory indices 9-35 map to handler slots 0-26, and method_7601 depends on
                // that order. Each slot is 18 pixels apart, starting at screen y 148.
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 148 + row * 18));
            }
        }

        // Add hotbar
        for (int col = 0; col < 9; col++) {
            // The hotbar (inventory 0-8) is added after the backpack, so it takes handler slots
            // 27-35. Reordering these loops breaks the index ranges used in method_7601.
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 206));
        }
        
        // Try to load Cobblemon party data and UUIDs (server side only)
        loadPartyUuids();
    }
    
    /**
     * Gets the box color for texture rendering.
     */
    public StickerBoxItem.BoxColor getBoxColor() {
        return boxColor;
    }
    
    /**
     * Checks if this handler is in creative mode.
     * Uses property 7 for PropertyDelegate sync (ordinal 6 is used for auto-pickup).
     */
    public boolean isCreativeMode() {
        // This reads the synced property rather than the creativeMode field. On the client it is 1
        // only after the server has set property 7.
        return slotProperties.method_17390(7) == 1;
    }

    /**
     * Loads Pokemon data from Cobblemon party and maps slots to UUIDs.
     * Works on server-side only - uses helper class to isolate Cobblemon API from class loading.
     */
    private void loadPartyUuids() {
        // A failure here is only logged, so the handler still opens. If it fails, the party maps
        // stay empty and every slot action returns false.
        try {
            // On the client the player is not a class_3222, so the maps stay empty there.
            // Properties 6 and 7 keep their initial value of 0 until the server syncs them.
            if (player instanceof class_3222 serverPlayer) {
                // Delegate to helper class to isolate Cobblemon API from class loading
                CobblemonPartyHelper.loadPokemonData(serverPlayer, slotToUuid, slotToSpecies, slotProperties);
                
                // Load auto-pickup setting from case stack
                boolean autoPickup = caseStack.method_57825(ModDataComponents.AUTO_PICKUP, true);
                // Auto-pickup defaults to true when the case stack has no AUTO_PICKUP component.
                // toggleAutoPickup reads with the same default.
                slotProperties.method_17391(6, autoPickup ? 1 : 0);
                
                // Set creative mode property (ordinal 7)
                slotProperties.method_17391(7, creativeMode ? 1 : 0);
                
                Ball_stickers.LOGGER.info("Loaded {} Pokemon from party (creative={})", slotToUuid.size(), creativeMode);
            }
        } catch (Throwable e) {
            Ball_stickers.LOGGER.warn("Could not load Cobblemon party data: {}", e.getMessage());
        }
    }

    @Override
    public void method_7623() {
        // The superclass call runs first, so the vanilla slot and property sync still happens
        // every tick.
        super.method_7623();
        
        // Send initial sync after a few ticks (to ensure client is ready)
        if (!initialSyncSent && player instanceof class_3222 serverPlayer) {
            ticksSinceOpen++;
            // The ball, case and species payloads go out once, on the third server tick after
            // opening. The guard keeps them from being resent each tick. Later changes are sent by
            // the individual action methods.
            if (ticksSinceOpen >= 3) {
                // Send all Pokemon ball data and case data to client
                syncAllDataToClient(serverPlayer);
                initialSyncSent = true;
            }
        }
    }
    
    /**
     * Syncs all Pokemon's ball data and case data to the client.
     * Called when GUI opens so the client can render stickers correctly.
     */
    private void syncAllDataToClient(class_3222 serverPlayer) {
        // Sync case data
        StickerCaseData caseData = getCaseData();
        // The case payload is sent even when the case is empty, so the client cache always gets a
        // value.
        SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(caseData);
        ServerPlayNetworking.send(serverPlayer, casePayload);
        
        // Sync ball data for each slot
        for (int slot = 0; slot < 6; slot++) {
            // Only occupied party slots get a ball payload. The client then reads empty slots
            // through getBallDataForSlot, which returns BallStickerData.EMPTY when no UUID is
            // mapped.
            if (slotToUuid.containsKey(slot)) {
                BallStickerData ballData = getBallDataForSlot(slot);
                SyncBallDataPayload ballPayload = SyncBallDataPayload.fromBallData(slot, ballData);
                ServerPlayNetworking.send(serverPlayer, ballPayload);
                Ball_stickers.LOGGER.debug("Initial sync: slot {} has {} stickers", slot, ballData.stickers().size());
            }
        }
        
        // Sync species data for texture resolution
        if (!slotToSpecies.isEmpty()) {
            // A copy of the map is sent, so changes to slotToSpecies after this point do not reach
            // the payload.
            SyncPartySpeciesPayload speciesPayload = new SyncPartySpeciesPayload(new HashMap<>(slotToSpecies));
            ServerPlayNetworking.send(serverPlayer, speciesPayload);
            Ball_stickers.LOGGER.debug("Synced species data for {} slots", slotToSpecies.size());
        }
        
        Ball_stickers.LOGGER.info("Sent initial sync data to client");
    }

    /**
     * Checks if a party slot has a Pokemon.
     */
    public boolean slotHasPokemon(int slot) {
        // Reads the synced property instead of slotToUuid, so it also works on the client. Indexes
        // outside 0-5 return false rather than reading properties 6 or 7.
        return slot >= 0 && slot < 6 && slotProperties.method_17390(slot) == 1;
    }

    /**
     * Finds the sticker case in the player's inventory.
     */
    private static class_1799 findStickerCase(class_1657 player) {
        // Returns the first StickerBoxItem in inventory order, not necessarily the one the player
        // used to open the screen.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof StickerBoxItem) {
                return stack;
            }
        }
        // With no case found, the handler holds the empty stack. method_7597 then reports the
        // screen invalid, and most actions return early.
        return class_1799.field_8037;
    }

    public StickerCaseData getCaseData() {
        // In creative mode, return all stickers with unlimited count
        if (creativeMode) {
            // Creative mode returns generated data even when the case stack is empty.
            return getCreativeCaseData();
        }
        
        if (caseStack.method_7960()) {
            return StickerCaseData.EMPTY;
        }
        // Read from the case stack's DataComponent
        StickerCaseData data = caseStack.method_57824(ModDataComponents.STICKER_CASE_DATA);
        // A missing component is treated as an empty case, so callers never get null.
        return data != null ? data : StickerCaseData.EMPTY;
    }
    
    /**
     * Returns sticker case data with all stickers at count 99 for creative mode.
     */
    private StickerCaseData getCreativeCaseData() {
        // The real sticker counts are ignored here. Every registered StickerItem is reported with
        // count 99 and as discovered, regardless of what the case stores.
        Map<class_2960, Integer> counts = new HashMap<>();
        Set<class_2960> discovered = new HashSet<>();
        
        // Add all sticker types with count 99
        for (var entry : class_7923.field_41178) {
            if (entry instanceof StickerItem) {
                class_2960 id = class_7923.field_41178.method_10221(entry);
                counts.put(id, 99);
                discovered.add(id);
            }
        }
        
        // Keep the stored framed sticker counts
        StickerCaseData storedData = caseStack.method_7960() ? StickerCaseData.EMPTY 
            : caseStack.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY);
        
        // Framed counts come from the stored component, so framed stickers still behave as a
        // limited stock in creative mode.
        return new StickerCaseData(
            Map.copyOf(counts), 
            Set.copyOf(discovered),
            storedData.framedStickerCounts()
        );
    }
    

    /**
     * Party data lives on the case stack as a copy. BallStickerStorage holds the copy that the
     * ball data is read from.
     */
    private PartyStickerData getPartyData() {
        if (caseStack.method_7960()) {
            return PartyStickerData.EMPTY;
        }
        PartyStickerData data = caseStack.method_57824(ModDataComponents.PARTY_STICKER_DATA);
        return data != null ? data : PartyStickerData.EMPTY;
    }

    /**
     * Gets the Pokemon UUID for a party slot (server-side).
     */
    public UUID getPokemonUuidForSlot(int slot) {
        // Server only: the map is empty on the client, so this returns null there.
        return slotToUuid.get(slot);
    }

    /**
     * Gets ball sticker data for a specific party slot.
     * Looks up data by Pokemon UUID in the global BallStickerStorage.
     */
    public BallStickerData getBallDataForSlot(int slot) {
        // Slots outside 0-5 and slots with no mapped Pokemon both give EMPTY, so callers can skip
        // null checks.
        if (slot < 0 || slot >= 6) {
            return BallStickerData.EMPTY;
        }
        UUID pokemonUuid = slotToUuid.get(slot);
        if (pokemonUuid == null) {
            return BallStickerData.EMPTY;
        }
        return BallStickerStorage.getData(pokemonUuid);
    }

    /**
     * Calculates total slots used by a ball based on sticker capacities.
     */
    public int calculateUsedSlots(BallStickerData data) {
        // Unregistered or non-sticker ids cost 1 slot each. For example, two stickers with cost 3
        // plus one unknown id give 3+3+1 = 7.
        int total = 0;
        for (BallStickerData.AppliedSticker sticker : data.stickers()) {
            class_1792 item = class_7923.field_41178.method_10223(sticker.stickerId());
            if (item instanceof StickerItem stickerItem) {
                total += stickerItem.getSlotCost();
            } else {
                total += 1;
            }
        }
        return total;
    }

    /**
     * Applies a sticker from the case to a Pokemon's ball (server-side).
     */
    public boolean applyStickerToSlot(int slot, class_2960 stickerId, float gridX, float gridY, int delayTicks) {
        // Passing null means the applied sticker gets AppliedSticker.NONE, so removing it returns
        // it to the plain counts.
        return applyStickerToSlot(slot, stickerId, gridX, gridY, delayTicks, null);
    }
    

    
    /**
     * Applies a sticker with framed item via drag-and-drop (server-side).
     */
    public boolean applyStickerToSlot(int slot, class_2960 stickerId, float gridX, float gridY, int delayTicks, class_2960 framedItemId) {
        // An empty case blocks applying even in creative mode.
        if (slot < 0 || slot >= 6 || caseStack.method_7960()) {
            return false;
        }

        // Get Pokemon UUID for this slot
        UUID pokemonUuid = slotToUuid.get(slot);
        if (pokemonUuid == null) {
            Ball_stickers.LOGGER.debug("No Pokemon in slot {}", slot);
            return false;
        }

        // Check capacity (a ball holds at most 30 slots)
        class_1792 item = class_7923.field_41178.method_10223(stickerId);
        int stickerCost = 1;
        if (item instanceof StickerItem stickerItem) {
            stickerCost = stickerItem.getSlotCost();
        }

        BallStickerData currentBallData = BallStickerStorage.getData(pokemonUuid);
        int usedSlots = calculateUsedSlots(currentBallData);
        // A ball holds at most 30 slot units. With 28 used, a cost-2 sticker fits (30) but a
        // cost-3 sticker does not.
        if (usedSlots + stickerCost > BallStickerData.MAX_STICKERS) {
            Ball_stickers.LOGGER.debug("Not enough room: {} used + {} cost > {} max", usedSlots, stickerCost, BallStickerData.MAX_STICKERS);
            return false;
        }

        // Check if sticker is in case
        StickerCaseData caseData = getCaseData();
        // Applying a sticker needs a plain-count entry, even when framedItemId is given. Framed
        // stock goes through applyFramedStickerToSlot instead.
        if (!caseData.hasSticker(stickerId)) {
            Ball_stickers.LOGGER.debug("No sticker {} in case", stickerId);
            return false;
        }

        // In creative mode: add sticker directly, don't remove from case (unlimited)
        // In survival mode: remove one sticker from case
        if (!creativeMode) {
            // The case is charged before the ball is changed. Both writes happen on the server
            // thread within this call, so there is no gap between them.
            StickerCaseData newCaseData = caseData.removeSticker(stickerId, 1);
            // The sticker is stored with this framed id, so removeStickerFromSlot later credits it
            // back to the framed counts instead of the plain ones.
            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newCaseData);
        }

        // Add sticker to Pokemon's ball data (using UUID key)
        // If framedItemId is null, AppliedSticker.NONE is used instead
        BallStickerData ballData = BallStickerStorage.getData(pokemonUuid);
        
        // AppliedSticker tracks which framed item variant was used, or NONE for normal drag-and-drop
        // This allows stickers to be returned to the correct FramedStickerKey bucket when removed
        class_2960 safeFramedItemId = (framedItemId != null) ? framedItemId : BallStickerData.AppliedSticker.NONE;
        
        BallStickerData.AppliedSticker appliedSticker = new BallStickerData.AppliedSticker(
            stickerId, gridX, gridY, delayTicks, safeFramedItemId);
        BallStickerData newBallData = ballData.withSticker(appliedSticker);

        // Update party sticker data and global storage
        PartyStickerData partyData = getPartyData();
        // Both the case stack copy and the global storage are updated, and they must agree. Other
        // code reads ball data from BallStickerStorage.
        PartyStickerData newPartyData = partyData.withPokemon(pokemonUuid, newBallData);
        caseStack.method_57379(ModDataComponents.PARTY_STICKER_DATA, newPartyData);
        
        BallStickerStorage.setData(pokemonUuid, newBallData);

        Ball_stickers.LOGGER.info("Applied sticker {} to Pokemon {} at ({}, {}){}", stickerId, pokemonUuid, gridX, gridY, 
            !BallStickerData.AppliedSticker.NONE.equals(safeFramedItemId) ? " with framed item: " + safeFramedItemId : "");
        return true;
    }

    /**
     * Applies a framed sticker with extracted item to a Pokemon's ball via drag-and-drop (server-side).
     * Uses the FramedStickerKey to find the correct framed sticker count.
     */
    public boolean applyFramedStickerToSlot(int slot, class_2960 stickerId, class_2960 framedItemId, float gridX, float gridY, int delayTicks) {
        // This repeats the slot, UUID and capacity checks from applyStickerToSlot. Keep the two in
        // step when editing either one.
        if (slot < 0 || slot >= 6 || caseStack.method_7960()) {
            return false;
        }

        // Get Pokemon UUID for this slot
        UUID pokemonUuid = slotToUuid.get(slot);
        if (pokemonUuid == null) {
            Ball_stickers.LOGGER.debug("No Pokemon in slot {}", slot);
            return false;
        }

        // Check capacity (a ball holds at most 30 slots)
        class_1792 item = class_7923.field_41178.method_10223(stickerId);
        int stickerCost = 1;
        if (item instanceof StickerItem stickerItem) {
            stickerCost = stickerItem.getSlotCost();
        }

        BallStickerData currentBallData = BallStickerStorage.getData(pokemonUuid);
        int usedSlots = calculateUsedSlots(currentBallData);
        if (usedSlots + stickerCost > BallStickerData.MAX_STICKERS) {
            Ball_stickers.LOGGER.debug("Not enough room: {} used + {} cost > {} max", usedSlots, stickerCost, BallStickerData.MAX_STICKERS);
            return false;
        }

        // Check if framed sticker is in case - use FramedStickerKey to find it
        StickerCaseData caseData = getCaseData();
        StickerCaseData.FramedStickerKey framedKey = new StickerCaseData.FramedStickerKey(stickerId, framedItemId);
        // The lookup uses the full (sticker, framed item) pair, so the same sticker in a different
        // frame counts as separate stock.
        if (!caseData.hasFramedSticker(framedKey)) {
            Ball_stickers.LOGGER.debug("No framed sticker {}:{} in case", stickerId, framedItemId);
            return false;
        }

        // Remove one framed sticker from case
        StickerCaseData newCaseData = caseData.removeFramedSticker(stickerId, framedItemId, 1);
        caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newCaseData);

        // Add sticker to Pokemon's ball data
        BallStickerData ballData = BallStickerStorage.getData(pokemonUuid);
        class_2960 safeFramedItemId = (framedItemId != null) ? framedItemId : BallStickerData.AppliedSticker.NONE;
        
        BallStickerData.AppliedSticker appliedSticker = new BallStickerData.AppliedSticker(
            stickerId, gridX, gridY, delayTicks, safeFramedItemId);
        BallStickerData newBallData = ballData.withSticker(appliedSticker);

        // Update party sticker data and global storage
        PartyStickerData partyData = getPartyData();
        PartyStickerData newPartyData = partyData.withPokemon(pokemonUuid, newBallData);
        caseStack.method_57379(ModDataComponents.PARTY_STICKER_DATA, newPartyData);
        
        BallStickerStorage.setData(pokemonUuid, newBallData);

        Ball_stickers.LOGGER.info("Applied framed sticker {} with framed item {} to Pokemon {} at ({}, {})", 
            stickerId, framedItemId, pokemonUuid, gridX, gridY);
        return true;
    }

    /**
     * Updates ball settings (preset) for a Pokemon (server-side).
     */
    public boolean updateBallSettings(int slot, int presetOrdinal) {
        // The preset ordinal is passed on unchecked. Its range is handled by
        // BallStickerData.withPreset.
        if (slot < 0 || slot >= 6 || caseStack.method_7960()) {
            return false;
        }

        // Get Pokemon UUID for this slot
        UUID pokemonUuid = slotToUuid.get(slot);
        if (pokemonUuid == null) {
            Ball_stickers.LOGGER.debug("No Pokemon in slot {}", slot);
            return false;
        }

        // Update ball data (using UUID key)
        BallStickerData ballData = BallStickerStorage.getData(pokemonUuid);
        BallStickerData newBallData = ballData.withPreset(presetOrdinal);

        // Update party sticker data and global storage
        PartyStickerData partyData = getPartyData();
        PartyStickerData newPartyData = partyData.withPokemon(pokemonUuid, newBallData);
        caseStack.method_57379(ModDataComponents.PARTY_STICKER_DATA, newPartyData);
        
        BallStickerStorage.setData(pokemonUuid, newBallData);

        Ball_stickers.LOGGER.info("Updated ball settings for Pokemon {}: preset={}", pokemonUuid, presetOrdinal);
        return true;
    }

    /**
     * Removes a sticker from a Pokemon's ball slot by index.
     * If the sticker was framed, returns it to the framed counts.
     */
    public boolean removeStickerFromSlot(int slot, int stickerIndex) {
        if (slot < 0 || slot >= 6 || caseStack.method_7960()) {
            return false;
        }

        // Get Pokemon UUID for this slot
        UUID pokemonUuid = slotToUuid.get(slot);
        if (pokemonUuid == null) {
            Ball_stickers.LOGGER.debug("No Pokemon in slot {}", slot);
            return false;
        }

        // Get current ball data
        BallStickerData ballData = BallStickerStorage.getData(pokemonUuid);
        
        // The index comes from the client, so it is bounds-checked against the current sticker
        // list before use.
        if (stickerIndex < 0 || stickerIndex >= ballData.stickers().size()) {
            Ball_stickers.LOGGER.debug("Invalid sticker index {} for slot {}", stickerIndex, slot);
            return false;
        }

        // Get the sticker being removed
        BallStickerData.AppliedSticker removed = ballData.stickers().get(stickerIndex);

        // Return sticker to case
        StickerCaseData caseData = getCaseData();
        StickerCaseData newCaseData;
        
        // Stickers applied with a framed id go back to the matching FramedStickerKey bucket.
        // Others go back to the plain counts.
        if (removed.hasFramedItem()) {
            // Return framed sticker to framedStickerCounts
            newCaseData = caseData.addFramedSticker(removed.stickerId(), removed.framedItemId());
            Ball_stickers.LOGGER.info("Returned framed sticker {} with {} to case framed list", 
                removed.stickerId(), removed.framedItemId());
        } else {
            // Return normal sticker
            newCaseData = caseData.addSticker(removed.stickerId(), 1);
            Ball_stickers.LOGGER.info("Removed sticker {} from Pokemon {}", removed.stickerId(), pokemonUuid);
        }
        
        // In creative mode the plain counts returned by getCaseData are the generated 99-count
        // map. Writing them back here fills the real component with that data.
        caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newCaseData);

        // Remove sticker from ball data
        BallStickerData newBallData = ballData.withoutSticker(stickerIndex);
        
        // Update party sticker data and global storage
        PartyStickerData partyData = getPartyData();
        PartyStickerData newPartyData = partyData.withPokemon(pokemonUuid, newBallData);
        caseStack.method_57379(ModDataComponents.PARTY_STICKER_DATA, newPartyData);
        
        BallStickerStorage.setData(pokemonUuid, newBallData);

        return true;
    }

    /**
     * Handles a click on a sticker slot in the case panel.
     * @param serverPlayer The player who clicked
     * @param stickerId The sticker type clicked
     * @param action The click action: 0=LEFT (take a stack / deposit cursor), 1=RIGHT (take half / deposit one), 2=SHIFT_LEFT (drop one), 3=SHIFT_RIGHT (to inventory)
     */
    public void handleCaseSlotClick(class_3222 serverPlayer, class_2960 stickerId, int action) {
        if (caseStack.method_7960()) {
            return;
        }
        
        // In creative mode, don't allow removing stickers from case
        if (creativeMode) {
            Ball_stickers.LOGGER.debug("Creative mode: ignoring case slot click");
            return;
        }

        StickerCaseData caseData = getCaseData();
        int available = caseData.getCount(stickerId);
        class_1799 cursorStack = this.method_34255();

        switch (action) {
            // Actions follow vanilla click conventions. Every branch re-reads nothing, so each
            // works from the caseData snapshot taken above.
            case 0 -> { // LEFT: Pick up to a full stack, or deposit the cursor stickers
                if (cursorStack.method_7960()) {
                    if (available > 0) {
                        class_1792 item = class_7923.field_41178.method_10223(stickerId);
                        if (item != null) {
                            // Takes at most one max stack. For example, 100 available with a max
                            // stack size of 64 means 64 go to the cursor and 36 stay in the case.
                            int toTake = Math.min(available, item.method_7882());
                            StickerCaseData newData = caseData.removeSticker(stickerId, toTake);
                            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                            this.method_34254(new class_1799(item, toTake));
                        }
                    }
                } else if (cursorStack.method_7909() instanceof StickerItem) {
                    // The whole cursor stack is deposited, framed and gradient stickers into the
                    // framed counts as quick-move stores them.
                    StickerCaseData newData = withStack(caseData, cursorStack, cursorStack.method_7947());
                    caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    this.method_34254(class_1799.field_8037);
                }
            }
            // Half rounds down but is never below 1: 7 available gives 3, and 1 available gives 1.
            case 1 -> { // RIGHT: Pick up half (or deposit 1 if holding a sticker)
                if (cursorStack.method_7960()) {
                    if (available > 0) {
                        class_1792 item = class_7923.field_41178.method_10223(stickerId);
                        if (item != null) {
                            int toTake = Math.min(Math.max(1, available / 2), item.method_7882());
                            StickerCaseData newData = caseData.removeSticker(stickerId, toTake);
                            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                            this.method_34254(new class_1799(item, toTake));
                        }
                    }
                } else if (cursorStack.method_7909() instanceof StickerItem) {
                    StickerCaseData newData = withStack(caseData, cursorStack, 1);
                    caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    // The cursor is shrunk in place. It is cleared explicitly only when it reaches
                    // zero.
                    cursorStack.method_7934(1);
                    if (cursorStack.method_7960()) {
                        this.method_34254(class_1799.field_8037);
                    }
                }
            }
            case 2 -> { // SHIFT_LEFT: Drop 1 item
                if (available > 0) {
                    class_1792 item = class_7923.field_41178.method_10223(stickerId);
                    if (item != null) {
                        StickerCaseData newData = caseData.removeSticker(stickerId, 1);
                        caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                        // One sticker is dropped at the player's feet. The case is charged first,
                        // so an item that is not spawned is lost.
                        serverPlayer.method_7328(new class_1799(item, 1), false);
                    }
                }
            }
            case 3 -> { // SHIFT_RIGHT: Transfer max (up to player inventory)
                if (available > 0) {
                    class_1792 item = class_7923.field_41178.method_10223(stickerId);
                    if (item != null) {
                        int toMove = Math.min(available, item.method_7882());
                        class_1799 toInsert = new class_1799(item, toMove);
                        // Insertion can be partial. The case is charged only for what left
                        // toInsert: inserting 64 with 10 left over charges 54, whether or not the
                        // call reported success.
                        if (serverPlayer.method_31548().method_7394(toInsert)) {
                            int moved = toMove - toInsert.method_7947();
                            StickerCaseData newData = caseData.removeSticker(stickerId, moved);
                            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                        } else {
                            int moved = toMove - toInsert.method_7947();
                            if (moved > 0) {
                                StickerCaseData newData = caseData.removeSticker(stickerId, moved);
                                caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                            }
                        }
                    }
                }
            }
            // Unknown action codes change nothing, but the case data is still resent below.
            default -> {
            }
        }
        
        // Send updated case data to client
        SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(getCaseData());
        ServerPlayNetworking.send(serverPlayer, casePayload);
    }

    /**
     * Removes a sticker from the sticker case and gives it to the player (for double-click, server-side).
     */
    public void extractStickerFromCase(class_3222 serverPlayer, class_2960 stickerId, int amount, boolean dropOnGround) {
        if (caseStack.method_7960()) {
            return;
        }
        
        // In creative mode: don't extract from case
        if (creativeMode) {
            Ball_stickers.LOGGER.debug("Creative mode: ignoring extraction");
            return;
        }

        StickerCaseData caseData = getCaseData();
        int available = caseData.getCount(stickerId);
        // A non-positive amount means Math.min yields 0 or less. The while loop then does not run,
        // but the case is still rewritten with the removal.
        if (available <= 0) {
            return;
        }

        // Clamp to available amount
        int toExtract = Math.min(amount, available);
        
        // Get sticker item from registry
        class_1792 item = class_7923.field_41178.method_10223(stickerId);
        if (item == null) {
            return;
        }

        // Remove from case data
        StickerCaseData newCaseData = caseData.removeSticker(stickerId, toExtract);
        caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newCaseData);

        // Create ItemStacks (respecting max stack size)
        int remaining = toExtract;
        while (remaining > 0) {
            // Stacks are split at the max stack size: 150 with a max of 64 gives stacks of 64, 64
            // and 22.
            int stackSize = Math.min(remaining, item.method_7882());
            class_1799 extractedStack = new class_1799(item, stackSize);
            
            if (dropOnGround) {
                // Drop at player's feet
                serverPlayer.method_7328(extractedStack, false);
            } else {
                // Give to player inventory
                if (!serverPlayer.method_31548().method_7394(extractedStack)) {
                    // If inventory full, drop instead
                    serverPlayer.method_7328(extractedStack, false);
                }
            }
            
            remaining -= stackSize;
        }
        
        // Send updated case data to client
        SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(getCaseData());
        ServerPlayNetworking.send(serverPlayer, casePayload);
    }
    
    /**
     * Handles click on a framed sticker slot in the case.
     * Uses full FramedStickerKey for lookup.
     */
    public void handleFramedCaseSlotClick(class_3222 serverPlayer, class_2960 stickerId, class_2960 framedItemId, int action) {
        // Unlike plain clicks, framed clicks are allowed in creative mode, which matches the
        // limited framed stock there.
        if (caseStack.method_7960()) {
            return;
        }
        
        StickerCaseData caseData = getCaseData();
        StickerCaseData.FramedStickerKey key = new StickerCaseData.FramedStickerKey(stickerId, framedItemId);
        int available = caseData.getFramedCount(key);
        
        class_1792 item = class_7923.field_41178.method_10223(stickerId);
        // Ids that are not sticker items are rejected before any count changes.
        if (item == null || !(item instanceof StickerItem)) {
            return;
        }
        
        // Create an ItemStack with framed data for extraction
        Supplier<class_1799> createFramedStack = () -> {
            class_1799 stack = new class_1799(item, 1);
            
            // Check if this is a gradient-framed sticker
            if (isGradientIdentifier(framedItemId)) {
                // This is a gradient-framed sticker - decode colors and create GradientItemsData
                List<Integer> colors = decodeGradientColors(framedItemId);
                GradientItemsData gradientData = GradientItemsData.fromColors(colors);
                stack.method_57379(ModDataComponents.GRADIENT_ITEMS_DATA, gradientData);
                Ball_stickers.LOGGER.debug("Extracted gradient sticker with {} colors", colors.size());
            } else {
                // Regular framed item
                class_1792 framedItem = class_7923.field_41178.method_10223(framedItemId);
                // If the framed item id no longer resolves, the extracted sticker has no frame
                // component but is still charged against the framed bucket.
                if (framedItem != null) {
                    stack.method_57379(ModDataComponents.FRAMED_ITEM_DATA,
                        FramedItemData.of(new class_1799(framedItem)));
                }
            }
            return stack;
        };
        
        switch (action) {
            case 0 -> { // LEFT: Take up to a full stack
                if (available > 0) {
                    int toTake = Math.min(available, item.method_7882());
                    StickerCaseData newData = caseData.removeFramedSticker(stickerId, framedItemId, toTake);
                    caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    class_1799 extractedStack = createFramedStack.get();
                    // The count is set after the components are attached. The stack is built with
                    // a count of 1.
                    extractedStack.method_7939(toTake);
                    this.method_34254(extractedStack);
                }
            }
            case 1 -> { // RIGHT: Take half
                if (available > 0) {
                    int toTake = Math.min(Math.max(1, available / 2), item.method_7882());
                    StickerCaseData newData = caseData.removeFramedSticker(stickerId, framedItemId, toTake);
                    caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    class_1799 extractedStack = createFramedStack.get();
                    extractedStack.method_7939(toTake);
                    this.method_34254(extractedStack);
                }
            }
            case 2 -> { // SHIFT_LEFT: Drop 1
                if (available > 0) {
                    StickerCaseData newData = caseData.removeFramedSticker(stickerId, framedItemId, 1);
                    caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    serverPlayer.method_7328(createFramedStack.get(), false);
                }
            }
            case 3 -> { // SHIFT_RIGHT: Transfer to inventory
                if (available > 0) {
                    int toMove = Math.min(available, item.method_7882());
                    class_1799 toInsert = createFramedStack.get();
                    toInsert.method_7939(toMove);
                    // Partial insertion is handled the same way as in handleCaseSlotClick: only
                    // the inserted amount is removed from the framed bucket.
                    if (serverPlayer.method_31548().method_7394(toInsert)) {
                        int moved = toMove - toInsert.method_7947();
                        StickerCaseData newData = caseData.removeFramedSticker(stickerId, framedItemId, moved);
                        caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                    } else {
                        int moved = toMove - toInsert.method_7947();
                        if (moved > 0) {
                            StickerCaseData newData = caseData.removeFramedSticker(stickerId, framedItemId, moved);
                            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                        }
                    }
                }
            }
            default -> {
            }
        }
        
        // Send updated data to client
        SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(getCaseData());
        ServerPlayNetworking.send(serverPlayer, casePayload);
    }

    /**
     * Toggles the auto-pickup feature for the sticker case.
     */
    public void toggleAutoPickup() {
        if (caseStack.method_7960()) {
            return;
        }
        
        // Toggle the auto-pickup component on the case stack
        boolean current = caseStack.method_57825(ModDataComponents.AUTO_PICKUP, true);
        boolean newValue = !current;
        caseStack.method_57379(ModDataComponents.AUTO_PICKUP, newValue);
        
        // Update property value for client display
        slotProperties.method_17391(6, newValue ? 1 : 0);
        
    }
    
    /**
     * Gets current auto-pickup state.
     */
    public boolean isAutoPickup() {
        return slotProperties.method_17390(6) == 1;
    }

    /**
     * Quick-move items from player inventory to sticker case.
     * This handles stickers and stickers in filled frames.
     */
    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        // Shift-clicking a sticker moves it into the case component rather than into a slot. Other
        // items swap between the backpack (0-26) and the hotbar (27-35).
        class_1735 slot = this.field_7761.get(slotIndex);
        if (slot != null && slot.method_7681()) {
            class_1799 slotStack = slot.method_7677();
            class_1799 originalStack = slotStack.method_7972();
            
            if (slotStack.method_7909() instanceof StickerItem) {
                // Check for framed item (plate/frame)
                FramedItemData framedData = slotStack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
                boolean hasFramedItem = framedData != null && framedData.hasItem();
                
                // Check for gradient data
                GradientItemsData gradientData = slotStack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
                boolean hasGradientData = gradientData != null && gradientData.hasItems();
                
                // In creative mode, plain stickers are not stored
                if (creativeMode && !hasFramedItem && !hasGradientData) {
                    // Plain stickers are refused in creative mode and stay in their slot, because
                    // the case already reports every plain sticker as unlimited.
                    return class_1799.field_8037;
                }
                
                class_2960 stickerId = class_7923.field_41178.method_10221(slotStack.method_7909());
                StickerCaseData caseData = creativeMode ? 
                    caseStack.method_57825(ModDataComponents.STICKER_CASE_DATA, StickerCaseData.EMPTY) : getCaseData();
                
                StickerCaseData newData;
                // Gradient data wins over a framed item when a stack has both. The colors become a
                // generated id in the framed bucket.
                if (hasGradientData) {
                    // Sticker with gradient data - store as gradient-framed sticker
                    List<Integer> colors = gradientData.getColors();
                    class_2960 gradientId = encodeGradientColors(colors);
                    newData = caseData;
                    // addFramedSticker adds one at a time, so it runs once per item in the stack.
                    // A stack of 5 gives 5 calls.
                    for (int i = 0; i < slotStack.method_7947(); i++) {
                        newData = newData.addFramedSticker(stickerId, gradientId);
                    }
                    Ball_stickers.LOGGER.info("Stored gradient sticker with {} colors: {}", colors.size(), gradientId);
                } else if (hasFramedItem) {
                    // Sticker with framed item - store as framed sticker type
                    newData = caseData;
                    class_2960 framedItemId = class_7923.field_41178.method_10221(framedData.getItem().method_7909());
                    for (int i = 0; i < slotStack.method_7947(); i++) {
                        newData = newData.addFramedSticker(stickerId, framedItemId);
                    }
                } else {
                    // Normal sticker
                    newData = caseData.addSticker(stickerId, slotStack.method_7947());
                }
                caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
                // The whole stack is always absorbed, so quick-moving a sticker never leaves a
                // partial stack behind.
                slotStack.method_7939(0);
                
                // Send updated data to client
                if (player instanceof class_3222 serverPlayer) {
                    // The sync sends newData. In creative mode that is the stored data, not the
                    // generated view that getCaseData returns.
                    SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(newData);
                    ServerPlayNetworking.send(serverPlayer, casePayload);
                }
            } else {
                // Non-sticker: quick-move to player inventory
                if (slotIndex < 27) {
                    // From player backpack (0-26) to hotbar (27-35)
                    if (!this.method_7616(slotStack, 27, 36, false)) {
                        return class_1799.field_8037;
                    }
                } else {
                    // From hotbar (27-35) to player backpack (0-26)
                    if (!this.method_7616(slotStack, 0, 27, false)) {
                        return class_1799.field_8037;
                    }
                }
            }
            
            if (slotStack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            
            // Returning the original copy makes the vanilla shift-click loop run again, which is
            // why slotStack is emptied above.
            return originalStack;
        }
        return class_1799.field_8037;
    }

    /**
     * The case data with count of the sticker stack added as quick-move stores it: with gradient
     * colours or a framed item, under that framed key; otherwise as plain stickers.
     */
    public static StickerCaseData withStack(StickerCaseData caseData, class_1799 stack, int count) {
        class_2960 stickerId = class_7923.field_41178.method_10221(stack.method_7909());
        FramedItemData framedData = stack.method_57824(ModDataComponents.FRAMED_ITEM_DATA);
        GradientItemsData gradientData = stack.method_57824(ModDataComponents.GRADIENT_ITEMS_DATA);
        if (gradientData != null && gradientData.hasItems()) {
            return caseData.addFramedSticker(stickerId, encodeGradientColors(gradientData.getColors()), count);
        } else if (framedData != null && framedData.hasItem()) {
            return caseData.addFramedSticker(stickerId, class_7923.field_41178.method_10221(framedData.getItem().method_7909()), count);
        }
        return caseData.addSticker(stickerId, count);
    }

    @Override
    public void method_7595(class_1657 player) {
        // Return any cursor items (stickers) back to case (but not in creative mode)
        class_1799 cursorStack = this.method_34255();
        // A sticker on the cursor goes back into the case as quick-move stores it, a framed or
        // gradient one into the framed counts. Non-sticker cursor items are left for the
        // superclass to handle.
        if (!cursorStack.method_7960() && cursorStack.method_7909() instanceof StickerItem && !creativeMode) {
            StickerCaseData caseData = getCaseData();
            StickerCaseData newData = withStack(caseData, cursorStack, cursorStack.method_7947());
            caseStack.method_57379(ModDataComponents.STICKER_CASE_DATA, newData);
            this.method_34254(class_1799.field_8037);
        }
        super.method_7595(player);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Validity depends only on having a case stack, not on distance or on whether the case is
        // still in the inventory.
        return !caseStack.method_7960();
    }
    
    // ========== Sync Methods ==========
    
    /**
     * Syncs ball sticker data for a specific slot to the client.
     */
    public void syncToClient(class_3222 player, int slot) {
        BallStickerData ballData = getBallDataForSlot(slot);
        SyncBallDataPayload ballPayload = SyncBallDataPayload.fromBallData(slot, ballData);
        ServerPlayNetworking.send(player, ballPayload);
        
        // Also sync case data
        StickerCaseData caseData = getCaseData();
        SyncCaseDataPayload casePayload = SyncCaseDataPayload.fromCaseData(caseData);
        ServerPlayNetworking.send(player, casePayload);
        
        Ball_stickers.LOGGER.debug("Synced data to client for slot {}", slot);
    }
    
    /**
     * Client-side: Updates cached ball data from server sync.
     */
    public void updateClientBallData(int slot, BallStickerData data) {
        // The cache stays keyed by slot and is never cleared, so data for a slot persists until it
        // is overwritten.
        clientBallDataCache.put(slot, data);
        Ball_stickers.LOGGER.debug("Client received ball data for slot {}: {} stickers", slot, data.stickers().size());
    }
    
    /**
     * Client-side: Updates cached case data from server sync.
     */
    public void updateClientCaseData(StickerCaseData data) {
        this.clientCaseDataCache = data;
        Ball_stickers.LOGGER.debug("Client received case data: {} sticker types", data.stickerCounts().size());
    }
    
    /**
     * Client-side: Updates cached species data from server sync.
     */
    public void updateClientSpeciesData(Map<Integer, String> speciesData) {
        clientSpeciesCache.clear();
        clientSpeciesCache.putAll(speciesData);
        Ball_stickers.LOGGER.debug("Client received species data for {} slots", speciesData.size());
    }
    
    /**
     * Client-side: Gets species registry name for a slot.
     */
    public String getSpeciesForSlot(int slot) {
        return clientSpeciesCache.get(slot);
    }
    
    /**
     * Client-side: Gets ball sticker data from cache or server-side storage.
     */
    public BallStickerData getBallDataForSlotCached(int slot) {
        // Try client cache first (populated by sync packets)
        if (clientBallDataCache.containsKey(slot)) {
            return clientBallDataCache.get(slot);
        }
        // Fall back to server data
        return getBallDataForSlot(slot);
    }
    
    /**
     * Client-side: Gets case data from cache or server-side storage.
     */
    public StickerCaseData getCaseDataCached() {
        // Before the first sync the client reads its own scan of the case stack, or the creative
        // view.
        if (clientCaseDataCache != null) {
            return clientCaseDataCache;
        }
        return getCaseData();
    }
    
    // ========== Gradient Helper Methods ==========
    
    /**
     * Prefix for gradient identifiers used as key in sticker_case_data.
     */
    public static final String GRADIENT_PREFIX = "gradient_";
    
    /**
     * Encodes gradient colors into an Identifier for storage.
     * Colors are encoded as hex values separated by underscores.
     * Example: [0x33CC33, 0xFF0000] becomes "ball_stickers:gradient_33cc33_ff0000"
     */
    public static class_2960 encodeGradientColors(List<Integer> colors) {
        // Null or empty colors map to a fixed "default" id, which decodeGradientColors turns back
        // into a single color.
        if (colors == null || colors.isEmpty()) {
            return class_2960.method_60655("ball_stickers", GRADIENT_PREFIX + "default");
        }
        StringBuilder sb = new StringBuilder(GRADIENT_PREFIX);
        for (int i = 0; i < colors.size(); i++) {
            if (i > 0) sb.append("_");
            // Only the low 24 bits are kept, so alpha is dropped: 0xFF33CC33 is encoded as
            // "33cc33".
            sb.append(String.format("%06x", colors.get(i) & 0xFFFFFF));
        }
        return class_2960.method_60655("ball_stickers", sb.toString());
    }
    
    /**
     * Decodes an Identifier back to gradient colors.
     * Returns empty list if not a gradient identifier.
     */
    public static List<Integer> decodeGradientColors(class_2960 id) {
        if (id == null) return List.of();
        String path = id.method_12832();
        if (!path.startsWith(GRADIENT_PREFIX)) return List.of();
        
        String colorPart = path.substring(GRADIENT_PREFIX.length());
        // This must match the "default" spelling used in encodeGradientColors.
        if (colorPart.equals("default")) {
            // Default single-color gradient
            return List.of(RecallBeamColorData.DEFAULT_COLOR);
        }
        
        List<Integer> colors = new ArrayList<>();
        String[] parts = colorPart.split("_");
        for (String hex : parts) {
            try {
                // Decoded colors have no alpha byte. Parts that are not hex are skipped, so a bad
                // id can decode to fewer colors or to an empty list.
                colors.add(Integer.parseInt(hex, 16));
            } catch (NumberFormatException e) {
                // Skip invalid hex values
            }
        }
        return colors;
    }
    
    /**
     * Checks if an Identifier represents a gradient.
     */
    public static boolean isGradientIdentifier(class_2960 id) {
        // Both the namespace and the prefix must match, so an item in another namespace whose path
        // starts with "gradient_" is still treated as a normal framed item.
        return id != null && "ball_stickers".equals(id.method_12836()) 
            && id.method_12832().startsWith(GRADIENT_PREFIX);
    }
    
    // ========== Cobblemon API Isolation ==========
    /**
     * Helper to isolate Cobblemon API calls from screen handler class loading.
     */
    private static class CobblemonPartyHelper {
        /**
         * Fills the three outputs directly. On failure, slots handled before the error keep their
         * values, and the rest stay unset.
         */
        static void loadPokemonData(
                class_3222 player,
                Map<Integer, UUID> slotToUuid,
                Map<Integer, String> slotToSpecies,
                class_3913 slotProperties) {
            try {
                PokemonStoreManager storage = Cobblemon.INSTANCE.getStorage();
                PlayerPartyStore party = storage.getParty(player);
                
                if (party != null) {
                    for (int slot = 0; slot < 6; slot++) {
                        // Empty party positions set their property to 0, so the client never sees
                        // stale occupancy.
                        Pokemon pokemon = party.get(slot);
                        if (pokemon != null) {
                            UUID uuid = pokemon.getUuid();
                            slotToUuid.put(slot, uuid);
                            slotProperties.method_17391(slot, 1);
                            
                            // Store species registry name (lowercase for texture lookup)
                            String speciesName = pokemon.getSpecies().getName().toLowerCase();
                            slotToSpecies.put(slot, speciesName);
                            
                            Ball_stickers.LOGGER.debug("Slot {} -> Pokemon UUID {} ({})", 
                                slot, uuid, speciesName);
                        } else {
                            slotProperties.method_17391(slot, 0);
                        }
                    }
                }
            } catch (Throwable e) { // Throwable to also catch LinkageError
                Ball_stickers.LOGGER.debug("Cobblemon party access failed: {}", e.getMessage());
            }
        }
    }
}

/*
 * Runs at the head of PokemonEntity's method_5773, once per entity instance, to fire sticker
 * effects when an owned Pokémon first appears in a class_3218 world. The owner must be found by
 * UUID through the server's player list, and the Pokémon must sit in that player's Cobblemon
 * party. Sticker data comes from BallStickerStorage, or failing that from the first sticker box in
 * the player's inventory that holds party data for this Pokémon, and that result is cached back
 * into storage. Recall-beam colors go to RecallBeamTracker, and EffectScheduler is called only
 * when at least one sticker is an instant sticker.
 */
package solberel.ball_stickers.mixin;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.component.PartyStickerData;
import solberel.ball_stickers.component.RecallBeamColorData;
import solberel.ball_stickers.effect.EffectScheduler;
import solberel.ball_stickers.effect.RecallBeamTracker;
import solberel.ball_stickers.item.StickerBoxItem;
import solberel.ball_stickers.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PokemonEntity.class)
public abstract class PokemonEntityMixin {

    /**
     * A per-entity field that this class never saves, so the body runs once per entity instance.
     */
    @Unique
    private boolean ballStickers$effectsTriggered = false;

    @Shadow
    public abstract Pokemon getPokemon();

    @Inject(method = "method_5773", at = @At("HEAD"))
    private void ballStickers$onFirstTick(CallbackInfo ci) {
        if (ballStickers$effectsTriggered) {
            return;
        }

        // Set before any of the checks below, so an entity whose world, owner or party lookup
        // fails on that first call is never retried.
        ballStickers$effectsTriggered = true;

        PokemonEntity self = (PokemonEntity) (Object) this;

        if (!(self.method_37908() instanceof class_3218 world)) {
            return;
        }

        Pokemon pokemon = getPokemon();
        if (pokemon == null) {
            return;
        }

        UUID pokemonUuid = pokemon.getUuid();
        UUID ownerUuid = pokemon.getOwnerUUID();
        if (ownerUuid == null) {
            return;
        }

        class_3222 player = world.method_8503().method_3760().method_14602(ownerUuid);
        if (player == null) {
            return;
        }

        // Party slots are reported 1-based, so the third party member is slot 3. The value stays
        // -1 when the UUID is not found or the lookup throws, and the check below then ends the
        // hook.
        int partySlot = -1;
        // Any exception from the party lookup is swallowed and treated as the Pokémon not being in
        // the party.
        try {
            PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
            for (int i = 0; i < party.size(); i++) {
                Pokemon partyPokemon = party.get(i);
                if (partyPokemon != null && partyPokemon.getUuid().equals(pokemonUuid)) {
                    partySlot = i + 1;
                    break;
                }
            }
        } catch (Exception e) {
            // Ignore
        }

        if (partySlot < 1) {
            return;
        }

        String pokemonName = pokemon.getSpecies().getName();
        Ball_stickers.LOGGER.info("[Ball Stickers] {} (Slot {}) sent out", pokemonName, partySlot);

        BallStickerData stickerData = BallStickerStorage.getData(pokemonUuid);

        // Storage takes priority: the box is consulted only when storage has no data or an empty
        // list. A non-empty result is cached, so later send-outs read from storage directly.
        if (stickerData == null || stickerData.stickers().isEmpty()) {
            stickerData = ballStickers$loadFromStickerCase(player, pokemonUuid);
            if (stickerData != null && !stickerData.stickers().isEmpty()) {
                BallStickerStorage.setData(pokemonUuid, stickerData);
            }
        }

        if (stickerData == null || stickerData.stickers().isEmpty()) {
            return;
        }

        // Colors are set whether or not any sticker is instant, and before effects are scheduled;
        // they are keyed by the entity's method_5667 id, not by the Pokémon UUID.
        List<Integer> recallColors = ballStickers$extractRecallBeamColors(stickerData);
        if (!recallColors.isEmpty()) {
            class_243 pos = self.method_19538();
            RecallBeamTracker.setRecallBeamColors(world, self.method_5667(), pos, recallColors);
            Ball_stickers.LOGGER.info("[Ball Stickers] Instantly synced recall beam colors for {} with {} colors",
                pokemonUuid, recallColors.size());
        }

        // This only decides whether to schedule; scheduleEffects receives the whole stickerData,
        // not just the instant stickers.
        boolean hasInstantSticker = stickerData.stickers().stream()
            .anyMatch(s -> EffectScheduler.isInstantSticker(s.stickerId().method_12832()));

        if (hasInstantSticker) {
            class_243 spawnPos = self.method_19538();
            // The yaw comes from the owning player, not from the Pokémon.
            float yaw = player.method_36454();
            EffectScheduler.scheduleEffects(world, spawnPos, yaw, stickerData, self);
        }
    }

    @Unique
    private BallStickerData ballStickers$loadFromStickerCase(class_3222 player, UUID pokemonUuid) {
        // Scans inventory slots in index order and returns the first sticker box holding non-empty
        // data for this UUID; boxes with no party data or an empty entry are skipped, and null
        // means none matched.
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (stack.method_7909() instanceof StickerBoxItem) {
                PartyStickerData partyData = stack.method_57824(ModDataComponents.PARTY_STICKER_DATA);
                if (partyData != null) {
                    BallStickerData data = partyData.getForPokemon(pokemonUuid);
                    if (data != null && !data.stickers().isEmpty()) {
                        return data;
                    }
                }
            }
        }
        return null;
    }

    @Unique
    private List<Integer> ballStickers$extractRecallBeamColors(BallStickerData stickerData) {
        // Adds one color per recallbeam_seal in sticker order, so two such seals give two entries;
        // every other sticker is ignored, and only the id path is compared.
        List<Integer> colors = new ArrayList<>();

        for (BallStickerData.AppliedSticker sticker : stickerData.stickers()) {
            String path = sticker.stickerId().method_12832();

            if (path.equals("recallbeam_seal")) {
                if (sticker.hasFramedItem()) {
                    class_2960 itemId = sticker.framedItemId();
                    // The framed item id is looked up in the item registry and wrapped in a fresh
                    // stack so that getGlassColor can read it.
                    class_1792 item = class_7923.field_41178.method_10223(itemId);

                    class_1799 glassStack = new class_1799(item);
                    int color = RecallBeamColorData.getGlassColor(glassStack);
                    colors.add(color);
                } else {
                    // Default beam color when no glass is framed
                    colors.add(RecallBeamColorData.DEFAULT_COLOR);
                }
            }
        }

        return colors;
    }
}

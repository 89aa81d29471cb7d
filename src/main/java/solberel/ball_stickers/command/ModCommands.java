/*
 * Registers a /ballstickers command tree with four subcommands. Three of them inspect or reset the
 * sticker and recall-beam state of the Pokemon entity a player is aiming at, and one removes fake
 * entities from every world the server returns. register has to be called so the callback can add
 * the tree when commands are built. Each aimed subcommand finds its target through
 * getLookedAtPokemon; if there is none, it reports an error and returns 0. Sticker data is keyed
 * by the Cobblemon Pokemon UUID, while the tracker is read or cleared under both that UUID and the
 * entity UUID.
 */
package solberel.ball_stickers.command;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import solberel.ball_stickers.Ball_stickers;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerStorage;
import solberel.ball_stickers.effect.RecallBeamTracker;
import solberel.ball_stickers.util.FakeEntityCleanup;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.minecraft.server.MinecraftServer;

/**
 * Registers commands for the Ball Stickers mod.
 * Commands:
 * - /ballstickers debug - Shows Pokemon's sticker data and recall beam colors (looks at entity)
 * - /ballstickers clear - Clears all data for the looked-at Pokemon
 * - /ballstickers cleartracker - Clears recall beam colors for looked-at Pokemon
 * - /ballstickers cleanfake - Removes fake entities created by the mod
 */
public class ModCommands {

    public static void register() {
        // Nothing is added to a dispatcher here; the tree is built only when the callback event
        // fires and calls registerCommands.
        CommandRegistrationCallback.EVENT.register(ModCommands::registerCommands);
        Ball_stickers.LOGGER.info("[Ball Stickers] Registered commands");
    }

    private static void registerCommands(
            CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess,
            class_2170.class_5364 environment) {

        // The requires predicate sits on the root literal, so it gates all four subcommands. None
        // of them takes arguments, and each handler returns Brigadier's int result: 1 on success
        // and 0 on its error paths.
        dispatcher.register(class_2170.method_9247("ballstickers")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("debug")
                        .executes(ModCommands::debugPokemon))
                .then(class_2170.method_9247("clear")
                        .executes(ModCommands::clearPokemon))
                .then(class_2170.method_9247("cleartracker")
                        .executes(ModCommands::clearTracker))
                .then(class_2170.method_9247("cleanfake")
                        .executes(ModCommands::cleanFakeEntities))
        );
    }

    /**
     * Debug command - shows info about the Pokemon being looked at.
     * Shows both stored data and tracker colors.
     */
    private static int debugPokemon(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // A null result is treated as a non-player sender, so the handler reports it and returns 0
        // before reading or changing any data.
        class_3222 player = source.method_44023();

        if (player == null) {
            source.method_9213(class_2561.method_43470("Must be run by a player"));
            return 0;
        }

        PokemonEntity pokemon = getLookedAtPokemon(player);
        if (pokemon == null) {
            source.method_9213(class_2561.method_43470("Look at a Pokemon first"));
            return 0;
        }

        UUID pokemonUuid = pokemon.method_5667();  // Entity UUID
        UUID pokemonDataUuid = pokemon.getPokemon().getUuid();  // Cobblemon Pokemon data UUID

        // Header
        source.method_9226(() -> class_2561.method_43470("=== Pokemon Debug Info ===")
                .method_27692(class_124.field_1065), false);

        // Pokemon UUIDs
        source.method_9226(() -> class_2561.method_43470("Entity UUID: " + pokemonUuid)
                .method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("Pokemon UUID: " + pokemonDataUuid)
                .method_27692(class_124.field_1080), false);
        source.method_9226(() -> class_2561.method_43470("Species: " + pokemon.getPokemon().getSpecies().getName())
                .method_27692(class_124.field_1068), false);

        // Stored sticker data - use the single BallStickerStorage (persists across server restarts)
        BallStickerData storageData = BallStickerStorage.getData(pokemonDataUuid);

        // getData falls back to BallStickerData.EMPTY, whose list is empty, so a Pokemon with no
        // stored entry lands in the None branch.
        if (storageData != null && !storageData.stickers().isEmpty()) {
            // Copied into a final local because the message lambda can only capture effectively
            // final values.
            final int totalStickers = storageData.stickers().size();

            source.method_9226(() -> class_2561.method_43470("Storage Stickers: " + totalStickers)
                    .method_27692(class_124.field_1060), false);

            for (BallStickerData.AppliedSticker sticker : storageData.stickers()) {
                // Prints one line per sticker with only the path part of its id; the framed suffix
                // appears only when hasFramedItem is true, so a NONE or null framed id adds
                // nothing.
                source.method_9226(() -> class_2561.method_43470("  - " + sticker.stickerId().method_12832()
                        + (sticker.hasFramedItem() ? " [framed: " + sticker.framedItemId() + "]" : ""))
                        .method_27692(class_124.field_1075), false);
            }
        } else {
            source.method_9226(() -> class_2561.method_43470("Storage Stickers: None")
                    .method_27692(class_124.field_1054), false);
        }

        // Tracker colors the server stored - use Pokemon Data UUID
        int[] colors = RecallBeamTracker.getServerColors(pokemonDataUuid);
        // hasColors is true for any non-null array, even an empty one, and in that case the Colors
        // line below is skipped.
        boolean hasColors = colors != null;

        source.method_9226(() -> class_2561.method_43470("Tracker - hasColors: " + hasColors)
                .method_27692(class_124.field_1076), false);

        if (colors != null && colors.length > 0) {
            StringBuilder colorStr = new StringBuilder("  Colors: ");
            for (int c : colors) {
                // Each colour prints as at least six upper-case hex digits, so 16746496 becomes
                // "#FF8800 ", while a negative value such as -30720 prints all eight digits as
                // "#FFFF8800 ".
                colorStr.append(String.format("#%06X ", c));
            }
            source.method_9226(() -> class_2561.method_43470(colorStr.toString()).method_27692(class_124.field_1076), false);
        }

        // Also check with Entity UUID
        boolean hasColorsEntity = RecallBeamTracker.getServerColors(pokemonUuid) != null;
        // The entity-UUID lookup is reported only when it finds colours, so a miss adds no line.
        if (hasColorsEntity) {
            source.method_9226(() -> class_2561.method_43470("Tracker (Entity UUID) - hasColors: " + hasColorsEntity)
                    .method_27692(class_124.field_1061), false);
        }

        return 1;
    }

    /**
     * Clear command - clears sticker data for the looked-at Pokemon.
     * Clears the tracker under both the Pokemon data UUID and the entity UUID.
     */
    private static int clearPokemon(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player == null) {
            source.method_9213(class_2561.method_43470("Must be run by a player"));
            return 0;
        }

        PokemonEntity pokemon = getLookedAtPokemon(player);
        if (pokemon == null) {
            source.method_9213(class_2561.method_43470("Look at a Pokemon first"));
            return 0;
        }

        // Unlike clearTracker, this also removes the persisted sticker entry, but only under the
        // Pokemon data UUID; the tracker is cleared under both UUIDs.
        UUID pokemonUuid = pokemon.method_5667();  // Entity UUID
        UUID pokemonDataUuid = pokemon.getPokemon().getUuid();  // Cobblemon Pokemon data UUID

        // Clear stored data
        BallStickerStorage.clearData(pokemonDataUuid);

        // Clear tracker
        if (player.method_37908() instanceof class_3218 serverWorld) {
            // Both tracker clears use the Pokemon's current position. They run only when the
            // player's world is a class_3218; otherwise the tracker is left as is.
            class_243 pos = pokemon.method_19538();
            RecallBeamTracker.clearRecallBeamColors(serverWorld, pokemonDataUuid, pos);
            // Also clear by Entity UUID
            RecallBeamTracker.clearRecallBeamColors(serverWorld, pokemonUuid, pos);
        }

        // This success text is sent whether or not the tracker branch ran.
        source.method_9226(() -> class_2561.method_43470("Cleared all sticker data for "
                + pokemon.getPokemon().getSpecies().getName())
                .method_27692(class_124.field_1060), false);

        return 1;
    }

    /**
     * Clear tracker command - clears recall beam colors for the looked-at Pokemon.
     */
    private static int clearTracker(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player == null) {
            source.method_9213(class_2561.method_43470("Must be run by a player"));
            return 0;
        }

        PokemonEntity pokemon = getLookedAtPokemon(player);
        if (pokemon == null) {
            source.method_9213(class_2561.method_43470("Look at a Pokemon first"));
            return 0;
        }

        UUID pokemonUuid = pokemon.method_5667();  // Entity UUID
        UUID pokemonDataUuid = pokemon.getPokemon().getUuid();  // Cobblemon Pokemon data UUID
        // Stored sticker data is not touched here. If the world is not a class_3218, nothing is
        // cleared, but the message below still reports success and the command returns 1.
        if (player.method_37908() instanceof class_3218 serverWorld) {
            class_243 pos = pokemon.method_19538();
            // Clear using both UUIDs
            RecallBeamTracker.clearRecallBeamColors(serverWorld, pokemonDataUuid, pos);
            RecallBeamTracker.clearRecallBeamColors(serverWorld, pokemonUuid, pos);
        }

        source.method_9226(() -> class_2561.method_43470("Cleared recall beam tracker for "
                + pokemon.getPokemon().getSpecies().getName())
                .method_27692(class_124.field_1060), false);

        return 1;
    }
    /**
     * Clean fake entities created by the mod.
     */
    private static int cleanFakeEntities(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // This subcommand never asks for a player, so it also runs from a non-player source.
        MinecraftServer server = source.method_9211();
        int totalRemoved = 0;
        // Sums the counts from cleanupWorldFakeEntities over every world from method_3738; for
        // example, worlds returning 2, 0 and 3 give 5.
        for (class_3218 world : server.method_3738()) {
            totalRemoved += FakeEntityCleanup.cleanupWorldFakeEntities(world);
        }
        // totalRemoved is reassigned in the loop, so a final copy is needed for the lambda to
        // capture.
        final int removed = totalRemoved;

        source.method_9226(() -> class_2561.method_43470("Removed " + removed + " fake entities from all worlds")
                .method_27692(class_124.field_1060), true);
        return 1;
    }

    /**
     * Gets the Pokemon entity the player is looking at.
     */
    private static PokemonEntity getLookedAtPokemon(class_3222 player) {
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5828(1.0f);
        // The test segment runs from eyePos to endPos, which is lookVec combined with the factor
        // 10.0 and added to eyePos; only entities whose boxes cross that segment can be chosen.
        class_243 endPos = eyePos.method_1019(lookVec.method_1021(10.0));

        // Get entity hit box in looking direction
        class_238 searchBox = new class_238(eyePos, endPos).method_1014(1.0);

        // The query box spans both ends of the segment, widened by method_1014(1.0), and uses an
        // always-true predicate. It therefore returns every PokemonEntity in that box, including
        // ones off the ray, which the loop below filters out.
        List<PokemonEntity> entities = player.method_37908().method_8390(
                PokemonEntity.class,
                searchBox,
                e -> true
        );

        // Find closest entity in looking direction
        PokemonEntity closest = null;
        double closestDist = Double.MAX_VALUE;

        for (PokemonEntity entity : entities) {
            // Each candidate's box is widened by 0.3 before the segment test so small entities are
            // easier to hit; method_992 yields the hit point, or an empty Optional when the
            // segment misses.
            class_238 entityBox = entity.method_5829().method_1014(0.3);
            Optional<class_243> hit = entityBox.method_992(eyePos, endPos);
            if (hit.isPresent()) {
                // The distance from eyePos to the hit point picks the winner. The strict less-than
                // keeps the first of two equally near entities, and null is returned when nothing
                // is hit.
                double dist = eyePos.method_1025(hit.get());
                if (dist < closestDist) {
                    closestDist = dist;
                    closest = entity;
                }
            }
        }

        return closest;
    }
}

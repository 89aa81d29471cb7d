package solberel.ball_stickers.effect;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.pokemon.Pokemon;

import solberel.ball_stickers.TestGame;
import solberel.ball_stickers.component.BallStickerData;
import solberel.ball_stickers.component.BallStickerData.AppliedSticker;
import solberel.ball_stickers.component.BallStickerStorage;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.server.Main;

/** Puts party Pokémon with stickered balls into a test game and reads what the player was shown. */
final class Balls {
    private Balls() {
    }

    static AppliedSticker sticker(String path, float gridX, float gridY, int delay, String framed) {
        return new AppliedSticker(class_2960.method_60655("ball_stickers", path), gridX, gridY, delay,
                framed == null ? AppliedSticker.NONE : class_2960.method_60654(framed));
    }

    static AppliedSticker sticker(String path) {
        return sticker(path, 0, 0, 0, null);
    }

    /** Adds SPECIES (with its types) to the party with these stickers stored for its ball; returns it. */
    static Pokemon add(Main game, String species, int preset, AppliedSticker... stickers) {
        TestGame.type(game, "party add " + species);
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(game.player());
        Pokemon pokemon = null;
        // The new Pokémon is taken to be the last one before the first empty slot. This assumes
        // the party fills from the front with no gaps.
        for (int i = 0; i < party.size() && party.get(i) != null; i++) {
            pokemon = party.get(i);
        }
        // With an empty party, pokemon is still null and this throws a NullPointerException.
        BallStickerStorage.setData(pokemon.getUuid(), new BallStickerData(List.of(stickers), preset));
        return pokemon;
    }

    static List<String> starting(List<String> lines, String prefix) {
        return lines.stream().filter(line -> line.startsWith(prefix)).toList();
    }

    /** The x, y and z of a printed "... at (x, y, z)" line. */
    static double[] at(String line) {
        // Only the last parenthesised group is read, so earlier parentheses are skipped. The
        // values must be separated by exactly ", ".
        String[] xyz = line.substring(line.lastIndexOf('(') + 1, line.lastIndexOf(')')).split(", ");
        return new double[] {Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])};
    }
}

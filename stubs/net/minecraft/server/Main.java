// Stand-in for the game's start: loads the mod through the loader, starts an integrated server with
// one world and one operator player, and reads that player's input, one line at a time. The game
// only advances when told ("tick N"), so a run is repeatable.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Consumer;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2604;
import net.minecraft.class_2658;
import net.minecraft.class_2675;
import net.minecraft.class_2716;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2966;
import net.minecraft.class_3222;
import net.minecraft.class_2960;
import net.minecraft.class_3944;
import net.minecraft.class_52;
import net.minecraft.class_5250;
import net.minecraft.class_7439;
import net.minecraft.class_7923;
import net.minecraft.class_9129;

public class Main {
    private static boolean modsLoaded;

    private final MinecraftServer server;
    private final class_3222 player;
    private final List<String> output = new ArrayList<>();
    private Consumer<String> echo = line -> {};

    private Main(Path gameDir) {
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        loadMods();
        server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        player = server.connect("Player", new class_2535(this::show));
        print("Player joined the game");
    }

    /** Runs the vanilla bootstrap and the mods' main entry points, once per process. */
    private static synchronized void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        class_2966.method_17590();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
    }

    /** Starts the game in the given directory (config/ and world/ live there). */
    public static Main start(Path gameDir) {
        return new Main(gameDir);
    }

    public static void main(String[] args) throws Exception {
        Main game = start(Path.of(""));
        game.echo = System.out::println;
        game.output.forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && game.run(line)) {
            // each line has been handled
        }
        game.stop();
    }

    public MinecraftServer server() {
        return server;
    }

    public class_3222 player() {
        return player;
    }

    /** What the game has printed since the last call. */
    public List<String> takeOutput() {
        List<String> lines = new ArrayList<>(output);
        output.clear();
        return lines;
    }

    /** Handles one typed line; false once the player quits. */
    public boolean run(String line) {
        String[] words = line.trim().split("\\s+");
        Map<class_1792, Integer> before = inventoryCounts();
        try {
            switch (words[0]) {
                case "" -> { }
                case "quit" -> {
                    return false;
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "give" -> give(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "select" -> {
                    player.method_31548().field_7545 = Integer.parseInt(words[1]) - 1;
                    print("Holding " + describe(player.method_5998(class_1268.field_5808)));
                }
                case "use" -> use();
                case "inv" -> inventory();
                case "tooltip" -> tooltip();
                case "loot" -> loot(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 1);
                case "party" -> party(words);
                case "sendout" -> sendOut(partySlot(words[1]));
                case "recall" -> partySlot(words[1]).recall();
                case "faint" -> partySlot(words[1]).setCurrentHealth(0);
                case "look" -> look(partySlot(words[1]));
                default -> {
                    if (line.trim().startsWith("/")) {
                        server.method_3734().method_44252(server.commandSource(player), line.trim());
                    } else {
                        print("Unknown input: " + line.trim());
                    }
                }
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
        printInventoryChanges(before);
        return true;
    }

    private void give(String id, int count) {
        class_2960 itemId = class_2960.method_60654(id);
        if (!class_7923.field_41178.method_10250(itemId)) {
            print("Unknown item: " + id);
            return;
        }
        class_1792 item = class_7923.field_41178.method_10223(itemId);
        for (int left = count; left > 0; ) {
            class_1799 stack = new class_1799(item, Math.min(left, item.method_7882()));
            left -= stack.method_7947();
            if (!player.method_31548().method_7394(stack)) player.method_7328(stack, false);
        }
        print("Gave " + count + " [" + new class_1799(item).method_7964().getString() + "] to Player");
    }

    /** A right-click with the held item; its result replaces the held stack. */
    private void use() {
        class_1799 held = player.method_5998(class_1268.field_5808);
        class_1271<class_1799> result = held.method_7909().method_7836(player.method_51469(), player, class_1268.field_5808);
        player.method_31548().method_5447(player.method_31548().field_7545, result.method_5466());
    }

    private void inventory() {
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) print("slot " + (i + 1) + ": " + describe(stack));
        }
    }

    private void tooltip() {
        class_1799 held = player.method_5998(class_1268.field_5808);
        for (class_2561 line : held.method_7950(class_1792.class_9635.field_51353, player, class_1836.field_41070)) {
            print(line.getString() + (line instanceof class_5250 text && !text.getFormatting().isEmpty()
                    ? "  " + text.getFormatting().stream().map(class_124::method_537).toList() : ""));
        }
    }

    private void loot(String id, int rolls) {
        class_52 table = server.getLootTable(class_2960.method_60654(id));
        if (table == null) {
            print("Unknown loot table: " + id);
            return;
        }
        Map<String, Integer> totals = new TreeMap<>();
        for (int i = 0; i < rolls; i++) {
            for (class_1799 stack : table.roll(player.method_51469().method_8409())) {
                totals.merge(describe(stack.method_46651(1)), stack.method_7947(), Integer::sum);
            }
        }
        print("Rolled " + id + " " + rolls + " times: " + (totals.isEmpty() ? "nothing" : totals.toString()));
    }

    private void party(String[] words) {
        if (words.length < 3 || !words[1].equals("add")) {
            print("Usage: party add SPECIES [TYPE [TYPE]]");
            return;
        }
        Pokemon pokemon = new Pokemon(new Species(words[2]), new ElementalType(words.length > 3 ? words[3] : "normal"),
                words.length > 4 ? new ElementalType(words[4]) : null);
        PlayerPartyStore party = Cobblemon.INSTANCE.getStorage().getParty(player);
        print(party.add(pokemon) ? "Added " + words[2] + " to the party" : "The party is full");
    }

    private Pokemon partySlot(String slot) {
        Pokemon pokemon = Cobblemon.INSTANCE.getStorage().getParty(player).get(Integer.parseInt(slot) - 1);
        if (pokemon == null) throw new IllegalArgumentException("No Pokemon in party slot " + slot);
        return pokemon;
    }

    /** The Pokémon comes out three blocks in front of the player, facing the player's way. */
    private void sendOut(Pokemon pokemon) {
        class_243 look = player.method_5828(1.0F);
        class_243 pos = new class_243(player.method_23317() + look.field_1352 * 3, player.method_23318(),
                player.method_23321() + look.field_1350 * 3);
        if (pokemon.sendOut(player.method_51469(), pos, player.method_36454()) == null) print("It could not be sent out");
    }

    /** Turns the player's eyes to the middle of the Pokémon. */
    private void look(Pokemon pokemon) {
        class_1297 target = pokemon.getEntity();
        if (target == null) throw new IllegalArgumentException(pokemon.getSpecies().getName() + " is not out");
        class_243 eye = player.method_33571();
        double dx = target.method_23317() - eye.field_1352;
        double dy = target.method_23318() + target.method_17682() / 2 - eye.field_1351;
        double dz = target.method_23321() - eye.field_1350;
        player.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        player.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
        print("Looking at " + pokemon.getSpecies().getName());
    }

    private Map<class_1792, Integer> inventoryCounts() {
        Map<class_1792, Integer> counts = new LinkedHashMap<>();
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            if (!stack.method_7960()) counts.merge(stack.method_7909(), stack.method_7947(), Integer::sum);
        }
        return counts;
    }

    /** Items the player received or lost with the last input. */
    private void printInventoryChanges(Map<class_1792, Integer> before) {
        Map<class_1792, Integer> after = inventoryCounts();
        Set<class_1792> items = new LinkedHashSet<>(before.keySet());
        items.addAll(after.keySet());
        for (class_1792 item : items) {
            int change = after.getOrDefault(item, 0) - before.getOrDefault(item, 0);
            if (change != 0) print("[inventory] " + (change > 0 ? "+" : "") + change + " " + describe(new class_1799(item)));
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    public void stop() {
        server.stop();
        print("Server stopped");
    }

    private void print(String line) {
        output.add(line);
        echo.accept(line);
    }

    /** What the player's client is told, as the player would see or hear it. */
    private void show(class_2596 packet) {
        if (packet instanceof class_7439 message) {
            print(message.content().getString());
        } else if (packet instanceof class_2767 sound) {
            print(String.format("[sound] %s (%s) at (%.1f, %.1f, %.1f) volume %.2f pitch %.2f", sound.sound(),
                    sound.category().method_14840(), sound.x(), sound.y(), sound.z(), sound.volume(), sound.pitch()));
        } else if (packet instanceof class_2770 stop) {
            print("[stop sound] " + stop.soundId());
        } else if (packet instanceof class_2675 particles) {
            print(String.format("[particles] %s x%d at (%.2f, %.2f, %.2f)", class_7923.field_41180.method_10221(
                    particles.parameters().method_10295()), particles.count(), particles.x(), particles.y(), particles.z()));
        } else if (packet instanceof class_2604 spawn) {
            print("[entity appears] " + describe(spawn.entity()));
        } else if (packet instanceof class_2716 gone) {
            print("[entity leaves] " + describe(gone.entity()));
        } else if (packet instanceof class_2658 payload) {
            class_9129 buf = payload.buf();
            buf.markReaderIndex();
            Object decoded = PayloadTypeRegistry.playS2C().codec(payload.id()).decode(buf);
            buf.resetReaderIndex();
            print("[payload] " + decoded);
        } else if (packet instanceof class_3944 screen) {
            print("[screen] " + screen.title().getString() + " (" + screen.type() + ")");
        }
    }

    private static String describe(class_1297 entity) {
        String what = entity instanceof class_1542 item ? describe(item.method_6983()) : String.valueOf(entity.method_5864());
        return String.format("%s #%d at (%.2f, %.2f, %.2f)", what, entity.method_5628(),
                entity.method_23317(), entity.method_23318(), entity.method_23321());
    }

    private static String describe(class_1799 stack) {
        if (stack.method_7960()) return "nothing";
        return (stack.method_7947() > 1 ? stack.method_7947() + " " : "") + stack.method_7964().getString() + " ("
                + class_7923.field_41178.method_10221(stack.method_7909()) + ")";
    }
}

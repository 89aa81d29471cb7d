// Stand-in for the game's start: loads the mod through the loader, starts an integrated server with
// one world and one operator player, and reads that player's input, one line at a time. The game
// only advances when told ("tick N"), so a run is repeatable.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1297;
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
import net.minecraft.class_3944;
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
        try {
            switch (words[0]) {
                case "" -> { }
                case "quit" -> {
                    return false;
                }
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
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
        return true;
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
        return String.format("%s #%d at (%.2f, %.2f, %.2f)", entity.method_5864(), entity.method_5628(),
                entity.method_23317(), entity.method_23318(), entity.method_23321());
    }
}

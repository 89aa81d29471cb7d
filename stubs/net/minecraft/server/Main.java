// Stand-in for the game's start: loads the mod through the loader, starts an integrated server with
// one world and one operator player, and reads that player's input, one line at a time. The game
// only advances when told ("tick N"), so a run is repeatable.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Consumer;

import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.storage.party.PlayerPartyStore;
import com.cobblemon.mod.common.api.types.ElementalType;
import com.cobblemon.mod.common.client.render.pokemon.PokemonRenderer;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animation.RawAnimation;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1041;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1542;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2535;
import net.minecraft.class_2596;
import net.minecraft.class_2645;
import net.minecraft.class_2604;
import net.minecraft.class_2658;
import net.minecraft.class_2675;
import net.minecraft.class_2716;
import net.minecraft.class_2767;
import net.minecraft.class_2770;
import net.minecraft.class_2966;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4184;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_465;
import net.minecraft.class_634;
import net.minecraft.class_703;
import net.minecraft.class_765;
import net.minecraft.class_897;
import net.minecraft.class_898;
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
    private final class_310 client;
    private final List<String> output = new ArrayList<>();
    private Consumer<String> echo = line -> {};

    /**
     * Server and client run in one process here, with the player's connection wired straight to
     * the client end; the game's server Main only starts a dedicated server that players reach
     * over the network.
     */
    private Main(Path gameDir) {
        FabricLoaderImpl.INSTANCE.setGameDir(gameDir);
        loadMods();
        server = new MinecraftServer(gameDir.resolve("world"));
        server.start();
        client = new class_310();
        class_634 clientEnd = client.joinWorld("Player");
        player = server.connect("Player", new class_2535(packet -> {
            show(packet);
            clientEnd.receive(packet);
        }));
        clientEnd.connect(new class_2535(player.field_13987::receive), player);
        print("Player joined the game");
    }

    /**
     * Runs the vanilla bootstrap and the mods' main entry points, then, as the game is an integrated
     * one, Cobblemon's client renderer and the mods' client entry points; once per process.
     */
    private static synchronized void loadMods() {
        if (modsLoaded) return;
        modsLoaded = true;
        class_2966.method_17590();
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        EntityRendererRegistry.register(PokemonEntity.TYPE, PokemonRenderer::new);
        // Client entry points run here as well; Fabric runs them only on a physical client, never
        // alongside the dedicated server that the game's server Main starts.
        FabricLoaderImpl.INSTANCE.invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /** Starts the game in the given directory (config/ and world/ live there). */
    public static Main start(Path gameDir) {
        return new Main(gameDir);
    }

    /**
     * The game's server Main parses its options and starts a dedicated server that ticks on its
     * own thread. This one instead starts the harness in the working directory and hands each
     * stdin line to run, until quit or the end of input.
     */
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

    public class_310 client() {
        return client;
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
                case "screen" -> screen();
                case "click" -> click(number(words[1]), number(words[2]), words.length > 3 ? words[3] : "left");
                case "key" -> key(words[1], words.length > 3 ? new double[] {number(words[2]), number(words[3])} : null);
                case "scroll" -> scroll(number(words[1]), number(words[2]), number(words[3]));
                case "close" -> openScreen().method_25419();
                case "frame" -> frame();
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
        client.field_1724.method_36456(player.method_36454());
        client.field_1724.method_36457(player.method_36455());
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

    /** Runs game ticks: the server's, then the client's. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The game advances only when asked here; the game's server ticks by itself, about
            // twenty times a second.
            server.tick();
            client.method_1574();
        }
    }

    public void stop() {
        server.stop();
        client.disconnect();
        print("Server stopped");
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }

    private class_437 openScreen() {
        if (client.field_1755 == null) throw new IllegalStateException("No screen is open");
        return client.field_1755;
    }

    /** The mouse goes to the point, given in GUI coordinates, and a frame of the screen is drawn there. */
    private void moveMouse(double x, double y) {
        client.field_1729.moveTo(x * class_1041.SCALE, y * class_1041.SCALE);
        drawScreen(openScreen());
    }

    /** Draws a frame of the screen at the mouse, as the game does between inputs. */
    private class_332 drawScreen(class_437 screen) {
        class_332 context = new class_332();
        screen.method_25394(context, (int) (client.field_1729.method_1603() / class_1041.SCALE),
                (int) (client.field_1729.method_1604() / class_1041.SCALE), 1.0F);
        return context;
    }

    /** A click at the point: BUTTON is left, right, shift (shift and left) or a button number. */
    private void click(double x, double y, String button) {
        class_437 screen = openScreen();
        moveMouse(x, y);
        boolean shift = button.equals("shift");
        if (shift) client.method_22683().heldKeys.add(340);
        try {
            screen.method_25402(x, y, switch (button) {
                case "left", "shift" -> 0;
                case "right" -> 1;
                default -> Integer.parseInt(button);
            });
        } finally {
            client.method_22683().heldKeys.remove(340);
        }
    }

    /** A key press (a letter, ESCAPE or a GLFW key code), with the mouse first moved to (X, Y) when given. */
    private void key(String name, double[] at) {
        class_437 screen = openScreen();
        if (at != null) moveMouse(at[0], at[1]);
        else drawScreen(screen);
        int code = name.equalsIgnoreCase("escape") ? 256 : name.length() == 1 ? Character.toUpperCase(name.charAt(0)) : Integer.parseInt(name);
        screen.method_25404(code, 0, 0);
    }

    private void scroll(double x, double y, double amount) {
        class_437 screen = openScreen();
        moveMouse(x, y);
        screen.method_25401(x, y, 0, amount);
    }

    /**
     * Draws the open screen at the mouse and prints it: title, slots (the inventory's only when filled),
     * buttons, what it drew row by row, the tooltip.
     */
    private void screen() {
        class_437 screen = client.field_1755;
        if (screen == null) {
            print("No screen is open");
            return;
        }
        class_332 context = drawScreen(screen);
        Set<String> slotItems = new LinkedHashSet<>();
        if (screen instanceof class_465<?> handled) {
            print(String.format("[screen] %s (%s) %dx%d at (%d, %d), %d fills", screen.method_25440().getString(),
                    screen.getClass().getSimpleName(), handled.field_2792, handled.field_2779, handled.field_2776, handled.field_2800, context.fills));
            for (class_1735 slot : handled.method_17577().field_7761) {
                int x = handled.field_2776 + slot.field_7873, y = handled.field_2800 + slot.field_7872;
                if (slot.method_7681() || !(slot.field_7871 instanceof class_1661)) {
                    print(String.format("  slot %d at (%d, %d): %s", slot.field_7874, x, y, describe(slot.method_7677())));
                    slotItems.add(slot.method_7677().method_7964().getString() + "@" + x + "," + y);
                }
            }
            class_1799 cursor = handled.method_17577().method_34255();
            if (!cursor.method_7960()) print("  cursor: " + describe(cursor));
        } else {
            print("[screen] " + screen.method_25440().getString() + " (" + screen.getClass().getSimpleName() + "), " + context.fills + " fills");
        }
        for (class_4185 button : screen.buttons()) {
            print(String.format("  button \"%s\" at (%d, %d) %dx%d", button.method_25369().getString(), button.method_46426(),
                    button.method_46427(), button.method_25368(), button.method_25364()));
        }
        Map<Integer, List<String>> rows = new TreeMap<>();
        for (class_332.Drawn drawn : context.drawn) {
            if (!slotItems.contains(drawn.what() + "@" + drawn.x() + "," + drawn.y())) {
                String what = drawn.kind().equals("text") ? "\"" + drawn.what() + "\"" : drawn.kind() + " [" + drawn.what() + "]";
                rows.computeIfAbsent(drawn.y(), y -> new ArrayList<>()).add(what + " at x " + drawn.x());
            }
        }
        rows.forEach((y, row) -> print("  y " + y + ": " + String.join(", ", row)));
        for (class_2561 line : context.tooltip) {
            print("  tooltip: " + line.getString());
        }
    }

    /** Draws one frame of the client world from the player's eyes, and prints what each entity drew and the live particles. */
    private void frame() {
        class_4184 camera = client.camera();
        camera.update(client.field_1724);
        class_243 eye = camera.method_19326();
        class_898 dispatcher = client.method_1561();
        dispatcher.configure(camera);
        class_4597.class_4598 vertexConsumers = client.method_22940().method_23000();
        vertexConsumers.vertices.clear();
        class_4587 matrices = new class_4587();
        int light = class_765.method_23687(15, 15);
        for (class_1297 entity : client.field_1687.method_27909()) {
            class_897<?> renderer = dispatcher.method_3953(entity);
            if (renderer == null) continue;
            int start = vertexConsumers.vertices.size();
            dispatcher.method_3954(entity, entity.method_23317() - eye.field_1352, entity.method_23318() - eye.field_1351,
                    entity.method_23321() - eye.field_1350, entity.method_5705(1.0F), 1.0F, matrices, vertexConsumers, light);
            if (!matrices.method_22911()) throw new IllegalStateException("Pose stack not empty after " + describe(entity));
            print("[draw] " + describe(entity) + " by " + renderer.getClass().getSimpleName() + ": "
                    + summary(vertexConsumers.vertices.subList(start, vertexConsumers.vertices.size())) + animations(entity));
        }
        client.field_1713.render(vertexConsumers, camera, 1.0F);
        vertexConsumers.method_22993();
        for (class_703 particle : client.field_1713.particles()) {
            class_243 pos = particle.pos();
            print(String.format("[particle] %s (%s) at (%.2f, %.2f, %.2f)", client.field_1713.typeOf(particle),
                    particle.getClass().getSimpleName(), pos.field_1352, pos.field_1351, pos.field_1350));
        }
    }

    /** The animations a GeckoLib entity's controllers chose for this frame. */
    private static String animations(class_1297 entity) {
        if (!(entity instanceof GeoEntity geo)) return "";
        List<String> playing = new ArrayList<>();
        geo.getAnimatableInstanceCache().getManagerForId(entity.method_5628()).getAnimationControllers().values().forEach(controller -> {
            RawAnimation animation = controller.getCurrentRawAnimation();
            if (animation != null) animation.getAnimationStages().forEach(stage -> playing.add(stage.animationName()));
        });
        return ", animation " + (playing.isEmpty() ? "none" : String.join(" ", playing));
    }

    /** How many vertices, in which layers and colours, and the size of the space they span. */
    private static String summary(List<class_4597.class_4598.Vertex> vertices) {
        if (vertices.isEmpty()) return "nothing";
        Map<String, Integer> layers = new TreeMap<>();
        Set<String> colours = new TreeSet<>();
        float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
        float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
        for (class_4597.class_4598.Vertex v : vertices) {
            layers.merge(v.layer.toString(), 1, Integer::sum);
            colours.add(String.format("#%08X", v.color));
            float[] p = {v.x, v.y, v.z};
            for (int i = 0; i < 3; i++) {
                min[i] = Math.min(min[i], p[i]);
                max[i] = Math.max(max[i], p[i]);
            }
        }
        String shown = String.join(", ", colours.stream().limit(4).toList()) + (colours.size() > 4 ? " and " + (colours.size() - 4) + " more" : "");
        return String.format("%d vertices, size %.3f x %.3f x %.3f, layers %s, colours [%s]", vertices.size(), max[0] - min[0],
                max[1] - min[1], max[2] - min[2], layers, shown);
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
            print("[payload] " + describe(decoded));
        } else if (packet instanceof class_3944 screen) {
            print("[screen] " + screen.title().getString() + " (" + screen.type() + ")");
        } else if (packet instanceof class_2645) {
            print("[screen closed]");
        }
    }

    /** A payload record with its components, arrays shown by their elements. */
    private static String describe(Object payload) {
        if (!(payload instanceof Record)) return String.valueOf(payload);
        List<String> parts = new ArrayList<>();
        for (var component : payload.getClass().getRecordComponents()) {
            try {
                Object value = component.getAccessor().invoke(payload);
                parts.add(component.getName() + "=" + (value instanceof int[] array ? Arrays.toString(array) : value));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return payload.getClass().getSimpleName() + parts;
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

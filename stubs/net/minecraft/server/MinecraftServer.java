// Stand-in for Minecraft's integrated server: one world, its players, commands and the game loop,
// advanced one tick at a time.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2535;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3324;
import net.minecraft.class_39;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_5455;
import net.minecraft.class_7157;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final Map<class_2960, class_52> lootTables = new LinkedHashMap<>();

    public MinecraftServer(Path worldDirectory) {
        // Only the overworld is created here, while the real server also loads the Nether and the
        // End.
        worlds.put(class_1937.field_25179, new class_3218(this, worldDirectory));
    }

    /** Loads the loot tables (the mods may change them), registers the commands and announces the start. */
    public void start() {
        // Only chest and mob loot tables exist here, and each starts empty before the modify
        // event, while the real server reads every table and its pools from data packs.
        List<class_5321<class_52>> keys = new ArrayList<>(class_39.CHESTS);
        class_1299.MOBS.forEach(type -> keys.add(type.method_16351()));
        for (class_5321<class_52> key : keys) {
            class_52.class_53 builder = class_52.method_324();
            LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, class_5455.field_26733);
            lootTables.put(key.method_29177(), builder.method_338());
        }
        CommandRegistrationCallback.EVENT.invoker().register(commandManager.method_9235(), new class_7157() {},
                class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_3218 method_30002() {
        return worlds.get(class_1937.field_25179);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_52 getLootTable(class_2960 id) {
        return lootTables.get(id);
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    /**
     * Runs the task at once on the calling thread, while the real server queues it for its own
     * thread when called from another.
     */
    public void execute(Runnable task) {
        task.run();
    }

    /** A player joins the overworld at the spawn point, connected through the given connection. */
    public class_3222 connect(String name, class_2535 connection) {
        class_3218 world = method_30002();
        class_3222 player = new class_3222(this, world, name);
        player.method_5814(0.5, class_1937.GROUND_Y, 0.5);
        new class_3244(connection, player);
        playerManager.method_14571().add(player);
        world.addPlayer(player);
        return player;
    }

    public void disconnect(class_3222 player) {
        player.onScreenClosed();
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, this);
        playerManager.method_14571().remove(player);
        player.method_51469().removePlayer(player);
    }

    public class_2168 commandSource(class_3222 player) {
        return new class_2168(this, player, 4);
    }

    /**
     * Only the END tick events fire here, while Fabric API also fires START_SERVER_TICK and
     * START_WORLD_TICK.
     */
    public void tick() {
        for (class_3218 world : worlds.values()) {
            world.tick();
            ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(world);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    /** The server announces it is stopping, its players leave, then the worlds' states are saved. */
    public void stop() {
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
        for (class_3222 player : List.copyOf(playerManager.method_14571())) {
            disconnect(player);
        }
        for (class_3218 world : worlds.values()) {
            world.method_17983().method_125();
        }
    }
}

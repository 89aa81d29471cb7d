// Stand-in for Minecraft's MinecraftClient (net.minecraft.client.MinecraftClient): the client of the
// integrated game, with its world, player, screen, input, particles and renderers. Work handed to it
// runs at once: everything happens on the one game thread.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_312 field_1729 = new class_312();
    public final class_702 field_1713 = new class_702(this);
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    private final class_4599 bufferBuilders = new class_4599();
    private final class_918 itemRenderer = new class_918();
    private final class_776 blockRenderManager = new class_776();
    private final class_898 entityRenderDispatcher = new class_898();
    private final class_4184 camera = new class_4184();
    private class_634 networkHandler;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    /** Joins a world as the named player; the connection to the server is made next. */
    public class_634 joinWorld(String name) {
        field_1687 = new class_638();
        field_1724 = new class_746(this, field_1687, name);
        networkHandler = new class_634(this);
        return networkHandler;
    }

    /** Leaves the world: the mods are told, and the world, player and screen are dropped. */
    public void disconnect() {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(networkHandler, this);
        method_1507(null);
        field_1687 = null;
        field_1724 = null;
        networkHandler = null;
    }

    public void execute(Runnable task) {
        task.run();
    }

    /** Shows the screen at the window's GUI size; the screen it replaces is removed first. */
    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        if (screen != null) screen.method_25423(this, window.method_4486(), window.method_4502());
    }

    /** One client tick: the world's entities and the particles tick, then the mods' end-of-tick hooks run. */
    public void method_1574() {
        if (field_1687 != null) field_1687.tick();
        field_1713.method_3057();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_4599 method_22940() {
        return bufferBuilders;
    }

    public class_918 method_1480() {
        return itemRenderer;
    }

    public class_776 method_1541() {
        return blockRenderManager;
    }

    public class_898 method_1561() {
        return entityRenderDispatcher;
    }

    public class_4184 camera() {
        return camera;
    }
}

// Stand-in for Fabric Loader: the game directory and the entry points of fabric.mod.json.
package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.ModMetadata;

public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private Path gameDir = Path.of("").toAbsolutePath();
    private final Set<String> invoked = new HashSet<>();

    public void setGameDir(Path dir) {
        gameDir = dir.toAbsolutePath();
    }

    public Path getGameDir() {
        return gameDir;
    }

    /** config/ in the game directory, created when missing. */
    @Override
    public Path getConfigDir() {
        Path dir = gameDir.resolve("config");
        try {
            Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create the config directory " + dir, e);
        }
        return dir;
    }

    public boolean isClient() {
        return ModMetadata.get().client();
    }

    /**
     * Creates each entry point class of that kind named in fabric.mod.json and hands it to the caller;
     * each kind runs once per process.
     */
    public synchronized <T> void invokeEntrypoints(String key, Class<T> type, Consumer<T> invoker) {
        if (!invoked.add(key)) return;
        for (String className : ModMetadata.get().entrypoints().getOrDefault(key, List.of())) {
            try {
                // Only class names with a no-argument constructor work here; Fabric Loader also
                // accepts Class::member references.
                invoker.accept(type.cast(Class.forName(className).getDeclaredConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Entry point " + className + " could not be created", e);
            }
        }
    }
}

// Stand-in for Minecraft's PersistentStateManager: states by id, read from and written to
// <world>/data/<id>.dat.
package net.minecraft;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class class_26 {
    private final Map<String, class_18> loaded = new HashMap<>();
    private final Path directory;

    public class_26(Path directory) {
        this.directory = directory;
    }

    @SuppressWarnings("unchecked")
    public <T extends class_18> T method_17924(class_18.class_8645<T> type, String id) {
        class_18 state = loaded.get(id);
        if (state == null) {
            Path file = directory.resolve(id + ".dat");
            try {
                state = Files.exists(file) ? type.comp_1683().apply(class_2507.read(file).method_10562("data"), class_5455.field_26733)
                        : type.comp_1682().get();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            loaded.put(id, state);
        }
        return (T) state;
    }

    /** Writes every state marked dirty. */
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (!state.method_79()) return;
            class_2487 root = new class_2487();
            root.method_10566("data", state.method_75(new class_2487(), class_5455.field_26733));
            try {
                Files.createDirectories(directory);
                // Written uncompressed and with no DataVersion, while Minecraft's manager gzips
                // these files and stamps a data version.
                class_2507.write(root, directory.resolve(id + ".dat"));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            state.method_78(false);
        });
    }
}

// Stand-in for Fabric API's FabricDataOutput: where generated files go, and the mod they belong to.
package net.fabricmc.fabric.api.datagen.v1;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import net.minecraft.class_2960;

public class FabricDataOutput {
    private final Path path;
    private final String modId;

    public FabricDataOutput(Path path, String modId) {
        this.path = path;
        this.modId = modId;
    }

    /** Writes JSON to <output>/<kind>/<namespace>/<folder>/<path>.json. */
    public void writeJson(String kind, String folder, class_2960 id, JsonElement json) throws IOException {
        Path file = path.resolve(kind).resolve(id.method_12836()).resolve(folder).resolve(id.method_12832() + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, new GsonBuilder().setPrettyPrinting().create().toJson(json) + "\n");
    }
}

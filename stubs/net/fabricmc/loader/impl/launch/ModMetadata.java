// Stand-in for Fabric Loader's mod metadata: what fabric.mod.json on the classpath declares.
package net.fabricmc.loader.impl.launch;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Only the id, the mixin configs for the client environment and the entry point class names are
 * kept. Unlike Fabric Loader, a file that lacks mixins or entrypoints, or that gives an entry
 * point as an object, makes get throw IllegalStateException.
 */
public record ModMetadata(String id, boolean client, List<String> mixinConfigs, Map<String, List<String>> entrypoints) {
    /** The stand-in game is an integrated one: a client joined to its own server in the process. */
    private static final boolean CLIENT = true;
    private static ModMetadata instance;

    public static synchronized ModMetadata get() {
        if (instance == null) {
            try (Reader reader = new InputStreamReader(ModClassLoader.getParentLoader().getResourceAsStream("fabric.mod.json"),
                    StandardCharsets.UTF_8)) {
                instance = parse(JsonParser.parseReader(reader).getAsJsonObject());
            } catch (Exception e) {
                throw new IllegalStateException("fabric.mod.json could not be read", e);
            }
        }
        return instance;
    }

    private static ModMetadata parse(JsonObject json) {
        String environment = CLIENT ? "client" : "server";
        List<String> mixins = new ArrayList<>();
        for (JsonElement element : json.getAsJsonArray("mixins")) {
            if (element.isJsonPrimitive()) {
                mixins.add(element.getAsString());
            } else {
                JsonObject config = element.getAsJsonObject();
                String env = config.has("environment") ? config.get("environment").getAsString() : "*";
                if (env.equals("*") || env.equals(environment)) mixins.add(config.get("config").getAsString());
            }
        }
        Map<String, List<String>> entrypoints = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject("entrypoints").entrySet()) {
            List<String> classes = new ArrayList<>();
            entry.getValue().getAsJsonArray().forEach(e -> classes.add(e.getAsString()));
            entrypoints.put(entry.getKey(), classes);
        }
        return new ModMetadata(json.get("id").getAsString(), CLIENT, mixins, entrypoints);
    }
}

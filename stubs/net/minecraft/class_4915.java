// Stand-in for Minecraft's ItemModelGenerator: collects each item's model as JSON, keyed by the
// item's model id; the item's texture fills every texture key of the model.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import com.google.gson.JsonObject;

public class class_4915 {
    private final BiConsumer<class_2960, JsonObject> writer;

    public class_4915(BiConsumer<class_2960, JsonObject> writer) {
        this.writer = writer;
    }

    public void method_25733(class_1792 item, class_4942 model) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        class_2960 modelId = class_2960.method_60655(id.method_12836(), "item/" + id.method_12832());
        JsonObject json = new JsonObject();
        json.addProperty("parent", model.parent().toString());
        JsonObject textures = new JsonObject();
        model.textureKeys().forEach(key -> textures.addProperty(key, modelId.toString()));
        json.add("textures", textures);
        writer.accept(modelId, json);
    }
}

// Stand-in for GeckoLib's GeoModel (software.bernie.geckolib.model): where an animatable's geometry,
// texture and animations are, and its baked geometry.
package software.bernie.geckolib.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.class_2960;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public abstract class GeoModel<T extends GeoEntity> {
    private static final Map<class_2960, BakedGeoModel> BAKED = new LinkedHashMap<>();

    public abstract class_2960 getModelResource(T animatable);

    public abstract class_2960 getTextureResource(T animatable);

    public abstract class_2960 getAnimationResource(T animatable);

    /** The geometry of assets/<namespace>/<path> baked into bones; a model with no geo file has none. */
    public BakedGeoModel getBakedModel(class_2960 location) {
        return BAKED.computeIfAbsent(location, GeoModel::bake);
    }

    private static BakedGeoModel bake(class_2960 location) {
        String path = "assets/" + location.method_12836() + "/" + location.method_12832();
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            // A missing file gives a model with no bones, while GeckoLib throws when it cannot
            // find a model.
            if (in == null) return new BakedGeoModel(List.of());
            JsonObject geometry;
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                // Only bone names, parents and cube origins and sizes are kept, while GeckoLib
                // reads the file through the resource manager and also bakes pivots, rotations and
                // UVs.
                geometry = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
            }
            Map<String, JsonObject> bones = new LinkedHashMap<>();
            for (JsonElement bone : geometry.getAsJsonArray("bones")) {
                bones.put(bone.getAsJsonObject().get("name").getAsString(), bone.getAsJsonObject());
            }
            return new BakedGeoModel(children(bones, null));
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable geo model " + path, e);
        }
    }

    private static List<GeoBone> children(Map<String, JsonObject> bones, String parent) {
        List<GeoBone> baked = new ArrayList<>();
        bones.forEach((name, bone) -> {
            String boneParent = bone.has("parent") ? bone.get("parent").getAsString() : null;
            if (parent == null ? boneParent != null : !parent.equals(boneParent)) return;
            List<float[]> cubes = new ArrayList<>();
            if (bone.has("cubes")) {
                for (JsonElement cube : bone.getAsJsonArray("cubes")) {
                    JsonArray origin = cube.getAsJsonObject().getAsJsonArray("origin");
                    JsonArray size = cube.getAsJsonObject().getAsJsonArray("size");
                    float[] box = new float[6];
                    for (int i = 0; i < 3; i++) {
                        box[i] = origin.get(i).getAsFloat() / 16F;
                        box[i + 3] = size.get(i).getAsFloat() / 16F;
                    }
                    cubes.add(box);
                }
            }
            baked.add(new GeoBone(name, children(bones, name), cubes));
        });
        return baked;
    }
}

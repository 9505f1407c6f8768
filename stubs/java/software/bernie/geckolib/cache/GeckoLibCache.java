// Stand-in for GeckoLib's GeckoLibCache: geo models and animation files read from the client resources and kept by id.
package software.bernie.geckolib.cache;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {
    }

    /**
     * Models and animations load lazily on first request and are kept for the session. GeckoLib
     * bakes all of them during resource reload and replaces them on each reload.
     */
    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeckoLibCache::loadModel);
    }

    public static Map<String, Animation> getBakedAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, GeckoLibCache::loadAnimations);
    }

    private static JsonObject read(ResourceLocation location) {
        try (Reader in = new InputStreamReader(
                Minecraft.getInstance().getResourceManager().getResource(location).orElseThrow().open())) {
            return new JsonParser().parse(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("Unable to read GeckoLib file " + location, e);
        }
    }

    private static BakedGeoModel loadModel(ResourceLocation location) {
        JsonObject geometry = read(location).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        Map<String, JsonObject> byName = new LinkedHashMap<>();
        for (JsonElement bone : geometry.getAsJsonArray("bones")) {
            byName.put(bone.getAsJsonObject().get("name").getAsString(), bone.getAsJsonObject());
        }
        Map<String, GeoBone> baked = new LinkedHashMap<>();
        for (String name : byName.keySet()) {
            bake(name, byName, baked);
        }
        return new BakedGeoModel(baked.values().stream().filter(bone -> bone.getParent() == null).toList());
    }

    private static GeoBone bake(String name, Map<String, JsonObject> byName, Map<String, GeoBone> baked) {
        GeoBone done = baked.get(name);
        if (done != null) {
            return done;
        }
        JsonObject json = byName.get(name);
        GeoBone parent = json.has("parent") ? bake(json.get("parent").getAsString(), byName, baked) : null;
        float[] pivot = floats(json, "pivot");
        float[] rotation = floats(json, "rotation");
        GeoBone bone = new GeoBone(parent, name, -pivot[0], pivot[1], pivot[2], -rotation[0] * Mth.DEG_TO_RAD,
                -rotation[1] * Mth.DEG_TO_RAD, rotation[2] * Mth.DEG_TO_RAD);
        if (json.has("cubes")) {
            for (JsonElement cube : json.getAsJsonArray("cubes")) {
                float[] origin = floats(cube.getAsJsonObject(), "origin");
                float[] size = floats(cube.getAsJsonObject(), "size");
                // Cubes keep only their bounds here. GeckoLib also reads UVs, inflate and per-cube
                // pivot and rotation, which this stub drops.
                bone.getCubes().add(new ModelPart.Cube(-(origin[0] + size[0]), origin[1], origin[2], -origin[0],
                        origin[1] + size[1], origin[2] + size[2]));
            }
        }
        baked.put(name, bone);
        if (parent != null) {
            parent.getChildBones().add(bone);
        }
        return bone;
    }

    private static float[] floats(JsonObject json, String key) {
        float[] out = new float[3];
        for (int i = 0; json.has(key) && i < 3; i++) {
            out[i] = json.getAsJsonArray(key).get(i).getAsFloat();
        }
        return out;
    }

    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        Map<String, Animation> out = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : read(location).getAsJsonObject("animations").entrySet()) {
            JsonElement loop = entry.getValue().getAsJsonObject().get("loop");
            String mode = loop == null ? "" : loop.getAsString();
            // Only the name and loop mode are kept. GeckoLib also reads the length, the bone
            // keyframes, and the sound, particle and instruction keyframes.
            out.put(entry.getKey(), new Animation(entry.getKey(), mode.equals("true") ? Animation.LoopType.LOOP
                    : mode.equals("hold_on_last_frame") ? Animation.LoopType.HOLD_ON_LAST_FRAME
                    : Animation.LoopType.PLAY_ONCE));
        }
        return out;
    }
}

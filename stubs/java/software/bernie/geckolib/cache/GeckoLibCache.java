// Stand-in for GeckoLib's GeckoLibCache: geo models and animation files read from the client resources and kept by id.
package software.bernie.geckolib.cache;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.SimpleJson;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.util.Mth;

import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;

public final class GeckoLibCache {
    private static final Map<ResourceLocation, BakedGeoModel> MODELS = new HashMap<>();
    private static final Map<ResourceLocation, Map<String, Animation>> ANIMATIONS = new HashMap<>();

    private GeckoLibCache() {
    }

    public static BakedGeoModel getBakedModel(ResourceLocation location) {
        return MODELS.computeIfAbsent(location, GeckoLibCache::loadModel);
    }

    public static Map<String, Animation> getBakedAnimations(ResourceLocation location) {
        return ANIMATIONS.computeIfAbsent(location, GeckoLibCache::loadAnimations);
    }

    public static void clear() {
        MODELS.clear();
        ANIMATIONS.clear();
    }

    private static Object read(ResourceLocation location, String kind) {
        Resource resource = Minecraft.getInstance().getResourceManager().getResource(location)
                .orElseThrow(() -> new IllegalStateException("Unable to find " + kind + " file: " + location));
        try (InputStream in = resource.open()) {
            return SimpleJson.parse(in);
        } catch (Exception e) {
            throw new IllegalStateException("Unable to parse " + kind + " file: " + location, e);
        }
    }

    private static BakedGeoModel loadModel(ResourceLocation location) {
        Map<String, Object> root = SimpleJson.object(read(location, "model"));
        Map<String, Object> geometry = SimpleJson.object(SimpleJson.array(root.get("minecraft:geometry")).get(0));
        Map<String, Map<String, Object>> byName = new LinkedHashMap<>();
        for (Object bone : SimpleJson.array(geometry.getOrDefault("bones", List.of()))) {
            Map<String, Object> json = SimpleJson.object(bone);
            byName.put((String) json.get("name"), json);
        }
        Map<String, GeoBone> baked = new LinkedHashMap<>();
        List<GeoBone> top = new ArrayList<>();
        for (String name : byName.keySet()) {
            bake(name, byName, baked, top);
        }
        return new BakedGeoModel(List.copyOf(top));
    }

    private static GeoBone bake(String name, Map<String, Map<String, Object>> byName, Map<String, GeoBone> baked,
            List<GeoBone> top) {
        GeoBone done = baked.get(name);
        if (done != null) {
            return done;
        }
        Map<String, Object> json = byName.get(name);
        String parentName = (String) json.get("parent");
        GeoBone parent = parentName != null && byName.containsKey(parentName)
                ? bake(parentName, byName, baked, top) : null;
        GeoBone bone = new GeoBone(parent, name);
        float[] pivot = SimpleJson.floats(json.get("pivot"), 0.0F, 0.0F, 0.0F);
        float[] rotation = SimpleJson.floats(json.get("rotation"), 0.0F, 0.0F, 0.0F);
        bone.updatePivot(-pivot[0], pivot[1], pivot[2]);
        bone.updateRotation(-rotation[0] * Mth.DEG_TO_RAD, -rotation[1] * Mth.DEG_TO_RAD,
                rotation[2] * Mth.DEG_TO_RAD);
        bone.resetStateChanges();
        for (Object c : SimpleJson.array(json.getOrDefault("cubes", List.of()))) {
            Map<String, Object> cube = SimpleJson.object(c);
            float[] origin = SimpleJson.floats(cube.get("origin"), 0.0F, 0.0F, 0.0F);
            float[] size = SimpleJson.floats(cube.get("size"), 0.0F, 0.0F, 0.0F);
            float inflate = cube.get("inflate") instanceof Number n ? n.floatValue() : 0.0F;
            bone.getCubes().add(new GeoCube(-(origin[0] + size[0]), origin[1], origin[2], -origin[0],
                    origin[1] + size[1], origin[2] + size[2], inflate));
        }
        baked.put(name, bone);
        if (parent != null) {
            parent.getChildBones().add(bone);
        } else {
            top.add(bone);
        }
        return bone;
    }

    private static Map<String, Animation> loadAnimations(ResourceLocation location) {
        Map<String, Object> root = SimpleJson.object(read(location, "animation"));
        Map<String, Animation> out = new LinkedHashMap<>();
        Object animations = root.get("animations");
        if (animations == null) {
            return out;
        }
        SimpleJson.object(animations).forEach((name, value) -> {
            Map<String, Object> json = SimpleJson.object(value);
            Object loop = json.get("loop");
            Animation.LoopType type = Boolean.TRUE.equals(loop) ? Animation.LoopType.LOOP
                    : "hold_on_last_frame".equals(loop) ? Animation.LoopType.HOLD_ON_LAST_FRAME
                    : Animation.LoopType.PLAY_ONCE;
            double length = json.get("animation_length") instanceof Number n ? n.doubleValue() * 20.0 : 0.0;
            out.put(name, new Animation(name, length, type));
        });
        return out;
    }
}

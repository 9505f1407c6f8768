// Stand-in for Entity Model Features' EMFAnimationApi: registered animation hooks, run after EMF animates an entity's model.
package traben.entity_model_features;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

public final class EMFAnimationApi {
    private static final List<EMFAnimationHook> HOOKS = new ArrayList<>();
    @Nullable
    private static Entity currentEntity;

    private EMFAnimationApi() {
    }

    public static void registerAnimationHook(EMFAnimationHook hook) {
        HOOKS.add(hook);
    }

    public static List<EMFAnimationHook> getRegisteredHooks() {
        return Collections.unmodifiableList(HOOKS);
    }

    @Nullable
    public static Object getCurrentEntity() {
        return currentEntity;
    }

    public static boolean animates(Entity entity) {
        if (!ModList.get().isLoaded("entity_model_features")) {
            return false;
        }
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType());
        if (id == null) {
            return false;
        }
        var resources = Minecraft.getInstance().getResourceManager();
        return resources.getResource(ResourceLocation.withDefaultNamespace("optifine/cem/" + id.getPath() + ".jem"))
                .isPresent()
                || resources.getResource(ResourceLocation.withDefaultNamespace("emf/cem/" + id.getPath() + ".jem"))
                        .isPresent();
    }

    public static void runAnimationHooks(Entity entity, Object modelRoot, boolean vanilla) {
        Entity previous = currentEntity;
        currentEntity = entity;
        try {
            EMFAnimationHook.AnimationContext context = new EMFAnimationHook.AnimationContext(modelRoot, entity);
            for (EMFAnimationHook hook : List.copyOf(HOOKS)) {
                hook.onAnimationEnd(context, vanilla);
            }
        } finally {
            currentEntity = previous;
        }
    }

    public abstract static class EMFAnimationHook {
        protected EMFAnimationHook() {
        }

        public abstract void onAnimationEnd(AnimationContext context, boolean vanilla);

        public record AnimationContext(Object animatingModelRoot, Object entity) {
        }
    }
}

// Stand-in for Entity Model Features' EMFAnimationApi: registered animation hooks, run after EMF animates an entity's model.
package traben.entity_model_features;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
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

    @Nullable
    public static Object getCurrentEntity() {
        return currentEntity;
    }

    /** True when EMF is loaded and a resource pack gives the entity's type a custom (.jem) model. */
    public static boolean animates(Entity entity) {
        String path = EntityType.getKey(entity.getType()).getPath();
        return ModList.get().isLoaded("entity_model_features") && (jem("optifine/cem/" + path) || jem("emf/cem/" + path));
    }

    private static boolean jem(String path) {
        return Minecraft.getInstance().getResourceManager()
                .getResource(ResourceLocation.withDefaultNamespace(path + ".jem")).isPresent();
    }

    public static void runAnimationHooks(Entity entity, Object modelRoot, boolean vanilla) {
        currentEntity = entity;
        try {
            for (EMFAnimationHook hook : List.copyOf(HOOKS)) {
                hook.onAnimationEnd(new EMFAnimationHook.AnimationContext(modelRoot, entity), vanilla);
            }
        } finally {
            currentEntity = null;
        }
    }

    public abstract static class EMFAnimationHook {
        public abstract void onAnimationEnd(AnimationContext context, boolean vanilla);

        public record AnimationContext(Object animatingModelRoot, Object entity) {
        }
    }
}

// Stand-in for Minecraft's Attributes: the built-in attributes (health, speed, scale, step height...).
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class Attributes {
    static final Map<String, Holder<Attribute>> BY_NAME = new LinkedHashMap<>();

    public static final Holder<Attribute> ATTACK_DAMAGE = register("generic.attack_damage", 2.0, 0.0, 2048.0);
    public static final Holder<Attribute> FOLLOW_RANGE = register("generic.follow_range", 32.0, 0.0, 2048.0);
    public static final Holder<Attribute> GRAVITY = register("generic.gravity", 0.08, -1.0, 1.0);
    public static final Holder<Attribute> JUMP_STRENGTH = register("generic.jump_strength", 0.42, 0.0, 32.0);
    public static final Holder<Attribute> MAX_HEALTH = register("generic.max_health", 20.0, 1.0, 1024.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = register("generic.movement_speed", 0.7, 0.0, 1024.0);
    public static final Holder<Attribute> SCALE = register("generic.scale", 1.0, 0.0625, 16.0);
    public static final Holder<Attribute> STEP_HEIGHT = register("generic.step_height", 0.6, 0.0, 10.0);

    private static Holder<Attribute> register(String name, double defaultValue, double min, double max) {
        // Minecraft registers each attribute in the built-in attribute registry and returns its
        // registry reference; this stub only wraps it in a direct holder.
        Holder<Attribute> holder = Holder.direct(new Attribute(defaultValue, min, max));
        BY_NAME.put(name, holder);
        return holder;
    }
}

/*
 * Declares every common-config option once in a static initializer and builds them into one
 * ModConfigSpec, whose push/pop pairs become the TOML sections gender, breeding, feeding,
 * behavior, immersion, sleep, performance and features. The public value handles are assigned
 * inside that block before SPEC is built, so they exist as soon as the class loads, but reading
 * them means nothing until the config file is loaded. Gameplay code goes through the static
 * accessors at the bottom, which check SPEC.isLoaded() and otherwise return a hardcoded value.
 * Plain switches and numbers fall back to their defined default. Options that also require
 * genders, and milkRequiresCalving, fall back to false.
 */
package com.norbefen;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Tuning knobs (common config).
 *
 * All accessors below are defensive: every accessor falls back to a default
 * if the config is not loaded yet.
 */
public final class NorbeFenConfig {

    /**
     * Assigned last in the static block, and NorbeFen registers it as norbefen-common.toml. Its
     * isLoaded() is the single check behind every accessor.
     */
    public static final ModConfigSpec SPEC;

    // Genders
    public static final ModConfigSpec.BooleanValue GENDER_ENABLED;
    /**
     * A probability bounded to 0..1, with 0.5 as the default and the fallback.
     */
    public static final ModConfigSpec.DoubleValue MALE_CHANCE;
    public static final ModConfigSpec.BooleanValue VISUAL_DIFFERENCES;
    /**
     * Bounded to 1.0..1.5; the default 1.10 makes males 10 percent larger than females.
     */
    public static final ModConfigSpec.DoubleValue MALE_SCALE;

    // Natural breeding
    public static final ModConfigSpec.BooleanValue NATURAL_BREEDING;
    /**
     * Measured in ticks: the default 12000 is 600 seconds, or ten minutes, and the lower bound 600
     * is thirty seconds.
     */
    public static final ModConfigSpec.IntValue BREEDING_COOLDOWN;
    /**
     * Works with POPULATION_CHECK_RADIUS as a density cap. At the defaults, twelve same-species
     * animals within 32 blocks block natural breeding.
     */
    public static final ModConfigSpec.IntValue MAX_ANIMALS_PER_AREA;
    public static final ModConfigSpec.IntValue POPULATION_CHECK_RADIUS;
    public static final ModConfigSpec.BooleanValue REQUIRE_FOOD;

    // Feeding / hunger
    public static final ModConfigSpec.BooleanValue ANIMALS_EAT_CROPS;
    /**
     * Rolled once per food search. At the default 200-tick interval, a hungry animal gets a 15
     * percent roll about every ten seconds plus the random spread.
     */
    public static final ModConfigSpec.DoubleValue CROP_EATING_CHANCE;
    public static final ModConfigSpec.BooleanValue HUNGER_ENABLED;

    // Male behaviour
    public static final ModConfigSpec.BooleanValue MALE_RIVALRY;
    /**
     * Rolled on each rivalry check, and those checks share breedingSearchInterval. At the default
     * 600 ticks, that is roughly one 30 percent roll every thirty seconds plus spread.
     */
    public static final ModConfigSpec.DoubleValue RIVALRY_CHANCE;
    public static final ModConfigSpec.BooleanValue MALES_DEFEND_FEMALES;
    /**
     * A fraction of max health in 0.10..0.90. With 20 max health and the default 0.35, a fighter
     * flees once below 7 health.
     */
    public static final ModConfigSpec.DoubleValue FLEE_HEALTH_FRACTION;

    // Extra realism
    public static final ModConfigSpec.BooleanValue MILK_REQUIRES_CALVING;
    // Sleep
    public static final ModConfigSpec.BooleanValue SLEEP_ENABLED;
    /**
     * A per-minute probability, so the default 0.15 means an idle, fed animal rests about once
     * every six to seven minutes on average.
     */
    public static final ModConfigSpec.DoubleValue REST_CHANCE;

    // AI performance
    public static final ModConfigSpec.IntValue FOOD_SEARCH_INTERVAL;
    public static final ModConfigSpec.IntValue BREEDING_SEARCH_INTERVAL;
    /**
     * Caps food, crop and partner search radii between 4 and 32 blocks; the default is 16.
     */
    public static final ModConfigSpec.IntValue MAX_SEARCH_RADIUS;

    // Optional features
    public static final ModConfigSpec.BooleanValue CARRY_FOOD;
    public static final ModConfigSpec.BooleanValue MOTHER_FEEDING;
    public static final ModConfigSpec.BooleanValue HAY_FEEDERS;
    public static final ModConfigSpec.BooleanValue FATTENING;
    public static final ModConfigSpec.BooleanValue STARVATION_SHRINK;
    public static final ModConfigSpec.BooleanValue RIDEABLE_PETS;
    public static final ModConfigSpec.BooleanValue WOLF_HUNTING;
    public static final ModConfigSpec.BooleanValue RAIN_SHELTER;

    // Client visuals
    public static final ModConfigSpec.BooleanValue SLEEP_POSES;
    public static final ModConfigSpec.BooleanValue CLOSED_EYES;
    public static final ModConfigSpec.BooleanValue SLEEP_PARTICLES;

    static {
        // Each push opens a named section and its matching pop closes it, so keys land at paths
        // such as gender.maleChance. A missing pop would nest the next group inside the previous
        // section.
        ModConfigSpec.Builder b = new ModConfigSpec.Builder();

        b.comment("Animal gender system").push("gender");
        GENDER_ENABLED = b.comment("Enable genders. When disabled, animals breed by vanilla rules and natural breeding is off.")
                .define("enabled", true);
        MALE_CHANCE = b.comment("Chance that a newly spawned or born animal is male.")
                .defineInRange("maleChance", 0.5D, 0.0D, 1.0D);
        VISUAL_DIFFERENCES = b.comment("Visual differences for males: bigger size (server) and horns, tusks, comb, mane... (client).")
                .define("visualDifferences", true);
        MALE_SCALE = b.comment("Size multiplier for adult and baby males (1.0 = same size as females).")
                .defineInRange("maleScale", 1.10D, 1.0D, 1.5D);
        b.pop();

        b.comment("Natural (player-independent) breeding").push("breeding");
        NATURAL_BREEDING = b.comment("Adult male and female animals breed on their own.")
                .define("naturalBreeding", true);
        BREEDING_COOLDOWN = b.comment("Ticks an animal must wait after natural breeding (20 ticks = 1 second).")
                .defineInRange("breedingCooldown", 12000, 600, 1_000_000);
        MAX_ANIMALS_PER_AREA = b.comment("Natural breeding is blocked when this many animals of the same species are nearby.")
                .defineInRange("maxAnimalsPerArea", 12, 2, 256);
        POPULATION_CHECK_RADIUS = b.comment("Radius (blocks) used for the population density check.")
                .defineInRange("populationCheckRadius", 32, 8, 128);
        REQUIRE_FOOD = b.comment("Animals must be well fed to breed naturally.")
                .define("requireFood", true);
        b.pop();

        b.comment("Feeding and hunger").push("feeding");
        ANIMALS_EAT_CROPS = b.comment("Animals may eat mature crops on farms (respects the mobGriefing game rule).")
                .define("animalsEatCrops", true);
        CROP_EATING_CHANCE = b.comment("Chance that a hungry animal decides to look for crops on each food search.")
                .defineInRange("cropEatingChance", 0.15D, 0.0D, 1.0D);
        HUNGER_ENABLED = b.comment("Animals get hungry over time. Hunger never kills; it only limits natural breeding.")
                .define("hungerEnabled", true);
        b.pop();

        b.comment("Male behaviour").push("behavior");
        MALE_RIVALRY = b.comment("Males sometimes fight each other when females are nearby. Fights are never lethal:",
                        "the loser runs away at low health, the winner stays to guard the females.")
                .define("maleRivalry", true);
        RIVALRY_CHANCE = b.comment("Chance that a male starts a fight on each rivalry check (checks use breedingSearchInterval).")
                .defineInRange("rivalryChance", 0.30D, 0.0D, 1.0D);
        MALES_DEFEND_FEMALES = b.comment("Bulls, rams, boars and stallions attack a player who hurts a female of their species.")
                .define("malesDefendFemales", true);
        FLEE_HEALTH_FRACTION = b.comment("A fighting animal gives up and runs away below this fraction of its max health.")
                .defineInRange("fleeHealthFraction", 0.35D, 0.10D, 0.90D);
        b.pop();

        b.comment("Extra realism").push("immersion");
        MILK_REQUIRES_CALVING = b.comment("Only cows (not bulls) give milk, and only for 5 in-game days after giving birth.")
                .define("milkRequiresCalving", true);
        b.pop();

        b.comment("Sleep and rest").push("sleep");
        SLEEP_ENABLED = b.comment("Animals sleep: cows, pigs, sheep, horses... at night; wolves, cats and ocelots during the day.")
                .define("sleepEnabled", true);
        REST_CHANCE = b.comment("Chance per minute that an idle, well-fed animal lies down to rest for 30-90 seconds.")
                .defineInRange("restChance", 0.15D, 0.0D, 1.0D);
        b.pop();

        b.comment("Performance tuning").push("performance");
        FOOD_SEARCH_INTERVAL = b.comment("Base interval (ticks) between food searches. A random spread is added.")
                .defineInRange("foodSearchInterval", 200, 20, 12000);
        BREEDING_SEARCH_INTERVAL = b.comment("Base interval (ticks) between partner searches. A random spread is added.")
                .defineInRange("breedingSearchInterval", 600, 20, 24000);
        MAX_SEARCH_RADIUS = b.comment("Maximum radius (blocks) for food, crop and partner searches.")
                .defineInRange("maxSearchRadius", 16, 4, 32);
        b.pop();

        b.comment("Optional features (each can be turned off)").push("features");
        CARRY_FOOD = b.comment("Animals pick up food from the ground, hold it in the mouth and eat it later (predators carry food around).")
                .define("carryFood", true);
        MOTHER_FEEDING = b.comment("A well-fed mother brings food to her hungry babies.")
                .define("motherFeeding", true);
        HAY_FEEDERS = b.comment("Grazers eat hay blocks bit by bit (9 meals per block).")
                .define("hayFeeders", true);
        FATTENING = b.comment("Feeding a full adult makes it grow (up to size 2.0) with more health and more drops/wool.")
                .define("fattening", true);
        STARVATION_SHRINK = b.comment("Fattened animals lose size when their satiety stays below 30.")
                .define("starvationShrink", true);
        RIDEABLE_PETS = b.comment("Fully fattened tamed wolves and cats can be ridden by their owner.")
                .define("rideablePets", true);
        WOLF_HUNTING = b.comment("Hungry wild wolves hunt livestock (and do not attack sheep when full).")
                .define("wolfHunting", true);
        RAIN_SHELTER = b.comment("Animals look for cover under trees and roofs when it rains.")
                .define("rainShelter", true);
        // These three client-visual options are defined while the features section is still open.
        // In the file they therefore appear as features.sleepPoses, features.closedEyes and
        // features.sleepParticles, despite their separate field group.
        SLEEP_POSES = b.comment("Lying-down sleep poses for animals with vanilla models (client visual).")
                .define("sleepPoses", true);
        CLOSED_EYES = b.comment("Sleeping animals close their eyes (client visual).")
                .define("closedEyes", true);
        SLEEP_PARTICLES = b.comment("\"Z\" particles above sleeping animals (client visual).")
                .define("sleepParticles", true);
        b.pop();

        // SPEC is assigned only after every value handle above has been defined on the same
        // builder. The handles belong to this spec, and moving a define after build() would leave
        // it out.
        SPEC = b.build();
    }

    /**
     * Holds only static members, so the constructor is private and the class is never
     * instantiated.
     */
    private NorbeFenConfig() {
    }

    /**
     * True only once the config system has loaded the registered file. Until then, every accessor
     * returns its hardcoded fallback instead of reading a value.
     */
    private static boolean loaded() {
        return SPEC.isLoaded();
    }

    // --- Gender / visuals ---
    public static boolean genderEnabled() { return !loaded() || GENDER_ENABLED.getAsBoolean(); }
    /**
     * Numeric fallbacks repeat the defaults given to defineInRange above. A changed default must
     * be edited in both places, or behaviour will differ before and after loading.
     */
    public static double maleChance() { return loaded() ? MALE_CHANCE.getAsDouble() : 0.5D; }
    public static boolean visualDifferences() { return !loaded() || VISUAL_DIFFERENCES.getAsBoolean(); }
    public static double maleScale() { return loaded() ? MALE_SCALE.getAsDouble() : 1.10D; }

    // --- Behaviour ---
    public static boolean maleRivalry() { return loaded() && GENDER_ENABLED.getAsBoolean() && MALE_RIVALRY.getAsBoolean(); }
    public static double rivalryChance() { return loaded() ? RIVALRY_CHANCE.getAsDouble() : 0.30D; }
    /**
     * Like maleRivalry above and naturalBreedingActive below, this needs three things: the config
     * loaded, genders on and its own switch on. Before loading it therefore returns false, even
     * though genderEnabled returns true at that time.
     */
    public static boolean malesDefendFemales() { return loaded() && GENDER_ENABLED.getAsBoolean() && MALES_DEFEND_FEMALES.getAsBoolean(); }
    public static double fleeHealthFraction() { return loaded() ? FLEE_HEALTH_FRACTION.getAsDouble() : 0.35D; }
    /**
     * Falls back to false before loading, although its defined default is true. Milk restrictions
     * stay off until the file has been read.
     */
    public static boolean milkRequiresCalving() { return loaded() && MILK_REQUIRES_CALVING.getAsBoolean(); }
    public static boolean sleepEnabled() { return !loaded() || SLEEP_ENABLED.getAsBoolean(); }
    public static double restChance() { return loaded() ? REST_CHANCE.getAsDouble() : 0.15D; }

    // --- Breeding ---
    public static boolean naturalBreedingActive() { return loaded() && GENDER_ENABLED.getAsBoolean() && NATURAL_BREEDING.getAsBoolean(); }
    /**
     * Compared against ticks, so the fallback 12000 means a ten-minute wait, the same as the
     * defined default.
     */
    public static int breedingCooldown() { return loaded() ? BREEDING_COOLDOWN.getAsInt() : 12000; }
    public static int maxAnimalsPerArea() { return loaded() ? MAX_ANIMALS_PER_AREA.getAsInt() : 12; }
    public static int populationCheckRadius() { return loaded() ? POPULATION_CHECK_RADIUS.getAsInt() : 32; }
    /**
     * Like the other switches written as !loaded() || value, this reports true before loading,
     * which matches the defined default.
     */
    public static boolean requireFood() { return !loaded() || REQUIRE_FOOD.getAsBoolean(); }

    // --- Feeding ---
    public static boolean animalsEatCrops() { return !loaded() || ANIMALS_EAT_CROPS.getAsBoolean(); }
    public static double cropEatingChance() { return loaded() ? CROP_EATING_CHANCE.getAsDouble() : 0.15D; }
    /**
     * Per the option text, disabling hunger never kills animals; when on, hunger only limits
     * natural breeding.
     */
    public static boolean hungerEnabled() { return !loaded() || HUNGER_ENABLED.getAsBoolean(); }

    // --- AI performance ---
    public static int foodSearchInterval() { return loaded() ? FOOD_SEARCH_INTERVAL.getAsInt() : 200; }
    /**
     * Also paces rivalry checks, so lowering it makes fights start more often, as well as partner
     * searches.
     */
    public static int breedingSearchInterval() { return loaded() ? BREEDING_SEARCH_INTERVAL.getAsInt() : 600; }
    public static int maxSearchRadius() { return loaded() ? MAX_SEARCH_RADIUS.getAsInt() : 16; }

    // --- Optional features ---
    public static boolean carryFood() { return !loaded() || CARRY_FOOD.getAsBoolean(); }
    public static boolean motherFeeding() { return !loaded() || MOTHER_FEEDING.getAsBoolean(); }
    public static boolean hayFeeders() { return !loaded() || HAY_FEEDERS.getAsBoolean(); }
    public static boolean fattening() { return !loaded() || FATTENING.getAsBoolean(); }
    public static boolean starvationShrink() { return !loaded() || STARVATION_SHRINK.getAsBoolean(); }
    public static boolean rideablePets() { return !loaded() || RIDEABLE_PETS.getAsBoolean(); }
    public static boolean wolfHunting() { return !loaded() || WOLF_HUNTING.getAsBoolean(); }
    /**
     * As with the other feature switches here, a missing or unloaded config leaves the feature on.
     */
    public static boolean rainShelter() { return !loaded() || RAIN_SHELTER.getAsBoolean(); }

    // --- Client visuals ---
    public static boolean sleepPoses() { return !loaded() || SLEEP_POSES.getAsBoolean(); }
    public static boolean closedEyes() { return !loaded() || CLOSED_EYES.getAsBoolean(); }
    public static boolean sleepParticles() { return !loaded() || SLEEP_PARTICLES.getAsBoolean(); }
}

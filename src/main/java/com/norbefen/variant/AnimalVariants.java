package com.norbefen.variant;

import com.norbefen.NorbeFen;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Wolf;

import org.jetbrains.annotations.Nullable;

public final class AnimalVariants {
    /** Chance that a rolled variant is the plain vanilla texture (id 0). */
    private static final double VANILLA_CHANCE = 0.40;
    /** Chance that an untamed wolf without a variant gets a custom breed. */
    private static final double WOLF_BREED_CHANCE = 0.30;
    /** Chance that bred offspring rolls a fresh variant instead of inheriting. */
    private static final double MUTATION_CHANCE = 0.10;

    /**
     * Custom variants per species. An entry's 1-based index here is the variant
     * id stored on the animal (0 = vanilla). Textures live at
     * assets/norbefen/textures/entity/variants/&lt;species&gt;/&lt;name&gt;.png
     * -- entries must not be reordered or deleted, since the stored id is the index.
     */
    public static final Map<EntityType<?>, List<String>> VARIANTS = Map.of(
            EntityType.COW, List.of("albino", "ashen", "cookie", "cream", "dairy",
                    "pinto", "sunset", "umbra", "wooly"),
            EntityType.PIG, List.of("mottled", "piebald", "pink_footed", "sooty", "spotted"),
            EntityType.SHEEP, List.of("fuzzy", "inky", "long_nosed", "patched", "rainbow", "rocky"),
            EntityType.CHICKEN, List.of("amber", "bone", "bronzed", "duck",
                    "gold_crested", "midnight", "skewbald", "stormy"));

    /**
     * Variants whose indices are kept in {@link #VARIANTS} but which are no
     * longer used: they render as null (vanilla texture) and are never newly
     * rolled.
     */
    private static final Set<String> REMOVED = Set.of("rainbow", "bone");

    /** Sheep variants used for sheared sheep. */
    public static final List<String> SHEEP_SHEARED = List.of("fuzzy", "inky", "long_nosed", "patched", "rocky");

    public static final List<String> WOLF_BREEDS = List.of("basenji", "french_bulldog", "german_shepherd",
            "golden_retriever", "husky", "jupiter", "white_terrier");

    /** Custom cat variants; registry ids norbefen:&lt;name&gt; matching textures/entity/variants/cat/&lt;name&gt;.png. */
    public static final List<String> CAT_VARIANTS = List.of("anita_hart", "doug", "gray_tabby", "handsome",
            "tortoiseshell");

    private AnimalVariants() {
    }

    /**
     * Species without custom variants get an empty list, which makes randomVariant always return
     * 0.
     */
    public static List<String> forType(EntityType<?> type) {
        return VARIANTS.getOrDefault(type, List.of());
    }

    /** Variant name for rendering, or null for the vanilla texture (id 0 or a removed variant). */
    @Nullable
    public static String name(Animal animal) {
        List<String> list = forType(animal.getType());
        int v = AnimalStats.data(animal).getVariant();
        // Ids are 1-based: v = 3 on a cow reads list index 2, "cookie"; ids of 0, negative or past
        // the end give null.
        String name = v >= 1 && v <= list.size() ? list.get(v - 1) : null;
        return name != null && !REMOVED.contains(name) ? name : null;
    }

    public static ResourceLocation texture(String species, String variant) {
        return NorbeFen.id("textures/entity/variants/" + species + "/" + variant + ".png");
    }

    /**
     * Gives the animal a random variant if it has none yet; an untamed wolf
     * may additionally get one of the custom wolf breeds.
     */
    public static void assignIfMissing(Animal animal) {
        AnimalData data = AnimalStats.data(animal);
        // A negative variant means none assigned yet; 0 (vanilla) counts as assigned and is kept.
        if (data.getVariant() >= 0) {
            return;
        }
        data.setVariant(randomVariant(animal.getType(), animal.getRandom()));
        // The breed roll is separate from the stored variant id; it sets the vanilla wolf variant
        // and does nothing if the breed is absent from the registry.
        if (animal instanceof Wolf wolf && !wolf.isTame()
                && animal.getRandom().nextDouble() < WOLF_BREED_CHANCE) {
            String breed = WOLF_BREEDS.get(animal.getRandom().nextInt(WOLF_BREEDS.size()));
            animal.level().registryAccess().registryOrThrow(Registries.WOLF_VARIANT)
                    .getHolder(ResourceKey.create(Registries.WOLF_VARIANT, NorbeFen.id(breed)))
                    .ifPresent(wolf::setVariant);
        }
    }

    /**
     * Inheritance on breeding. The child takes the variant of a random parent,
     * or rolls a fresh one on mutation, when the child's species differs from
     * the mother's, or when the chosen parent has no variant.
     */
    public static void inherit(Animal child, Animal mother, Animal father) {
        byte variant;
        // A child whose species differs from the mother's cannot reuse her id, since ids index
        // per-species lists.
        if (child.getRandom().nextDouble() < MUTATION_CHANCE || child.getType() != mother.getType()) {
            variant = randomVariant(child.getType(), child.getRandom());
        } else {
            Animal parent = child.getRandom().nextBoolean() ? mother : father;
            variant = AnimalStats.data(parent).getVariant();
            // A parent with no variant yet (negative) gives a fresh roll instead of passing on
            // "none".
            if (variant < 0) {
                variant = randomVariant(child.getType(), child.getRandom());
            }
        }
        AnimalStats.data(child).setVariant(variant);
    }

    private static byte randomVariant(EntityType<?> type, RandomSource random) {
        List<String> list = forType(type);
        // 40% of rolls give vanilla; the rest pick evenly among non-removed entries, e.g. a sheep
        // gets each of its 5 live variants with 12% chance.
        if (list.isEmpty() || random.nextDouble() < VANILLA_CHANCE) {
            return 0;
        }
        int index;
        do {
            // Terminates only while every list keeps at least one non-removed entry.
            index = random.nextInt(list.size()); // re-roll removed variants
        } while (REMOVED.contains(list.get(index)));
        // Stored as a byte, so a list must hold at most 127 entries to keep ids positive.
        return (byte) (index + 1);
    }
}

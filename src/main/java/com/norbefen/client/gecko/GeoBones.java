package com.norbefen.client.gecko;

import java.util.function.Predicate;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/**
 * Bone-name conventions of the converted models and helpers that set bone visibility
 * for a render pass.
 */
public final class GeoBones {
    private GeoBones() {
    }

    public static boolean isMalePart(String name) {
        return name.startsWith("male");
    }

    public static boolean isFur(String name) {
        return name.endsWith("_fur");
    }

    public static boolean isBaseGeometry(String name) {
        // Base geometry is every bone that is neither a male part nor fur, so the three groups
        // never overlap.
        return !isMalePart(name) && !isFur(name);
    }

    /** Shows every bone matching the predicate together with all of its descendants. */
    public static void showSubtrees(BakedGeoModel model, Predicate<String> root) {
        for (GeoBone bone : model.topLevelBones()) {
            applySubtree(bone, root, false);
        }
    }

    private static void applySubtree(GeoBone bone, Predicate<String> root, boolean inside) {
        // Once an ancestor matches, every descendant is shown whatever its own name is.
        boolean visible = inside || root.test(bone.getName());
        bone.setHidden(!visible);
        // Children are un-hidden explicitly so each bone's own flag alone decides visibility.
        bone.setChildrenHidden(false);
        for (GeoBone child : bone.getChildBones()) {
            applySubtree(child, root, visible);
        }
    }

    /** Shows exactly the bones whose own name matches the predicate. */
    public static void showMatching(BakedGeoModel model, Predicate<String> match) {
        for (GeoBone bone : model.topLevelBones()) {
            applyMatching(bone, match);
        }
    }

    private static void applyMatching(GeoBone bone, Predicate<String> match) {
        // Unlike showSubtrees, a matching parent does not reveal non-matching children.
        bone.setHidden(!match.test(bone.getName()));
        bone.setChildrenHidden(false);
        for (GeoBone child : bone.getChildBones()) {
            applyMatching(child, match);
        }
    }
}

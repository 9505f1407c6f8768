/*
 * Reads the mixin config from the test classpath, collects the names in its common and client
 * lists and checks there are 27. For each mixin it reads the class file's @Mixin targets with ASM,
 * loads each target through the test class loader and checks the change is present: an interface
 * mixin must appear among the target's interfaces, any other must have added a method whose name
 * contains norbefen$. The mixin agent must also report no errors.
 */
package com.norbefen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.neoforged.fml.loading.mixin.MixinAgent;

import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;

/** Issue 4: loading every target class of norbefen.mixins.json applies every listed mixin, with no Mixin error. */
class MixinsAppliedTest {

    @Test
    void everyListedMixinIsAppliedToItsTargets() throws Exception {
        ClassLoader loader = getClass().getClassLoader();
        JsonObject config;
        try (InputStream in = loader.getResourceAsStream("norbefen.mixins.json")) {
            config = new JsonParser().parse(new InputStreamReader(in)).getAsJsonObject();
        }
        List<String> mixins = new ArrayList<>();
        for (String list : new String[] {"mixins", "client"}) {
            for (JsonElement e : config.getAsJsonArray(list)) {
                mixins.add(e.getAsString());
            }
        }
        assertEquals(27, mixins.size());
        for (String mixin : mixins) {
            String internal = "com/norbefen/mixin/" + mixin;
            ClassNode node = new ClassNode();
            try (InputStream in = loader.getResourceAsStream(internal + ".class")) {
                // SKIP_CODE is enough because only the class's access flags and annotations are
                // read.
                new ClassReader(in).accept(node, ClassReader.SKIP_CODE);
            }
            // An interface mixin adds itself to the target's interfaces rather than adding
            // methods, so it needs a different check.
            boolean accessor = (node.access & org.objectweb.asm.Opcodes.ACC_INTERFACE) != 0;
            for (String target : targets(node)) {
                // Loading and initialising the target through the same loader is what applies the
                // mixins to it.
                Class<?> type = Class.forName(target, true, loader);
                boolean applied = accessor
                        ? Arrays.stream(type.getInterfaces()).anyMatch(i -> i.getName().equals(internal.replace('/', '.')))
                        : Arrays.stream(type.getDeclaredMethods()).map(Method::getName).anyMatch(n -> n.contains("norbefen$"));
                assertTrue(applied, mixin + " not applied to " + target);
            }
        }
        assertTrue(MixinAgent.ERRORS.isEmpty(), MixinAgent.ERRORS::toString);
    }

    private static List<String> targets(ClassNode node) {
        List<String> targets = new ArrayList<>();
        // @Mixin has class retention, so it appears among the invisible annotations.
        List<AnnotationNode> annotations = node.invisibleAnnotations == null ? List.of() : node.invisibleAnnotations;
        for (AnnotationNode a : annotations) {
            if (!a.desc.equals("Lorg/spongepowered/asm/mixin/Mixin;")) continue;
            // AnnotationNode.values alternates names and values, so the value of each pair sits at
            // odd positions.
            for (int i = 0; i < a.values.size(); i += 2) {
                Object value = a.values.get(i + 1);
                for (Object v : (List<?>) value) {
                    // Class literals arrive as ASM Type objects; string targets may be in slash
                    // form and are turned into dotted names.
                    targets.add(v instanceof Type t ? t.getClassName() : ((String) v).replace('/', '.'));
                }
            }
        }
        assertTrue(!targets.isEmpty(), node.name + " has no target");
        return targets;
    }
}

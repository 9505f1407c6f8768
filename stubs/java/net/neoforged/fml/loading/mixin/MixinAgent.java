// Stand-in for the loader's (FML's) Mixin launch: a java agent that starts Mixin and applies the mod's mixins at class load.
package net.neoforged.fml.loading.mixin;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    /** Failures met while applying mixins (the JVM would otherwise drop them silently); printed as they happen. */
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
            "org/objectweb/", "com/google/", "org/slf4j/", "org/apache/", "org/junit/", "org/opentest4j/",
            "org/apiguardian/", "org/jetbrains/", "io/netty/", "com/electronwill/", "net/jodah/",
            "net/neoforged/bus/", "net/neoforged/fml/loading/mixin/"};

    private MixinAgent() { }

    public static void premain(String args, Instrumentation instrumentation) throws ReflectiveOperationException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Mixins.addConfiguration("norbefen.mixins.json");
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        // gotoPhase is not public in Mixin, so reflection moves the environment through INIT to
        // DEFAULT before the transformer is added.
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                                    ProtectionDomain domain, byte[] bytes) {
                if (loader == null || className == null || redefined != null || skipped(className)) return null;
                try {
                    String name = className.replace('/', '.');
                    // If Mixin has not offered a transformer yet, this call fails and the error is
                    // recorded below, leaving the class unchanged.
                    return FMLMixinService.transformer.transformClassBytes(name, name, bytes);
                } catch (Throwable t) {
                    ERRORS.add(t);
                    System.err.println("[MixinAgent] applying mixins to " + className + " failed:");
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    private static boolean skipped(String className) {
        for (String prefix : SKIPPED) if (className.startsWith(prefix)) return true;
        return false;
    }
}

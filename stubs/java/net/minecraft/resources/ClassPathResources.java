// Stand-in helper for the game's resource and data packs: finds files under assets/ and data/ in the class path roots (directories and jars).
package net.minecraft.resources;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.stream.Stream;

public final class ClassPathResources {
    private static volatile List<File> roots;

    private ClassPathResources() {
    }

    public static List<File> roots() {
        List<File> r = roots;
        if (r == null) {
            Set<File> found = new LinkedHashSet<>();
            for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
                if (!entry.isEmpty()) addRoot(new File(entry).getAbsoluteFile(), found);
            }
            r = roots = List.copyOf(found);
        }
        return r;
    }

    private static void addRoot(File f, Set<File> found) {
        if (!f.exists() || !found.add(f) || !f.isFile()) return;
        try (JarFile jar = new JarFile(f)) {
            Manifest mf = jar.getManifest();
            String cp = mf == null ? null : mf.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
            if (cp == null) return;
            for (String part : cp.trim().split("\\s+")) {
                if (part.isEmpty()) continue;
                try {
                    URI uri = f.toURI().resolve(part);
                    addRoot(Paths.get(uri).toFile(), found);
                } catch (Exception ignored) {
                }
            }
        } catch (IOException ignored) {
        }
    }

    public static Set<String> namespaces(String top) {
        Set<String> out = new TreeSet<>();
        String prefix = top + "/";
        for (String name : allFiles()) {
            if (name.startsWith(prefix)) {
                int slash = name.indexOf('/', prefix.length());
                if (slash > prefix.length()) out.add(name.substring(prefix.length(), slash));
            }
        }
        return out;
    }

    public static Set<String> list(String dir, String suffix) {
        String prefix = dir.endsWith("/") ? dir : dir + "/";
        Set<String> out = new TreeSet<>();
        for (String name : allFiles()) {
            if (name.startsWith(prefix) && name.endsWith(suffix)) out.add(name);
        }
        return out;
    }

    private static volatile Set<String> files;

    private static Set<String> allFiles() {
        Set<String> f = files;
        if (f == null) {
            f = files = scan();
        }
        return f;
    }

    private static Set<String> scan() {
        Set<String> out = new LinkedHashSet<>();
        for (File root : roots()) {
            if (root.isDirectory()) {
                for (String top : new String[] {"assets", "data"}) {
                    Path base = root.toPath();
                    Path dir = base.resolve(top);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> s = Files.walk(dir)) {
                        s.filter(Files::isRegularFile)
                                .forEach(p -> out.add(base.relativize(p).toString().replace(File.separatorChar, '/')));
                    } catch (IOException e) {
                        throw new IllegalStateException("Cannot list " + dir, e);
                    }
                }
            } else if (root.isFile() && root.getName().endsWith(".jar")) {
                try (JarFile jar = new JarFile(root)) {
                    Enumeration<JarEntry> en = jar.entries();
                    while (en.hasMoreElements()) {
                        JarEntry e = en.nextElement();
                        String n = e.getName();
                        if (!e.isDirectory() && (n.startsWith("assets/") || n.startsWith("data/"))) out.add(n);
                    }
                } catch (IOException ignored) {
                }
            }
        }
        return out;
    }

    public static java.io.InputStream open(String name) {
        return ClassPathResources.class.getClassLoader().getResourceAsStream(name);
    }
}

// Stand-in helper for the game's resource and data packs: lists and reads files under assets/ and data/ on the class path.
package net.minecraft.resources;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

public final class ClassPathResources {
    private static final ClassLoader LOADER = ClassPathResources.class.getClassLoader();

    // The files under top ("assets" or "data") whose names end with suffix, in the class path directories.
    public static Set<String> list(String top, String suffix) {
        Set<String> out = new TreeSet<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(top))) {
                // Jar entries are skipped, so only directories are listed, unlike the game's pack
                // loading, which reads jars too.
                if (!url.getProtocol().equals("file")) continue;
                Path base = Path.of(url.toURI()).getParent();
                try (Stream<Path> files = Files.walk(base.resolve(top))) {
                    files.map(p -> base.relativize(p).toString().replace(File.separatorChar, '/'))
                            .filter(name -> name.endsWith(suffix))
                            .forEach(out::add);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot list " + top, e);
        }
        return out;
    }

    // The text of every copy of the named file on the class path, in class path order.
    public static List<String> readAll(String name) {
        List<String> out = new ArrayList<>();
        try {
            for (URL url : Collections.list(LOADER.getResources(name))) {
                try (InputStream in = url.openStream()) {
                    out.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + name, e);
        }
        return out;
    }
}

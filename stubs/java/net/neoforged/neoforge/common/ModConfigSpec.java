// Stand-in for NeoForge's ModConfigSpec: a typed config definition whose values are read from a TOML file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = new LinkedHashMap<>(sectionComments);
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    public List<ConfigValue<?>> getValues() {
        return this.values;
    }

    @Override
    public void load(Path file) {
        CommentedConfig read = null;
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                read = TomlFormat.instance().createParser().parse(reader);
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read config " + file, e);
            }
        }
        boolean rewrite = read == null;
        CommentedConfig out = TomlFormat.newConfig(LinkedHashMap::new);
        for (ConfigValue<?> value : this.values) {
            Object raw = read == null ? null : read.get(value.path);
            Object accepted = raw == null ? null : value.accept(raw);
            if (accepted == null) {
                accepted = value.defaultValue;
                rewrite = true;
            }
            value.current = accepted;
            out.set(value.path, accepted);
            if (value.comment != null) {
                out.setComment(value.path, value.comment);
            }
        }
        for (Map.Entry<List<String>, String> section : this.sectionComments.entrySet()) {
            if (out.contains(section.getKey())) {
                out.setComment(section.getKey(), section.getValue());
            }
        }
        if (rewrite) {
            try {
                if (file.getParent() != null) {
                    Files.createDirectories(file.getParent());
                }
                try (Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                    new TomlWriter().write(out, writer);
                }
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot write config " + file, e);
            }
        }
        this.loaded = true;
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String pendingComment;

        public Builder comment(String... lines) {
            this.pendingComment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            this.currentPath.add(section);
            if (this.pendingComment != null) {
                this.sectionComments.put(List.copyOf(this.currentPath), this.pendingComment);
                this.pendingComment = null;
            }
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > this.currentPath.size()) {
                throw new IllegalStateException("Attempted to pop " + count + " levels of " + this.currentPath);
            }
            for (int i = 0; i < count; i++) {
                this.currentPath.remove(this.currentPath.size() - 1);
            }
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue, this.pendingComment));
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, min, max, rangeComment(min, max)));
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue, min, max, rangeComment(min, max)));
        }

        public ModConfigSpec build() {
            if (!this.currentPath.isEmpty()) {
                throw new IllegalStateException("Config sections left open: " + this.currentPath);
            }
            return new ModConfigSpec(this.values, this.sectionComments);
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(this.currentPath);
            path.add(key);
            return Collections.unmodifiableList(path);
        }

        private String rangeComment(Object min, Object max) {
            String range = "Range: " + min + " ~ " + max;
            return this.pendingComment == null ? range : this.pendingComment + "\n" + range;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            for (ConfigValue<?> existing : this.values) {
                if (existing.path.equals(value.path)) {
                    throw new IllegalArgumentException("Config value defined twice: " + value.path);
                }
            }
            this.values.add(value);
            this.pendingComment = null;
            return value;
        }
    }

    public abstract static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        final T defaultValue;
        final String comment;
        Object current;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        abstract T accept(Object raw);

        public List<String> getPath() {
            return this.path;
        }

        public T getDefault() {
            return this.defaultValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            return this.current == null ? this.defaultValue : (T) this.current;
        }

        public void set(T value) {
            T accepted = accept(value);
            if (accepted == null) {
                throw new IllegalArgumentException("Invalid value " + value + " for " + this.path);
            }
            this.current = accepted;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        Boolean accept(Object raw) {
            return raw instanceof Boolean b ? b : null;
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Integer accept(Object raw) {
            if (raw instanceof Integer || raw instanceof Long || raw instanceof Short || raw instanceof Byte) {
                long v = ((Number) raw).longValue();
                return v >= this.min && v <= this.max ? (int) v : null;
            }
            return null;
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        Double accept(Object raw) {
            if (raw instanceof Number n) {
                double v = n.doubleValue();
                return v >= this.min && v <= this.max ? v : null;
            }
            return null;
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }
}

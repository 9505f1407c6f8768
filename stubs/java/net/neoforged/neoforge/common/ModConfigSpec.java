// Stand-in for NeoForge's ModConfigSpec: a typed config definition whose values are read from a TOML file (night-config).
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.ParsingMode;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;

public class ModConfigSpec implements IConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;
    private boolean loaded;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    @Override
    public boolean isLoaded() {
        return this.loaded;
    }

    /** Reads the file, puts the default in place of each missing or out-of-range value and writes it back. */
    @Override
    public void load(Path file) {
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedConfig config = TomlFormat.newConfig(LinkedHashMap::new);
        new TomlParser().parse(file, config, ParsingMode.REPLACE, FileNotFoundAction.READ_NOTHING);
        for (ConfigValue<?> value : this.values) {
            value.load(config);
        }
        this.comments.forEach(config::setComment);
        new TomlWriter().write(config, file, WritingMode.REPLACE);
        this.loaded = true;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            this.comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String section) {
            this.path.add(section);
            addComment(List.copyOf(this.path), null);
            return this;
        }

        public Builder pop() {
            this.path.remove(this.path.size() - 1);
            return this;
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(path(key), defaultValue), null);
        }

        public IntValue defineInRange(String key, int defaultValue, int min, int max) {
            return add(new IntValue(path(key), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(key), defaultValue, min, max), "Range: " + min + " ~ " + max);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(this.values, this.comments);
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(this.path);
            path.add(key);
            return path;
        }

        private void addComment(List<String> path, String range) {
            String text = this.comment == null ? range : range == null ? this.comment : this.comment + "\n" + range;
            if (text != null) {
                this.comments.put(path, text);
            }
            this.comment = null;
        }

        private <V extends ConfigValue<?>> V add(V value, String range) {
            addComment(value.path, range);
            this.values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        final List<String> path;
        private final T defaultValue;
        /** Gives the value a raw file entry stands for, or null when it is missing, mistyped or out of range. */
        private final Function<Object, T> converter;
        private T current;

        ConfigValue(List<String> path, T defaultValue, Function<Object, T> converter) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.converter = converter;
        }

        void load(CommentedConfig config) {
            this.current = this.converter.apply(config.get(this.path));
            if (this.current == null) {
                config.set(this.path, this.defaultValue);
            }
        }

        @Override
        public T get() {
            return this.current == null ? this.defaultValue : this.current;
        }

        public void set(T value) {
            this.current = value;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(List<String> path, boolean defaultValue) {
            super(path, defaultValue, raw -> raw instanceof Boolean b ? b : null);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(List<String> path, int defaultValue, int min, int max) {
            // A value outside min..max falls back to the default here, whereas NeoForge's range
            // correction clamps it to the nearer bound.
            super(path, defaultValue, raw -> raw instanceof Integer i && i >= min && i <= max ? i : null);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(List<String> path, double defaultValue, double min, double max) {
            // Any number type in range is accepted and widened to double; out of range gives the
            // default, where NeoForge clamps to the nearer bound.
            super(path, defaultValue, raw -> raw instanceof Number n && n.doubleValue() >= min
                    && n.doubleValue() <= max ? n.doubleValue() : null);
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }
}

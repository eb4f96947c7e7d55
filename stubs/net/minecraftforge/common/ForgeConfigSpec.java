// Stand-in for Forge 43 (stubs/): a config spec whose file night-config reads and writes as TOML.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedFileConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        values.forEach(value -> value.spec = this);
    }

    /** Reads the file; a value that is missing, of the wrong type or refused is put back to its default; writes it all with comments. */
    public void load(Path file) {
        try {
            // The file is read and written as soon as the config is registered, whereas Forge
            // loads registered configs in a later loading step, after mod constructors have run.
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        loaded.load();
        // Keys in the file that no value defines are kept here, whereas Forge's correction removes
        // them.
        for (ConfigValue<?> value : values) {
            if (!value.validator.test(loaded.get(value.path))) {
                loaded.set(value.path, value.defaultValue);
            }
            loaded.setComment(value.path, value.comment);
        }
        sectionComments.forEach(loaded::setComment);
        loaded.save();
        loaded.close();
        config = loaded;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment = "";

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (!comment.isEmpty()) sectionComments.put(List.copyOf(path), takeComment(""));
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, takeComment(""), value -> value instanceof Boolean));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue, takeComment(range(min, max)),
                    value -> value instanceof Integer number && number >= min && number <= max));
        }

        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue, takeComment(range(min, max)),
                    value -> value instanceof Double number && number >= min && number <= max));
        }

        public <T> ConfigValue<List<? extends T>> defineList(String name, List<? extends T> defaultValue, Predicate<Object> elementValidator) {
            return add(new ConfigValue<>(path(name), defaultValue, takeComment(""),
                    value -> value instanceof List<?> list && list.stream().allMatch(elementValidator)));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values, sectionComments);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }

        private List<String> path(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return full;
        }

        private String takeComment(String extra) {
            String taken = comment.isEmpty() || extra.isEmpty() ? comment + extra : comment + "\n" + extra;
            comment = "";
            return taken;
        }

        private static String range(Object min, Object max) {
            return "Range: " + min + " ~ " + max;
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> validator;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> validator) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.validator = validator;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded: " + String.join(".", path));
            }
            return spec.config.get(path);
        }

        public void set(T value) {
            get();
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue, String comment, Predicate<Object> validator) {
            super(path, defaultValue, comment, validator);
        }
    }
}

// Stand-in de NeoForge, absent de tout registre ici : spécification de config, lue et écrite en TOML par night-config.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The spec loads its own file through load(Path) here. In NeoForge the framework's config tracker
 * loads a ModConfigSpec, and the spec has no such public method.
 */
public class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> comments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> comments) {
        this.values = values;
        this.comments = comments;
    }

    /**
     * Charge le fichier comme NeoForge : écrit avec les valeurs par défaut s'il manque ; une valeur
     * absente, d'un autre type ou hors bornes reprend sa valeur par défaut, et le fichier est réécrit.
     */
    public void load(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance())
                .preserveInsertionOrder().sync().build()) {
            config.load();
            boolean corrected = false;
            for (ConfigValue<?> value : values) {
                if (!value.read(config.get(value.path))) {
                    config.set(value.path, value.value);
                    corrected = true;
                }
            }
            if (corrected) {
                comments.forEach(config::setComment);
                config.save();
            }
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        /** Valeur lue du fichier, ou null si elle n'est pas valide. */
        private final Function<Object, T> reader;
        private T value;

        private ConfigValue(List<String> path, T defaultValue, Function<Object, T> reader) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.reader = reader;
        }

        public T get() {
            if (value == null) {
                throw new IllegalStateException("Config pas encore chargée : " + String.join(".", path));
            }
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        /** @return false si la valeur du fichier n'est pas valide et reprend sa valeur par défaut */
        private boolean read(Object raw) {
            value = reader.apply(raw);
            if (value != null) {
                return true;
            }
            value = defaultValue;
            return false;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        private BooleanValue(List<String> path, Boolean defaultValue, Function<Object, Boolean> reader) {
            super(path, defaultValue, reader);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private IntValue(List<String> path, Integer defaultValue, Function<Object, Integer> reader) {
            super(path, defaultValue, reader);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private DoubleValue(List<String> path, Double defaultValue, Function<Object, Double> reader) {
            super(path, defaultValue, reader);
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<String> comment = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> comments = new HashMap<>();

        public Builder comment(String line) {
            comment.add(line);
            return this;
        }

        /**
         * The name is taken as one path element, while NeoForge's push splits a dotted name into
         * several levels.
         */
        public Builder push(String name) {
            section.add(name);
            path();
            return this;
        }

        /**
         * Popping with nothing pushed throws IndexOutOfBoundsException here. NeoForge's pop checks
         * the depth itself and throws an IllegalArgumentException instead.
         */
        public Builder pop() {
            section.remove(section.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), defaultValue, raw -> raw instanceof Boolean b ? b : null));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), defaultValue,
                raw -> raw instanceof Integer i && i >= min && i <= max ? i : null));
        }

        /** Un entier du fichier (20) vaut aussi pour une valeur décimale (20.0). */
        public DoubleValue defineInRange(String name, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(name), defaultValue,
                raw -> raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max ? n.doubleValue() : null));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(List.copyOf(values), Map.copyOf(comments));
        }

        /** Chemin dans la section ouverte, qui prend les commentaires en attente. */
        private List<String> path(String... name) {
            List<String> path = new ArrayList<>(section);
            path.addAll(List.of(name));
            if (!comment.isEmpty()) {
                comments.put(path, String.join("\n", comment));
                comment.clear();
            }
            return path;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}

// Stand-in de Minecraft, absent de tout registre ici : valeur tenue, avec ou sans clé de registre.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface Holder<T> {
    T value();

    Optional<ResourceKey<T>> unwrapKey();

    /** Valeur inscrite dans un registre sous sa clé. */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.of(key);
        }
    }

    /** Valeur hors registre : pas de clé. */
    record Direct<T>(T value) implements Holder<T> {
        public Optional<ResourceKey<T>> unwrapKey() {
            return Optional.empty();
        }
    }
}

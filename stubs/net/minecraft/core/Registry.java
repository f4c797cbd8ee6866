// Stand-in de Minecraft, absent de tout registre ici : un registre, rempli par les données comme un datapack.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceKey;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceKey<T>, Holder.Reference<T>> entries = new HashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    /** Inscrit l'entrée si {@code data/<namespace>/<registre>/<chemin>.json} est sur le class path ; sinon rien. */
    public void loadData(ResourceKey<T> entry, Supplier<T> value) {
        String file = "data/" + entry.location().getNamespace() + "/" + key.location().getPath()
            + "/" + entry.location().getPath() + ".json";
        if (Registry.class.getClassLoader().getResource(file) != null) {
            entries.put(entry, new Holder.Reference<>(entry, value.get()));
        }
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> entry) {
        return Optional.ofNullable(entries.get(entry));
    }
}

// Stand-in de Minecraft, absent de tout registre ici : les registres d'un monde.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * A plain class built from a list of registries, unlike Minecraft, where RegistryAccess is an
 * interface.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    public RegistryAccess(Registry<?>... registries) {
        for (Registry<?> registry : registries) {
            this.registries.put(registry.key, registry);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Registre absent : " + key.location());
        }
        return (HolderLookup.RegistryLookup<T>) registry;
    }
}

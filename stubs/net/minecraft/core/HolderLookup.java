// Stand-in de Minecraft, absent de tout registre ici : recherche d'entrées par clé.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    interface RegistryLookup<T> extends HolderLookup<T> {
        Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    }
}

// Stand-in de Minecraft, absent de tout registre ici : clés des registres.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Only the enchantment and damage-type keys exist here. Minecraft's Registries declares many more.
 */
public class Registries {
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT =
        ResourceKey.createRegistryKey(ResourceLocation.parse("enchantment"));
    public static final ResourceKey<Registry<DamageType>> DAMAGE_TYPE =
        ResourceKey.createRegistryKey(ResourceLocation.parse("damage_type"));
}

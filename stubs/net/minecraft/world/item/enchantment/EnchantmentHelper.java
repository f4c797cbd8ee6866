// Stand-in de Minecraft, absent de tout registre ici : lecture des enchantements d'un objet.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    /** @return le niveau de l'enchantement sur l'objet, 0 s'il n'y est pas */
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getEnchantments().getOrDefault(enchantment, 0);
    }
}

// Stand-in de Minecraft, absent de tout registre ici : un objet et ses niveaux d'enchantement.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack();

    private final Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>();

    public boolean isEmpty() {
        return this == EMPTY;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        enchantments.put(enchantment, level);
    }

    public Map<Holder<Enchantment>, Integer> getEnchantments() {
        return enchantments;
    }
}

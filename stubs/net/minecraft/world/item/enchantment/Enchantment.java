// Stand-in de Minecraft, absent de tout registre ici : un enchantement, défini par les données.
package net.minecraft.world.item.enchantment;

public class Enchantment {
}

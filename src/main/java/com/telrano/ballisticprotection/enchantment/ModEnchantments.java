package com.telrano.ballisticprotection.enchantment;

import com.telrano.ballisticprotection.BallisticProtectionMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.neoforged.bus.api.IEventBus;

/**
 * Définition de l'enchantement Ballistic Protection.
 *
 * <p>L'enchantement lui-même est défini par les données (fichier JSON du datapack) ;
 * cette classe ne fournit que sa clé pour le retrouver dans le registre.</p>
 *
 * @see com.telrano.ballisticprotection.util.BallisticProtectionUtil Pour la détection TACZ et le calcul de réduction
 */
public class ModEnchantments {

    /**
     * ResourceKey de l'enchantement Ballistic Protection.
     * Utilisée pour retrouver l'enchantement dans le registre et lire
     * son niveau sur les armures.
     */
    public static final ResourceKey<Enchantment> BALLISTIC_PROTECTION =
        ResourceKey.create(
            Registries.ENCHANTMENT,
            ResourceLocation.fromNamespaceAndPath(BallisticProtectionMod.MOD_ID, "ballistic_protection")
        );

    /**
     * Appelé depuis le constructeur du mod avec le bus d'événements du mod.
     *
     * <p>Aucun enregistrement en code n'est nécessaire : l'enchantement
     * vient entièrement du fichier JSON.</p>
     *
     * @param modEventBus Bus d'événements du mod (depuis le constructeur @Mod)
     */
    public static void register(IEventBus modEventBus) {
        // Rien à enregistrer : l'enchantement vient du JSON
    }
}

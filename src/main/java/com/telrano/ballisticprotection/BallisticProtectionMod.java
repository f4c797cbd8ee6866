package com.telrano.ballisticprotection;

import com.telrano.ballisticprotection.config.BallisticConfig;
import com.telrano.ballisticprotection.enchantment.ModEnchantments;
import com.telrano.ballisticprotection.event.BallisticDamageHandler;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

/**
 * Point d'entrée principal du mod Ballistic Protection.
 *
 * <p>Ce mod ajoute l'enchantement "Ballistic Protection" qui réduit les dégâts
 * subis depuis les armes TACZ.</p>
 *
 * <h2>Architecture du mod</h2>
 * <pre>
 *   @Mod                         → Point d'entrée NeoForge
 *   ModEnchantments              → Clé de l'enchantement (défini par les données)
 *   BallisticProtectionUtil      → Détection TACZ + calcul des dégâts
 *   BallisticDamageHandler       → Hook LivingIncomingDamageEvent (priority HIGH)
 *   BallisticConfig              → Valeurs configurables
 * </pre>
 *
 * <h2>Système de réduction (valeurs par défaut)</h2>
 * <ul>
 *   <li>Niveau 1 sur une pièce → 10% de réduction de dégâts TACZ</li>
 *   <li>Niveau 1 sur les 4 pièces → 40% de réduction</li>
 *   <li>Niveau 4 sur les 4 pièces → 80% de réduction (maximum)</li>
 * </ul>
 *
 * @see BallisticDamageHandler Pour le hook de dégâts
 * @see ModEnchantments Pour la clé de l'enchantement
 */
@Mod(BallisticProtectionMod.MOD_ID)
public class BallisticProtectionMod {

    /** Identifiant unique du mod, utilisé dans les ResourceLocation. */
    public static final String MOD_ID = "ballisticprotection";

    /**
     * Constructeur appelé par NeoForge au chargement du mod.
     *
     * <ol>
     *   <li>Initialiser les enchantements</li>
     *   <li>Enregistrer la config</li>
     *   <li>S'enregistrer sur le bus d'événements de jeu</li>
     * </ol>
     *
     * @param modEventBus     Bus d'événements du mod
     * @param modContainer    Conteneur du mod (accès à la config)
     */
    public BallisticProtectionMod(IEventBus modEventBus, ModContainer modContainer) {
        // 1. Initialiser les enchantements
        ModEnchantments.register(modEventBus);

        // 2. Enregistrer la configuration serveur
        //    On utilise SERVER car le calcul des dégâts se fait côté serveur
        modContainer.registerConfig(ModConfig.Type.SERVER, BallisticConfig.SPEC);

        // 3. Enregistrer le gestionnaire d'événements sur le bus de jeu
        //    --> BallisticDamageHandler contient la méthode @SubscribeEvent
        NeoForge.EVENT_BUS.register(BallisticDamageHandler.class);
    }
}

package com.telrano.ballisticprotection.util;

import com.telrano.ballisticprotection.config.BallisticConfig;
import com.telrano.ballisticprotection.enchantment.ModEnchantments;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

/**
 * Utilitaires de détection TACZ et calcul de réduction de dégâts.
 *
 * <h2>Détection TACZ</h2>
 * <p>On combine plusieurs vérifications :</p>
 * <ul>
 *   <li>Le nom de classe de l'entité directe (package {@code com.tacz.guns}
 *       ou nom simple contenant {@code KineticBullet} / {@code TaczBullet})</li>
 *   <li>Le msgId du type de dégâts (préfixe {@code tacz.})</li>
 *   <li>Le namespace de la clé du type de dégâts ({@code tacz})</li>
 * </ul>
 *
 * <h2>Calcul de réduction</h2>
 * <p>La réduction est configurable via le fichier de config NeoForge.
 * Par défaut : 10% par niveau total d'armure portée.</p>
 *
 * @see com.telrano.ballisticprotection.event.BallisticDamageHandler Pour le hook principal de dégâts
 * @see BallisticConfig Pour les valeurs configurables
 */
public class BallisticProtectionUtil {

    /**
     * Détecte si les dégâts proviennent d'une arme TACZ.
     *
     * <p>ATTENTION: Les noms de classe peuvent changer entre versions de TACZ.
     * C'est pourquoi on vérifie aussi le type de dégâts.</p>
     *
     * @param source Source de dégâts à évaluer
     * @return true si les dégâts proviennent de TACZ
     */
    public static boolean isTaczDamage(DamageSource source) {
        // Entité directe qui a créé les dégâts
        Entity directEntity = source.getDirectEntity();
        // The direct entity can be null, for example when no projectile is involved. In that case
        // only the damage-type checks below can match.
        if (directEntity != null) {
            String className = directEntity.getClass().getName();
            // Classes du package "com.tacz.guns"
            if (className.startsWith("com.tacz.guns")) {
                return true;
            }
            // Alternative : vérifier le type de la classe par nom simple
            String simpleName = directEntity.getClass().getSimpleName();
            // Any class whose simple name contains one of these substrings counts as TACZ,
            // wherever its package is.
            if (simpleName.contains("KineticBullet") || simpleName.contains("TaczBullet")) {
                return true;
            }
        }

        // Méthode complémentaire : vérifier l'identifiant de message du type de dégâts
        String damageTypeMsgId = source.type().msgId();
        // This catches TACZ damage that has no direct entity, or whose entity class fails the name
        // checks above.
        if (damageTypeMsgId != null && damageTypeMsgId.startsWith("tacz.")) {
            return true;
        }

        // On vérifie si la clé du type de dégâts est de namespace "tacz"
        try {
            // unwrapKey() is empty for a holder that has no registry key. The namespace check is
            // then skipped.
            Optional<ResourceKey<DamageType>> typeKey = source.typeHolder().unwrapKey();
            if (typeKey.isPresent() && "tacz".equals(typeKey.get().location().getNamespace())) {
                return true;
            }
        } catch (Exception e) {
            // Toute erreur de lecture de la clé : dégâts considérés comme non-TACZ
        }

        // A source that fails all three checks counts as non-TACZ, and the handler leaves its
        // damage unchanged.
        return false;
    }

    /**
     * Récupère le niveau total de Ballistic Protection sur toutes les pièces d'armure.
     *
     * <p>Les valeurs sont additionnées, pas multipliées. Ex :</p>
     * <ul>
     *   <li>Niveau 1 sur 4 pièces = 4 niveaux total = 40% de réduction</li>
     *   <li>Niveau 4 sur 4 pièces = 16 niveaux total = 80% de réduction (plafonné)</li>
     *   <li>Niveau 2 sur tête + 3 sur torse = 5 niveaux total = 50% de réduction</li>
     * </ul>
     *
     * <p>L'enchantement est retrouvé dans le registry via sa ResourceKey,
     * car il est défini par les données.</p>
     *
     * @param entity  Entité dont on veut le niveau total
     * @param level   ServerLevel pour accéder au registry des enchantements
     * @return Niveau total de Ballistic Protection (0 si aucun)
     */
    public static int getTotalBallisticLevel(LivingEntity entity, ServerLevel level) {
        // Levels from all slots are added together. For example, 2 on the head and 3 on the chest
        // give 5. MAX_LEVEL is not read here, so the sum only depends on the levels stored on the
        // items.
        int totalLevel = 0;

        // Parcourir les 4 slots d'armure
        for (EquipmentSlot slot : new EquipmentSlot[]{
            EquipmentSlot.HEAD,
            EquipmentSlot.CHEST,
            EquipmentSlot.LEGS,
            EquipmentSlot.FEET
        }) {
            // Only these four armor slots are read. Items held in the main hand or off hand never
            // count.
            ItemStack armor = entity.getItemBySlot(slot);

            // Ignorer les slots vides
            if (armor.isEmpty()) {
                continue;
            }

            // Récupérer l'enchantement via le registry
            // On utilise la ResourceKey car l'enchantement est défini par les données
            HolderLookup.RegistryLookup<Enchantment> enchantmentRegistry = level
                .registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT);

            // The result is empty when no enchantment with this key is registered. Every slot then
            // adds nothing and the method returns 0.
            Optional<Holder.Reference<Enchantment>> holder = enchantmentRegistry.get(
                ModEnchantments.BALLISTIC_PROTECTION
            );

            if (holder.isPresent()) {
                // getItemEnchantmentLevel retourne 0 si l'enchantement n'est pas présent
                int slotLevel = EnchantmentHelper.getItemEnchantmentLevel(holder.get(), armor);
                totalLevel += slotLevel;
            }
        }

        return totalLevel;
    }

    /**
     * Calcule le multiplicateur de dégâts en fonction du niveau total.
     *
     * <p>Le multiplicateur est basé sur la configuration :</p>
     * <pre>
     *   multiplicateur = 1.0 - (niveauTotal * pourcentageParNiveau / 100)
     * </pre>
     *
     * <p><strong>La réduction est PLAFONNÉE</strong> à une valeur maximale configurée
     * (par défaut 80%) :</p>
     * <pre>
     *   réductionEffective = min(niveauTotal * pourcentageParNiveau, réductionMax)
     * </pre>
     *
     * <p>Sans plafond, 16 niveaux × 10% = 160% de réduction donneraient un
     * multiplicateur négatif. Le plafonnement garantit que le joueur ne devient
     * jamais invincible ni ne subit des dégâts négatifs.</p>
     *
     * <p>Exemples avec 10% par niveau et plafond à 80% :</p>
     * <ul>
     *   <li>Niveau 1 sur tout = 4 niveaux = 40%</li>
     *   <li>Niveau 3 sur tout = 12 niveaux = 120% → plafonné à 80% = 20% de dégâts</li>
     *   <li>Niveau 4 sur 4 pièces = 16 niveaux = 160% → plafonné à 80% = 20% de dégâts</li>
     * </ul>
     *
     * @param totalLevel Niveau total de Ballistic Protection
     * @return Multiplicateur de dégâts (0.0 à 1.0)
     */
    public static float calculateDamageMultiplier(int totalLevel) {
        // A total of zero or less returns 1.0 (no reduction) without reading the config.
        if (totalLevel <= 0) {
            return 1.0F;
        }

        // Récupérer la valeur configurée (en pourcentage)
        // Ex: 10.0 = 10% de réduction par niveau
        double reductionPerLevel = BallisticConfig.REDUCTION_PER_LEVEL.get();
        // The config range for this value is 10 to 99. The multiplier can therefore never go below
        // 0.01, so TACZ damage is scaled down but never cancelled.
        double maxTotalReduction = BallisticConfig.MAX_TOTAL_REDUCTION.get();

        // Calculer la réduction totale (brute, avant plafonnement)
        // Ex: 5 niveaux × 10% = 50% de réduction
        double reductionPercent = totalLevel * reductionPerLevel;

        // Plafonner à la réduction maximale configurée
        reductionPercent = Math.min(reductionPercent, maxTotalReduction);

        // Calculer le multiplicateur (1.0 = pas de réduction, 0.2 = 80% de réduction)
        double multiplier = 1.0 - (reductionPercent / 100.0);

        // Borne basse du multiplicateur selon la réduction maximale
        // (ne devrait pas changer le résultat avec le plafonnement ci-dessus)
        multiplier = Math.max(multiplier, 1.0 - (maxTotalReduction / 100.0));

        // For example, 12 levels at 10% give 120%, which is capped to 80%, so the result is 0.2.
        // The value is narrowed to float to match the event amount.
        return (float) multiplier;
    }
}

package com.telrano.ballisticprotection.event;

import com.telrano.ballisticprotection.util.BallisticProtectionUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

/**
 * Gestionnaire principal de dégâts pour le mod Ballistic Protection.
 *
 * <p>Hooke sur {@link LivingIncomingDamageEvent} (avant la réduction d'armure vanilla)
 * pour réduire les dégâts TACZ selon le niveau total de Ballistic Protection.</p>
 */
public class BallisticDamageHandler {

    /**
     * Gestionnaire d'événement de dégâts entrants.
     *
     * <p>Priority HIGH = s'exécute avant les abonnés de priorité normale ou basse.</p>
     *
     * @param event Événement de dégâts entrants
     */
    @SubscribeEvent(priority = EventPriority.HIGH)
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Ne traiter les dégâts que côté serveur
        if (!(event.getEntity().level() instanceof ServerLevel serverLevel)) {
            // Entities on the client side are skipped. The armor scan below needs a ServerLevel to
            // reach the enchantment registry.
            return;
        }

        // L'entité qui VA recevoir les dégâts (pas celle qui les inflige)
        LivingEntity victim = event.getEntity();

        // Vérifier que les dégâts viennent bien de TACZ
        // Sinon on ne touche à rien (laisser la vanilla gérer)
        if (!BallisticProtectionUtil.isTaczDamage(event.getSource())) {
            // Non-TACZ damage keeps its amount. This check runs before the armor scan, so other
            // kinds of damage never trigger a registry lookup.
            return;
        }

        // Récupérer le niveau total de Ballistic Protection sur toutes les armures
        // Cette méthode parcourt les 4 slots d'armure (tête, chest, legs, feet)
        // et additionne les niveaux de l'enchantement
        int totalLevel = BallisticProtectionUtil.getTotalBallisticLevel(victim, serverLevel);

        // Si aucun enchantement n'est présent, on laisse passer les dégâts normalement
        if (totalLevel <= 0) {
            // With zero levels the multiplier would be 1.0 anyway, so returning early leaves the
            // event untouched.
            return;
        }

        // Calculer le multiplicateur de réduction
        // Ex: niveau total 5 avec 10% par niveau = 50% de réduction = multiplicateur 0.5
        float multiplier = BallisticProtectionUtil.calculateDamageMultiplier(totalLevel);

        // Appliquer le multiplicateur aux dégâts
        float originalDamage = event.getAmount();
        // For example, 12 damage with 5 levels at 10% gives 12 × 0.5 = 6. Because of HIGH
        // priority, listeners with lower priority see this reduced amount.
        float reducedDamage = originalDamage * multiplier;

        // Mettre à jour le montant de dégâts
        event.setAmount(reducedDamage);
    }
}

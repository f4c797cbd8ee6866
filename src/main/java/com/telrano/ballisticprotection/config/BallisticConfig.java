package com.telrano.ballisticprotection.config;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Configuration du mod Ballistic Protection.
 *
 * <p>Cette config est en SERVER (pas CLIENT) car :</p>
 * <ul>
 *   <li>Le serveur fait tout le calcul de dégâts</li>
 *   <li>Garantit la cohérence entre tous les joueurs</li>
 * </ul>
 */
public class BallisticConfig {

    /** Spécification de configuration (enregistrée par le mod). */
    public static final ModConfigSpec SPEC;

    /**
     * Réduction de dégâts TACZ par niveau d'enchantement (en %).
     * <p>Ex: 10.0 = 10% par niveau</p>
     * <p>Le multiplicateur de dégâts = 1.0 - (niveau_total × reduction_par_niveau / 100)</p>
     */
    public static final ModConfigSpec.DoubleValue REDUCTION_PER_LEVEL;

    /**
     * Niveau maximum autorisé de Ballistic Protection sur une seule pièce d'armure.
     * <p>Doit correspondre au max_level de l'enchantement dans le JSON.</p>
     */
    public static final ModConfigSpec.IntValue MAX_LEVEL;

    /**
     * Réduction de dégâts maximale totale (en %) même si niveau total cumulé dépasse.
     * <p>Ex: même avec 4 niveaux × 4 armures = 16 niveaux × 10% = 160%,
     * le maximum sera limité à cette valeur</p>
     */
    public static final ModConfigSpec.DoubleValue MAX_TOTAL_REDUCTION;

    /**
     * Si true, l'enchantement peut être combiné avec Protection.
     * Si false, ils sont mutuellement exclusifs (comme Protection vs Blast Protection).
     */
    public static final ModConfigSpec.BooleanValue COMPATIBLE_WITH_PROTECTION;

    /**
     * Si true, l'enchantement peut être trouvé dans les tables d'enchantement.
     */
    public static final ModConfigSpec.BooleanValue DISCOVERABLE;

    static {
        // Construction de la spécification avec valeurs par défaut
        ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

        // Section générale
        builder.comment("=== Ballistic Protection Enchantment Configuration ===")
               .comment("Ce fichier configure le comportement de l'enchantement Ballistic Protection.")
               .push("ballistic_protection");

        // Réduction de dégâts par niveau
        REDUCTION_PER_LEVEL = builder
            .comment("Pourcentage de réduction des dégâts TACZ par niveau d'enchantement.")
            .comment("Valeur par défaut : 10.0 (= 10% par niveau)")
            .comment("Exemple : niveau total 5 → 5 × 10% = 50% de réduction")
            .defineInRange("reductionPerLevel", 10.0, 1.0, 50.0);

        // Niveau maximum
        MAX_LEVEL = builder
            .comment("Niveau maximum de Ballistic Protection sur UNE pièce d'armure.")
            .comment("Valeur par défaut : 4 (= Ballistic Protection IV)")
            .comment("Modifier aussi le JSON de l'enchantement si vous changez ceci !")
            .defineInRange("maxLevel", 4, 1, 10);

        // Réduction maximale totale (empêche l'immunité complète)
        MAX_TOTAL_REDUCTION = builder
            .comment("Réduction maximale totale autorisée (en %) même si le niveau cumulé dépasse.")
            .comment("Valeur par défaut : 80.0 (= maximum 80% de réduction, jamais d'immunité)")
            .defineInRange("maxTotalReduction", 80.0, 10.0, 99.0);

        // Compatibilité avec Protection
        COMPATIBLE_WITH_PROTECTION = builder
            .comment("Si true, Ballistic Protection peut être combiné avec Protection normale.")
            .comment("Si false, ils s'excluent mutuellement (comme Protection vs Blast Protection vanilla).")
            .define("compatibleWithProtection", true);

        // Découvrabilité dans les tables d'enchantement
        DISCOVERABLE = builder
            .comment("Si true, l'enchantement peut être trouvé dans les tables d'enchantement.")
            .define("discoverable", true);

        // Closes the "ballistic_protection" section opened by push, so each value above is stored
        // under that key, for example ballistic_protection.reductionPerLevel. Anything defined
        // after this line would sit at the top level of the file instead.
        builder.pop();

        // The spec has to be built after every define call, because build() only includes the
        // entries added so far. SPEC is assigned last, so every value field is already set when
        // the mod constructor registers the spec as a SERVER config.
        SPEC = builder.build();
    }
}

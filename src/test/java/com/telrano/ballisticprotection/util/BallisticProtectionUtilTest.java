/*
 * Unit-tests the helper rules behind the damage reduction, each rule on its own: recognising TACZ
 * damage, summing ballistic levels from worn armor, and turning a level into a damage multiplier.
 */
package com.telrano.ballisticprotection.util;

import static com.telrano.ballisticprotection.util.BallisticProtectionUtil.calculateDamageMultiplier;
import static com.telrano.ballisticprotection.util.BallisticProtectionUtil.getTotalBallisticLevel;
import static com.telrano.ballisticprotection.util.BallisticProtectionUtil.isTaczDamage;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.telrano.ballisticprotection.config.BallisticConfig;

import example.ServerExample;

import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les règles sur lesquelles repose la réduction des dégâts. */
public class BallisticProtectionUtilTest {
    /**
     * A fresh server level is built for each test instance. Its enchantment registry holds the
     * mod's enchantment when the enchantment's JSON is on the class path.
     */
    final ServerLevel level = ServerExample.serverLevel();

    /** Balle hors du paquet de TACZ, reconnue à son nom simple. */
    public static class OtherTaczBullet extends Entity {
        public OtherTaczBullet(Level level) {
            super(level);
        }
    }

    @Test
    void eachTaczCheckWorksAlone() throws Exception {
        // Each of these sources carries a single TACZ marker: the bullet class from TACZ's
        // package.
        assertTrue(isTaczDamage(ServerExample.source(level, "minecraft:generic", "generic", "com.tacz.guns.entity.EntityKineticBullet")));
        // The class name sits outside the com.tacz package and is still accepted.
        assertTrue(isTaczDamage(ServerExample.source(level, "minecraft:generic", "generic", OtherTaczBullet.class.getName())));
        // Only the msgId "tacz.bullet" marks this source.
        assertTrue(isTaczDamage(ServerExample.source(level, "minecraft:generic", "tacz.bullet", "none")));
        // Only the registered type id "tacz:bullet" marks this source.
        assertTrue(isTaczDamage(ServerExample.source(level, "tacz:bullet", "generic", "none")));
        // A Direct holder has no registry key, and there is no entity and only the generic msgId,
        // so no marker matches.
        assertFalse(isTaczDamage(new DamageSource(new Holder.Direct<>(new DamageType("generic")), null)));
    }

    @Test
    void onlyArmorLevelsAreSummed() {
        // This wears a level 7 head piece, unenchanted chest and legs, and level 1 feet.
        LivingEntity entity = ServerExample.wearing(level, 7, 0, 0, 1);
        for (EquipmentSlot hand : new EquipmentSlot[]{EquipmentSlot.MAINHAND, EquipmentSlot.OFFHAND}) {
            ItemStack held = new ItemStack();
            held.enchant(ServerExample.ballisticProtection(level), 4);
            entity.setItemSlot(hand, held);
        }
        // 7 + 1 = 8, so the two level-4 items held in the hands are not counted.
        assertEquals(8, getTotalBallisticLevel(entity, level));

        // The registry exists but lacks the enchantment's entry, so the sum is 0 instead of an
        // exception.
        ServerLevel withoutEnchantment = new ServerLevel(new RegistryAccess(new Registry<>(Registries.ENCHANTMENT)));
        assertEquals(0, getTotalBallisticLevel(entity, withoutEnchantment));
    }

    @Test
    void multiplierSkipsConfigAtZeroAndIsCapped(@TempDir Path world) throws Exception {
        // Before startMod loads the config, reading a value throws.
        assertThrows(IllegalStateException.class, BallisticConfig.REDUCTION_PER_LEVEL::get);
        // Level 0 returns 1.0 without touching the unloaded config.
        assertEquals(1.0f, calculateDamageMultiplier(0));

        ServerExample.startMod(world);
        // 16 levels × 10 % = 160 %, which the 80 % default cap limits, so the multiplier is 1 −
        // 0.8 = 0.2.
        assertEquals(0.2f, calculateDamageMultiplier(16));
    }
}

/*
 * Tests the mod end to end: it is built and its SERVER config loaded once into a temporary world,
 * and then incoming-damage events are posted on the game bus and the amount they carry afterwards
 * is checked. All tests share one container and one server level. The config test rewrites the
 * config file and reloads it through that container. Its last reload puts every value back to its
 * default, so tests that run after it see default settings.
 */
package com.telrano.ballisticprotection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import com.telrano.ballisticprotection.config.BallisticConfig;
import com.telrano.ballisticprotection.enchantment.ModEnchantments;

import example.ServerExample;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Les tâches du mod, construit comme NeoForge le fait, les dégâts postés sur le bus de jeu. */
class BallisticProtectionModTest {
    static final String BULLET = "com.tacz.guns.entity.EntityKineticBullet";

    @TempDir
    static Path world;
    static ModContainer container;
    static ServerLevel level;

    @BeforeAll
    static void startMod() throws IOException {
        container = ServerExample.startMod(world);
        level = ServerExample.serverLevel();
    }

    /** 12 dégâts de ce type sur une entité portant ces niveaux ; @return le montant après le mod */
    static float hurt(Level in, String type, String msgId, String entity, int... levels) throws Exception {
        // The varargs give enchantment levels from head to feet. The source gets the given type id
        // and msgId, plus a direct entity of the named class, or none.
        return ServerExample.hurt(ServerExample.wearing(in, levels), ServerExample.source(in, type, msgId, entity), 12);
    }

    static String resource(String path) throws IOException {
        // A resource that cannot be found gives null here, and the test then fails with a
        // NullPointerException.
        try (InputStream in = BallisticProtectionModTest.class.getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    void shippedDataMatchesTheCode() throws IOException {
        Config mods = new TomlParser().parse(resource("/META-INF/neoforge.mods.toml"));
        assertEquals(BallisticProtectionMod.MOD_ID, mods.<List<Config>>get("mods").get(0).get("modId"));

        ResourceLocation id = ModEnchantments.BALLISTIC_PROTECTION.location();
        String json = resource("/data/" + id.getNamespace() + "/enchantment/" + id.getPath() + ".json");
        // Captures the digits after "max_level" in the enchantment JSON. The JSON is not parsed.
        Matcher maxLevel = Pattern.compile("\"max_level\"\\s*:\\s*(\\d+)").matcher(json);
        assertTrue(maxLevel.find());
        assertEquals(BallisticConfig.MAX_LEVEL.getDefault(), Integer.valueOf(maxLevel.group(1)));
        // The enchanting-table tag must list the enchantment by its full "namespace:path" id.
        assertTrue(resource("/data/minecraft/tags/enchantment/in_enchanting_table.json")
            .contains("\"" + id.getNamespace() + ":" + id.getPath() + "\""));
    }

    @Test
    void serverConfigIsWrittenThenRead() throws Exception {
        // startMod wrote this file during @BeforeAll, because it did not exist yet.
        Path file = world.resolve("serverconfig/ballisticprotection-server.toml");
        String written = Files.readString(file);
        for (String line : List.of("[ballistic_protection]", "#Valeur par défaut : 4 (= Ballistic Protection IV)",
                "reductionPerLevel = 10.0", "maxLevel = 4", "maxTotalReduction = 80.0",
                "compatibleWithProtection = true", "discoverable = true")) {
            assertTrue(written.contains(line), line);
        }

        // The whole integer 20 is accepted for a decimal value. The keys left out take their
        // defaults.
        Files.writeString(file, "[ballistic_protection]\nreductionPerLevel = 20\nmaxTotalReduction = 50.0\n");
        container.loadConfig(ModConfig.Type.SERVER, file.getParent());
        // 12 damage at level 2 × 20 % = 40 % off gives 7.2.
        assertEquals(7.2f, hurt(level, "tacz:bullet", "tacz.bullet", BULLET, 2, 0, 0, 0), 1e-5f);
        // Level 3 would take 60 % off, but the 50 % cap applies, so 12 × 0.5 = 6.0.
        assertEquals(6.0f, hurt(level, "tacz:bullet", "tacz.bullet", BULLET, 3, 0, 0, 0), 1e-5f);

        // Hors bornes : retour à 10 % par niveau ; maxTotalReduction absent : retour à 80 %
        Files.writeString(file, "[ballistic_protection]\nreductionPerLevel = 500\n");
        container.loadConfig(ModConfig.Type.SERVER, file.getParent());
        // 500 is out of range and falls back to 10 % per level. Level 2 then takes 20 % off,
        // giving 9.6.
        assertEquals(9.6f, hurt(level, "tacz:bullet", "tacz.bullet", BULLET, 2, 0, 0, 0), 1e-5f);
        // The corrected default was written back into the file.
        assertTrue(Files.readString(file).contains("reductionPerLevel = 10.0"));
    }

    @Test
    void taczDamageIsCutBeforeLowerListeners() throws Exception {
        float[] seen = new float[1];
        // This listener runs at LOW priority and records the amount it receives.
        NeoForge.EVENT_BUS.addListener(EventPriority.LOW, LivingIncomingDamageEvent.class, event -> seen[0] = event.getAmount());
        // Levels 2 + 3 = 5 at the default 10 % take 50 % off, so 12 becomes 6.0.
        assertEquals(6.0f, hurt(level, "tacz:bullet", "tacz.bullet", BULLET, 2, 3, 0, 0));
        // The LOW listener already saw 6.0, so the mod's reduction ran before it.
        assertEquals(6.0f, seen[0]);
    }

    @Test
    void otherDamageIsLeftAlone() throws Exception {
        // A vanilla arrow with no TACZ marker and no direct entity keeps its 12 damage.
        assertEquals(12f, hurt(level, "minecraft:arrow", "arrow", "none", 2, 3, 0, 0));
        // A plain Level rather than a ServerLevel gets no reduction, even for a TACZ bullet.
        assertEquals(12f, hurt(new Level(level.registryAccess()), "tacz:bullet", "tacz.bullet", BULLET, 2, 3, 0, 0));
        // A TACZ bullet against armor without the enchantment keeps its 12 damage.
        assertEquals(12f, hurt(level, "tacz:bullet", "tacz.bullet", BULLET, 0, 0, 0, 0));
    }
}

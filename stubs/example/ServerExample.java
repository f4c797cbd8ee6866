// Exemple de démarrage : joue le rôle du jeu et de NeoForge, absents ici, et rien de plus.
// Construit le mod, charge sa config SERVER depuis run/, puis inflige des dégâts à une entité en armure.
package example;

import com.telrano.ballisticprotection.BallisticProtectionMod;
import com.telrano.ballisticprotection.enchantment.ModEnchantments;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;

public class ServerExample {

    /** Arguments : dégâts, id du type, msgId, classe de l'entité directe (ou none), niveaux tête, torse, jambes, pieds. */
    public static void main(String[] args) throws Exception {
        startMod(Path.of("run"));
        ServerLevel level = serverLevel();
        LivingEntity victim = wearing(level, Integer.parseInt(args[4]), Integer.parseInt(args[5]),
            Integer.parseInt(args[6]), Integer.parseInt(args[7]));
        float amount = Float.parseFloat(args[0]);
        System.out.println(amount + " -> " + hurt(victim, source(level, args[1], args[2], args[3]), amount));
    }

    /** Construit le mod comme NeoForge, puis charge sa config SERVER depuis {@code <monde>/serverconfig}. */
    public static ModContainer startMod(Path world) throws IOException {
        ModContainer container = new ModContainer(BallisticProtectionMod.class.getAnnotation(Mod.class).value());
        new BallisticProtectionMod(BusBuilder.builder().build(), container);
        container.loadConfig(ModConfig.Type.SERVER, world.resolve("serverconfig"));
        return container;
    }

    /** Monde serveur dont le registre des enchantements vient des données du mod. */
    public static ServerLevel serverLevel() {
        Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT);
        enchantments.loadData(ModEnchantments.BALLISTIC_PROTECTION, Enchantment::new);
        return new ServerLevel(new RegistryAccess(enchantments));
    }

    public static Holder<Enchantment> ballisticProtection(Level level) {
        return level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT)
            .get(ModEnchantments.BALLISTIC_PROTECTION).orElseThrow();
    }

    /** Entité portant, de la tête aux pieds, des pièces enchantées à ces niveaux (0 : pièce sans l'enchantement). */
    public static LivingEntity wearing(Level level, int... levels) {
        LivingEntity entity = new LivingEntity(level);
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        for (int i = 0; i < levels.length; i++) {
            ItemStack armor = new ItemStack();
            if (levels[i] > 0) {
                armor.enchant(ballisticProtection(level), levels[i]);
            }
            entity.setItemSlot(slots[i], armor);
        }
        return entity;
    }

    /** Source de dégâts d'un type inscrit sous {@code typeId}, avec une entité directe de cette classe, ou « none ». */
    public static DamageSource source(Level level, String typeId, String msgId, String directEntity)
            throws ReflectiveOperationException {
        Entity direct = directEntity.equals("none") ? null
            : (Entity) Class.forName(directEntity).getConstructor(Level.class).newInstance(level);
        return new DamageSource(new Holder.Reference<>(
            ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.parse(typeId)), new DamageType(msgId)), direct);
    }

    /** Poste l'événement sur le bus de jeu, comme le jeu quand une entité est blessée. */
    public static float hurt(LivingEntity victim, DamageSource source, float amount) {
        return NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(victim, source, amount)).getAmount();
    }
}

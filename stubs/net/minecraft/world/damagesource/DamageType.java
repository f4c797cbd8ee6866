// Stand-in de Minecraft, absent de tout registre ici : type de dégâts.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}

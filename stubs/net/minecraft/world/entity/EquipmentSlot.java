// Stand-in de Minecraft, absent de tout registre ici : les mains et les quatre pièces d'armure.
package net.minecraft.world.entity;

public enum EquipmentSlot { MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD }

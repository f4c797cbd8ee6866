// Stand-in de Minecraft, absent de tout registre ici : une entité dans un monde.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;

    public Entity(Level level) {
        this.level = level;
    }

    public Level level() {
        return level;
    }
}

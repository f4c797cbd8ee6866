// Stand-in de TACZ, le mod d'armes absent de tout registre ici : la balle de ses armes.
package com.tacz.guns.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class EntityKineticBullet extends Entity {
    public EntityKineticBullet(Level level) {
        super(level);
    }
}

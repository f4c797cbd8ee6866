// Stand-in de Minecraft, absent de tout registre ici : source de dégâts.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;

/**
 * Stores only the direct entity. Minecraft's DamageSource also keeps a causing entity and a source
 * position.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, Entity directEntity) {
        this.type = type;
        this.directEntity = directEntity;
    }

    public Entity getDirectEntity() {
        return directEntity;
    }

    public DamageType type() {
        return type.value();
    }

    public Holder<DamageType> typeHolder() {
        return type;
    }
}

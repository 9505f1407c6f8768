// Stand-in for NeoForge's LivingChangeTargetEvent: posted when a mob is about to set a new target; cancelling keeps the old one.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import org.jetbrains.annotations.Nullable;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    /**
     * No setter here; NeoForge lets listeners change the target.
     */
    @Nullable
    private final LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity newTarget) {
        super(entity);
        this.newTarget = newTarget;
    }

    @Nullable
    public LivingEntity getNewAboutToBeSetTarget() {
        return this.newTarget;
    }
}

// Stand-in for Minecraft's Player: a person in the world who interacts with entities, rides, and reads action-bar messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final String name;
    private boolean creative;
    public final List<Component> actionBarMessages = new ArrayList<>();

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(this.name);
    }

    public boolean isCreative() {
        return this.creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public boolean hasInfiniteMaterials() {
        return this.creative;
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !this.creative && super.canBeSeenAsEnemy();
    }

    public void displayClientMessage(Component message, boolean actionBar) {
        // Only action-bar messages are recorded; chat messages are dropped, whereas Minecraft
        // sends both kinds to the client.
        if (actionBar) {
            this.actionBarMessages.add(message);
        }
    }

    public void attack(Entity target) {
        // Deals plain attribute damage, with no critical hits, sweeps or knockback as in
        // Minecraft.
        target.hurt(this.damageSources().playerAttack(this), (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE));
    }

    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) {
            return event.getCancellationResult();
        }
        ItemStack stack = this.getItemInHand(hand);
        ItemStack before = stack.copy();
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            if (this.hasInfiniteMaterials() && stack == this.getItemInHand(hand) && stack.getCount() < before.getCount()) {
                stack.setCount(before.getCount());
            }
            return result;
        }
        // When the entity passes, the held item is not tried on it, unlike Minecraft's Player.
        return InteractionResult.PASS;
    }
}

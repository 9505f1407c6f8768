/*
 * Checks that per-animal data reaches the client copy held by the test world. It tests the pairing
 * data sent when tracking starts, the StartTracking event, updates while ticking, and the Jade
 * tooltip built from the client copy. client() falls back to a fresh AnimalData while no copy
 * exists yet, so the polling loops can call it before the entity reaches the client.
 */
package com.norbefen.network;

import static com.norbefen.data.AnimalGender.MALE;
import static org.junit.jupiter.api.Assertions.*;

import com.norbefen.GameTestBase;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;
import java.util.stream.Collectors;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cow;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.bundle.PacketAndPayloadAcceptor;
import org.junit.jupiter.api.Test;
import snownee.jade.Jade;

/** N1 sync of gender, flags, variant and attacks to the client copy; N2 Jade tooltip. */
class SyncTest extends GameTestBase {
    private static AnimalData client(Animal a) {
        Animal copy = world.clientCopy(a);
        return copy == null ? new AnimalData() : AnimalStats.data(copy);
    }

    private Cow sleepingBull() {
        // Day time 18000 is midnight.
        world.server().setDayTime(18000);
        Cow cow = world.spawn(EntityType.COW, 30, 30, MALE); // far from the player, who keeps animals awake
        // Waits up to 2000 ticks for the sleep state to show on the client copy, not just on the
        // server.
        assertTrue(runUntil(2000, () -> client(cow).isSleeping()));
        return cow;
    }

    @Test
    void pairingBundleAndStartTrackingCarryTheState() {
        Cow cow = world.spawn(EntityType.COW, 5, 5, MALE);
        AnimalData data = AnimalStats.data(cow);
        // The muddy flag and variant 2 are set before pairing, so the client copy must get them in
        // the first data sent.
        data.setStateFlags(AnimalData.STATE_MUDDY, 0);
        data.setVariant((byte) 2);
        ServerPlayer p = world.player();
        // Builds the server's tracker entry by hand and sends its pairing data: game packets go to
        // the connection and payloads through PacketDistributor.
        new ServerEntity(world.server(), cow).sendPairingData(p,
                new PacketAndPayloadAcceptor<>(p.connection::send, x -> PacketDistributor.sendToPlayer(p, x)));
        AnimalData copy = client(cow);
        assertEquals(MALE, copy.getGender());
        assertTrue(copy.isMuddy());
        assertEquals(2, copy.getVariant());
        // The state is changed and then only the StartTracking event is posted, so the new flag
        // and variant can reach the copy only through that event.
        data.setStateFlags((byte) 0, 0);
        data.setVariant((byte) 1);
        NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(p, cow));
        assertFalse(copy.isMuddy());
        assertEquals(1, copy.getVariant());
    }

    @Test
    void fallingAsleepReachesTheClient() {
        sleepingBull();
    }

    @Test
    void attackReachesTheClient() {
        Cow a = world.spawn(EntityType.COW, 20, 20, MALE);
        // At x=21.2 the second bull stands 1.2 blocks from the first, near enough for the attack
        // to be expected to land.
        Cow b = world.spawn(EntityType.COW, 21.2, 20, MALE);
        world.tick();
        AnimalStats.data(a).setCombat(b, false, world.server().getGameTime() + 600);
        // The client's last attack time is expected to stay below zero until an attack is synced.
        assertTrue(runUntil(200, () -> client(a).getLastAttackTime() >= 0));
    }

    @Test
    void jadeShowsGenderHungerAndSleep() {
        Cow cow = sleepingBull();
        // Hunger is set on the server after the bull falls asleep, and Jade.lookAt gets the server
        // player as well as the client copy, so the tooltip must show 42.
        AnimalStats.data(cow).setHunger(42, world.server().getGameTime());
        String text = Jade.lookAt(world.clientPlayer(), world.clientCopy(cow), world.player()).getLines().stream()
                .map(Component::getString).collect(Collectors.joining("|"));
        // The lines are joined with "|" so a failure message shows the whole tooltip.
        assertTrue(text.contains("Male") && text.contains("Hunger: 42/100") && text.contains("Sleeping"), text);
    }
}

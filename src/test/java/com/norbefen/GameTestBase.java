package com.norbefen;

import java.nio.file.Path;

import net.minecraft.world.entity.Entity;
import net.neoforged.fml.loading.GameStart;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the mod through the start class, as the game does, in a fresh game folder for each test class (each test
 * class runs in its own JVM), and gives each test a new world.
 */
public abstract class GameTestBase {
    /**
     * Static so the static start can use it; each test class gets a fresh folder.
     */
    @TempDir
    protected static Path gameDir;

    protected static GameStart.World world;

    @BeforeAll
    static void startGame() {
        GameStart.load(gameDir);
    }

    @BeforeEach
    void newWorldForEachTest() {
        // The world is replaced before every test, so animals from an earlier test never share it.
        world = GameStart.newWorld();
    }

    /** Runs the world until the condition holds or the ticks run out; returns whether it held. */
    protected static boolean runUntil(int maxTicks, java.util.function.BooleanSupplier condition) {
        // The condition is checked before each tick and once more at the end. It returns without
        // ticking if it already holds, and with 0 ticks it is just checked once.
        for (int i = 0; i < maxTicks; i++) {
            if (condition.getAsBoolean()) {
                return true;
            }
            world.tick();
        }
        return condition.getAsBoolean();
    }

    protected static double distance(Entity a, Entity b) {
        return a.position().distanceTo(b.position());
    }
}

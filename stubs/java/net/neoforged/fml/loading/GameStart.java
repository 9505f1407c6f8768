// Stand-in for the game's launcher and FML's mod loading: loads the mod as NeoForge does, then runs a small single-player world.
package net.neoforged.fml.loading;

import com.norbefen.NorbeFen;
import com.norbefen.client.NorbeFenClient;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.BabyEntitySpawnEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.Jade;
import snownee.jade.api.WailaPlugin;

public final class GameStart {
    private static IEventBus modBus;
    private static Path gameDir;

    private GameStart() {
    }

    public static synchronized void load(Path dir, String... extraMods) {
        if (modBus != null) {
            return;
        }
        gameDir = dir;
        List<String> mods = new ArrayList<>(List.of("minecraft", "neoforge", NorbeFen.MOD_ID, "geckolib", "jade"));
        mods.addAll(List.of(extraMods));
        // FML fills the mod list from the mods it discovers; here the ids are fixed, plus any
        // extras passed in.
        ModList.get().setLoadedMods(mods);
        modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(NorbeFen.MOD_ID);
        // FML constructs mod entry classes by reflection, handing them the mod bus and container;
        // here both entry classes are built by direct calls.
        new NorbeFen(modBus, container);
        new NorbeFenClient(modBus);
        for (Registry<?> registry : List.copyOf(BuiltInRegistries.REGISTRY.stream().toList())) {
            modBus.post(new RegisterEvent(registry.key(), registry));
        }
        modBus.post(new RegisterPayloadHandlersEvent());
        container.loadConfigs(dir.resolve("config"));
        // Jade on NeoForge finds @WailaPlugin classes through the loader's scan data; here the
        // mod's class files on disk are walked instead.
        for (Class<?> plugin : annotatedModClasses()) {
            Jade.loadPlugin(plugin, true);
        }
        Minecraft.getInstance().start(modBus);
    }

    private static List<Class<?>> annotatedModClasses() {
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(NorbeFen.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (Stream<Path> files = Files.walk(root.resolve("com/norbefen"))) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                    if (name.endsWith(".class") && !name.startsWith("com.norbefen.mixin.")) {
                        Class<?> type = Class.forName(name.substring(0, name.length() - 6), false,
                                GameStart.class.getClassLoader());
                        if (type.isAnnotationPresent(WailaPlugin.class)) {
                            found.add(type);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the mod for Jade plugins", e);
        }
        return found;
    }

    public static World newWorld() {
        ServerLevel server = new ServerLevel(gameDir.resolve("world").toFile());
        server.setGround(Blocks.GRASS_BLOCK.defaultBlockState(), 63);
        ClientLevel client = new ClientLevel();
        ServerPlayer player = new ServerPlayer(server, "Player");
        player.setPos(0.5, 64, 0.5);
        server.addNewPlayer(player);
        LocalPlayer clientPlayer = new LocalPlayer(client, "Player");
        clientPlayer.setPos(0.5, 64, 0.5);
        clientPlayer.setOldPosAndRot();
        player.connection.clientPlayer = clientPlayer;
        Minecraft.getInstance().setLevel(client);
        Minecraft.getInstance().player = clientPlayer;
        return new World(server, client, player, clientPlayer);
    }

    public record World(ServerLevel server, ClientLevel client, ServerPlayer player, LocalPlayer clientPlayer) {
        public void tick() {
            server.tick();
            Minecraft.getInstance().tick();
        }

        public void run(int ticks) {
            for (int i = 0; i < ticks; i++) {
                tick();
            }
        }

        public <T extends Entity> T spawn(EntityType<T> type, double x, double z, AnimalGender gender) {
            T entity = type.create(server);
            entity.setPos(x, 64, z);
            if (gender != null && entity instanceof Animal animal) {
                AnimalData data = AnimalStats.data(animal);
                data.setGender(gender);
                data.setHunger(60, server.getGameTime());
            }
            server.addFreshEntity(entity);
            return entity;
        }

        @SuppressWarnings("unchecked")
        public <T extends Entity> T clientCopy(T entity) {
            return (T) client.getEntity(entity.getId());
        }
    }

    public static void main(String[] args) {
        int ticks = args.length > 0 ? Integer.parseInt(args[0]) : 24000;
        load(Path.of("run"));
        World world = newWorld();
        List<Animal> animals = new ArrayList<>(List.of(
                world.spawn(EntityType.COW, 3, 3, AnimalGender.MALE),
                world.spawn(EntityType.COW, 4, 3, AnimalGender.FEMALE),
                world.spawn(EntityType.SHEEP, -3, 3, AnimalGender.MALE),
                world.spawn(EntityType.SHEEP, -4, 3, AnimalGender.FEMALE),
                world.spawn(EntityType.WOLF, 3, -3, null),
                world.spawn(EntityType.CAT, -3, -3, null)));
        for (int x = -80; x <= 80; x++) {
            for (int z = -80; z <= 80; z++) {
                if ((x + z) % 2 == 0) {
                    world.server().setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.SHORT_GRASS.defaultBlockState());
                }
            }
        }
        world.server().setBlockAndUpdate(new BlockPos(6, 64, 6), Blocks.HAY_BLOCK.defaultBlockState());
        NeoForge.EVENT_BUS.addListener((BabyEntitySpawnEvent e) -> {
            if (!e.isCanceled() && e.getChild() instanceof Animal baby) {
                System.out.printf("  born: %s baby of %s and %s%n", name(baby), name(e.getParentA()), name(e.getParentB()));
                animals.add(baby);
            }
        });
        for (int t = 0; t <= ticks; t++) {
            if (t % 1000 == 0) {
                System.out.printf("hour %d (game time %d, day time %d)%n", t / 1000, world.server().getGameTime(),
                        world.server().getDayTime() % 24000);
                for (Animal a : animals) {
                    print(world, a);
                }
            }
            if (t < ticks) {
                world.tick();
            }
        }
        // The game saves its levels' data when it stops.
        world.server().getDataStorage().save();
    }

    private static String name(Entity e) {
        return e == null ? "-" : EntityType.getKey(e.getType()).getPath() + "#" + e.getId();
    }

    private static void print(World world, Animal a) {
        AnimalData data = AnimalStats.data(a);
        List<String> state = new ArrayList<>();
        if (data.isSleeping()) state.add("sleeping");
        if (data.isResting()) state.add("resting");
        if (data.isEating()) state.add("eating");
        if (data.isMuddy()) state.add("muddy");
        if (!a.isAlive()) state.add("dead");
        System.out.printf("  %-10s %-7s hunger %3d  %-18s at %.1f %.1f %.1f%n", name(a),
                data.getGender() == null ? "-" : data.getGender().getSerializedName(),
                data.getHunger(world.server().getGameTime()), state.isEmpty() ? "awake" : String.join(",", state),
                a.getX(), a.getY(), a.getZ());
    }
}

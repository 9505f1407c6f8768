// Stand-in for Minecraft's Block: a kind of block, with its states, shape, sound and fluid.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Block implements ItemLike {
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_ALL = 3;

    private static final List<BlockState> STATE_BY_ID = Collections.synchronizedList(new ArrayList<>());
    private static final Map<BlockState, Integer> ID_BY_STATE = Collections.synchronizedMap(new IdentityHashMap<>());

    protected final Properties properties;
    private final List<Property<?>> stateProperties;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> states = new LinkedHashMap<>();
    private BlockState defaultState;

    public Block(Properties properties) {
        this.properties = properties;
        List<Property<?>> props = new ArrayList<>();
        createBlockStateDefinition(props);
        this.stateProperties = List.copyOf(props);
        buildStates(0, new LinkedHashMap<>());
        // Default is always the first built state, each property at its first listed value;
        // Minecraft lets a block choose another with registerDefaultState, which this stub lacks.
        this.defaultState = states.values().iterator().next();
    }

    protected void createBlockStateDefinition(List<Property<?>> builder) {
    }

    private void buildStates(int index, Map<Property<?>, Comparable<?>> values) {
        if (index == stateProperties.size()) {
            Map<Property<?>, Comparable<?>> copy = Collections.unmodifiableMap(new LinkedHashMap<>(values));
            BlockState state = new BlockState(this, copy);
            states.put(copy, state);
            synchronized (STATE_BY_ID) {
                ID_BY_STATE.put(state, STATE_BY_ID.size());
                STATE_BY_ID.add(state);
            }
            return;
        }
        Property<?> p = stateProperties.get(index);
        for (Comparable<?> v : p.getPossibleValues()) {
            values.put(p, v);
            buildStates(index + 1, values);
        }
        values.remove(p);
    }

    public BlockState stateWith(Map<Property<?>, Comparable<?>> values) {
        BlockState s = states.get(values);
        if (s == null) throw new IllegalArgumentException("No state of " + this + " with " + values);
        return s;
    }

    public final BlockState defaultBlockState() {
        return defaultState;
    }

    public static int getId(BlockState state) {
        Integer id = state == null ? null : ID_BY_STATE.get(state);
        return id == null ? 0 : id;
    }

    public Properties properties() {
        return properties;
    }

    public SoundType getSoundType(BlockState state) {
        return properties.soundType;
    }

    public FluidState getFluidState(BlockState state) {
        // Fluid comes from the liquid() flag, ignoring the state; in Minecraft liquid() sets no
        // fluid and blocks such as LiquidBlock override this instead.
        return properties.fluid ? Fluids.WATER.getSource(false) : Fluids.EMPTY.defaultFluidState();
    }

    @Override
    public Item asItem() {
        return Items.byBlock(this);
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return id == null ? "block.unregistered" : id.toLanguageKey("block");
    }

    @Override
    public String toString() {
        ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id == null ? "?" : id) + "}";
    }

    public static class Properties {
        boolean air;
        boolean hasCollision = true;
        boolean fullCube = true;
        boolean replaceable;
        boolean fluid;
        SoundType soundType = SoundType.STONE;

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollission() {
            hasCollision = false;
            fullCube = false;
            return this;
        }

        public Properties notFullCube() {
            fullCube = false;
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }

        /**
         * Unlike Minecraft, where air() only marks the block as air, this also removes collision
         * and makes it replaceable; liquid() below does the same besides the fluid flag.
         */
        public Properties air() {
            air = true;
            return noCollission().replaceable();
        }

        public Properties liquid() {
            fluid = true;
            return noCollission().replaceable();
        }

        public Properties sound(SoundType s) {
            soundType = s;
            return this;
        }

        public boolean isAir() {
            return air;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean isFullCube() {
            return fullCube;
        }

        public boolean isReplaceable() {
            return replaceable;
        }
    }
}

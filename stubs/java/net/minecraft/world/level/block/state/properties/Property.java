// Stand-in for Minecraft's block state Property: a named property with its possible values.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.Optional;

public abstract class Property<T extends Comparable<T>> {
    private final String name;
    private final Class<T> clazz;

    protected Property(String name, Class<T> clazz) {
        this.name = name;
        this.clazz = clazz;
    }

    public String getName() {
        return name;
    }

    public abstract Collection<T> getPossibleValues();

    public abstract Optional<T> getValue(String text);

    /**
     * Compared by identity here, while Minecraft compares class, name and values.
     */
    @Override
    public String toString() {
        return name;
    }
}

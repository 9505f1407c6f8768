// Stand-in for Jade's tooltip implementation: keeps the added lines so they can be read.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.minecraft.network.chat.Component;
import snownee.jade.api.ITooltip;

public class Tooltip implements ITooltip {
    private final List<Component> lines = new ArrayList<>();

    @Override
    public void add(Component line) {
        this.lines.add(line);
    }

    @Override
    public List<Component> getLines() {
        return Collections.unmodifiableList(this.lines);
    }
}

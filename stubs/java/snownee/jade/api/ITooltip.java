// Stand-in for Jade's ITooltip: the lines of the overlay shown for what the player looks at.
package snownee.jade.api;

import java.util.List;
import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component line);

    List<Component> getLines();
}

// Stand-in for Minecraft's Control: marker of a mob's movement/look/jump controller.
package net.minecraft.world.entity.ai.control;

public interface Control {
}

// Stand-in for Minecraft's ChatFormatting: the chat colours the mod uses.
package net.minecraft;

public enum ChatFormatting {
    DARK_AQUA,
    GOLD,
    GRAY,
    BLUE,
    GREEN,
    AQUA,
    RED,
    LIGHT_PURPLE,
    YELLOW
}

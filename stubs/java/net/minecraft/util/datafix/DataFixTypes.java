// Stand-in for Minecraft's DataFixTypes: which data fixer upgrades a saved file (no upgrades here).
package net.minecraft.util.datafix;

/**
 * Only LEVEL exists in this stub; Minecraft's enum has many more.
 */
public enum DataFixTypes {
    LEVEL
}

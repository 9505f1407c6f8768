// Stand-in for Minecraft's PackType: client resources (assets); server data is not needed here.
package net.minecraft.server.packs;

public enum PackType {
    CLIENT_RESOURCES;

    public String getDirectory() {
        return "assets";
    }
}

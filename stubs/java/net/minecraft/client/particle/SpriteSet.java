// Stand-in for Minecraft's SpriteSet: the sprites of one particle type.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

public interface SpriteSet {
    @Nullable
    TextureAtlasSprite get(RandomSource random);
}

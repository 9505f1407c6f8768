// Stand-in for Minecraft's NativeImage: an RGBA image in memory (pixels as ABGR ints), read from PNG (javax.imageio).
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final int width;
    private final int height;
    private final int[] pixels;

    /**
     * useCalloc is ignored and pixels live in a Java array, whereas Minecraft allocates native
     * memory.
     */
    public NativeImage(int width, int height, boolean useCalloc) {
        this.width = width;
        this.height = height;
        this.pixels = new int[width * height];
    }

    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new IOException("Could not load image: not a PNG");
        }
        NativeImage out = new NativeImage(image.getWidth(), image.getHeight(), false);
        for (int i = 0; i < out.pixels.length; i++) {
            int argb = image.getRGB(i % out.width, i / out.width);
            out.pixels[i] = (argb & 0xFF00FF00) | (argb & 0xFF) << 16 | (argb >> 16) & 0xFF;
        }
        return out;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getPixelRGBA(int x, int y) {
        return pixels[index(x, y)];
    }

    public void setPixelRGBA(int x, int y, int abgr) {
        pixels[index(x, y)] = abgr;
    }

    private int index(int x, int y) {
        if (x < 0 || x >= width || y < 0 || y >= height) {
            throw new IllegalArgumentException("(" + x + ", " + y + ") outside of image bounds");
        }
        return y * width + x;
    }

    /**
     * This does nothing, unlike Minecraft, which frees the native pixel memory.
     */
    @Override
    public void close() {
    }
}

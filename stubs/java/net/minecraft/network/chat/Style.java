// Stand-in for Minecraft's chat Style: the formatting applied to a component.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import java.util.EnumSet;
import java.util.Set;

public final class Style {
    public static final Style EMPTY = new Style(EnumSet.noneOf(ChatFormatting.class));

    private final Set<ChatFormatting> formats;

    private Style(Set<ChatFormatting> formats) {
        this.formats = formats;
    }

    public Style applyFormat(ChatFormatting f) {
        EnumSet<ChatFormatting> set = formats.isEmpty() ? EnumSet.noneOf(ChatFormatting.class) : EnumSet.copyOf(formats);
        if (f.isColor()) set.removeIf(ChatFormatting::isColor);
        set.add(f);
        return new Style(set);
    }

    public Style applyFormats(ChatFormatting... fs) {
        Style s = this;
        for (ChatFormatting f : fs) s = s.applyFormat(f);
        return s;
    }

    public boolean has(ChatFormatting f) {
        return formats.contains(f);
    }

    public ChatFormatting getColor() {
        for (ChatFormatting f : formats) {
            if (f.isColor()) return f;
        }
        return null;
    }

    @Override
    public String toString() {
        return "Style" + formats;
    }
}

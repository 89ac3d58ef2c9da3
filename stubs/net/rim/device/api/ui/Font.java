/*
 * Stand-in for the device's font, measured and drawn with a java.awt font of the same height.
 */
package net.rim.device.api.ui;

import java.awt.image.BufferedImage;

/**
 * On the device these come from the font itself; here the effects are fixed at 0 and the family is
 * a new empty one.
 */
public final class Font {
    public static final int BOLD = 1;
    public static final int ITALIC = 2;
    private static final Font DEFAULT = new Font(0, 18);
    private static final java.awt.Graphics2D MEASURE = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();
    private final int style;
    private final int height;
    private final java.awt.Font awtFont;

    Font(int style, int height) {
        this.style = style;
        this.height = height;
        int awtStyle = ((style & BOLD) != 0 ? java.awt.Font.BOLD : 0) | ((style & ITALIC) != 0 ? java.awt.Font.ITALIC : 0);
        String name = (style & FontFamily.MONO_BITMAP_FONT) != 0 ? "Monospaced" : "SansSerif";
        this.awtFont = new java.awt.Font(name, awtStyle, height * 3 / 4);
    }

    public static Font getDefault() {
        return DEFAULT;
    }

    public int getHeight() {
        return height;
    }

    public int getStyle() {
        return style;
    }

    public int getEffects() {
        return 0;
    }

    public FontFamily getFontFamily() {
        return new FontFamily();
    }

    /** Keeps this font's family bits and takes the given style bits and height. */
    public Font derive(int newStyle, int newHeight, int units, int antialias, int effects) {
        // The units, antialias and effects arguments are dropped here, while the device applies
        // them to the derived font.
        return new Font((style & (FontFamily.MONO_BITMAP_FONT | FontFamily.SCALABLE_FONT)) | newStyle, newHeight);
    }

    public int getAdvance(String text) {
        return MEASURE.getFontMetrics(awtFont).stringWidth(text);
    }

    public int getAdvance(char c) {
        return getAdvance(String.valueOf(c));
    }

    public int getAdvance(char[] text, int offset, int length) {
        return getAdvance(new String(text, offset, length));
    }

    java.awt.Font toAwt() {
        return awtFont;
    }

    int ascent() {
        return MEASURE.getFontMetrics(awtFont).getAscent() + (height - MEASURE.getFontMetrics(awtFont).getHeight()) / 2;
    }
}

/*
 * Stand-in for the device's font family: the family bits ride in the font's style.
 */
package net.rim.device.api.ui;

public final class FontFamily {
    public static final int MONO_BITMAP_FONT = 0x100;
    public static final int SCALABLE_FONT = 0x200;

    public Font getFont(int style, int height) {
        return new Font(style, height);
    }
}

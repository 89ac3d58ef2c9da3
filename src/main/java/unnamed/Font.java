package unnamed;

/**
 * The toolkit's font: a handle to the platform's font, measured through the platform screen.
 * Size flags are 0 (medium), 8 (small) and 16 (large); style bits 1 bold, 2 italic, 4 underlined.
 */
final class Font {
    private static Font defaultFont;
    final Object handle;

    private Font(Object handle) {
        this.handle = handle;
    }

    static Font create(int family, int style, int size) {
        return new Font(UiThread.getInstance().getScreen().createFont(family, style, size));
    }

    static Font getDefault() {
        // Created on first use, since creating a font needs the screen.
        if (defaultFont == null) {
            defaultFont = create(0, 0, 0);
        }
        return defaultFont;
    }

    /** The same family and size with the style bits added. */
    Font withStyle(int style) {
        PlatformScreen s = UiThread.getInstance().getScreen();
        // Bits are only added, never removed: bold italic comes from an italic font (2) with
        // withStyle(1), giving 3.
        return create(s.getFontFamilyFlag(handle), s.getFontStyle(handle) | style, s.getFontSizeFlag(handle));
    }

    int getHeight() {
        return UiThread.getInstance().getScreen().getFontHeight(handle);
    }

    int stringWidth(String s) {
        return UiThread.getInstance().getScreen().getStringWidth(handle, s);
    }
}

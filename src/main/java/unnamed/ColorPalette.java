/*
 * The background colour every FormContainer's style starts with.
 */
package unnamed;

/**
 * The program's colours.
 */
final class ColorPalette {
    private ColorPalette() {
    }

    static int getBackgroundColor() {
        return 0x1f5f8b;
    }
}

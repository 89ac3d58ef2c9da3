/*
 * Stores one item's style as plain fields that the setters only assign. FormContainer, BaseScreen
 * and ButtonItem set them, and FormContainer.paint reads the background. The defaults are white
 * text, no background, no border, no vertical margin and 2 pixels left and right.
 */
package unnamed;

/**
 * The look and size of an item: colours, background image, font, alignment, margins, border.
 * A background colour of -1 leaves the background unpainted.
 */
final class FieldLayout {
    private int foreground = 0xffffff;
    /**
     * FormContainer.paint skips its fill while this is -1.
     */
    private int background = -1;
    private Object backgroundImage;
    private Font font;
    private int alignment;
    private int marginV;
    private int marginH = 2;
    private int borderWidth;
    private int preferredWidth = -1;
    private int width;
    private int height;

    int getForeground() {
        return foreground;
    }

    void setForeground(int color) {
        foreground = color;
    }

    /**
     * Same as setForeground; both write the one field.
     */
    void setForegroundColor(int color) {
        foreground = color;
    }

    int getBackground() {
        return background;
    }

    void setBackground(int color) {
        background = color;
    }

    /**
     * Same as setBackground; both write the one field.
     */
    void setBackgroundColor(int color) {
        background = color;
    }

    Object getBackgroundImage() {
        return backgroundImage;
    }

    void setBackgroundImage(Object image) {
        backgroundImage = image;
    }

    Font getFont() {
        // With no font set, this answers Font.getDefault, which creates the shared font through
        // the UI thread's screen on first use.
        return font == null ? Font.getDefault() : font;
    }

    void setFont(Font font) {
        this.font = font;
    }

    /** 0 keeps the item's own alignment; 1 left, 3 right, 4 centre. */
    int getAlignment() {
        return alignment;
    }

    void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** Space above and below, and space left and right. */
    void setMargins(int vertical, int horizontal) {
        // BaseScreen's title uses 4 and 6, and ButtonItem uses 3 and 6.
        marginV = vertical;
        marginH = horizontal;
    }

    int getMarginV() {
        return marginV;
    }

    int getMarginH() {
        return marginH;
    }

    int getBorderWidth() {
        return borderWidth;
    }

    void setBorderWidth(int width) {
        borderWidth = width;
    }

    int getPreferredWidth() {
        return preferredWidth;
    }

    void setPreferredWidth(int width) {
        preferredWidth = width;
    }

    int getWidth() {
        return width;
    }

    void setWidth(int width) {
        this.width = width;
    }

    int getHeight() {
        return height;
    }

    void setHeight(int height) {
        this.height = height;
    }
}

/*
 * Wraps one graphics object with its PlatformScreen, so that items draw by passing each call on to
 * the screen. It also keeps a stack of clip rectangles. Each narrowClip intersects with the
 * current clip and pushes the result, and restoreClip pops it, so the two must come in pairs, as
 * FormContainer.paint calls them.
 */
package unnamed;

import java.util.Vector;

/**
 * Draws through the platform screen's drawing calls into one of its graphics objects.
 */
final class DrawContext {
    final PlatformScreen screen;
    final Object graphics;

    /**
     * The clip the graphics had when this context was made; it is the bottom of the stack and is
     * never popped.
     */
    private final int[] base;
    private final Vector clips = new Vector();

    DrawContext(PlatformScreen screen, Object graphics) {
        this.screen = screen;
        this.graphics = graphics;
        base = new int[] {screen.getClipX(graphics), screen.getClipY(graphics), screen.getClipWidth(graphics), screen.getClipHeight(graphics)};
    }

    void setColor(int color) {
        screen.setColor(graphics, color);
    }

    void setAlpha(int alpha) {
        // Without alpha support the call is skipped, so Dialog's dimming fill comes out opaque
        // black.
        if (screen.supportsAlpha()) {
            screen.setAlpha(graphics, alpha);
        }
    }

    void setFont(Font font) {
        screen.setFont(graphics, font.handle);
    }

    void fillRect(int x, int y, int w, int h) {
        screen.fillRect(graphics, x, y, w, h);
    }

    void drawRect(int x, int y, int w, int h) {
        screen.drawRect(graphics, x, y, w, h);
    }

    void drawString(String s, int x, int y) {
        screen.drawString(graphics, s, x, y);
    }

    /** Draws the image stretched over the rectangle. */
    void drawImage(Object image, int x, int y, int w, int h) {
        screen.drawImage(graphics, screen.scaleImage(image, w, h), x, y);
    }

    /** Narrows the clip to the rectangle, in screen coordinates, until restoreClip. */
    void narrowClip(int x, int y, int w, int h) {
        // Intersects with the top clip. For example, a clip of 0,0,240,320 narrowed by
        // 10,300,50,40 gives 10,300,50,20; disjoint rectangles give zero width or height, never
        // negative.
        int[] c = currentClip();
        int cx = Math.max(x, c[0]);
        int cy = Math.max(y, c[1]);
        int cr = Math.min(x + w, c[0] + c[2]);
        int cb = Math.min(y + h, c[1] + c[3]);
        clips.addElement(new int[] {cx, cy, Math.max(0, cr - cx), Math.max(0, cb - cy)});
        screen.resetClip(graphics, cx, cy, Math.max(0, cr - cx), Math.max(0, cb - cy));
    }

    void restoreClip() {
        clips.removeElementAt(clips.size() - 1);
        int[] c = currentClip();
        screen.resetClip(graphics, c[0], c[1], c[2], c[3]);
    }

    private int[] currentClip() {
        return clips.isEmpty() ? base : (int[]) clips.lastElement();
    }
}

package unnamed;

/**
 * The visible part of a form on the screen.
 */
final class Viewport {
    final int x;
    final int y;
    final int width;
    final int height;

    /**
     * Fixed once made; a view that moves or resizes needs a new Viewport.
     */
    Viewport(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }
}

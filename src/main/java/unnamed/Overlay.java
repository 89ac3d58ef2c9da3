package unnamed;

/**
 * Something painted over a form, after its items, such as a tooltip.
 */
interface Overlay {
    /**
     * Called after the form's items are painted, so it draws over them.
     */
    void paint(DrawContext g, Viewport p);
}

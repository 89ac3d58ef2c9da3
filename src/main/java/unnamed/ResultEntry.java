/*
 * Holds a contact number and a ticked flag. Painting borrows a row from the picker's CheckListItem
 * renderer, and fire or a touch flips the flag and repaints.
 */
package unnamed;

/**
 * A tickable row for one number of a contact, drawn through the picker's CheckListItem; fire or a
 * touch ticks or unticks it.
 */
class ResultEntry extends FormItem {
    /**
     * One renderer serves every entry; it is made on the first paint with that entry's picker.
     */
    private static CheckListItem renderer;
    private final ContactPicker picker;
    private final String number;
    boolean selected;

    ResultEntry(ContactPicker picker, String number, String label) {
        this.picker = picker;
        this.number = number;
    }

    final String getNumber() {
        return number;
    }

    public String toString() {
        return number;
    }

    /**
     * The default font's height plus 8 pixels of padding.
     */
    int getPreferredHeight() {
        return Font.getDefault().getHeight() + 8;
    }

    void paint(DrawContext g) {
        if (renderer == null) {
            renderer = new CheckListItem(picker);
        }
        // The borrowed row is resized to this entry's bounds on every paint. A focused entry then
        // gets a two-pixel frame in the focus background colour.
        FormItem row = renderer.renderItem(picker.list, this, 0, selected);
        row.setBounds(getX(), getY(), getWidth(), getHeight());
        row.paint(g);
        if (hasFocus()) {
            g.setColor(getFocusStyle().getBackground());
            g.drawRect(getX(), getY(), getWidth(), getHeight());
            g.drawRect(getX() + 1, getY() + 1, getWidth() - 2, getHeight() - 2);
        }
    }

    private void toggle() {
        selected = !selected;
        invalidateScreen();
    }

    void keyReleased(int keyCode, int gameAction) {
        if (gameAction == PlatformScreen.FIRE) {
            toggle();
        }
    }

    void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        toggle();
    }
}

package unnamed;

import java.util.Vector;

/**
 * An item that holds other items, placed by a ListLayout. An inactive list gives its items no focus.
 */
final class ItemList extends FormItem implements ListView {
    private final Vector items = new Vector();
    private final ListLayout layout;
    private boolean active = true;

    ItemList(ListLayout layout) {
        this.layout = layout;
        // The list itself takes no focus; focus goes to its items.
        setFocusable(false);
        getStyle().setMargins(0, 0);
    }

    void addItem(FormItem item) {
        // The parent link lets the item find its form through the list, for focus and repainting.
        item.parent = this;
        items.addElement(item);
        invalidateScreen();
    }

    void clear() {
        items.removeAllElements();
        invalidateScreen();
    }

    void setActive(boolean active) {
        this.active = active;
    }

    boolean isActive() {
        return active;
    }

    int size() {
        return items.size();
    }

    /** The item at the index, or null when the list has since become shorter. */
    FormItem itemAt(int index) {
        try {
            return (FormItem) items.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** How many of the items are ticked rows. */
    int getValue() {
        int ticked = 0;
        // Only ResultEntry rows count; other items in the list are skipped.
        for (int i = 0; i < items.size(); i++) {
            FormItem item = itemAt(i);
            if (item instanceof ResultEntry && ((ResultEntry) item).selected) {
                ticked++;
            }
        }
        return ticked;
    }

    void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        // The items are placed in the inner area, inside this list's margins and border.
        layout.layout(this, x + insetH(), y + insetV(), width - 2 * insetH());
    }

    int contentHeight(int width) {
        // Measuring runs a full layout, so the items move as a side effect.
        return layout.layout(this, getX() + insetH(), getY() + insetV(), width);
    }

    void paintContent(DrawContext g, int left, int top, int innerWidth, int color) {
        for (int i = 0; i < items.size(); i++) {
            FormItem item = itemAt(i);
            if (item != null) {
                item.paint(g);
            }
        }
    }
}

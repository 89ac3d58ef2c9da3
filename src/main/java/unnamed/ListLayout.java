package unnamed;

/**
 * Lays a list's items out in rows of a fixed number of equal columns; an item's rank indents it.
 */
final class ListLayout {
    private final int columns;

    ListLayout(int columns) {
        this.columns = columns;
    }

    /** Places the items from (x, y) across the width and returns the height they take. */
    int layout(ItemList list, int x, int y, int width) {
        // Columns must be above 0. Integer division leaves spare pixels unused: a width of 100 in
        // 3 columns gives cells of 33.
        int cell = width / columns;
        int rowTop = y;
        int rowHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            FormItem item = list.itemAt(i);
            if (item == null) {
                // A null item means the list became shorter during layout, so placing stops there.
                break;
            }
            if (i % columns == 0 && i > 0) {
                rowTop += rowHeight;
                rowHeight = 0;
            }
            int left = x + (i % columns) * cell + item.getRank();
            // The width is set first so getPreferredHeight wraps the item at its cell width; the
            // height then follows.
            item.setBounds(left, rowTop, cell - item.getRank(), 0);
            int h = item.getPreferredHeight();
            item.setBounds(left, rowTop, cell - item.getRank(), h);
            rowHeight = Math.max(rowHeight, h);
        }
        // An empty list takes no height.
        return rowTop + rowHeight - y;
    }
}

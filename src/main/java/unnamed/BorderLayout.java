package unnamed;

/**
 * Lays out a form's "North", "Center" and "South" items: North and South take their preferred
 * heights at the top and bottom, Center takes the rest and scrolls when it is taller.
 */
final class BorderLayout {
    private static final String[] REGIONS = {"North", "Center", "South"};

    /** The sum of the items' preferred heights at the width. */
    int preferredHeight(FormContainer f, int width) {
        int h = 0;
        for (int i = 0; i < REGIONS.length; i++) {
            FormItem item = f.getItem(REGIONS[i]);
            if (item != null) {
                // The width is set before the preferred height is asked, so the height is measured
                // at that width.
                item.setBounds(0, 0, width, 0);
                h += item.getPreferredHeight();
            }
        }
        return h;
    }

    /** Places the items in the rectangle and returns the viewport of Center. */
    Viewport layout(FormContainer f, int x, int y, int width, int height, int scrollY) {
        int top = y;
        int bottom = y + height;
        FormItem north = f.getItem("North");
        if (north != null) {
            north.setBounds(x, y, width, 0);
            north.setBounds(x, y, width, north.getPreferredHeight());
            top += north.getHeight();
        }
        FormItem south = f.getItem("South");
        if (south != null) {
            south.setBounds(x, y, width, 0);
            int h = south.getPreferredHeight();
            // South rests on the bottom edge, and the room for Center ends where it starts.
            south.setBounds(x, bottom - h, width, h);
            bottom -= h;
        }
        FormItem center = f.getItem("Center");
        if (center != null) {
            // Center moves up by scrollY and is never shorter than the room between North and
            // South. E.g. y 0, height 300, North 20, South 40: top 20, bottom 260, a viewport 240
            // high; with scrollY 50 Center starts at -30.
            center.setBounds(x, top - scrollY, width, 0);
            center.setBounds(x, top - scrollY, width, Math.max(center.getPreferredHeight(), bottom - top));
        }
        // When North and South together take more than the height, the viewport is empty rather
        // than negative.
        return new Viewport(x, top, width, Math.max(0, bottom - top));
    }
}

package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import net.rim.device.api.ui.Keypad;

/**
 * A form: items placed by region ("North", "Center" as its body, "South"), an optional soft key
 * whose command goes to the form's listener, a focused item, and overlays painted on top.
 */
class FormContainer {
    private static final String[] REGIONS = {"North", "Center", "South"};
    /**
     * One item per region; adding to a region again replaces its item.
     */
    private final Hashtable regions = new Hashtable();
    private final FieldLayout style = new FieldLayout();
    private final Vector overlays = new Vector();
    private BorderLayout layout = new BorderLayout();
    private FormListener listener;
    private MenuCommand softKey;
    private FormItem focused;
    private int scrollY;
    private Viewport body = new Viewport(0, 0, 0, 0);
    private int x;
    private int y;
    private int width;
    private int height;

    FormContainer() {
        style.setBackground(ColorPalette.getBackgroundColor());
    }

    final void setLayout(BorderLayout layout) {
        this.layout = layout;
    }

    final void setListener(FormListener listener) {
        this.listener = listener;
    }

    final void setSoftKey(MenuCommand softKey) {
        this.softKey = softKey;
    }

    final FieldLayout getStyle() {
        return style;
    }

    final void addItem(String region, FormItem item) {
        // The item keeps a link to its form.
        item.form = this;
        regions.put(region, item);
        // Repaints only once the screen shows a form.
        invalidateScreen();
    }

    final void setBody(FormItem item) {
        addItem("Center", item);
    }

    final FormItem getItem(String region) {
        return (FormItem) regions.get(region);
    }

    final void addOverlay(Overlay overlay) {
        overlays.addElement(overlay);
    }

    /** Makes this the screen's form; from another thread it happens on the UI thread, in order. */
    void show() {
        UiThread.getInstance().show(this);
    }

    final PlatformScreen getScreen() {
        return UiThread.getInstance().getScreen();
    }

    final void invalidateScreen() {
        PlatformScreen s = getScreen();
        if (s != null && s.getForm() != null) {
            s.invalidateScreen();
        }
    }

    final int getBoundsX() {
        return x;
    }

    final int getBoundsY() {
        return y;
    }

    final int getBoundsWidth() {
        return width;
    }

    final int getBoundsHeight() {
        return height;
    }

    final void setBounds(int x, int y, int width, int height) {
        // setBounds does no layout; relayout, which paint calls, does.
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    private int softKeyHeight() {
        // The default font's height plus 3 px above and below the label, e.g. a 16 px font gives a
        // 22 px bar.
        return softKey == null ? 0 : Font.getDefault().getHeight() + 6;
    }

    /** Lays the items out again in the form's bounds. */
    void relayout() {
        // The soft key bar takes its height from the bottom of the form.
        int bodyHeight = height - softKeyHeight();
        body = layout.layout(this, x, y, width, bodyHeight, scrollY);
        FormItem center = getItem("Center");
        // The furthest scroll is how much Center is taller than the viewport, e.g. 500 in 240
        // gives 260. When the content has shrunk below the scroll, the scroll is cut back and the
        // items laid out again.
        int most = center == null ? 0 : Math.max(0, center.getHeight() - body.height);
        if (scrollY > most) {
            scrollY = most;
            body = layout.layout(this, x, y, width, bodyHeight, scrollY);
        }
    }

    /** Scrolls the body so that the rows from top (screen y) for h pixels of its item are in view. */
    final void scrollToVisible(FormItem item, int top, int h) {
        // Only items inside Center scroll; an item in North or South, or outside the form, changes
        // nothing.
        while (item != null && item != getItem("Center")) {
            item = item.parent;
        }
        if (item == null) {
            return;
        } else if (top < body.y) {
            // Above the viewport: scroll up by the distance, not below 0.
            scrollY = Math.max(0, scrollY - (body.y - top));
        } else if (top + h > body.y + body.height) {
            // Below it: scroll down until the item's bottom meets the viewport's. E.g. body y 20,
            // height 240, item top 250, h 30: scrollY grows by 20.
            scrollY += top + h - body.y - body.height;
        }
        // relayout also keeps the scroll from passing its end.
        relayout();
        invalidateScreen();
    }

    final void scrollBy(int dy) {
        // Only the lower end is clamped here; relayout clamps the upper.
        scrollY = Math.max(0, scrollY + dy);
        relayout();
        invalidateScreen();
    }

    /** The focusable items in region order, those of active lists included. */
    final Vector focusables() {
        Vector out = new Vector();
        for (int i = 0; i < REGIONS.length; i++) {
            collect(getItem(REGIONS[i]), out);
        }
        return out;
    }

    private static void collect(FormItem item, Vector out) {
        if (item instanceof ItemList) {
            ItemList list = (ItemList) item;
            // An inactive list gives none of its items; nested lists are searched in turn.
            for (int i = 0; list.isActive() && i < list.size(); i++) {
                collect(list.itemAt(i), out);
            }
        } else if (item != null && item.isFocusable()) {
            out.addElement(item);
        }
    }

    /** The focused item; when it has left the form, the first focusable item. */
    final FormItem getFocused() {
        Vector items = focusables();
        if (focused == null || !items.contains(focused)) {
            focused = items.isEmpty() ? null : (FormItem) items.elementAt(0);
        }
        return focused;
    }

    final void setFocused(FormItem item) {
        focused = item;
        if (item != null) {
            scrollToVisible(item, item.getY(), item.getOuterHeight());
        }
        invalidateScreen();
    }

    private void moveFocus(int step) {
        Vector items = focusables();
        if (!items.isEmpty()) {
            // The focused item is always in the list here, since getFocused falls back to one that
            // is, so the index is never -1.
            int i = items.indexOf(getFocused()) + step;
            // The focus stops at the first and last item and does not wrap.
            setFocused((FormItem) items.elementAt(Math.max(0, Math.min(items.size() - 1, i))));
        }
    }

    /** Up and down move the focus; other keys go to the focused item as they are pressed. */
    void keyPressed(int keyCode, int gameAction) {
        // Up and down act on press, so keyReleased passes them over.
        if (gameAction == PlatformScreen.UP || gameAction == PlatformScreen.DOWN) {
            moveFocus(gameAction == PlatformScreen.DOWN ? 1 : -1);
        } else if (getFocused() != null) {
            getFocused().keyPressed(keyCode, gameAction);
        }
    }

    /** Fire goes to the focused item as it is released; other keys to onKeyEvent. */
    void keyReleased(int keyCode, int gameAction) {
        if (gameAction == PlatformScreen.FIRE && getFocused() != null) {
            getFocused().keyReleased(keyCode, gameAction);
        } else if (gameAction != PlatformScreen.UP && gameAction != PlatformScreen.DOWN) {
            onKeyEvent(keyCode);
        }
    }

    /** Escape and the menu key give the soft key's command to the listener. */
    public void onKeyEvent(int keyCode) {
        // Without a soft key or a listener these keys do nothing.
        if ((keyCode == Keypad.KEY_ESCAPE || keyCode == Keypad.KEY_MENU) && softKey != null && listener != null) {
            listener.commandAction(softKey, this);
        }
    }

    private FormItem itemAt(int px, int py) {
        Vector items = focusables();
        // Where items overlap, the first in region order gets the touch.
        for (int i = 0; i < items.size(); i++) {
            FormItem item = (FormItem) items.elementAt(i);
            if (item.contains(px, py)) {
                return item;
            }
        }
        return null;
    }

    /** A touch on the soft key bar gives its command; elsewhere it goes to the item there. */
    void touchClick(int[] xs, int[] ys) {
        // Only the first touch point counts. A touch on the bar goes through onKeyEvent like
        // Escape, so a subclass's Escape handling applies: BaseScreen asks to exit, Dialog closes.
        if (softKey != null && ys[0] >= y + height - softKeyHeight() && ys[0] < y + height) {
            onKeyEvent(Keypad.KEY_ESCAPE);
            return;
        }
        FormItem item = itemAt(xs[0], ys[0]);
        if (item != null) {
            item.touchClick(xs, ys);
        }
    }

    void pointerPressed(int px, int py) {
        FormItem item = itemAt(px, py);
        if (item != null) {
            item.pointerPressed(px, py);
        }
    }

    void pointerDragged(int px, int py) {
        FormItem item = itemAt(px, py);
        if (item != null) {
            item.pointerDragged(px, py);
        }
    }

    void paint(DrawContext g) {
        // Laid out on every paint, so bounds follow any change in size, content or scroll.
        relayout();
        if (style.getBackground() != -1) {
            g.setColor(style.getBackground());
            g.fillRect(x, y, width, height);
        }
        for (int i = 0; i < REGIONS.length; i++) {
            FormItem item = getItem(REGIONS[i]);
            if (item != null) {
                // Center is clipped to the viewport so scrolled rows do not paint over North or
                // South; North and South get the full form height.
                g.narrowClip(body.x, i == 1 ? body.y : y, body.width, i == 1 ? body.height : height);
                item.paint(g);
                g.restoreClip();
            }
        }
        if (softKey != null) {
            int top = y + height - softKeyHeight();
            g.setColor(0x202020);
            g.fillRect(x, top, width, softKeyHeight());
            g.setColor(0xffffff);
            g.setFont(Font.getDefault());
            // The label is drawn right-aligned, 4 px from the edge.
            g.drawString(softKey.getLabel(), x + width - 4 - Font.getDefault().stringWidth(softKey.getLabel()), top + 3);
        }
        // Overlays paint last, over everything, and get the body's viewport.
        for (int i = 0; i < overlays.size(); i++) {
            ((Overlay) overlays.elementAt(i)).paint(g, body);
        }
    }
}

package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * Base of the toolkit's items: bounds, look, focus, selection, painting, and key and touch input.
 * Bounds are in screen coordinates and include the margins and the border.
 */
class FormItem {
    private int x;
    private int y;
    private int width;
    private int height;
    private final FieldLayout style = new FieldLayout();
    private final FieldLayout focusStyle = new FieldLayout();
    private boolean focusable = true;
    private boolean selected;
    private boolean selectable;
    private boolean multiSelect;
    private int alignment;
    private int rank;
    /** The form the item was placed on, or the list holding it. */
    FormContainer form;
    ItemList parent;
    /** Action, state and text listeners, each kind on a broadcaster of its own. */
    private final EventBroadcaster[] listeners = new EventBroadcaster[3];

    FormItem() {
        focusStyle.setBackground(0xf0b030);
        focusStyle.setForeground(0);
    }

    final int getX() {
        return x;
    }

    final int getY() {
        return y;
    }

    final int getWidth() {
        return width;
    }

    final int getHeight() {
        return height;
    }

    final void setX(int x) {
        this.x = x;
    }

    final void setY(int y) {
        this.y = y;
    }

    final void setWidth(int width) {
        this.width = width;
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    final FieldLayout getStyle() {
        return style;
    }

    /**
     * Margin, padding, look and background are all the one style object, so a change made through
     * any of these getters shows in all of them.
     */
    final FieldLayout getMargin() {
        return style;
    }

    final FieldLayout getPadding() {
        return style;
    }

    final FieldLayout getLook() {
        return style;
    }

    final FieldLayout getBackgroundStyle() {
        return style;
    }

    final FieldLayout getFocusStyle() {
        return focusStyle;
    }

    /** Applies one of the toolkit's named looks. */
    final void setStyleName(String name) {
        if ("VKBtooltip".equals(name)) {
            style.setBackground(0xffffe0);
            style.setForeground(0);
            style.setBorderWidth(1);
            alignment = 4;
        }
    }

    final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    /** The style's alignment, else the item's, else right for Arabic and left otherwise. */
    final int getAlignment() {
        if (style.getAlignment() != 0) {
            return style.getAlignment();
        }
        // Alignment codes as painted by LabelItem: 1 left, 3 right, 4 centre; 0 means unset and
        // falls through to the next source.
        return alignment != 0 ? alignment : (MainMidlet.arabic ? 3 : 1);
    }

    /** How far the item is indented in its list. */
    final void setRank(int rank) {
        this.rank = rank;
    }

    final int getRank() {
        return rank;
    }

    boolean isFocusable() {
        return focusable;
    }

    final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    final boolean isSelected() {
        return selected;
    }

    /** Sets the selection and tells the state listeners. */
    final void setSelected(boolean selected) {
        this.selected = selected;
        // State listeners hear of every call, also when the value did not change.
        if (listeners[1] != null) {
            listeners[1].notifyStateEvent(this);
        }
    }

    final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    final FormContainer getContainer() {
        // A placed item answers with its form; an item in a list asks the list, and so on up to
        // the form. Null when neither is set.
        return form != null ? form : parent != null ? parent.getContainer() : null;
    }

    final boolean hasFocus() {
        FormContainer f = getContainer();
        // False for an item that is on no form yet.
        return f != null && f.getFocused() == this;
    }

    /** Adds the listener for each kind of event it listens to. */
    final void addListener(Object listener) {
        // The order is the index into listeners: 0 action, 1 state, 2 text, as fireAction,
        // setSelected and fireText expect. A listener of several kinds joins each broadcaster.
        boolean[] kinds = {listener instanceof ActionEventListener, listener instanceof StateEventListener, listener instanceof StringEventListener};
        for (int i = 0; i < kinds.length; i++) {
            // A broadcaster is made only when the first listener of its kind arrives, so the fire
            // methods must check for null.
            if (kinds[i] && listeners[i] == null) {
                listeners[i] = new EventBroadcaster();
            }
            if (kinds[i]) {
                listeners[i].addListener(listener);
            }
        }
    }

    final void fireAction() {
        if (listeners[0] != null) {
            listeners[0].notifyActionEvent(new ActionEvent(this));
        }
    }

    final void fireText(String text) {
        if (listeners[2] != null) {
            listeners[2].notifyStringEvent(text, null);
        }
    }

    final void invalidateScreen() {
        FormContainer f = getContainer();
        if (f != null) {
            f.invalidateScreen();
        }
    }

    /** Width and height of the content, without margins and border. */
    int contentWidth() {
        return 0;
    }

    int contentHeight(int width) {
        return 0;
    }

    final int insetH() {
        return style.getMarginH() + style.getBorderWidth();
    }

    final int insetV() {
        return style.getMarginV() + style.getBorderWidth();
    }

    int getPreferredWidth() {
        // A negative preferred width means none is set. Example: content 40, margin 2 and border 1
        // give 40 + 2 * 3 = 46.
        return style.getPreferredWidth() >= 0 ? style.getPreferredWidth() : contentWidth() + 2 * insetH();
    }

    /** The height the item wants at its current width, or at its preferred width before layout. */
    int getPreferredHeight() {
        // A width of 0 means not laid out yet. Example: width 100 with insetH 3 wraps the content
        // at 94.
        int w = (width > 0 ? width : getPreferredWidth()) - 2 * insetH();
        return contentHeight(w) + 2 * insetV();
    }

    final int getOuterWidth() {
        return width > 0 ? width : getPreferredWidth();
    }

    final int getOuterHeight() {
        return height > 0 ? height : getPreferredHeight();
    }

    /** Fills sizes with the preferred width and height, and highlight with the insets. */
    void measure(int[] sizes, int[] highlight) {
        sizes[0] = getPreferredWidth();
        sizes[1] = getPreferredHeight();
        if (highlight != null) {
            highlight[0] = insetH();
            highlight[1] = insetV();
        }
    }

    /** Background, background image, border, then the content inside the insets. */
    void paint(DrawContext g) {
        int w = getOuterWidth();
        int h = getOuterHeight();
        FieldLayout look = hasFocus() ? focusStyle : style;
        // A background of -1 means none, and the item shows whatever lies beneath.
        if (look.getBackground() != -1) {
            g.setColor(look.getBackground());
            g.fillRect(x, y, w, h);
        }
        if (style.getBackgroundImage() != null) {
            g.drawImage(style.getBackgroundImage(), x, y, w, h);
        }
        g.setColor(look.getForeground());
        // Each pass draws one ring, one pixel further in, in the colour of the current look.
        for (int i = 0; i < style.getBorderWidth(); i++) {
            g.drawRect(x + i, y + i, w - 2 * i, h - 2 * i);
        }
        // The clip keeps the content inside the item's bounds; restoreClip must follow every
        // narrowClip.
        g.narrowClip(x, y, w, h);
        paintContent(g, x + insetH(), y + insetV(), w - 2 * insetH(), look.getForeground());
        g.restoreClip();
    }

    void paintContent(DrawContext g, int left, int top, int innerWidth, int color) {
    }

    /** A selectable item changes its selection on fire: multi-select toggles, single selects. */
    void keyReleased(int keyCode, int gameAction) {
        if (selectable && gameAction == PlatformScreen.FIRE) {
            // Single-select only ever sets the selection; clearing it is left to other code.
            setSelected(multiSelect ? !selected : true);
        }
    }

    void keyPressed(int keyCode, int gameAction) {
    }

    void touchClick(int[] xs, int[] ys) {
        // Only the first touch point is used.
        pointerPressed(xs[0], ys[0]);
    }

    /** A touch on a focusable item focuses it. */
    void pointerPressed(int px, int py) {
        FormContainer f = getContainer();
        if (focusable && f != null) {
            f.setFocused(this);
        }
    }

    /** Dragging over a focusable item moves the focus to it. */
    void pointerDragged(int px, int py) {
        pointerPressed(px, py);
    }

    final boolean contains(int px, int py) {
        // The right and bottom edges are outside the item.
        return px >= x && py >= y && px < x + getOuterWidth() && py < y + getOuterHeight();
    }

    /** Scrolls the form so that the rectangle, relative to the target's top, is in view. */
    final void scrollRect(int rx, int ry, int rw, int rh, FormItem target) {
        FormContainer f = getContainer();
        if (f != null) {
            // Only the vertical part is used: the form scrolls to show rh pixels from the target's
            // top plus ry.
            f.scrollToVisible(target, target.getY() + ry, rh);
        }
    }
}

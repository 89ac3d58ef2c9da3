package unnamed;

import java.util.Hashtable;

import net.rim.device.api.ui.Keypad;

/**
 * A text field. In a mode with no key map of its own, typing or fire opens the device's native
 * editor over it; in a mode with one (such as the Arabic keypad) a digit key typed again within a
 * second steps through its letters. '#' moves to the next input mode. Text it is given is told to
 * its string listeners.
 */
final class TextField extends LabelItem {
    /** Flag bit: the device's native editor is not used for this field. */
    static final int NO_NATIVE_EDITOR = 0x80000;
    /**
     * The last typed key, its time and the letter of its group on show drive the one-second repeat
     * in type().
     */
    private final int rows;
    private final int maxLength;
    private boolean editable = true;
    private int caret;
    private int modeIndex;
    private int lastKey;
    private long lastTime;
    private int tap;
    /** The text when the native editor opened; put back unless the edit is applied. */
    String editStart;

    TextField(String text) {
        this(text, 1, 256);
    }

    TextField(String text, int rows, int maxLength) {
        this.rows = rows;
        this.maxLength = maxLength;
        getStyle().setBackground(0xffffff);
        getStyle().setForeground(0);
        getStyle().setBorderWidth(1);
        // Stays -1 when the default mode is not among the labels; the field then has no key map
        // and uses the native editor.
        modeIndex = indexOf(AppBase.getInputModeLabels(), AppBase.getDefaultInputMode());
        setText(text);
    }

    private static int indexOf(String[] labels, String label) {
        for (int i = 0; i < labels.length; i++) {
            if (labels[i].equals(label)) {
                return i;
            }
        }
        return -1;
    }

    void setText(String text) {
        super.setText(text);
        // Any new text puts the caret at its end.
        caret = getText().length();
    }

    /** Text that cannot be edited takes no focus. */
    boolean isFocusable() {
        return editable && super.isFocusable();
    }

    void setEditable(boolean editable) {
        this.editable = editable;
    }

    void setBorderSize(int width) {
        getStyle().setBorderWidth(width);
    }

    int getMaxLength() {
        return maxLength;
    }

    int getCaretPosition() {
        return caret;
    }

    /** A one-row field ends its edit on Enter. */
    boolean isEnterAllowed() {
        return rows == 1;
    }

    /** The key map of the current input mode, or null for the native editor's modes. */
    Hashtable getKeyMap() {
        String[] labels = AppBase.getInputModeLabels();
        // An index out of range, including -1, means no key map.
        return modeIndex < 0 || modeIndex >= labels.length ? null : AppBase.getKeyMap(labels[modeIndex]);
    }

    String getModeLabel() {
        String[] labels = AppBase.getInputModeLabels();
        return modeIndex < 0 || modeIndex >= labels.length ? AppBase.getDefaultInputMode() : labels[modeIndex];
    }

    int getFlags() {
        // A read-only field, or a mode with a key map, never opens the native editor.
        return editable && getKeyMap() == null ? 0 : NO_NATIVE_EDITOR;
    }

    /** The field's size now, as a layout of its own that later changes do not touch. */
    FieldLayout getLayout() {
        FieldLayout l = new FieldLayout();
        l.setWidth(getOuterWidth());
        l.setHeight(getPreferredHeight());
        return l;
    }

    int contentHeight(int width) {
        // At least rows lines tall, even while the text is shorter.
        return Math.max(rows * lineHeight(), super.contentHeight(width));
    }

    void keyPressed(int keyCode, int gameAction) {
        // Control codes, codes beyond a char and the menu key are not typed.
        if (!editable || keyCode < ' ' || keyCode > 0xffff || keyCode == Keypad.KEY_MENU) {
            return;
        }
        if (keyCode == '#') {
            // Steps to the next mode, wrapping after the last; Math.max keeps the modulo from
            // dividing by zero when there are no modes.
            modeIndex = (modeIndex + 1) % Math.max(1, AppBase.getInputModeLabels().length);
            invalidateScreen();
        } else if ((getFlags() & NO_NATIVE_EDITOR) == 0) {
            edit(keyCode);
        } else {
            // In a key-map mode the key goes through the screen's typeChar, not straight to
            // type().
            getContainer().getScreen().typeChar(keyCode);
        }
    }

    void keyReleased(int keyCode, int gameAction) {
        if (gameAction == PlatformScreen.FIRE && editable) {
            // Code 0 opens the editor without a first character.
            edit(0);
        }
    }

    /** A touch opens the on-screen keypad in a mode with a key map, else the native editor. */
    void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        if (editable && getKeyMap() != null) {
            new ScanController(this).show();
        } else if (editable) {
            edit(0);
        }
    }

    private void edit(int keyCode) {
        // Saved so an edit closed without applyText gets its old text back (see
        // UiThread.setEditing).
        editStart = getText();
        UiThread.getInstance().edited = this;
        getContainer().getScreen().editItem(this, keyCode);
    }

    /** Types a key in the current mode: its group's next letter when it repeats within a second. */
    void type(int key) {
        Hashtable map = getKeyMap();
        String group = map == null ? null : (String) map.get(new Integer(key));
        long now = System.currentTimeMillis();
        String text = getText();
        // A repeat needs the same key, under 1000 ms since the last and a letter to replace; with
        // group "abc", three quick presses show a, b, c and a fourth shows a again. Replacing
        // never checks maxLength.
        if (group != null && key == lastKey && now - lastTime < 1000 && text.length() > 0) {
            tap = (tap + 1) % group.length();
            text = text.substring(0, text.length() - 1) + group.charAt(tap);
        } else if (text.length() < maxLength) {
            tap = 0;
            // Without a key map the key code itself is the character.
            text = text + (group != null ? group.charAt(0) : (char) key);
        }
        lastKey = key;
        lastTime = now;
        setText(text);
        fireText(text);
    }

    void paintContent(DrawContext g, int left, int top, int innerWidth, int color) {
        super.paintContent(g, left, top, innerWidth, color);
        if (hasFocus() && editable) {
            g.setFont(getFont());
            g.setColor(0x808080);
            // The mode label is right-aligned in grey on the first line, only while focused and
            // editable.
            g.drawString(getModeLabel(), left + innerWidth - getFont().stringWidth(getModeLabel()), top);
        }
    }
}

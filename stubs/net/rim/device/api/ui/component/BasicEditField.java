/*
 * Stand-in for the device's edit field: a line of text with a cursor that takes typed characters.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;

public class BasicEditField extends Field {
    private final int maxChars;
    private final StringBuffer text;
    private int cursor;

    /**
     * The label and style are ignored and never drawn; on the device the label shows before the
     * text.
     */
    public BasicEditField(String label, String initialValue, int maxNumChars, long style) {
        maxChars = maxNumChars;
        text = new StringBuffer(initialValue == null ? "" : initialValue);
        cursor = text.length();
    }

    public String getText() {
        return text.toString();
    }

    /**
     * Text longer than the limit is kept here, where the device throws IllegalArgumentException.
     */
    public void setText(String s) {
        text.setLength(0);
        text.append(s);
        cursor = text.length();
    }

    public int getCursorPosition() {
        return cursor;
    }

    public void setCursorPosition(int position) {
        cursor = Math.max(0, Math.min(position, text.length()));
    }

    /** Printable characters go in at the cursor; backspace removes the one before it. */
    protected boolean keyChar(char c, int status, int time) {
        if (c == 8) {
            if (cursor > 0) {
                text.deleteCharAt(--cursor);
            }
            return true;
        }
        if (c >= ' ' && text.length() < maxChars) {
            text.insert(cursor++, c);
            return true;
        }
        return false;
    }

    protected boolean navigationMovement(int dx, int dy, int status, int time) {
        setCursorPosition(cursor + dx);
        return dx != 0;
    }

    protected void paint(Graphics g) {
        g.drawText(text.toString(), 2, 2);
        int x = 2 + g.getFont().getAdvance(text.toString().substring(0, cursor));
        g.drawLine(x, 2, x, 2 + g.getFont().getHeight());
    }
}

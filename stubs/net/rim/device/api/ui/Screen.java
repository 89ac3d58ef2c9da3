/*
 * Stand-in for the device's Screen: holds fields, paints them, and offers each key first to the
 * field with the focus.
 */
package net.rim.device.api.ui;

import java.util.Vector;

public class Screen extends Field {
    private final Vector fields = new Vector();
    Field focus;

    public void add(Field f) {
        fields.addElement(f);
        f.screen = this;
    }

    public void delete(Field f) {
        fields.removeElement(f);
        if (focus == f) {
            focus = null;
        }
        f.screen = null;
    }

    public int getFieldCount() {
        return fields.size();
    }

    public Field getField(int index) {
        return (Field) fields.elementAt(index);
    }

    public Field getFieldWithFocus() {
        return focus;
    }

    protected void setPositionChild(Field f, int x, int y) {
        f.x = x;
        f.y = y;
    }

    protected void layoutChild(Field f, int width, int height) {
        f.setExtent(width, height);
    }

    protected void paint(Graphics g) {
        for (int i = 0; i < fields.size(); i++) {
            Field f = (Field) fields.elementAt(i);
            g.pushRegion(f.x, f.y, f.getWidth(), f.getHeight(), 0, 0);
            f.paintBackground(g);
            f.paint(g);
            g.popContext();
        }
    }

    protected boolean keyDown(int keycode, int time) {
        return focus != null && focus.keyDown(keycode, time);
    }

    protected boolean keyUp(int keycode, int time) {
        return focus != null && focus.keyUp(keycode, time);
    }

    protected boolean keyChar(char c, int status, int time) {
        return focus != null && focus.keyChar(c, status, time);
    }

    protected boolean navigationMovement(int dx, int dy, int status, int time) {
        return focus != null && focus.navigationMovement(dx, dy, status, time);
    }

    protected boolean navigationClick(int status, int time) {
        return false;
    }

    protected boolean navigationUnclick(int status, int time) {
        return false;
    }

    /**
     * Touches are dropped here; on the device a screen passes them on to its fields.
     */
    protected boolean touchEvent(TouchEvent message) {
        return false;
    }
}

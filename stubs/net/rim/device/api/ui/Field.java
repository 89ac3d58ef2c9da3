/*
 * Stand-in for the device's Field: a rectangle on a Screen that paints itself and takes keys.
 */
package net.rim.device.api.ui;

public class Field {
    Screen screen;
    int x;
    int y;
    private int width;
    private int height;

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public int getPreferredWidth() {
        return width;
    }

    public int getPreferredHeight() {
        return height;
    }

    protected void setExtent(int w, int h) {
        width = w;
        height = h;
    }

    public final Screen getScreen() {
        return screen;
    }

    public void setFocus() {
        if (screen != null) {
            screen.focus = this;
        }
    }

    /** The stand-in paints the whole screen each time it shows it, so nothing is marked. */
    public void setDirty(boolean dirty) {
    }

    protected void paintBackground(Graphics g) {
        g.clear();
    }

    protected void paint(Graphics g) {
    }

    protected boolean keyDown(int keycode, int time) {
        return false;
    }

    protected boolean keyUp(int keycode, int time) {
        return false;
    }

    protected boolean keyChar(char c, int status, int time) {
        return false;
    }

    protected boolean navigationMovement(int dx, int dy, int status, int time) {
        return false;
    }
}

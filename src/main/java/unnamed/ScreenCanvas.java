package unnamed;

import java.util.Vector;

import net.rim.device.api.ui.Field;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.Screen;
import net.rim.device.api.ui.TouchEvent;
import net.rim.device.api.ui.UiApplication;

/**
 * The device screen the toolkit draws on: paints the current form, then its own fields (the
 * native editor), and hands the device's keys, trackball and touch to the ParentScreen. While
 * the native editor has the focus, a key goes to it alone.
 */
final class ScreenCanvas extends Screen {
    private final ParentScreen host;
    /**
     * Set for each paint; between paints it still holds the last paint's graphics.
     */
    private Graphics graphics;
    private boolean toEditor;

    ScreenCanvas(ParentScreen host) {
        this.host = host;
    }

    /** The graphics of the paint in progress. */
    Object getCanvasGraphics() {
        return graphics;
    }

    boolean hasInputFocus() {
        // This screen has the input only while it is the device's active screen.
        return UiApplication.getUiApplication().getActiveScreen() == this;
    }

    /** Shows the given fields in place of the current ones. */
    void setContent(Vector content) {
        // Always deletes index 0, since the remaining fields shift down after each delete.
        while (getFieldCount() > 0) {
            delete(getField(0));
        }
        for (int i = 0; i < content.size(); i++) {
            add((Field) content.elementAt(i));
        }
    }

    /** Adds the field at the rectangle. */
    void place(Field field, int x, int y, int width, int height) {
        add(field);
        // Positioned first, then laid out at the given size.
        setPositionChild(field, x, y);
        layoutChild(field, width, height);
    }

    /** Marks the screen for painting; the device paints it when it shows it next. */
    void repaintRegion(int x, int y, int width, int height, UiApplication app) {
        // The region and app are ignored; the whole screen is marked dirty.
        setDirty(true);
    }

    void refresh() {
        setDirty(true);
    }

    protected void paint(Graphics g) {
        graphics = g;
        // A failure in the form's paint is printed and swallowed, so the native fields still draw
        // and the dirty flag still clears.
        try {
            host.paintScreen(g);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        super.paint(g);
        setDirty(false);
    }

    protected boolean keyDown(int keycode, int time) {
        // Decided on key down and kept for keyChar and keyUp, so all parts of one press reach the
        // same target even if focus moves meanwhile.
        toEditor = getFieldWithFocus() != null;
        if (toEditor) {
            return super.keyDown(keycode, time);
        }
        // Keypad.key takes the key code out of the device keycode, leaving the status bits behind.
        host.keyDown(Keypad.key(keycode), time);
        return true;
    }

    protected boolean keyChar(char c, int status, int time) {
        if (toEditor) {
            return super.keyChar(c, status, time);
        }
        host.keyChar(c, time);
        return true;
    }

    protected boolean keyUp(int keycode, int time) {
        if (toEditor) {
            return super.keyUp(keycode, time);
        }
        host.keyUp(Keypad.key(keycode), time);
        return true;
    }

    /** A roll becomes the raw codes -91 up, -92 down, -93 left, -94 right. */
    protected boolean navigationMovement(int dx, int dy, int status, int time) {
        if (getFieldWithFocus() != null) {
            return super.navigationMovement(dx, dy, status, time);
        }
        // Vertical movement wins: an up-left roll sends -91 only, and a roll of zero in both
        // directions counts as right. Each roll becomes a press and a release at once.
        int code = dy < 0 ? -91 : dy > 0 ? -92 : dx < 0 ? -93 : -94;
        host.keyPressed(code, time);
        host.keyReleased(code, time);
        return true;
    }

    protected boolean navigationClick(int status, int time) {
        // Unlike a roll, a click goes to the host even while the native editor has the focus; the
        // release comes later with the unclick.
        host.keyPressed(-90, time);
        return true;
    }

    protected boolean navigationUnclick(int status, int time) {
        host.keyReleased(-90, time);
        return true;
    }

    protected boolean touchEvent(TouchEvent message) {
        // Only the first touch point is passed on; TouchEvent counts touch points from 1.
        int[] xs = {message.getX(1)};
        int[] ys = {message.getY(1)};
        switch (message.getEvent()) {
            case TouchEvent.DOWN:
                host.touchDown(xs, ys);
                break;
            case TouchEvent.MOVE:
                host.touchMove(xs, ys);
                break;
            case TouchEvent.CLICK:
                host.touchClick(xs, ys);
                break;
            case TouchEvent.UNCLICK:
                host.touchUnclick(xs, ys);
                break;
            default:
                // UP and every other event kind end here.
                host.touchUp(xs, ys);
        }
        return true;
    }
}

/*
 * Stand-in for the device's UI application: a stack of screens on the event thread, and the
 * entry points through which the device (the launcher) hands it keys, trackball and touch.
 */
package net.rim.device.api.ui;

import java.util.Vector;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.Bitmap;

public class UiApplication extends Application {
    private final Vector screens = new Vector();

    public static UiApplication getUiApplication() {
        return (UiApplication) getApplication();
    }

    /**
     * Here the screen is only stacked, not laid out or painted as on the device.
     */
    public void pushScreen(Screen s) {
        screens.addElement(s);
    }

    public Screen getActiveScreen() {
        return screens.isEmpty() ? null : (Screen) screens.lastElement();
    }

    /** A key press: key down, its character unless it is the menu key, key up. */
    public void deliverKey(final char key) {
        invokeLater(new Runnable() {
            public void run() {
                Screen s = getActiveScreen();
                if (s != null) {
                    int code = Keypad.keycode(key, 0);
                    s.keyDown(code, 0);
                    if (key != Keypad.KEY_MENU) {
                        s.keyChar(key, 0, 0);
                    }
                    s.keyUp(code, 0);
                }
            }
        });
    }

    /** A trackball roll by (dx, dy), or a trackball click when both are 0. */
    public void deliverNavigation(final int dx, final int dy) {
        invokeLater(new Runnable() {
            public void run() {
                Screen s = getActiveScreen();
                if (s != null && (dx != 0 || dy != 0)) {
                    s.navigationMovement(dx, dy, 0, 0);
                } else if (s != null) {
                    s.navigationClick(0, 0);
                    s.navigationUnclick(0, 0);
                }
            }
        });
    }

    /** A tap at (x, y): down, click, unclick, up. */
    public void deliverTouch(final int x, final int y) {
        invokeLater(new Runnable() {
            public void run() {
                Screen s = getActiveScreen();
                int[] events = {TouchEvent.DOWN, TouchEvent.CLICK, TouchEvent.UNCLICK, TouchEvent.UP};
                for (int i = 0; s != null && i < events.length; i++) {
                    s.touchEvent(new TouchEvent(events[i], x, y));
                }
            }
        });
    }

    /** Paints the active screen into a new screen-sized bitmap on the event thread. */
    public Bitmap capture() {
        final Bitmap b = new Bitmap(Graphics.getScreenWidth(), Graphics.getScreenHeight());
        invokeAndWait(new Runnable() {
            public void run() {
                Screen s = getActiveScreen();
                if (s != null) {
                    Graphics g = new Graphics(b);
                    s.paintBackground(g);
                    s.paint(g);
                }
            }
        });
        return b;
    }
}

/*
 * Stand-in for the device's touch event: one touch point and what happened there.
 */
package net.rim.device.api.ui;

public final class TouchEvent {
    public static final int DOWN = 1;
    public static final int UP = 2;
    public static final int MOVE = 3;
    public static final int CLICK = 4;
    public static final int UNCLICK = 5;
    private final int event;
    private final int x;
    private final int y;

    public TouchEvent(int event, int x, int y) {
        this.event = event;
        this.x = x;
        this.y = y;
    }

    public int getEvent() {
        return event;
    }

    /**
     * The touch index is ignored; the device keeps two touch points apart.
     */
    public int getX(int touch) {
        return x;
    }

    public int getY(int touch) {
        return y;
    }
}

/*
 * Stand-in for the BlackBerry device's application object (net.rim.device.api.system.Application):
 * one event thread that runs the queued runnables and the device's events in order.
 */
package net.rim.device.api.system;

import java.util.Vector;

public class Application {
    private static Application instance;
    private static final Object EVENT_LOCK = new Object();
    private final Vector queue = new Vector();
    private Thread dispatcher;
    private boolean running;

    protected Application() {
        instance = this;
    }

    public static Application getApplication() {
        return instance;
    }

    public static Object getEventLock() {
        return EVENT_LOCK;
    }

    /** True on the thread that runs enterEventDispatcher. */
    public static boolean isEventDispatchThread() {
        return instance != null && Thread.currentThread() == instance.dispatcher;
    }

    public final boolean isHandlingEvents() {
        return dispatcher != null;
    }

    /**
     * Ignored here; on a device this turns key-up events on or off.
     */
    public void enableKeyUpEvents(boolean enable) {
    }

    /**
     * Does nothing here; on a device it sends the application to the background.
     */
    public void requestBackground() {
    }

    public final void invokeLater(Runnable r) {
        synchronized (queue) {
            queue.addElement(r);
            queue.notifyAll();
        }
    }

    /** Runs r on the event thread and returns when it has run. */
    public final void invokeAndWait(final Runnable r) {
        if (isEventDispatchThread()) {
            r.run();
            return;
        }
        final boolean[] done = new boolean[1];
        invokeLater(new Runnable() {
            public void run() {
                try {
                    r.run();
                } finally {
                    synchronized (done) {
                        done[0] = true;
                        done.notifyAll();
                    }
                }
            }
        });
        synchronized (done) {
            while (!done[0]) {
                try {
                    done.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** True when no event is queued or running. */
    public final boolean isIdle() {
        synchronized (queue) {
            return queue.isEmpty() && !running;
        }
    }

    /** Makes the calling thread the event thread and runs events until the program ends. */
    public void enterEventDispatcher() {
        dispatcher = Thread.currentThread();
        while (true) {
            Runnable next;
            synchronized (queue) {
                running = false;
                while (queue.isEmpty()) {
                    try {
                        queue.wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                next = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
                running = true;
            }
            try {
                synchronized (EVENT_LOCK) {
                    next.run();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}

package unnamed;

import java.util.Vector;

/**
 * The toolkit's event thread: runs queued tasks in order and holds the platform screen. Tasks
 * added straight to the task queue are picked up within a few milliseconds.
 */
final class UiThread implements Runnable {
    private static UiThread instance;
    private final Vector queue = new Vector();
    private final Thread thread;
    private PlatformScreen screen;
    private boolean running;
    private boolean editing;
    /** The field the native editor last opened over. */
    TextField edited;

    private UiThread() {
        thread = new Thread(this, "toolkit");
        // A daemon thread, so it never keeps the VM alive on its own.
        thread.setDaemon(true);
        thread.start();
    }

    static synchronized UiThread getInstance() {
        // Synchronized so two first callers cannot start two threads.
        if (instance == null) {
            instance = new UiThread();
        }
        return instance;
    }

    boolean isUiThread() {
        return Thread.currentThread() == thread;
    }

    void invokeLater(Runnable task) {
        synchronized (queue) {
            queue.addElement(task);
            // Wakes the loop at once instead of after its 10 ms poll.
            queue.notifyAll();
        }
    }

    Vector getTaskQueue() {
        return queue;
    }

    /** True when no task is queued or running. */
    boolean isIdle() {
        synchronized (queue) {
            // running covers a task taken off the queue but not yet done, so an empty queue alone
            // does not mean idle.
            return queue.isEmpty() && !running;
        }
    }

    PlatformScreen getScreen() {
        return screen;
    }

    void setScreen(PlatformScreen screen) {
        this.screen = screen;
    }

    boolean isEditing() {
        return editing;
    }

    /** At the end of an edit, a field whose edit was not applied gets its text back. */
    void setEditing(boolean editing) {
        this.editing = editing;
        // Read now, so the queued task restores the field being edited at this call even if edited
        // changes later.
        final TextField field = edited;
        if (!editing && field != null) {
            invokeLater(new Runnable() {
                public void run() {
                    // applyText's task clears editStart; if that task runs first, the applied text
                    // stays.
                    if (field.editStart != null) {
                        field.setText(field.editStart);
                    }
                }
            });
        }
    }

    /** Queues the task after the delay, from a daemon timer thread. */
    void invokeAfter(final long millis, final Runnable task) {
        Thread timer = new Thread() {
            public void run() {
                try {
                    // One timer thread per call; an interrupt drops the task.
                    sleep(millis);
                } catch (InterruptedException e) {
                    return;
                }
                invokeLater(task);
            }
        };
        timer.setDaemon(true);
        timer.start();
    }

    /** Shows the form now on this thread, else queues it so forms show in the order asked. */
    void show(final FormContainer form) {
        if (isUiThread()) {
            // On this thread the form shows at once, ahead of any tasks already queued.
            screen.showForm(form);
        } else {
            invokeLater(new Runnable() {
                public void run() {
                    screen.showForm(form);
                }
            });
        }
    }

    /** Gives the edited text to the field on this thread and tells the field's listeners. */
    static void applyText(final TextField field, final String text) {
        getInstance().invokeLater(new Runnable() {
            public void run() {
                field.editStart = null;
                field.setText(text);
                field.fireText(text);
            }
        });
    }

    public void run() {
        while (true) {
            Runnable next;
            synchronized (queue) {
                // Cleared under the lock before waiting, so isIdle never sees a finished task as
                // running.
                running = false;
                while (queue.isEmpty()) {
                    try {
                        // A timed wait, so tasks added straight to the queue without notify are
                        // still picked up within about 10 ms.
                        queue.wait(10);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                // First in, first out.
                next = (Runnable) queue.elementAt(0);
                queue.removeElementAt(0);
                running = true;
            }
            try {
                next.run();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }
}

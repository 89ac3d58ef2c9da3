package unnamed;

/**
 * Runs the device application's event dispatcher when nothing else does.
 */
final class EventLoopThread extends Thread {
    private final ParentScreen host;

    EventLoopThread(ParentScreen host) {
        super("device events");
        this.host = host;
        // A daemon thread does not keep the VM running by itself.
        setDaemon(true);
    }

    public void run() {
        // This call blocks while it dispatches events, which is why it has a thread of its own.
        ParentScreen.getUiApp(host).enterEventDispatcher();
    }
}

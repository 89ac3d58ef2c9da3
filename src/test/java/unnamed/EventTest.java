/*
 * Tests EventBroadcaster delivery when events are sent from the test thread and from the UI
 * thread. Every delivery is recorded in one list, and the whole list is compared once at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

/** Event delivery: direct on the UI thread, handed to it from others, stopped by a consumer. */
public class EventTest {
    private final Vector seen = new Vector();

    /**
     * Sleeps before checking, so a task that was just handed over is already queued. It then waits
     * until the UI thread has no task queued or running.
     */
    private void waitForUi() throws InterruptedException {
        do {
            Thread.sleep(30);
        } while (!UiThread.getInstance().isIdle());
    }

    @Test
    public void eventsFromOtherThreadsAreDeliveredOnTheUiThreadAndAConsumedActionStops() throws Exception {
        final EventBroadcaster actions = new EventBroadcaster();
        // Adds two listeners that both consume the event. The expected list has only one action
        // entry, so a consumed event does not reach the second listener.
        for (int i = 0; i < 2; i++) {
            actions.addListener(new ActionEventListener() {
                public void actionPerformed(ActionEvent event) {
                    seen.addElement("action on ui " + UiThread.getInstance().isUiThread());
                    event.consume();
                }
            });
        }
        final EventBroadcaster keys = new EventBroadcaster();
        keys.addListener(new IntEventListener() {
            public void onEvent(int keyCode, int gameAction) {
                seen.addElement(keyCode + "," + gameAction);
            }
        });
        final EventBroadcaster texts = new EventBroadcaster();
        texts.addListener(new StringEventListener() {
            public void onEvent(String text, EventArgs extra) {
                seen.addElement(text);
            }
        });
        actions.notifyActionEvent(new ActionEvent(this));
        // The call arrives as "9,5", so the listener's first parameter gets the second argument.
        keys.notifyIntEvent(5, 9);
        // This text is missing from the expected list, so a string event sent off the UI thread is
        // not delivered.
        texts.notifyStringEvent("off the ui thread", null);
        waitForUi();
        UiThread.getInstance().invokeLater(new Runnable() {
            public void run() {
                keys.notifyIntEvent(1, 2);
                texts.notifyStringEvent("on the ui thread", null);
            }
        });
        waitForUi();
        assertEquals("[action on ui true, 9,5, 2,1, on the ui thread]", seen.toString());
    }
}

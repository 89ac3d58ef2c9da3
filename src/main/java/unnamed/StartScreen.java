package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * The application's first screen: the contact picker, which shows its waiting form at once.
 */
final class StartScreen implements Runnable {

    StartScreen(AppBase app) {
    }

    public void run() {
        // Nothing keeps the picker; constructing it is enough to show it.
        new ContactPicker(MainMidlet.resources.getString("BackGround"), null);
    }
}

package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * The answer to the refused address book's notice: the program cannot go on, so it exits.
 */
final class DialogListener implements ActionEventListener {
    DialogListener(ContactPicker picker) {
    }

    public void actionPerformed(ActionEvent event) {
        // The event's source is ignored; every answer exits.
        MainMidlet.getMainMidlet().exit();
    }
}

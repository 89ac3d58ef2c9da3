package unnamed;

import com.vectorylink.midlets.MainMidlet;

import net.rim.device.api.ui.Keypad;

/**
 * A modal form shown in a box over the form it was opened on, which it shows again on close().
 * A form shown while a dialog is up goes beneath the dialog. With a timeout the dialog closes by
 * itself; type 4 marks an alert. Escape closes it.
 */
class Dialog extends FormContainer implements Runnable {
    /**
     * One flag for all dialogs.
     */
    private static boolean active;
    /** The form beneath, shown again when the dialog closes. */
    FormContainer owner;
    private int type;
    private long timeout;

    /** Dialogs show only while the toolkit is active. */
    static void setActive(boolean isActive) {
        active = isActive;
    }

    final void setType(int type) {
        this.type = type;
    }

    final void setTimeout(long millis) {
        timeout = millis;
    }

    void show() {
        // While inactive nothing is shown and no timeout is scheduled.
        if (!active) {
            return;
        }
        super.show();
        if (timeout > 0) {
            // The timeout is counted from show; run then closes the dialog.
            UiThread.getInstance().invokeAfter(timeout, this);
        }
    }

    /** Closes the dialog on the UI thread. */
    public void run() {
        close();
    }

    void close() {
        if (!UiThread.getInstance().isUiThread()) {
            // Off the UI thread close queues itself, since run calls close, so the form change
            // always happens on the UI thread.
            UiThread.getInstance().invokeLater(this);
        } else if (getScreen().getForm() == this) {
            getScreen().setForm(owner);
        }
    }

    /** Lays the dialog out with its text and one OK button and returns the button. */
    final ButtonItem inform(String text) {
        // inform replaces the dialog's layout with a new BorderLayout.
        setLayout(new BorderLayout());
        TextField field = new TextField(text);
        field.setEditable(false);
        field.setFocusable(false);
        addItem("Center", field);
        CallbackButtonField ok = new CallbackButtonField(MainMidlet.lang.okLabel(), this);
        addItem("South", ok);
        return ok;
    }

    void relayout() {
        PlatformScreen s = getScreen();
        int w = s.getScreenWidth() - 20;
        // The box keeps 10 px from each side. On a 240x320 screen it is 220 wide; content 100 high
        // gives h 104 and y 108; content over 296 high is capped at h 300, y 10.
        int h = Math.min(new BorderLayout().preferredHeight(this, w) + 4, s.getScreenHeight() - 20);
        setBounds(10, (s.getScreenHeight() - h) / 2, w, h);
        super.relayout();
    }

    void paint(DrawContext g) {
        PlatformScreen s = getScreen();
        if (owner != null) {
            // The owner is painted first so the dialog appears over it.
            owner.paint(g);
        }
        // Half-transparent black dims the owner; where alpha is not supported the fill is opaque
        // and hides the owner.
        g.setAlpha(128);
        g.setColor(0);
        g.fillRect(0, 0, s.getScreenWidth(), s.getScreenHeight());
        // Back to opaque, so the dialog itself is not dimmed.
        g.setAlpha(255);
        super.paint(g);
        // An alert (type 4) gets a red frame, other dialogs a white one, 2 px outside the bounds.
        g.setColor(type == 4 ? 0xd03030 : 0xffffff);
        g.drawRect(getBoundsX() - 2, getBoundsY() - 2, getBoundsWidth() + 4, getBoundsHeight() + 4);
    }

    public void onKeyEvent(int keyCode) {
        if (keyCode == Keypad.KEY_ESCAPE) {
            // Escape closes the dialog instead of giving the soft key's command.
            close();
        } else {
            super.onKeyEvent(keyCode);
        }
    }
}

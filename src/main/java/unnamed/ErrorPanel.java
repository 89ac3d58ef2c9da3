package unnamed;

/**
 * The button of the refused address book's notice; a touch presses it as the key does.
 */
final class ErrorPanel extends ButtonItem {
    ErrorPanel(ContactPicker picker, String text) {
        super(text);
    }

    void setListener(ActionEventListener listener) {
        addListener(listener);
    }

    void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        // After ButtonItem's focus and select, the touch also fires the action, as the key does.
        fireAction();
    }
}

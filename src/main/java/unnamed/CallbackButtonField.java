package unnamed;

/**
 * Touch closes the dialog after normal handling. Key release only forwards.
 */
final class CallbackButtonField extends ButtonItem {
    private final Dialog target;

    CallbackButtonField(String text, Dialog target) {
        super(text);
        this.target = target;
    }

    public final void touchClick(int[] i, int[] j) {
        super.touchClick(i, j);
        target.close();
    }

    public final void keyReleased(int start, int end) {
        super.keyReleased(start, end);
    }
}

package unnamed;

/**
 * The exit soft key of the picker's converting form: asks whether to exit.
 */
final class CancelListener implements FormListener {
    private final ContactPicker picker;

    CancelListener(ContactPicker picker) {
        this.picker = picker;
    }

    public void commandAction(MenuCommand command, FormContainer form) {
        picker.confirmExit();
    }
}

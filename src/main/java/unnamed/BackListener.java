package unnamed;

/**
 * The exit soft key of the picker's waiting forms: asks whether to exit.
 */
class BackListener implements FormListener {
    private final ContactPicker picker;

    BackListener(ContactPicker picker) {
        this.picker = picker;
    }

    /**
     * Every command, from any form, leads to the same question.
     */
    public void commandAction(MenuCommand command, FormContainer form) {
        picker.confirmExit();
    }
}

package unnamed;

/**
 * The exit soft key of the picker's converting form: asks whether to exit, as BackListener does.
 */
final class CancelListener extends BackListener {
    CancelListener(ContactPicker picker) {
        // Any command given to it asks whether to exit, exactly as BackListener does.
        super(picker);
    }
}

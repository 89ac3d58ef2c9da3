package unnamed;

/**
 * Puts the device screen up and repaints it when the toolkit shows another form.
 */
final class ScreenListener {
    private final ParentScreen host;

    ScreenListener(ParentScreen host) {
        this.host = host;
    }

    void formChanged(FormContainer form) {
        // The form is not read; the screen is refreshed, then marked for painting.
        host.refresh();
        host.invalidateScreen();
    }
}

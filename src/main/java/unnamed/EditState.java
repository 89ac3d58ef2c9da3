package unnamed;

/**
 * Whether the device's native editor is open over a text field.
 */
final class EditState {
    /**
     * One flag for the whole program.
     */
    static boolean active;

    private EditState() {
    }
}

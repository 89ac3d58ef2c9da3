package unnamed;

/**
 * The row of a number made while the whole list is built.
 */
final class NameResult extends ResultEntry {
    /**
     * Adds nothing to ResultEntry; only the type tells these rows apart.
     */
    NameResult(ContactPicker picker, String number, String label) {
        super(picker, number, label);
    }
}

package unnamed;

/**
 * The row of a number made while a filtered list is built.
 */
final class PrefixResult extends ResultEntry {
    /**
     * Behaves exactly as a ResultEntry; only the type tells these rows apart.
     */
    PrefixResult(ContactPicker picker, String number, String label) {
        super(picker, number, label);
    }
}

package unnamed;

/**
 * The constructor stores none of its arguments, so instances hold no state.
 */
final class NumberConversion {
    public NumberConversion(ContactPicker selectorArg, String lastName, String phoneNumber) {

    }
}

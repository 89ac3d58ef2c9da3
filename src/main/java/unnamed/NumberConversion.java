/*
 * Its constructor takes a picker and two numbers and keeps no state.
 */
package unnamed;

final class NumberConversion {
    public NumberConversion(ContactPicker picker, String oldNumber, String newNumber) {

    }
}

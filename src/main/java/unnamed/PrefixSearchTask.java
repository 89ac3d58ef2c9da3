package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * Restores every ticked number in the address book to the old form, then rebuilds the picker and
 * reports how many numbers changed.
 */
final class PrefixSearchTask extends NameSearchTask {
    PrefixSearchTask(ContactPicker picker) {
        super(picker);
    }

    /**
     * Turns a number back to its old form; the rules test checks this undoes normalizeNumber.
     */
    String rewrite(String number) {
        return ContactPicker.stripCarrierPrefix(picker, number);
    }

    String report(int count) {
        return MainMidlet.lang.restoreSuccessMessage(String.valueOf(count));
    }
}

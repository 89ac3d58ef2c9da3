package unnamed;

/**
 * One number of a contact, without its formatting, and the list row made for it.
 */
final class NumberSlot {
    /**
     * Each code sits between bars, so indexOf matches whole three-digit codes only.
     */
    private static final String OLD_FAMILIES = "|010|011|012|014|016|017|018|019|";
    private final String number;
    private ResultEntry entry;

    NumberSlot(String number) {
        this.number = ContactPicker.stripPhoneFormatting(number);
    }

    String getNumber() {
        return number;
    }

    ResultEntry getEntry() {
        return entry;
    }

    void setEntry(ResultEntry entry) {
        this.entry = entry;
    }

    /**
     * True for a number that stripCarrierPrefix or normalizeNumber rewrites: the long form, a
     * short form of ten local digits in one of the old families, or the 015 family whose digits
     * name a family to return to.
     */
    boolean isPrimary() {
        // Any number the carrier prefix step changes counts.
        if (!ContactPicker.stripCarrierPrefix(null, number).equals(number)) {
            return true;
        }
        // Drops the country code but keeps a leading 0.
        String local = number.startsWith("+20") ? number.substring(2) : number.startsWith("0020") ? number.substring(3) : number;
        // Example: 0121234567 has ten digits and starts with 012, so it counts.
        if (local.length() == 10) {
            return OLD_FAMILIES.indexOf("|" + local.substring(0, 3) + "|") >= 0;
        }
        // Eleven digits starting 015 with 0151 or 0152 in them; 0150 may appear anywhere only when
        // no country code was dropped, otherwise it must lead.
        return local.length() == 11 && local.startsWith("015")
                && (local.indexOf("0151") >= 0 || local.indexOf("0152") >= 0
                || (local.length() == number.length() ? local.indexOf("0150") >= 0 : local.startsWith("0150")));
    }
}

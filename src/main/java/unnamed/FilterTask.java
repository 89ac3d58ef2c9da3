package unnamed;

/**
 * Reads the address book into the picker, listing the contacts whose names start with the filter,
 * and shows the picker, then the report, if any, in a dialog. As the listener of the picker's
 * filter field it lists the contacts for the text typed there.
 */
final class FilterTask implements Runnable, StringEventListener {
    private final ContactPicker picker;
    private final String filter;
    /** Shown in a dialog once the picker is rebuilt, or null. */
    String report;

    FilterTask(ContactPicker picker, String filter) {
        this.picker = picker;
        this.filter = filter;
    }

    public void run() {
        // The list is filled before the picker shows, so it never appears empty first.
        ContactPicker.scanAddressBook(picker, filter);
        picker.show();
        // The report comes after the picker is shown, so its dialog appears over the picker.
        if (report != null) {
            Dialog d = new Dialog();
            d.inform(report).addListener(new CommandHandler(this, d));
            d.show();
        }
    }

    public void onEvent(String text, EventArgs extra) {
        // Lists for the typed text; the filter given to the constructor is used only by run.
        ContactPicker.showSearchResults(picker, text);
    }
}

package unnamed;

/**
 * Shows the progress of a conversion in the waiting form's header while the picker is busy.
 */
final class ContactLoaderTask implements Runnable {
    private final ContactPicker picker;

    ContactLoaderTask(ContactPicker picker) {
        this.picker = picker;
    }

    public void run() {
        // The header is set at least once, 300 ms after start, even if the picker is no longer
        // busy by then.
        do {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                // An interrupt ends the updates at once, without a last header.
                return;
            }
            picker.headerField.setText("\n" + picker.searchText + " (" + picker.pendingCount + ")");
        } while (picker.busy);
    }
}

package unnamed;

/**
 * Shows in a label how many rows of a list are ticked out of how many there are; update()
 * recomputes it through a ValueUpdater.
 */
final class ViewModel {
    private final int store;
    private final LabelItem view;

    ViewModel(ItemList source, int total, LabelItem view) {
        // The store is an int handle; DataStore.get turns it into the entry holding the result.
        store = DataStore.create(total, source);
        this.view = view;
    }

    static int getStore(ViewModel model) {
        return model.store;
    }

    void update() {
        // Run directly, not queued, so the result read next is already recomputed.
        new ValueUpdater(this).run();
        view.setText(DataStore.get(store).result);
    }
}

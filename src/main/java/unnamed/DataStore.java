package unnamed;

import java.util.Vector;

/**
 * The data behind a ViewModel, kept under a number: an operand, a source whose value changes, and
 * the result last computed from the two.
 */
final class DataStore {
    private static final Vector stores = new Vector();
    int operand;
    ItemList source;
    String result;

    /**
     * Synchronized so two callers never get the same number. A store's number is its index, and
     * nothing here removes a store, so a number stays valid.
     */
    static synchronized int create(int operand, ItemList source) {
        DataStore d = new DataStore();
        d.operand = operand;
        d.source = source;
        stores.addElement(d);
        return stores.size() - 1;
    }

    static DataStore get(int store) {
        // An unknown number throws ArrayIndexOutOfBoundsException.
        return (DataStore) stores.elementAt(store);
    }
}

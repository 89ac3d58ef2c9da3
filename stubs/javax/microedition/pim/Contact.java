/*
 * Stand-in for an address book contact; commit writes it back into the stored address book.
 */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

public class Contact extends PIMItem {
    public static final int NAME = 106;
    public static final int ORG = 109;
    public static final int TEL = 115;
    public static final int NAME_FAMILY = 0;
    public static final int NAME_GIVEN = 1;
    private final PIMList list;
    private int index;

    Contact(PIMList list, int index) {
        this.list = list;
        this.index = index;
    }

    Contact copy(PIMList owner, int at) {
        Contact c = new Contact(owner, at);
        for (Enumeration e = fieldOrder.elements(); e.hasMoreElements();) {
            Integer key = (Integer) e.nextElement();
            c.fieldOrder.addElement(key);
            c.values.put(key, ((Vector) values.get(key)).clone());
        }
        return c;
    }

    /**
     * This stub commits even after its list is closed, while JSR 75 throws PIMException for a
     * closed list.
     */
    public void commit() throws PIMException {
        if (list.mode == PIM.READ_ONLY) {
            throw new SecurityException("the list is open read-only");
        }
        synchronized (list.pim.store) {
            if (index < 0) {
                index = list.pim.store.size();
                list.pim.store.addElement(copy(null, index));
            } else {
                list.pim.store.setElementAt(copy(null, index), index);
            }
        }
    }
}

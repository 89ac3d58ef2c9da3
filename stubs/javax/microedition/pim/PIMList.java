/*
 * Stand-in for an open address book list: hands out copies of the stored items.
 */
package javax.microedition.pim;

import java.util.Enumeration;
import java.util.Vector;

public class PIMList {
    final PIM pim;
    final int mode;
    private boolean open = true;

    PIMList(PIM pim, int mode) {
        this.pim = pim;
        this.mode = mode;
    }

    public Enumeration items() throws PIMException {
        if (!open) {
            throw new PIMException("list closed");
        }
        Vector copies = new Vector();
        synchronized (pim.store) {
            for (int i = 0; i < pim.store.size(); i++) {
                copies.addElement(((Contact) pim.store.elementAt(i)).copy(this, i));
            }
        }
        return copies.elements();
    }

    /**
     * Any field other than NAME gives STRING here; JSR 75 throws IllegalArgumentException for
     * unsupported fields.
     */
    public int getFieldDataType(int field) {
        return field == Contact.NAME ? PIMItem.STRING_ARRAY : PIMItem.STRING;
    }

    public void close() throws PIMException {
        open = false;
    }
}

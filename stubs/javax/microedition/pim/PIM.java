/*
 * Stand-in for the device's address book (JSR 75 PIM), kept in memory. With the setting
 * pim.refuse=true it refuses access with a SecurityException, as a user's "no" on the device does.
 */
package javax.microedition.pim;

import java.util.Vector;

public class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;
    public static final int WRITE_ONLY = 2;
    public static final int READ_WRITE = 3;
    private static final PIM INSTANCE = new PIM();
    /** The stored contacts, each a Contact that no list hands out. */
    final Vector store = new Vector();

    public static PIM getInstance() {
        return INSTANCE;
    }

    public PIMList openPIMList(int listType, int mode) throws PIMException {
        if (Boolean.getBoolean("pim.refuse")) {
            throw new SecurityException("access to the address book was refused");
        }
        if (listType != CONTACT_LIST) {
            throw new PIMException("no such list");
        }
        return new ContactList(this, mode);
    }
}

/*
 * run marks the picker busy, gathers the numbers of the ticked entries, and opens the address book
 * for reading and writing. Each phone value is compared after its formatting is stripped. A ticked
 * number whose rewrite differs is written back and counted, and each changed contact is committed
 * once. Last, it clears busy and runs a FilterTask with an empty filter on this same thread,
 * carrying the count message.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;

/**
 * Rewrites every ticked number in the address book to the new form, then rebuilds the picker from
 * the address book and reports how many numbers changed.
 */
class NameSearchTask implements Runnable {
    final ContactPicker picker;

    NameSearchTask(ContactPicker picker) {
        this.picker = picker;
    }

    String rewrite(String number) {
        return ContactPicker.normalizeNumber(picker, number);
    }

    String report(int count) {
        return MainMidlet.lang.editSuccessMessage(String.valueOf(count));
    }

    public void run() {
        picker.busy = true;
        picker.pendingCount = 0;
        Vector ticked = new Vector();
        for (int i = 0; i < picker.entries.size(); i++) {
            ResultEntry entry = (ResultEntry) picker.entries.elementAt(i);
            if (entry.selected) {
                // Vector.contains compares with equals, so these numbers must be in the same
                // stripped form as the address book values below, or nothing matches.
                ticked.addElement(entry.getNumber());
            }
        }
        try {
            ContactList book = (ContactList) PIM.getInstance().openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
            for (Enumeration e = book.items(); e.hasMoreElements();) {
                Contact contact = (Contact) e.nextElement();
                boolean changed = false;
                for (int z = 0; z < contact.countValues(Contact.TEL); z++) {
                    String number = ContactPicker.stripPhoneFormatting(contact.getString(Contact.TEL, z));
                    String out = ticked.contains(number) ? rewrite(number) : number;
                    if (!out.equals(number)) {
                        // The value's existing attributes are kept; only its text is replaced.
                        contact.setString(Contact.TEL, z, contact.getAttributes(Contact.TEL, z), out);
                        // Counts numbers, not contacts, so a contact with two changed numbers adds
                        // 2.
                        picker.pendingCount++;
                        changed = true;
                    }
                }
                if (changed) {
                    contact.commit();
                }
            }
            book.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        picker.busy = false;
        // run is called directly, so the rebuild finishes before this method returns.
        FilterTask rebuild = new FilterTask(picker, "");
        rebuild.report = report(picker.pendingCount);
        rebuild.run();
    }
}

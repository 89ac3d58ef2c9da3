/*
 * Stand-in for the address book's contact list.
 */
package javax.microedition.pim;

public class ContactList extends PIMList {
    ContactList(PIM pim, int mode) {
        super(pim, mode);
    }

    public Contact createContact() {
        return new Contact(this, -1);
    }
}

/*
 * Holds one contact's name, title, company and phone list, and turns missing values into a single
 * space so display code can test for " " instead of null.
 */
package unnamed;

import java.util.Vector;

public final class ContactRecord {
    private String name = null;
    private String title = null;
    private Vector phones = null;

    public ContactRecord() {
        phones = new Vector();
    }

    public final String getName() {
        // Null and any value starting with "Null" both count as missing and give " ".
        return name == null || name.startsWith("Null") ? " " : name;
    }

    /**
     * Joins name then title, each followed by a space; only if both are missing is the company
     * used, e.g. no name or title and company "Acme" gives "Acme ".
     */
    public final String getDisplayText() {
        StringBuffer s = new StringBuffer();
        if (!getName().equals(" ")) {
            s.append(getName());
            s.append(" ");
        }
        if (!getTitle().equals(" ")) {
            s.append(getTitle());
            s.append(" ");
        }
        if (s.length() == 0) {
            s.append(company == null || company.startsWith("Null") ? " " : company);
            s.append(" ");
        }
        return s.toString();
    }

    public final void setName(String aValue) {
        name = aValue;
    }

    private String getTitle() {
        return title == null || title.startsWith("Null") ? " " : title;
    }

    public final void setTitle(String aValue) {
        title = aValue;
    }

    /**
     * Returns the record's own Vector, so changes made through it change the record.
     */
    public final Vector getPhones() {
        return phones;
    }

    public final void addPhone(String p) {
        if (phones == null) {
            phones = new Vector();
        }

        phones.addElement(new NumberSlot(p));
    }

    public final boolean hasPrimaryPhone() {
        for (int i = 0; i < phones.size(); ++i) {
            if (((NumberSlot)phones.elementAt(i)).isPrimary()) {
                return true;
            }
        }
        return false;
    }

    private String company;

    public final void setCompany(String aValue) {
        company = aValue;
    }
}

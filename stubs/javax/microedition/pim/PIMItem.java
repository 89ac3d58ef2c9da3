/*
 * Stand-in for an address book item: its fields, each holding a list of values.
 */
package javax.microedition.pim;

import java.util.Hashtable;
import java.util.Vector;

public class PIMItem {
    public static final int STRING = 4;
    public static final int STRING_ARRAY = 5;
    public static final int ATTR_NONE = 0;
    /** Field ids in the order they were first given a value. */
    Vector fieldOrder = new Vector();
    Hashtable values = new Hashtable();

    private Vector valuesOf(int field, boolean create) {
        Integer key = new Integer(field);
        Vector v = (Vector) values.get(key);
        if (v == null && create) {
            v = new Vector();
            values.put(key, v);
            fieldOrder.addElement(key);
        }
        return v;
    }

    private Object value(int field, int index) {
        Vector v = valuesOf(field, false);
        if (v == null || index >= v.size()) {
            throw new IndexOutOfBoundsException("no value " + index + " in field " + field);
        }
        return v.elementAt(index);
    }

    public int[] getFields() {
        int[] fields = new int[fieldOrder.size()];
        for (int i = 0; i < fields.length; i++) {
            fields[i] = ((Integer) fieldOrder.elementAt(i)).intValue();
        }
        return fields;
    }

    public int countValues(int field) {
        Vector v = valuesOf(field, false);
        return v == null ? 0 : v.size();
    }

    /**
     * Always returns ATTR_NONE, because addString and setString ignore their attributes here; JSR
     * 75 returns the attributes that were stored.
     */
    public int getAttributes(int field, int index) {
        value(field, index);
        return ATTR_NONE;
    }

    public String getString(int field, int index) {
        return (String) value(field, index);
    }

    public String[] getStringArray(int field, int index) {
        return (String[]) value(field, index);
    }

    public void addString(int field, int attributes, String value) {
        valuesOf(field, true).addElement(value);
    }

    public void addStringArray(int field, int attributes, String[] value) {
        valuesOf(field, true).addElement(value);
    }

    public void setString(int field, int index, int attributes, String value) {
        value(field, index);
        valuesOf(field, false).setElementAt(value, index);
    }
}

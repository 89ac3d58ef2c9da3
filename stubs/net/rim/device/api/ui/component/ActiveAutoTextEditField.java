/*
 * Stand-in for the device's edit field with auto-text; here it edits as BasicEditField does.
 */
package net.rim.device.api.ui.component;

public class ActiveAutoTextEditField extends BasicEditField {
    public ActiveAutoTextEditField(String label, String initialValue, int maxNumChars, long style) {
        super(label, initialValue, maxNumChars, style);
    }
}

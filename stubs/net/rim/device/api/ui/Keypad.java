/*
 * Stand-in for the device's keypad: key codes carry the key's character in their upper 16 bits.
 */
package net.rim.device.api.ui;

public final class Keypad {
    public static final char KEY_ENTER = 10;
    public static final char KEY_ESCAPE = 27;
    public static final char KEY_MENU = 4098;

    private Keypad() {
    }

    public static char key(int keycode) {
        return (char) (keycode >>> 16);
    }

    public static int keycode(char key, int status) {
        return (key << 16) | (status & 0xffff);
    }

    /** A full QWERTY layout unless the setting keypad.layout names another. */
    public static int getHardwareLayout() {
        return Integer.getInteger("keypad.layout", 0x51574552).intValue();
    }
}

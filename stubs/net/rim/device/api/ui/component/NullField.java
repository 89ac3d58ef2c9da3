/*
 * Stand-in for the device's empty field, which shows nothing and takes no input.
 */
package net.rim.device.api.ui.component;

import net.rim.device.api.ui.Field;

public class NullField extends Field {
}

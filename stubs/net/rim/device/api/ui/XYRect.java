/*
 * Stand-in for the device's rectangle type.
 */
package net.rim.device.api.ui;

public class XYRect {
    public int x;
    public int y;
    public int width;
    public int height;
}

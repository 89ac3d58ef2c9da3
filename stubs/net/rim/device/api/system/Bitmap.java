/*
 * Stand-in for the device's Bitmap: an ARGB image held in memory (java.awt.image.BufferedImage).
 */
package net.rim.device.api.system;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

public class Bitmap {
    private final BufferedImage image;

    public Bitmap(int width, int height) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    private Bitmap(BufferedImage image) {
        this.image = image;
    }

    /** Decodes PNG, GIF or JPEG bytes; scale 1 keeps the size. */
    public static Bitmap createBitmapFromBytes(byte[] data, int offset, int length, int scale) {
        try {
            BufferedImage read = ImageIO.read(new ByteArrayInputStream(data, offset, length));
            if (read == null) {
                throw new IllegalArgumentException("not an image");
            }
            Bitmap b = new Bitmap(read.getWidth() / scale, read.getHeight() / scale);
            b.image.createGraphics().drawImage(read, 0, 0, b.getWidth(), b.getHeight(), null);
            return b;
        } catch (IOException e) {
            throw new IllegalArgumentException(e.toString());
        }
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    public void getARGB(int[] data, int offset, int scan, int x, int y, int width, int height) {
        image.getRGB(x, y, width, height, data, offset, scan);
    }

    public void setARGB(int[] data, int offset, int scan, int x, int y, int width, int height) {
        image.setRGB(x, y, width, height, data, offset, scan);
    }

    /** The image behind this bitmap, for the drawing stand-in and the launcher. */
    public BufferedImage getImage() {
        return image;
    }
}

/*
 * Stand-in for the device's Graphics: draws into a Bitmap held in memory through java.awt, with
 * the device's stack of clipping regions and translations.
 */
package net.rim.device.api.ui;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import net.rim.device.api.system.Bitmap;

public class Graphics {
    private static final int SCREEN_WIDTH = 360;
    private static final int SCREEN_HEIGHT = 480;
    private final Bitmap bitmap;
    private final Graphics2D g2;
    /** Each context is {clipX, clipY, clipWidth, clipHeight, translateX, translateY}, absolute. */
    private final Vector contexts = new Vector();
    private int color;
    private int backgroundColor = 0xffffff;
    private int alpha = 255;
    private int drawingStyles;
    private Font font = Font.getDefault();

    public Graphics(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.g2 = bitmap.getImage().createGraphics();
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        contexts.addElement(new int[] {0, 0, bitmap.getWidth(), bitmap.getHeight(), 0, 0});
    }

    /**
     * These sizes are fixed at 360 by 480 here; on the device they give the real display size.
     */
    public static int getScreenWidth() {
        return SCREEN_WIDTH;
    }

    public static int getScreenHeight() {
        return SCREEN_HEIGHT;
    }

    private int[] top() {
        return (int[]) contexts.lastElement();
    }

    /** Sets clip, colour and alpha on the awt graphics before a drawing call. */
    private Graphics2D prepare(int rgb) {
        int[] c = top();
        g2.setClip(c[0], c[1], c[2], c[3]);
        g2.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, alpha / 255f));
        g2.setColor(new java.awt.Color(rgb & 0xffffff));
        return g2;
    }

    public int getContextStackSize() {
        return contexts.size();
    }

    public void popContext() {
        if (contexts.size() > 1) {
            contexts.removeElementAt(contexts.size() - 1);
        }
    }

    /** Clips to the region (in current coordinates) and moves the origin to its corner less (dx, dy). */
    public void pushRegion(int x, int y, int width, int height, int dx, int dy) {
        int[] c = top();
        int ax = x + c[4];
        int ay = y + c[5];
        int x1 = Math.max(ax, c[0]);
        int y1 = Math.max(ay, c[1]);
        int x2 = Math.min(ax + width, c[0] + c[2]);
        int y2 = Math.min(ay + height, c[1] + c[3]);
        contexts.addElement(new int[] {x1, y1, Math.max(0, x2 - x1), Math.max(0, y2 - y1), ax - dx, ay - dy});
    }

    public void translate(int dx, int dy) {
        top()[4] += dx;
        top()[5] += dy;
    }

    public int getTranslateX() {
        return top()[4];
    }

    public int getTranslateY() {
        return top()[5];
    }

    public void getAbsoluteClippingRect(XYRect r) {
        int[] c = top();
        r.x = c[0];
        r.y = c[1];
        r.width = c[2];
        r.height = c[3];
    }

    public void setColor(int rgb) {
        color = rgb;
    }

    public int getColor() {
        return color;
    }

    public void setBackgroundColor(int rgb) {
        backgroundColor = rgb;
    }

    public void setGlobalAlpha(int a) {
        alpha = a;
    }

    public int getGlobalAlpha() {
        return alpha;
    }

    public void setFont(Font f) {
        font = f;
    }

    public Font getFont() {
        return font;
    }

    /**
     * The styles are only recorded here, and shapes and lines draw the same whichever are set,
     * while on the device styles such as antialiasing change the drawing.
     */
    public void setDrawingStyle(int style, boolean on) {
        drawingStyles = on ? drawingStyles | style : drawingStyles & ~style;
    }

    public boolean isDrawingStyleSet(int style) {
        return (drawingStyles & style) != 0;
    }

    /** Fills the clip with the background colour at the global alpha, replacing what was there. */
    public void clear() {
        int[] c = top();
        int argb = (alpha << 24) | (backgroundColor & 0xffffff);
        for (int y = c[1]; y < c[1] + c[3]; y++) {
            for (int x = c[0]; x < c[0] + c[2]; x++) {
                bitmap.getImage().setRGB(x, y, argb);
            }
        }
    }

    public void fillRect(int x, int y, int width, int height) {
        prepare(color).fillRect(x + top()[4], y + top()[5], width, height);
    }

    public void drawRect(int x, int y, int width, int height) {
        prepare(color).drawRect(x + top()[4], y + top()[5], width - 1, height - 1);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        int[] c = top();
        prepare(color).drawLine(x1 + c[4], y1 + c[5], x2 + c[4], y2 + c[5]);
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        prepare(color).drawRoundRect(x + top()[4], y + top()[5], width - 1, height - 1, arcWidth, arcHeight);
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        prepare(color).fillRoundRect(x + top()[4], y + top()[5], width, height, arcWidth, arcHeight);
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
        prepare(color).fillArc(x + top()[4], y + top()[5], width, height, startAngle, arcAngle);
    }

    /** Draws text with its top at y; returns its advance. */
    public int drawText(String text, int x, int y) {
        Graphics2D g = prepare(color);
        g.setFont(font.toAwt());
        g.drawString(text, x + top()[4], y + top()[5] + font.ascent());
        return font.getAdvance(text);
    }

    public void drawBitmap(int x, int y, int width, int height, Bitmap b, int left, int top) {
        int[] c = top();
        prepare(color).drawImage(b.getImage(), x + c[4], y + c[5], x + c[4] + width, y + c[5] + height,
                left, top, left + width, top + height, null);
    }

    public void drawARGB(int[] data, int offset, int scan, int x, int y, int width, int height) {
        Bitmap b = new Bitmap(width, height);
        b.setARGB(data, offset, scan, 0, 0, width, height);
        drawBitmap(x, y, width, height, b, 0, 0);
    }

    /** Like drawARGB with every pixel opaque. */
    public void drawRGB(int[] data, int offset, int scan, int x, int y, int width, int height) {
        int[] opaque = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                opaque[row * width + col] = 0xff000000 | data[offset + row * scan + col];
            }
        }
        drawARGB(opaque, 0, width, x, y, width, height);
    }
}

/*
 * Adapts a platform-neutral screen layer to the net.rim device UI: images travel as Bitmap,
 * drawing contexts as Graphics and fonts as Font, all passed as Object and cast back in each
 * method, so passing another type throws ClassCastException. One ScreenCanvas holds the screen's
 * fields and takes every repaint request. Text entry goes through showEditor, which queues an
 * EditRunnable for the event thread, and finishEdit, which copies the edited text back and removes
 * the editor field. initialize has to run before refresh, the repaint methods or moveToBackground,
 * since they all use the UiApplication it stores.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import net.rim.device.api.system.Application;
import net.rim.device.api.system.Bitmap;
import net.rim.device.api.ui.Font;
import net.rim.device.api.ui.FontFamily;
import net.rim.device.api.ui.Graphics;
import net.rim.device.api.ui.Keypad;
import net.rim.device.api.ui.UiApplication;
import net.rim.device.api.ui.XYRect;
import net.rim.device.api.ui.component.BasicEditField;
import net.rim.device.api.ui.component.NullField;

public class ParentScreen extends PlatformScreen {

    static Hashtable cache = new Hashtable();
    private static boolean enabled = true;

    ScreenCanvas createCanvas() {
        return new ScreenCanvas(this);
    }
    /**
     * Built during field initialisation through createCanvas, so a subclass override of that
     * method runs before the subclass's own fields and constructor body are set up.
     */
    private ScreenCanvas canvas = createCanvas();

    /**
     * Colour last set on the canvas Graphics; getColor returns it and writes it back.
     */
    private int color;

    private UiApplication uiApp;

    /**
     * Static, so shared by all screens; written only when initialize receives something that is
     * not a UiApplication, so a UiApplication argument leaves the earlier value in place.
     */
    static boolean isMidlet;
    
    public final void initialize(Object application) {
        if (application instanceof UiApplication)
            this.uiApp = (UiApplication) application;
        else {
            isMidlet = (application instanceof MIDlet);
            this.uiApp = UiApplication.getUiApplication();
        }
        uiApp.enableKeyUpEvents(true);
        // A separate loop thread is started only when the application is not yet dispatching
        // events.
        if (!this.uiApp.isHandlingEvents()) {
            new EventLoopThread(this).start();
        }

        Dialog.setActive(true);
        ListenerRegistry.getInstance().register(new ScreenListener(this));

    }

    public final void refresh() {
        // Task code 1 with the canvas as its widget is posted through invokeLater, so refresh
        // returns before the work runs on the event thread.
        UiActionTask tsk = new UiActionTask(this, 1);
        tsk.widget = canvas;
        uiApp.invokeLater(tsk);
    }

    protected final void scroll(int direction) {

        super.scroll(direction);
    }

    protected final void typeChar(int ch) {

        super.typeChar(ch);
    }

    public final int getScreenWidth() {
        return Graphics.getScreenWidth();
    }

    public final int getScreenHeight() {
        return Graphics.getScreenHeight();
    }

    public final void editItem(FormItem fld, int keyCode) {
        // The cast limits editing to TextField items; any other FormItem throws
        // ClassCastException. Items with bit 0x80000 in their flags never open an editor; others
        // open at the current caret with the current text and the triggering key.
        TextField textField = (TextField) fld;
        if ((textField.getFlags() & 0x80000) == 0) {
            showEditor(textField, textField.getCaretPosition(), textField.getText(), keyCode);
        }
    }

    public final void showEditor(FormItem fld, int start, String txt, int ch) {
        EditState.active = true;
        // An open editor is closed first with cancel set to true, so its text is not copied back to
        // the previous target.
        if (editField != null) {
            finishEdit(true);
        }
        editTarget = (TextField) fld;
        // Only on keypad type 2 is a positive key appended and written to the item before editing,
        // e.g. text "ab" and key 'c' give "abc".
        if (ch > 0 && getKeypadType() == 2) {
            txt = txt + (char) ch;
            editTarget.setText(txt);
        }

        // The runnable carries the start caret; it is both added to the UiThread task queue and
        // posted with invokeLater.
        EditRunnable er = new EditRunnable(this, start);
        UiThread.getInstance().getTaskQueue().add(er);
        Application.getApplication().invokeLater(er);

    }

    public final void setForm(FormContainer form) {

        super.setForm(form);
        nullField = null;
        // Fields are removed under the UI event lock, so this can run off the event thread;
        // deleting index 0 until the count reaches zero empties the canvas whatever its size.
        synchronized (UiApplication.getEventLock()) {
            while (canvas.getFieldCount() > 0) {
                canvas.delete(canvas.getField(0));
            }
        }
    }

    /**
     * The editor field now on the canvas, or null when no editor is open.
     */
    BasicEditField editField;
    TextField editTarget;

    /**
     * Does nothing when no editor is open. Called off the event thread, it re-runs as task 2
     * through invokeAndWait, so the caller blocks until that finishes. With cancel false, the
     * editor text is copied into the target item.
     */
    final void finishEdit(boolean cancel) {
        System.out.println("finishEdit " + cancel);
        // editField is read once so the rest of the method works on one field even though the
        // member is nulled below.
        BasicEditField field = editField;
        if (field != null) {
            if (!Application.isEventDispatchThread()) {
                UiActionTask task = new UiActionTask(this, 2);
                Application.getApplication().invokeAndWait(task);
                return;
            }
            // A null target also discards the text even when cancel is false.
            if (!cancel && editTarget != null) {
                UiThread.applyText(editTarget, field.getText());
            }
            // Both references are cleared before the field is deleted, so a later finishEdit finds
            // no editor and returns at once.
            editTarget = null;
            this.editField = null;
            System.out.println("be " + field);
            System.out.println("canvas.getFieldCount " + canvas.getFieldCount());
            canvas.delete(field);
            System.out.println("canvas.getFieldCount " + canvas.getFieldCount());
            invalidateScreen();
            EditState.active = false;
            UiThread.getInstance().setEditing(false);
        }
    }

    public final void setContent(Vector content) {

        canvas.setContent(content);
    }

    public final void invalidateRegion(int x, int y, int w, int h) {
        canvas.repaintRegion(x, y, w, h, uiApp);

    }

    public final void invalidateScreen() {
        canvas.repaintRegion(0, 0, getScreenWidth(), getScreenHeight(), uiApp);

    }

    public final void getRGB(Object img, int[] rgb, int offset, int x, int y, int width, int height) {
        Bitmap icon = (Bitmap) img;
        // The scanline length equals width, so rows land back to back from offset; width 4 and
        // offset 2 put row 1 at indices 6 to 9.
        icon.getARGB(rgb, offset, width, x, y, width, height);

    }

    public final Object createRGBImage(int[] rgbData, int width, int height) {
        Bitmap img = new Bitmap(width, height);
        img.setARGB(rgbData, 0, width, 0, 0, width, height);
        return img;
    }

    /**
     * Resources resolve relative to this class. An IOException from reading propagates unchanged.
     * Any RuntimeException, including the NullPointerException from a missing resource, becomes an
     * IOException.
     */
    public final Object loadImage(String name) throws IOException {
        try {
            return readImage(ParentScreen.class.getResourceAsStream(name));
        } catch (RuntimeException e) {
            throw new IOException(e.toString());
        }
    }

    public final Object readImage(InputStream in) {
        // The stream is read fully into memory in 2048-byte chunks until read returns -1, and both
        // streams are closed before decoding.
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            int len;
            while ((len = in.read(buffer)) >= 0) {
                baos.write(buffer, 0, len);
            }
            baos.close();

            in.close();
            byte[] data = baos.toByteArray();

            return Bitmap.createBitmapFromBytes(data, 0, data.length, 1);
        } catch (Throwable tr) {
            // rethrow never returns, but sits after throw so the compiler treats the catch block
            // as ending; checked exceptions such as IOException pass through undeclared.
            throw ParentScreen.<RuntimeException>rethrow(tr);
        }
    }

    public final Object createFilledImage(int w, int h, int fill) {

        Bitmap img = new Bitmap(w, h);
        Graphics g = new Graphics(img);
        // The top byte of fill is alpha: a fully opaque fill paints a plain rectangle, any other
        // clears with the background colour at that alpha, e.g. 0x80FF0000 clears with red at
        // alpha 128.
        if ((fill & 0xFF000000) == 0xFF000000) {
            g.setColor(fill & 0xffffff);
            g.fillRect(0, 0, w, h);
        } else {
            g.setBackgroundColor(fill & 0xffffff);
            int prev = g.getGlobalAlpha();
            g.setGlobalAlpha(fill >>> 24);
            g.clear();
            g.setGlobalAlpha(prev);
        }
        return img;
    }

    public final Object createImage(byte[] img, int offset, int length) {
        return Bitmap.createBitmapFromBytes(img, offset, length, 1);
    }

    public final int getImageWidth(Object img) {
        return ((Bitmap) img).getWidth();
    }

    public final int getImageHeight(Object img) {
        return ((Bitmap) img).getHeight();
    }

    public final Object scaleImage(Object img, int w, int h) {
        Bitmap image = (Bitmap) img;
        int oldW = image.getWidth();
        int oldH = image.getHeight();
        // Matching sizes return the same Bitmap, not a copy.
        if (oldW == w && oldH == h) {
            return image;
        }
        // Only one source row is buffered at a time. A zero w or h throws ArithmeticException in
        // the divisions below.
        int[] argbData = new int[oldW];
        int[] newRgbData = new int[w * h];

        // nearest-neighbour sampling in 16.16 fixed point, one source row at a time
        int scaleY = (oldH << 16) / h;
        int scaleX = (oldW << 16) / w;
        // Sampling starts half a step in, at source pixel centres: halving a width of 100 to 50
        // gives scaleX 131072, so columns 1, 3, 5 and so on are taken.
        int cx = scaleX / 2;
        int cy = scaleY / 2;
        for (int i = 0; i < h; i++) {
            getRGB(image, argbData, 0, 0, cy >> 16, oldW, 1);
            for (int j = 0; j < w; j++) {
                int sampleX = cx >> 16;
                int pos = j + i * w;
                if (pos >= 0 && pos < newRgbData.length && sampleX < argbData.length) {
                    newRgbData[pos] = argbData[sampleX];
                }
                cx += scaleX;
            }
            cy += scaleY;
            cx = scaleX / 2;
        }
        return createRGBImage(newRgbData, w, h);
    }

    public final int[] getCapabilities() {
        return new int[] {
                            Keypad.KEY_MENU
        };
    }

    public final int mapKey(int rawKeyCode) {
        // Maps a few raw key codes to internal codes; 10 and -90 both give 8, and every unlisted
        // code gives 0.
        switch (rawKeyCode) {
            case 10:
                return 8;
            case -94:
                return 5;
            case -93:
                return 2;
            case -92:
                return 6;
            case -90:
                return 8;
            case -91:
                return 1;
            default:
                return 0;
        }
    }

    public final boolean hasFocus() {

        return canvas.hasInputFocus();
    }

    public final int getColor(Object graph) {
        // For the canvas Graphics the stored colour is written back before it is returned, so the
        // two agree; other contexts report their current colour with the top byte masked off.
        if (graph == canvas.getCanvasGraphics()) {
            ((Graphics) graph).setColor(color);
            return color;
        }
        return ((Graphics) graph).getColor() & 0xffffff;
    }

    public final void setColor(Object graph, int color) {
        if (graph == canvas.getCanvasGraphics()) {
            this.color = color;
        }
        ((Graphics) graph).setColor(color);
    }

    public final boolean supportsAlpha() {
        return true;
    }

    public final void setAlpha(Object graph, int alpha) {
        ((Graphics) graph).setGlobalAlpha(alpha);
    }

    public final int getAlpha(Object g) {
        return ((Graphics) g).getGlobalAlpha();
    }

    public final void setFont(Object graph, Object font) {
        ((Graphics) graph).setFont(toFont(font));
    }

    public final int getClipX(Object g) {
        // Each clip getter reads the absolute clipping rectangle into a fresh XYRect, so reading
        // all four values makes four such calls.
        XYRect r = new XYRect();
        ((Graphics) g).getAbsoluteClippingRect(r);
        return r.x;
    }

    public final int getClipY(Object g) {
        XYRect r = new XYRect();
        ((Graphics) g).getAbsoluteClippingRect(r);
        return r.y;

    }

    public final int getClipWidth(Object g) {
        XYRect r = new XYRect();
        ((Graphics) g).getAbsoluteClippingRect(r);
        return r.width;
    }

    public final int getClipHeight(Object g) {
        XYRect r = new XYRect();
        ((Graphics) g).getAbsoluteClippingRect(r);
        return r.height;
    }

    public final void resetClip(Object g, int cx, int cy, int cw, int ch) {
        // Font, colour and alpha are saved first and reapplied after the context stack changes, so
        // they carry into the new clip; a null font becomes the default.
        Graphics graph = (Graphics) g;
        Font f = graph.getFont();
        int c = graph.getColor();
        int a = graph.getGlobalAlpha();
        // Pops every pushed context down to the base one, so earlier pushClip regions stop
        // narrowing the new region.
        while (graph.getContextStackSize() > 1) {
            graph.popContext();
        }
        graph.pushRegion(cx, cy, cw, ch, 0, 0);
        graph.translate(-graph.getTranslateX(), -graph.getTranslateY());
        graph.setFont(f == null ? Font.getDefault()
                : f);
        graph.setColor(c);
        graph.setGlobalAlpha(a);

    }

    /**
     * Unlike resetClip this stacks on top of earlier contexts; cancelling the translation keeps
     * callers drawing in absolute coordinates.
     */
    public final void pushClip(Object graph, int cx, int cy, int cw, int ch) {
        ((Graphics) graph).pushRegion(cx, cy, cw, ch, 0, 0);
        ((Graphics) graph).translate(-((Graphics) graph).getTranslateX(), -((Graphics) graph).getTranslateY());
    }

    public final void drawLine(Object graph, int x1, int y1, int x2, int y2) {
        ((Graphics) graph).drawLine(x1, y1, x2, y2);
    }

    public final void fillRect(Object graph, int x, int y, int width, int height) {
        ((Graphics) graph).fillRect(x, y, width, height);

    }

    public final void drawRect(Object graph, int x, int y, int width, int height) {
        ((Graphics) graph).drawRect(x, y, width, height);

    }

    public final void drawRoundRect(Object g, int x, int y, int w, int h, int hCorner,
                               int vCorner) {
        ((Graphics) g).drawRoundRect(x, y, w, h, hCorner, vCorner);
    }

    public final void fillRoundRect(Object g, int x, int y, int w, int h, int hCorner,
                               int vCorner) {
        ((Graphics) g).fillRoundRect(x, y, w, h, hCorner, vCorner);
    }

    /**
     * Draws a full 360-degree filled arc in the box; offx and offy do not affect the result.
     */
    public final void fillOval(Object graph, int x, int y, int w, int h, int offx,
                         int offy) {

        ((Graphics) graph).fillArc(x, y, w, h, 0, 360);
    }

    public final void drawString(Object graph, String s, int x, int y) {
        ((Graphics) graph).drawText(s, x, y);
    }

    public final void drawImage(Object graph, Object image, int x, int y) {
        Bitmap img = (Bitmap) image;
        ((Graphics) graph).drawBitmap(x, y, img.getWidth(), img.getHeight(), img, 0, 0);
    }

    public final void drawPixels(Object graph, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        Graphics g = (Graphics) graph;
        int yy = y;
        // At or right of zero the block goes out in one call with rows w pixels apart;
        // processAlpha picks ARGB or plain RGB drawing.
        if (x >= 0) {
            if (processAlpha) {
                g.drawARGB(rgb, offset, w, x, y, w, h);
            } else {
                g.drawRGB(rgb, offset, w, x, y, w, h);
            }

        } else {
            // draw row by row, skipping the columns left of the origin
            if (x < 0 && x + w > 0 && w < rgb.length) {
                // Row count comes from rgb.length / w, not h, and offset is not used. With x = -3
                // and w = 10, the third row starts at index 23 and draws 7 pixels at x 0.
                for (int yPos = 1; yPos <= (rgb.length / w); yPos++) {
                    int offsetIcon = -x + w * (yPos - 1);

                    // Rows above the top edge are skipped, but yy still advances so later rows
                    // keep their place.
                    if (yy >= 0) {
                        g.drawARGB(rgb, offsetIcon, w + x, 0, yy, w + x, 1);
                    }
                    yy++;
                }
            }
        }

    }

    public final Object getScreenGraphics() {
        return canvas.getCanvasGraphics();
    }

    public final Object createGraphics(Object image) {
        return new Graphics((Bitmap) image);
    }

    /**
     * Sets drawing-style bits 1 and 2 together, while isSmoothing reports bit 1 alone.
     */
    public final void setSmoothing(Object g, boolean s) {

        ((Graphics) g).setDrawingStyle(1, s);
        ((Graphics) g).setDrawingStyle(2, s);

    }

    public final boolean isSmoothing(Object g) {

        return ((Graphics) g).isDrawingStyleSet(1);

    }

    public final int getTextWidth(Object font, char[] text, int offset, int length) {
        return toFont(font).getAdvance(text, offset, length);
    }

    private static Font toFont(Object font) {
        if (font == null) {
            return Font.getDefault();
        }
        return (Font) font;
    }

    public final int getStringWidth(Object font, String text) {
        return toFont(font).getAdvance(text);
    }

    public final int getCharWidth(Object font, char ch) {
        return toFont(font).getAdvance(ch);
    }

    public final int getFontHeight(Object font) {
        return toFont(font).getHeight();
    }

    public final int getFontStyle(Object font) {
        // Keeps only style bits 1, 2 and 4 and drops any others.
        Font f = toFont(font);
        int styles = f.getStyle();
        int style = 0;
        if ((styles & 1) == 1) {
            style |= 1;
        }
        if ((styles & 2) == 2) {
            style |= 2;
        }
        if ((styles & 4) == 4) {
            style |= 4;
        }
        return style;
    }

    public final int getFontSizeFlag(Object font) {
        // Reverses createFont's sizing: with a default height of 15 the step is 5, so height 10
        // gives 8, height 20 gives 16 and any other height 0.
        Font f = toFont(font);
        int base = Font.getDefault().getHeight();
        int d = Font.getDefault().getHeight() / 3;
        if (f.getHeight() == base - d) {
            return 8;
        } else if (f.getHeight() == base + d) {
            return 16;
        }
        return 0;
    }

    public final int getFontFamilyFlag(Object font) {
        // Mono bitmap is tested first, so a font with both family bits reports 32.
        Font f = toFont(font);
        int style = f.getStyle();
        if ((style & FontFamily.MONO_BITMAP_FONT) == FontFamily.MONO_BITMAP_FONT) {
            return 32;
        } else if ((style & FontFamily.SCALABLE_FONT) == FontFamily.SCALABLE_FONT) {
            return 64;
        }
        return 0;
    }

    public final Object createFont(int fontFamilyFlag, int fontStyle, int fontSizeFlag) {

        Font f = Font.getDefault();
        int base = Font.getDefault().getHeight();
        int d = Font.getDefault().getHeight() / 3;

        // Flag 8 shrinks and 16 grows the height by a third of the default height, using integer
        // division; a default of 16 gives step 5, so 11 or 21.
        switch (fontSizeFlag) {
            case 8:
                base -= d;
                break;
            case 16:
                base += d;
                break;
            case 0:
            default:
                break;
        }

        // Styles 0, 1, 2 and 4 pass through; any other value, including a combination such as 5,
        // becomes 3.
        switch (fontStyle) {
            case 1:
                fontStyle = 1;
                break;
            case 2:
                fontStyle = 2;
                break;
            case 4:
                fontStyle = 4;
                break;
            case 0:
                fontStyle = 0;
                break;
            default:
                fontStyle = 3;
                break;

        }

        // Families 32 and 64 take a font from the default family with that family bit added to the
        // style; 0 derives the default font at the new style and height.
        switch (fontFamilyFlag) {
            case 32:
                f = f.getFontFamily().getFont(fontStyle | FontFamily.MONO_BITMAP_FONT, base);
                break;
            case 64:
                f = f.getFontFamily().getFont(fontStyle | FontFamily.SCALABLE_FONT, base);
                break;
            case 0:
                f = f.derive(fontStyle, base, 0, 3, f.getEffects());
                break;
            // Any other family flag returns the default font unchanged, without the size and style
            // worked out above.
            default:
                break;
        }
        return f;
    }

    public final boolean supportsTextStyles() {
        return true;
    }

    public final int getKeypadType() {
        // The hardware layout code picks one of four keypad types; unlisted codes fall back to
        // type 2, the type on which showEditor appends the pressed key.
        switch (Keypad.getHardwareLayout()) {
            case 1179602501:
            case 1295594807:
            case 1364669234:
            case 1364669241:
                return 2;

            case 1230263636:
                return 1;

            case 1364341300:
            case 1364346180:
                return 4;

            case 1414738226:
            case 1414738484:
            case 1414738489:
                return 3;

            default:
                return 2;
        }
    }

    protected final void touchDown(int[] xs, int[] ys) {

        super.touchDown(xs, ys);
    }

    protected final void touchUp(int[] xs, int[] ys) {

        super.touchUp(xs, ys);
    }

    protected final void touchMove(int[] xs, int[] ys) {

        super.touchMove(xs, ys);
    }

    protected final void touchClick(int[] xs, int[] ys) {

        super.touchClick(xs, ys);
    }

    protected final void touchUnclick(int[] xs, int[] ys) {

        super.touchUnclick(xs, ys);
    }

    protected final void keyRepeated(int key, int time) {

        super.keyRepeated(key, time);
    }

    protected final void keyPressed(int key, int time) {

        super.keyPressed(key, time);
    }

    protected final void keyReleased(int key, int time) {

        super.keyReleased(key, time);
    }

    protected final void keyDown(int key, int time) {

        super.keyDown(key, time);
    }

    protected final void keyUp(int key, int time) {

        super.keyUp(key, time);
    }

    protected final void touchHover(int[] xs, int[] ys) {

        super.touchHover(xs, ys);
    }

    protected final void keyStatus(int status, int time) {

        super.keyStatus(status, time);
    }

    protected final void keyChar(int c, int time) {

        super.keyChar(c, time);
    }

    public final boolean moveToBackground() {

        // Always reports true once the background request is made.
        uiApp.requestBackground();
        return true;
    }

    public static boolean isEnabled() {
        // enabled is private and only set at its declaration, so this always returns true.
        return enabled;
    }

    static EventBroadcaster getPendingTask() {
        return null;
    }

    public final void setTitle(String title) {
        setBarTitle(title);
    }

    public final void dismiss(Object dialog) {
        ((PopupDialog) dialog).close();
    }

    public final void setStatus(int flag) {
        // The flag goes through a static PopupDialog method, so it is not held per screen.
        PopupDialog.setStatusFlag(flag);
    }

    public final int getStatus() {
        return PopupDialog.getStatusFlag();
    }

    /**
     * Static accessors give other classes in the package this screen's UiApplication and canvas.
     */
    static UiApplication getUiApp(ParentScreen thiz) {
        return thiz.uiApp;
    }

    static ScreenCanvas getCanvas(ParentScreen thiz) {
        return thiz.canvas;
    }

    private NullField nullField;

    static NullField getNullField(ParentScreen thiz) {
        return null;
    }

    // rethrows any throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

package unnamed;

/**
 * The toolkit's screen on a platform: holds the current form, paints it through the platform's
 * drawing calls, and hands the platform's key and touch events to it on the UI thread.
 * Game actions follow MIDP: up 1, left 2, right 5, down 6, fire 8.
 */
abstract class PlatformScreen {
    /**
     * Only the game actions this code tests are named here.
     */
    static final int UP = 1;
    static final int DOWN = 6;
    static final int FIRE = 8;
    private FormContainer form;
    private String barTitle;

    PlatformScreen() {
        // Each new screen hands itself to the UI thread.
        UiThread.getInstance().setScreen(this);
    }

    public abstract int getScreenWidth();

    public abstract int getScreenHeight();

    public abstract void setColor(Object graph, int color);

    public abstract boolean supportsAlpha();

    public abstract void setAlpha(Object graph, int alpha);

    public abstract void setFont(Object graph, Object font);

    public abstract void fillRect(Object graph, int x, int y, int width, int height);

    public abstract void drawRect(Object graph, int x, int y, int width, int height);

    public abstract void drawString(Object graph, String s, int x, int y);

    public abstract void drawImage(Object graph, Object image, int x, int y);

    public abstract Object scaleImage(Object image, int width, int height);

    public abstract Object createFilledImage(int width, int height, int fill);

    public abstract void resetClip(Object graph, int x, int y, int width, int height);

    public abstract int getClipX(Object graph);

    public abstract int getClipY(Object graph);

    public abstract int getClipWidth(Object graph);

    public abstract int getClipHeight(Object graph);

    public abstract Object createFont(int family, int style, int size);

    public abstract int getFontFamilyFlag(Object font);

    public abstract int getFontSizeFlag(Object font);

    public abstract int getFontStyle(Object font);

    public abstract int getFontHeight(Object font);

    public abstract int getStringWidth(Object font, String text);

    public abstract void invalidateScreen();

    public abstract void invalidateRegion(int x, int y, int width, int height);

    public abstract void editItem(FormItem item, int keyCode);

    public abstract int mapKey(int rawKeyCode);

    abstract void finishEdit(boolean cancel);

    final FormContainer getForm() {
        return form;
    }

    /** Makes the form current and lays it out on the whole screen; a dialog lays itself out. */
    public void setForm(FormContainer form) {
        this.form = form;
        if (form != null) {
            // The form gets the whole screen before relayout, which places its items within those
            // bounds.
            form.setBounds(0, 0, getScreenWidth(), getScreenHeight());
            form.relayout();
            // Listeners hear of the change only after layout.
            ListenerRegistry.getInstance().formChanged(form);
        }
    }

    /** Lays the current form out again, as when an item changed its size. */
    final void relayout() {
        if (form != null) {
            form.relayout();
        }
    }

    /** A dialog opens over the current form; a form shown while a dialog is up goes beneath it. */
    final void showForm(FormContainer shown) {
        // With dialogs up, a plain form goes under the lowest dialog and the dialogs stay on top.
        // Example: D2 over D1 over F; showing G makes G D1's owner.
        if (form instanceof Dialog && !(shown instanceof Dialog)) {
            Dialog bottom = (Dialog) form;
            while (bottom.owner instanceof Dialog) {
                bottom = (Dialog) bottom.owner;
            }
            bottom.owner = shown;
            // The form beneath is sized but not made current; it shows once the dialogs close.
            shown.setBounds(0, 0, getScreenWidth(), getScreenHeight());
            invalidateScreen();
            return;
        }
        // A dialog records the form it opens over; showing the current dialog again does not make
        // it its own owner.
        if (shown instanceof Dialog && shown != form) {
            ((Dialog) shown).owner = form;
        }
        setForm(shown);
    }

    final void setBarTitle(String title) {
        barTitle = title;
    }

    /** Paints the current form into the platform graphics. */
    final void paintScreen(Object graphics) {
        DrawContext g = new DrawContext(this, graphics);
        // The whole screen is cleared to black before each paint.
        g.setColor(0);
        g.fillRect(0, 0, getScreenWidth(), getScreenHeight());
        // The form is read once, so one paint draws only one form even if it changes meanwhile.
        FormContainer f = form;
        if (f != null) {
            f.paint(g);
        }
    }

    private void post(final int kind, final int code, final int[] xs, final int[] ys) {
        // Events run later on the UI thread against the form current at that time; with no form,
        // the event is dropped.
        UiThread.getInstance().invokeLater(new Runnable() {
            public void run() {
                FormContainer f = form;
                if (f == null) {
                    return;
                }
                // Kinds: 0 key press, 1 key release, 2 touch down, 3 drag, 4 click, 5 scroll, and
                // any other a typed character.
                switch (kind) {
                    case 0:
                        f.keyPressed(code, mapKey(code));
                        break;
                    case 1:
                        f.keyReleased(code, mapKey(code));
                        break;
                    case 2:
                        f.pointerPressed(xs[0], ys[0]);
                        break;
                    case 3:
                        f.pointerDragged(xs[0], ys[0]);
                        break;
                    case 4:
                        f.touchClick(xs, ys);
                        break;
                    case 5:
                        // Scroll comes in text lines. Example: 2 lines at font height 16 scroll 32
                        // pixels.
                        f.scrollBy(code * Font.getDefault().getHeight());
                        break;
                    default:
                        FormItem item = f.getFocused();
                        if (item instanceof TextField) {
                            ((TextField) item).type(code);
                        }
                }
            }
        });
    }

    /** Scrolls the form's body by a number of text lines, down for positive. */
    protected void scroll(int direction) {
        post(5, direction, null, null);
    }

    /** Types a key into the focused text field in the field's own input mode. */
    protected void typeChar(int ch) {
        // On the UI thread the character is typed at once; otherwise it is posted.
        if (UiThread.getInstance().isUiThread() && form != null && form.getFocused() instanceof TextField) {
            ((TextField) form.getFocused()).type(ch);
        } else {
            post(6, ch, null, null);
        }
    }

    protected void keyDown(int key, int time) {
        keyPressed(key, time);
    }

    protected void keyUp(int key, int time) {
        keyReleased(key, time);
    }

    protected void keyRepeated(int key, int time) {
        // A repeat counts as another press.
        keyPressed(key, time);
    }

    /** Characters reach the toolkit as key presses, so the character event itself is not used. */
    protected void keyChar(int c, int time) {
    }

    /** Shift and Alt changes do not concern the toolkit. */
    protected void keyStatus(int status, int time) {
    }

    /** Keys go to the form unless the native editor is open and takes them. */
    protected void keyPressed(int key, int time) {
        // While the native editor is open, key presses and releases are kept from the form;
        // touches are not.
        if (!EditState.active) {
            post(0, key, null, null);
        }
    }

    protected void keyReleased(int key, int time) {
        if (!EditState.active) {
            post(1, key, null, null);
        }
    }

    protected void touchDown(int[] xs, int[] ys) {
        post(2, 0, xs, ys);
    }

    protected void touchMove(int[] xs, int[] ys) {
        post(3, 0, xs, ys);
    }

    /** A touch while the native editor is open ends the edit and keeps its text. */
    protected void touchClick(int[] xs, int[] ys) {
        // The click that ends the edit is not passed on to the form.
        if (UiThread.getInstance().isEditing()) {
            finishEdit(false);
        } else {
            post(4, 0, xs, ys);
        }
    }

    /** The toolkit acts on the click, so release, lift and hover are not used. */
    protected void touchUnclick(int[] xs, int[] ys) {
    }

    protected void touchUp(int[] xs, int[] ys) {
    }

    protected void touchHover(int[] xs, int[] ys) {
    }
}

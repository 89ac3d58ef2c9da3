package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The on-screen keypad of a text field whose input mode has a key map: a key for each digit,
 * labelled with the digit's letters, under a line that echoes the field. A pressed key shows its
 * tooltip; a moment later the CacheLoader types it into the field, so a key pressed again within
 * a second steps through its letters, and the tooltip hides.
 */
final class ScanController extends Dialog implements StateEventListener, ActionEventListener {
    /**
     * Keypad order with 0 last; a key's index in keys is its index here, so both must be filled in
     * the same order.
     */
    private static final String DIGITS = "1234567890";
    private final TextField field;
    private final LabelItem echo = new LabelItem();
    private final Vector keys = new Vector();
    private final TooltipController tooltip;
    private ButtonItem pendingKey;

    ScanController(TextField field) {
        this.field = field;
        Hashtable map = field.getKeyMap();
        // Three columns: 1-3, 4-6, 7-9, then 0 alone.
        ItemList grid = new ItemList(new ListLayout(3));
        for (int i = 0; i < DIGITS.length(); i++) {
            // The map is keyed by character code: new Integer('2') holds 50, not 2.
            ButtonItem key = new ButtonItem((String) map.get(new Integer(DIGITS.charAt(i))));
            key.addListener(this);
            grid.addItem(key);
            keys.addElement(key);
        }
        echo.setText(field.getText());
        echo.setFocusable(false);
        setLayout(new BorderLayout());
        addItem("North", echo);
        setBody(grid);
        tooltip = new TooltipController(this);
        // Hidden until the first press.
        TooltipController.hide(tooltip);
        addOverlay(tooltip);
    }

    public void onSelected(FormItem key) {
        press((ButtonItem) key);
    }

    public void onDeselected(FormItem key) {
    }

    public void actionPerformed(ActionEvent event) {
        press((ButtonItem) event.getSource());
    }

    private void press(ButtonItem key) {
        // A press before the previous one is taken replaces it; only the latest pending key is
        // typed.
        pendingKey = key;
        tooltip.showFor(key);
        // 300 ms is well inside the field's one-second repeat window, so pressing the same key
        // again still steps through its letters.
        UiThread.getInstance().invokeAfter(300, new CacheLoader(this));
    }

    /** Takes the key waiting to be typed, if any. */
    static ButtonItem pending(ScanController c) {
        ButtonItem key = c.pendingKey;
        // Cleared so one press is never typed twice.
        c.pendingKey = null;
        return key;
    }

    /** Types the key's digit into the field in the field's mode. */
    static void process(ScanController c, ButtonItem key) {
        if (key != null) {
            // The key's position in keys picks its digit.
            c.field.type(DIGITS.charAt(c.keys.indexOf(key)));
            c.echo.setText(c.field.getText());
        }
    }

    void onDone() {
        TooltipController.hide(tooltip);
    }

    void repaintRegion(int x, int y, int width, int height) {
        getScreen().invalidateRegion(x, y, width, height);
    }

    void repaintAll() {
        invalidateScreen();
    }
}

package unnamed;

import java.util.Hashtable;

/**
 * An application on the toolkit: its start screen, and the input modes its text fields offer.
 * A mode added with a key map types through that map; the others use the native editor.
 */
public class AppBase {
    /**
     * Key maps by mode label; a label added without a map gives null from getKeyMap.
     */
    private static final Hashtable keyMaps = new Hashtable();
    private static String[] inputModeLabels = new String[0];
    private static String defaultInputMode = "";
    private StartScreen startScreen;

    protected final void setStartScreen(StartScreen startScreen) {
        this.startScreen = startScreen;
    }

    /** Opens the start screen on the UI thread. */
    public final void start() {
        // setStartScreen must come first.
        UiThread.getInstance().invokeLater(startScreen);
    }

    static void setDefaultInputMode(String label) {
        defaultInputMode = label;
    }

    static String getDefaultInputMode() {
        return defaultInputMode;
    }

    static void addInputMode(String label, Hashtable keys, boolean isDefault) {
        // Adding a label again replaces its map.
        keyMaps.put(label, keys);
        if (isDefault) {
            defaultInputMode = label;
        }
    }

    static Hashtable getKeyMap(String label) {
        return (Hashtable) keyMaps.get(label);
    }

    /** The modes in the order '#' steps through them. */
    static void setInputModeLabels(String[] labels) {
        // The array is kept as given, not copied, so later changes to it show here.
        inputModeLabels = labels;
    }

    static String[] getInputModeLabels() {
        return inputModeLabels;
    }
}

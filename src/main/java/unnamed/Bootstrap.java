/*
 * Starts the application on a StartScreen and can register an extra keypad input mode that maps
 * each digit key to a group of characters, then sets the labels shown for the available modes.
 */
package unnamed;

import java.util.Hashtable;

public final class Bootstrap extends AppBase {


    /**
     * Ten groups indexed by digit, each including its own digit; group 0 is a space, a plus sign
     * and zero.
     */
    private static final String[] keyGroups = {
                                                  " +0",
                                                  ".,?!'\"1-()@/:_",
                                                  "\u0628\u0629\u062a\u062b2",
                                                  "\u0627\u0621\u0623\u0625\u0622\u0624\u06493",
                                                  "\u0633\u0634\u0635\u06364",
                                                  "\u062f\u0630\u0631\u06325",
                                                  "\u062c\u062d\u062e6",
                                                  "\u0646\u0647\u0648\u064a7",
                                                  "\u0641\u0642\u0643\u0644\u06458",
                                                  "\u0637\u0638\u0639\u063a9"
                                              };

    public Bootstrap() {

        setStartScreen(new StartScreen(this));

    }

    public static void installArabicKeys() {
        AppBase.setDefaultInputMode("");
        // key codes '0'..'9' mapped to their character groups
        Hashtable arabicKeyMap = new Hashtable();
        for (int i = 0; i < keyGroups.length; i++) {
            // Index i becomes key code 48 + i, so the group at index 2 is bound to key code 50,
            // the '2' key.
            arabicKeyMap.put(new Integer(i + 48), keyGroups[i]);
        }
        AppBase.addInputMode("\u0623 \u0628 \u062a", arabicKeyMap, false);
        AppBase.setInputModeLabels(new String[] {
                              "\u0623 \u0628 \u062a", "Abc", "123"
                          });
    }
}

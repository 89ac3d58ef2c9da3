/*
 * Tests the menu, help and exit-question dialogs on one picker that is started once. Each test
 * drives them with launcher events and touches, then checks which form is showing and whether the
 * launcher exited.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import launcher.DeviceLauncher;

import org.junit.BeforeClass;
import org.junit.Test;

/** The menu, help, the exit question and its answers by key and by touch. */
public class DialogsTest {
    private static ContactPicker picker;

    @BeforeClass
    public static void start() throws Exception {
        picker = Device.startPicker();
    }

    private static String text(String region) {
        return ((LabelItem) Device.form().getItem(region)).getText();
    }

    /**
     * Buttons of the exit question. As the tests below show, index 0 answers yes and exits, and
     * index 1 answers no.
     */
    private static FormItem exitButton(int index) {
        return ((ItemList) Device.form().getItem("South")).itemAt(index);
    }

    @Test
    public void theMenuKeyListsTheCommandsHelpAndExitAndEscapeClosesIt() throws Exception {
        // Focus goes to the filter field first, so the menu key is checked from inside it.
        // Afterwards the filter must still be empty.
        final TextField filter = (TextField) picker.getItem("South");
        Device.onUi(new Runnable() {
            public void run() {
                picker.setFocused(filter);
            }
        });
        Device.events(new String[] {"menu"});
        assertTrue(Device.form() instanceof PopupDialog);
        ItemList entries = (ItemList) Device.form().getItem("Center");
        // Sets the expected order. Help is the fourth entry and EXIT the fifth, which is why the
        // tests press down three times to reach help and four times to reach exit.
        String[] labels = {picker.getString("cmReverd"), picker.getString("cmUpdate"), picker.getString("cmSelectAll"), MainMidlet.lang.helpLabel(), "EXIT"};
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((ButtonItem) entries.itemAt(i)).getText());
        }
        Device.events(new String[] {"escape"});
        assertSame(picker, Device.form());
        assertEquals("", filter.getText());
    }

    @Test
    public void helpShowsTheHelpTextAndItsOkClosesItByKeyOrTouch() throws Exception {
        Device.events(new String[] {"menu", "down", "down", "down", "click"});
        assertEquals(picker.getString("Help"), text("Center"));
        // The second click presses help's OK, which returns to the picker.
        Device.events(new String[] {"click"});
        assertSame(picker, Device.form());
        Device.events(new String[] {"menu", "down", "down", "down", "click"});
        Device.touch(Device.form().getItem("South"));
        assertSame(picker, Device.form());
    }

    @Test
    public void noClosesTheExitQuestionByKeyAndByTouch() throws Exception {
        Device.events(new String[] {"escape"});
        assertEquals(MainMidlet.lang.exitConfirmPrompt(), text("Center"));
        // Down moves the focus from yes to no, and the click answers no.
        Device.events(new String[] {"down", "click"});
        assertSame(picker, Device.form());
        Device.events(new String[] {"escape"});
        Device.touch(exitButton(1));
        assertSame(picker, Device.form());
        assertFalse(DeviceLauncher.exited);
    }

    @Test
    public void theWaitingFormsExitKeyAsksToo() throws Exception {
        Device.onUi(new Runnable() {
            public void run() {
                // Empty text shows the waiting form. 27 is the escape character code, sent
                // straight to that form.
                ContactPicker.showSearchResults(picker, "");
                Device.form().onKeyEvent(27);
            }
        });
        assertEquals(MainMidlet.lang.exitConfirmPrompt(), text("Center"));
        Device.events(new String[] {"escape"});
        assertSame(picker, Device.form());
    }

    @Test
    public void yesExitsByKeyAndByTouch() throws Exception {
        // Four downs reach EXIT. The first click opens the exit question and the second answers
        // yes.
        Device.events(new String[] {"menu", "down", "down", "down", "down", "click", "click"});
        assertTrue(DeviceLauncher.exited);
        // The flag is reset so the touch below is checked on its own.
        DeviceLauncher.exited = false;
        Device.touch(exitButton(0));
        assertTrue(DeviceLauncher.exited);
        DeviceLauncher.exited = false;
        Device.events(new String[] {"escape"});
    }
}

/*
 * Each test drives the shared picker through Device events or direct calls, then checks field
 * text, the current form, or pixels of a capture of the device screen. The picker is started once
 * for the class, so each test undoes what it sets. A second touch unticks a row, clearFilter
 * empties the filter, and # returns to the Abc mode.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;

import net.rim.device.api.ui.UiApplication;

import org.junit.BeforeClass;
import org.junit.Test;

/** Drawing, native editing, the Arabic keypad and its on-screen keypad, the ticked count. */
public class ToolkitTest {
    private static ContactPicker picker;

    @BeforeClass
    public static void start() throws Exception {
        picker = Device.startPicker();
    }

    private static TextField filter() {
        return (TextField) picker.getItem("South");
    }

    private static void clearFilter() throws Exception {
        UiThread.applyText(filter(), "");
        Device.events(new String[] {"wait"});
    }

    @Test
    public void theFormIsDrawnOnTheDeviceScreenWithTickedRowsOnTheirArt() throws Exception {
        // The capture is taken while the second number row is ticked, and the tick is undone
        // before any assert, so a failing assert cannot leave the row ticked.
        Device.events(new String[] {"touch 200 90"});
        BufferedImage shot = UiApplication.getUiApplication().capture().getImage();
        Device.events(new String[] {"touch 200 90"});
        // The corner pixel has a fixed colour, and the rows at y=70 and y=140 are plain
        // background. At y=95, inside the ticked row, blue is more than 60 above the background's.
        assertEquals(0x103050, shot.getRGB(2, 2) & 0xffffff);
        assertEquals(ColorPalette.getBackgroundColor(), shot.getRGB(100, 70) & 0xffffff);
        assertTrue((shot.getRGB(100, 95) & 0xff) > (ColorPalette.getBackgroundColor() & 0xff) + 60);
        assertEquals(ColorPalette.getBackgroundColor(), shot.getRGB(100, 140) & 0xffffff);
        // Counts pixels along y=12, from x=200 to 359, whose blue exceeds 200; more than ten means
        // light art is drawn across that strip.
        int light = 0;
        for (int x = 200; x < 360; x++) {
            light += (shot.getRGB(x, 12) & 0xff) > 200 ? 1 : 0;
        }
        assertTrue(light > 10);
    }

    @Test
    public void escapeKeepsTheFieldsTextAndFinishingFromAnyThreadAppliesIt() throws Exception {
        ParentScreen screen = (ParentScreen) UiThread.getInstance().getScreen();
        Device.events(new String[] {"touch 100 470", "char a", "char b"});
        // Typing into the filter opens a native edit field. Escape ends the edit without applying
        // "ab", so the filter stays empty.
        assertTrue(EditState.active && screen.editField != null);
        Device.events(new String[] {"escape"});
        assertFalse(EditState.active);
        assertEquals("", filter().getText());
        Device.events(new String[] {"touch 100 470", "char m"});
        // finishEdit is called from the test thread, not the event thread; the wait lets the
        // applied "m" reach the field and filter the rows.
        screen.finishEdit(false);
        Device.events(new String[] {"wait"});
        assertEquals("m", filter().getText());
        assertEquals("Mona  Adel \n01112345678\n", Device.rows(picker));
        clearFilter();
    }

    @Test
    public void theArabicModeCyclesADigitsLettersAlsoFromItsOnScreenKeypad() throws Exception {
        Device.onUi(new Runnable() {
            public void run() {
                // Focus is set on the UI thread so the keys below go to the filter field.
                picker.setFocused(filter());
            }
        });
        Device.events(new String[] {"char #", "char 2", "char 2"});
        assertEquals("\u0623 \u0628 \u062a", filter().getModeLabel());
        assertEquals("\u0629", filter().getText());
        // After 1.1 s, a touch on the filter opens the on-screen keypad, a ScanController form
        // whose Center list holds the keys.
        Thread.sleep(1100);
        Device.touch(filter());
        assertTrue(Device.form() instanceof ScanController);
        FormItem key2 = ((ItemList) Device.form().getItem("Center")).itemAt(1);
        Device.touch(key2);
        // The two touches of key2 are 400 ms apart and cycle like the hardware presses. The
        // capture straight after finds 0xffffe0 ten pixels above the key's centre.
        Thread.sleep(400);
        Device.touch(key2);
        BufferedImage shot = UiApplication.getUiApplication().capture().getImage();
        assertEquals(0xffffe0, shot.getRGB(key2.getX() + key2.getWidth() / 2, key2.getY() - 10) & 0xffffff);
        Thread.sleep(600);
        Device.events(new String[] {"wait"});
        assertEquals("\u0629\u0629", filter().getText());
        // Escape leaves the on-screen keypad, and # switches back to the mode labelled Abc.
        Device.events(new String[] {"escape", "char #"});
        assertEquals("Abc", filter().getModeLabel());
        clearFilter();
    }

    @Test
    public void theMenuCountsTheTickedNumbers() throws Exception {
        // Ticking one of the four numbers makes the menu's North label read 1/4. Escape closes the
        // menu, and the second touch unticks the row.
        Device.events(new String[] {"touch 200 90", "menu"});
        assertEquals("1/4", ((LabelItem) Device.form().getItem("North")).getText());
        Device.events(new String[] {"escape", "touch 200 90"});
    }
}

/*
 * Drives one contact picker through Device events and checks its rows, menu labels, dialog texts
 * and the stored address book. The picker and address book are started once for the class and
 * carry state from test to test. A test that leaves a filter, a tick or a changed number in place
 * can therefore break the expected rows of another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import org.junit.BeforeClass;
import org.junit.Test;

/** Filter, tick, select all, convert and restore, each run through the device's events. */
public class PickerTest {
    /**
     * Each contact's name row is followed by its number rows, and every number has a %s slot.
     * all(mark) fills all four slots with the same mark: all("[x] ") shows every number ticked and
     * all("") shows none ticked.
     */
    private static final String ALL = "Ahmed  Hassan \n%s0101234567\n%s+20123456789\nMona  Adel \n%s01112345678\nCairo Office \n%s0020111234567\n";
    private static ContactPicker picker;

    @BeforeClass
    public static void start() throws Exception {
        picker = Device.startPicker();
    }

    private static String all(String mark) {
        return String.format(ALL, mark, mark, mark, mark);
    }

    private static String dialogText() {
        // Reads the TextField at Center of whatever form Device shows, so this only works while a
        // dialog is the current form.
        return ((TextField) Device.form().getItem("Center")).getText();
    }

    @Test
    public void typedTextListsOnlyTheNamesItStartsIgnoringCase() throws Exception {
        // The touch at 100,470 lands on the filter field. Typing m then O still matches Mona,
        // which shows the match ignores case, and enter applies the text so only Mona's rows
        // remain.
        Device.events(new String[] {"touch 100 470", "char m", "char O", "enter"});
        assertEquals("Mona  Adel \n01112345678\n", Device.rows(picker));
        // Clears the filter on the field itself rather than through key events; the wait lets the
        // device handle the change before the rows are read.
        UiThread.applyText((TextField) picker.getItem("South"), "");
        Device.events(new String[] {"wait"});
        assertEquals(all(""), Device.rows(picker));
    }

    @Test
    public void aTouchTicksARowAndSelectAllTicksThenUnticksAll() throws Exception {
        // A touch at y=90 lands on the second number row, +20123456789, and ticks only that row.
        Device.events(new String[] {"touch 200 90"});
        assertEquals("Ahmed  Hassan \n0101234567\n[x] +20123456789\nMona  Adel \n01112345678\nCairo Office \n0020111234567\n", Device.rows(picker));
        // menu, down, down, click picks the third menu command, the one elementAt(2) reads below.
        // Its label flips between cmSelectAll and cmUnselectAll.
        Device.events(new String[] {"menu", "down", "down", "click"});
        assertEquals(all("[x] "), Device.rows(picker));
        assertEquals(picker.getString("cmUnselectAll"), ((MenuCommand) picker.getCommands().elementAt(2)).getLabel());
        Device.events(new String[] {"menu", "down", "down", "click"});
        assertEquals(all(""), Device.rows(picker));
        assertEquals(picker.getString("cmSelectAll"), ((MenuCommand) picker.getCommands().elementAt(2)).getLabel());
    }

    @Test
    public void updateRewritesTheTickedNumberAndReverseRestoresIt() throws Exception {
        // A touch at y=65 ticks 0101234567. The second menu item then runs the update, which also
        // sets the picker's searchText to the edit label.
        Device.events(new String[] {"touch 200 65", "menu", "down", "click"});
        assertEquals(MainMidlet.lang.editNamesToNewNumbering(), picker.searchText);
        assertEquals(MainMidlet.lang.editSuccessMessage("1"), dialogText());
        Device.events(new String[] {"click"});
        // The row shows +20123456789 for the stored +20 12 345 6789, so rows drop the spaces, and
        // the unticked number is unchanged.
        assertTrue(Device.book().startsWith("Ahmed;Hassan;;01001234567;+20 12 345 6789\n"));
        assertEquals(all("").replace("0101234567", "01001234567"), Device.rows(picker));
        // Ticking the same row again and taking the first menu item runs the restore, which puts
        // back 0101234567.
        Device.events(new String[] {"touch 200 65", "menu", "click"});
        assertEquals(MainMidlet.lang.restoreSuccessMessage("1"), dialogText());
        Device.events(new String[] {"click"});
        assertTrue(Device.book().startsWith("Ahmed;Hassan;;0101234567;+20 12 345 6789\n"));
    }

    @Test
    public void nothingTickedIsAnsweredAndChangesNothing() throws Exception {
        String book = Device.book();
        // With nothing ticked, the second menu item only answers with the noNameSelected dialog.
        Device.events(new String[] {"menu", "down", "click"});
        assertEquals(MainMidlet.lang.noNameSelected(), dialogText());
        Device.events(new String[] {"click"});
        // Clicking the dialog away returns to the picker itself, and the book is as before.
        assertTrue(Device.form() == picker);
        assertEquals(book, Device.book());
    }
}

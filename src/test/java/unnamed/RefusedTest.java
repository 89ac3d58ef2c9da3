/*
 * Starts the program with the address book refused and checks the restart notice shown over the
 * picker. It then checks that the notice gives way to the picker after its wait, and that a later
 * click ends the program.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import launcher.DeviceLauncher;

import org.junit.Test;

public class RefusedTest {
    @Test
    public void aRefusedAddressBookShowsTheNoticeWhichTimesOutOrWhoseButtonExits() throws Exception {
        // Set before start so the stub PIM throws SecurityException on open; nothing here clears
        // it.
        System.setProperty("pim.refuse", "true");
        Device.start(Device.CONTACTS);
        Dialog notice = (Dialog) Device.form();
        assertEquals(MainMidlet.lang.restartRequiredNotice(), ((TextField) notice.getItem("Center")).getText());
        assertEquals(MainMidlet.lang.okLabel(), ((ErrorPanel) notice.getFocused()).getText());
        final ContactPicker picker = (ContactPicker) notice.owner;
        assertEquals(MainMidlet.resources.getString("ba"), picker.getTitleItem().getText());
        // Sleeps just over ten seconds so the notice's timeout passes; after the wait, the picker
        // is the current form again.
        Thread.sleep(10200);
        Device.events(new String[] {"wait"});
        assertSame(picker, Device.form());
        // showSearchResults runs on the UI thread; the click after it reaches notifyDestroyed,
        // which sets DeviceLauncher.exited.
        Device.onUi(new Runnable() {
            public void run() {
                ContactPicker.showSearchResults(picker, "");
            }
        });
        Device.events(new String[] {"click"});
        assertTrue(DeviceLauncher.exited);
    }
}

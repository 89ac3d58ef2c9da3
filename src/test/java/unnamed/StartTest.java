/*
 * Starts the program from the contacts file and checks that the first form is the picker, titled
 * in Arabic, with each contact's name row followed by its number rows.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
    @Test
    public void startListsTheContactsWhoseNumbersTheRulesCover() throws Exception {
        Device.start(Device.CONTACTS);
        assertTrue(Device.form() instanceof ContactPicker);
        ContactPicker picker = (ContactPicker) Device.form();
        assertEquals("قائمة الاسماء", picker.getTitleItem().getText());
        assertEquals("Ahmed  Hassan \n0101234567\n+20123456789\nMona  Adel \n01112345678\nCairo Office \n0020111234567\n",
                Device.rows(picker));
    }
}

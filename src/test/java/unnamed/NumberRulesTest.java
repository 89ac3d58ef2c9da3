/*
 * Tests ContactPicker's two rewrites on the PAIRS and UNTOUCHED tables, which numbers NumberSlot
 * treats as primary, and how ContactRecord chooses its display text. Every test uses the picker
 * from a single shared startup.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rewrite rules, the numbers the picker lists, and how contacts are named. */
public class NumberRulesTest {
    /** Old form and new form of each prefix family, in local, +20 and 0020 writing. */
    private static final String[][] PAIRS = {
        {"0112345678", "01112345678"}, {"+20112345678", "+201112345678"}, {"0020142345678", "00201142345678"},
        {"0122345678", "01222345678"}, {"+20182345678", "+201282345678"}, {"0020172345678", "00201272345678"},
        {"0102345678", "01002345678"}, {"+20162345678", "+201062345678"}, {"0020192345678", "00201092345678"},
        {"01501234567", "01201234567"}, {"01512345678", "01012345678"}, {"01522345678", "01122345678"},
        {"+201501234567", "+201201234567"}, {"00201512345678", "00201012345678"},
        {"01510150123", "01010150123"}, {"+201520151234", "+201120151234"}, {"00201520151234", "00201120151234"},
    };
    /** Numbers neither rule touches: a digit short, an unknown 015 number, a landline, too long. */
    private static final String[] UNTOUCHED = {"011234567", "01532345678", "0227654321", "+2011234567890", "0122345678901"};
    private static ContactPicker picker;

    @BeforeClass
    public static void start() throws Exception {
        picker = Device.startPicker();
    }

    @Test
    public void eachFamilyGoesToTheNewFormAndBack() {
        for (int i = 0; i < PAIRS.length; i++) {
            // Each pair is checked in both directions. For example, "0112345678" normalizes to
            // "01112345678" and strips back to "0112345678".
            assertEquals(PAIRS[i][1], ContactPicker.normalizeNumber(picker, PAIRS[i][0]));
            assertEquals(PAIRS[i][0], ContactPicker.stripCarrierPrefix(picker, PAIRS[i][1]));
        }
    }

    @Test
    public void onlyNumbersARuleChangesAreListed() {
        for (int i = 0; i < PAIRS.length; i++) {
            // Old and new forms both count as primary.
            assertTrue(new NumberSlot(PAIRS[i][0]).isPrimary() && new NumberSlot(PAIRS[i][1]).isPrimary());
        }
        for (int i = 0; i < UNTOUCHED.length; i++) {
            // Neither rewrite changes these numbers, and none of them is primary.
            assertEquals(UNTOUCHED[i], ContactPicker.normalizeNumber(picker, UNTOUCHED[i]));
            assertEquals(UNTOUCHED[i], ContactPicker.stripCarrierPrefix(picker, UNTOUCHED[i]));
            assertFalse(new NumberSlot(UNTOUCHED[i]).isPrimary());
        }
        // NumberSlot keeps only the digits, so "(010) 1234-56.78" becomes "01012345678".
        assertEquals("01012345678", new NumberSlot("(010) 1234-56.78").getNumber());
    }

    @Test
    public void aContactIsNamedByNameAndTitleElseByCompany() {
        ContactRecord r = new ContactRecord();
        r.setCompany("Office");
        // A company alone names the contact, followed by a trailing space.
        assertEquals("Office ", r.getDisplayText());
        r.setName("Null name");
        r.setTitle("Adel");
        // The name "Null name" counts as no name, so the title replaces the company. A real name
        // is then placed before the title.
        assertEquals("Adel ", r.getDisplayText());
        r.setName("Mona");
        assertEquals("Mona Adel ", r.getDisplayText());
        r.addPhone("0227654321");
        // A landline alone gives no primary phone. Adding one number from a prefix family makes it
        // true.
        assertFalse(r.hasPrimaryPhone());
        r.addPhone("0102345678");
        assertTrue(r.hasPrimaryPhone());
    }
}

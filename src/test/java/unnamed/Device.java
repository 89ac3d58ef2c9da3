package unnamed;

import java.io.ByteArrayInputStream;

import launcher.DeviceLauncher;

/**
 * Drives the program on the stand-in device, as the launcher does, and reads what it shows.
 */
final class Device {
    /**
     * Fields are split by ';'; the first contact has two numbers, and the last leaves the first
     * two fields empty and gives only a company.
     */
    static final String CONTACTS = "Ahmed;Hassan;;0101234567;+20 12 345 6789\n"
            + "Mona;Adel;;01112345678\n"
            + "Karim;Fathy;;0227654321\n"
            + ";;Cairo Office;0020111234567\n";

    private Device() {
    }

    static void start(String contacts) throws Exception {
        DeviceLauncher.start(new ByteArrayInputStream(contacts.getBytes("UTF-8")));
    }

    /** Starts the program with CONTACTS and returns its picker. */
    static ContactPicker startPicker() throws Exception {
        start(CONTACTS);
        // The picker must be the shown form once start returns; otherwise this cast fails.
        return (ContactPicker) form();
    }

    static void events(String[] lines) throws Exception {
        for (int i = 0; i < lines.length; i++) {
            DeviceLauncher.handle(lines[i]);
        }
    }

    static void touch(FormItem item) throws Exception {
        // 4 pixels inside the item's top-left corner, so the touch lands on the item and not on
        // its edge.
        DeviceLauncher.handle("touch " + (item.getX() + 4) + " " + (item.getY() + 4));
    }

    /** Runs the task on the UI thread, as the program's own code runs, and waits for its effects. */
    static void onUi(Runnable task) throws Exception {
        UiThread.getInstance().invokeLater(task);
        DeviceLauncher.handle("wait");
    }

    static FormContainer form() {
        return UiThread.getInstance().getScreen().getForm();
    }

    /** The picker's rows: each row's text, a ticked number marked with "[x] ". */
    static String rows(ContactPicker picker) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < picker.list.size(); i++) {
            FormItem item = picker.list.itemAt(i);
            // Only ResultEntry rows can be ticked.
            boolean ticked = item instanceof ResultEntry && ((ResultEntry) item).selected;
            // A label row shows its text; any other row shows toString, for a ResultEntry its
            // number.
            b.append(ticked ? "[x] " : "").append(item instanceof LabelItem ? ((LabelItem) item).getText() : item.toString()).append('\n');
        }
        return b.toString();
    }

    static String book() throws Exception {
        return DeviceLauncher.addressBook();
    }
}

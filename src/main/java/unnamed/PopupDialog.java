package unnamed;

/**
 * A dialog that pops up a choice, such as a menu; the status flag is shared by all popups.
 */
final class PopupDialog extends Dialog {
    /**
     * Static, so a flag set through one popup is what every other popup reads.
     */
    private static int statusFlag;

    static void setStatusFlag(int flag) {
        statusFlag = flag;
    }

    static int getStatusFlag() {
        return statusFlag;
    }
}

/*
 * Closes the dialog it was built with whenever an action event reaches it.
 */
package unnamed;

final class CancelActionListener implements ActionEventListener {
    private final Dialog target;

    CancelActionListener(Dialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        target.close();
    }
}

/*
 * Closes the dialog given at construction whenever an action event reaches this listener.
 */
package unnamed;

final class ApplyActionListener implements ActionEventListener {
    private final Dialog target;

    ApplyActionListener(BaseScreen outer, Dialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent actionEvent) {
        target.close();
    }
}

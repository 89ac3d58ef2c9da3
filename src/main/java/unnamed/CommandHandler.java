/*
 * Closes its dialog whenever any action event reaches it, whatever the event carries.
 */
package unnamed;

final class CommandHandler implements ActionEventListener {
    private final Dialog target;

    CommandHandler(FilterTask filterTask, Dialog target) {
        this.target = target;
    }

    public final void actionPerformed(ActionEvent event) {
        target.close();
    }
}

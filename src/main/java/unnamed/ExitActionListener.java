/*
 * Exits the whole application through the main midlet whenever an action event arrives.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

final class ExitActionListener implements ActionEventListener {
    ExitActionListener(BaseScreen outer) {

    }

    public final void actionPerformed(ActionEvent actionEvent) {
        MainMidlet.getMainMidlet().exit();
    }
}

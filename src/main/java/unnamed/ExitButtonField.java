/*
 * A button whose touch click runs the inherited handling first and then exits the application
 * through the main midlet.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

final class ExitButtonField extends ButtonItem {

    ExitButtonField(BaseScreen outer, String text) {
        super(text);
    }

    public final void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        MainMidlet.getMainMidlet().exit();
    }

    public final void keyReleased(int keyCode, int gameAction) {
        super.keyReleased(keyCode, gameAction);
    }
}

package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * Touch exits the midlet after normal handling. Key release only forwards.
 */
final class ExitButtonField extends ButtonItem {

    ExitButtonField(BaseScreen outer, String text) {
        super(text);
    }

    public final void touchClick(int[] i, int[] j) {
        super.touchClick(i, j);
        MainMidlet.getMainMidlet().exit();
    }

    public final void keyReleased(int start, int end) {
        super.keyReleased(start, end);
    }
}

/*
 * A button that runs the inherited touch-click handling and then closes its dialog; key releases
 * keep only the inherited behaviour.
 */
package unnamed;

final class ConfirmButtonField extends ButtonItem {

    private final Dialog target;

    ConfirmButtonField(BaseScreen outer, String text, Dialog target) {
        super(text);
        this.target = target;
    }

    public final void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        target.close();
    }

    public final void keyReleased(int keyCode, int gameAction) {
        super.keyReleased(keyCode, gameAction);
    }
}

package unnamed;

/**
 * A button: fire on the key sends its action to its listeners; a touch focuses it and selects it,
 * which its state listeners hear.
 */
class ButtonItem extends LabelItem {

    ButtonItem(String text) {
        super(text);
        getStyle().setBackground(0xe0e0e0);
        getStyle().setForeground(0);
        getStyle().setBorderWidth(1);
        getStyle().setMargins(3, 6);
        setAlignment(4);
    }

    void touchClick(int[] xs, int[] ys) {
        super.touchClick(xs, ys);
        // A touch only focuses and selects; unlike ErrorPanel it does not fire the action.
        setSelected(true);
    }

    void keyReleased(int keyCode, int gameAction) {
        // Only fire, on release, sends the action; other keys do nothing here.
        if (gameAction == PlatformScreen.FIRE) {
            fireAction();
        }
    }
}

/*
 * Keeps one styled label that floats above a button: showFor moves it and repaints its old and new
 * areas, paint draws it only while visible, and hide turns it off and repaints the whole screen.
 */
package unnamed;

final class TooltipController implements Overlay {

    private LabelItem tooltipField;
    private boolean visible;
    private final ScanController screen;

    public TooltipController(ScanController screen) {
        this.screen = screen;
        visible = true;
        tooltipField = new LabelItem();
        tooltipField.setStyleName("VKBtooltip");

    }

    /**
     * The same text, while shown, returns early without a repaint. Otherwise the old area is repainted, with a
     * 2-pixel margin, before the tooltip moves.
     */
    public final void showFor(ButtonItem f) {
        if (visible && tooltipField.getText().equals(f.getText())) {
            return;
        }
        visible = true;
        screen.repaintRegion(tooltipField.getX() - 2, tooltipField.getY() - 2, tooltipField.getOuterWidth() + 4, tooltipField.getOuterHeight() + 4);
        tooltipField.setText(f.getText());
        // The width is set before X so centring uses the new text's width; a 60-pixel button at x
        // 100 with a 40-pixel label puts it at 110.
        tooltipField.setWidth(tooltipField.getPreferredWidth());
        tooltipField.setX(f.getX() + ((f.getWidth() - tooltipField.getWidth()) / 2));

        // An outer height of 30 lifts the label 40 pixels above the button's top.
        tooltipField.setY(f.getY() - ((tooltipField.getOuterHeight() << 2) / 3));

        screen.repaintRegion(tooltipField.getX() - 2, tooltipField.getY() - 2, tooltipField.getOuterWidth() + 4, tooltipField.getOuterHeight() + 4);
    }

    public final void paint(DrawContext g, Viewport p) {
        if (visible) {
            tooltipField.paint(g);
        }
    }

    static void hide(TooltipController controller) {
        controller.visible = false;
        controller.screen.repaintAll();
    }

}

/*
 * Renders list rows by reusing this single label. renderItem sets the label's text from the item
 * and switches between a selected look and an unselected look. createSpacer supplies a separate
 * blank label 60 wide. The pointer and measure methods only pass through to LabelItem.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

public final class CheckListItem extends LabelItem implements Checkable {

    protected CheckListItem( BaseScreen screen ) {
    }

    public final void pointerPressed( int x, int y ) {
        super.pointerPressed(x, y);
    }

    public final void measure( int[] sizes, int[] highlight ) {
        super.measure(sizes, highlight);
    }

    public final void pointerDragged( int x, int y ) {
        super.pointerDragged(x, y);
    }

    public final FormItem renderItem( ListView l, Object item, int index, boolean selected ) {
        this.setFocusable(false);
        this.setText(item.toString());

        // The same instance is returned for every row, so each branch resets what the other sets.
        // Without clearing the image, an unselected row would still show CheckBoxBG.
        if (selected) {
            this.setSelected(true);
            // Selected rows use colour 0 text over the CheckBoxBG image, while unselected rows use
            // white 0xffffff text.
            this.getStyle().setForegroundColor(0);
            this.getStyle().setBackgroundImage(MainMidlet.resources.getImage("CheckBoxBG"));
            this.getStyle().setBackgroundColor(ColorPalette.getBackgroundColor());
            // Only the selected branch also sets the focus style's background.
            this.getFocusStyle().setBackgroundColor(ColorPalette.getBackgroundColor());
        } else {
            this.setSelected(false);
            this.getStyle().setForegroundColor(0xffffff);
            this.getStyle().setBackgroundImage(null);
            this.getStyle().setBackgroundColor(ColorPalette.getBackgroundColor());
        }
        return this;
    }

    public final void updateState( int[] colors, int[] style ) {
    }

    public final FormItem createSpacer() {
        LabelItem spacer = new LabelItem("");

        // The width is given as a preferred width of 60 on the background style, and the palette
        // background colour matches the rows around it.
        spacer.getBackgroundStyle().setPreferredWidth(60);
        spacer.getBackgroundStyle().setBackgroundColor(ColorPalette.getBackgroundColor());

        return spacer;
    }
}

/*
 * Calls a fresh ParentScreen directly, without the device or its events, and checks each rule
 * against a table of inputs and expected outputs. Only the keypad test touches shared state, the
 * keypad.layout property, and it clears that property at the end.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

/** The BlackBerry port's key, font and image rules. */
public class ScreenTest {
    private final ParentScreen screen = new ParentScreen();

    @Test
    public void keysMapToGameActionsAndLayoutsToKeypadTypes() {
        // Each pair is a key code and the game action mapKey must give. Both -90 and 10 give 8,
        // and a plain letter gives 0.
        int[][] keys = {{-91, 1}, {-92, 6}, {-93, 2}, {-94, 5}, {-90, 8}, {10, 8}, {'a', 0}};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(keys[i][1], screen.mapKey(keys[i][0]));
        }
        // With keypad.layout unset the type is 2, and a value not in the table, such as 42, gives
        // 2 as well.
        assertEquals(2, screen.getKeypadType());
        String[][] layouts = {{"1230263636", "1"}, {"1414738226", "3"}, {"1364341300", "4"}, {"42", "2"}};
        for (int i = 0; i < layouts.length; i++) {
            System.setProperty("keypad.layout", layouts[i][0]);
            assertEquals(Integer.parseInt(layouts[i][1]), screen.getKeypadType());
        }
        // Cleared so later code sees the default keypad type again.
        System.clearProperty("keypad.layout");
    }

    @Test
    public void fontFlagsGoBothWays() {
        int[] families = {0, 32, 64};
        int[] styles = {0, 1, 2, 4};
        int[] sizes = {0, 8, 16};
        for (int f = 0; f < families.length; f++) {
            for (int s = 0; s < styles.length; s++) {
                for (int z = 0; z < sizes.length; z++) {
                    Object font = screen.createFont(families[f], styles[s], sizes[z]);
                    assertEquals(families[f], screen.getFontFamilyFlag(font));
                    assertEquals(styles[s], screen.getFontStyle(font));
                    assertEquals(sizes[z], screen.getFontSizeFlag(font));
                }
            }
        }
        // A combined style, 6, comes back as 3 rather than as given, unlike the single styles in
        // the loop.
        assertEquals(3, screen.getFontStyle(screen.createFont(0, 6, 0)));
    }

    @Test
    public void scalingTakesTheMiddleOfEachStepAndFillsKeepTheirAlpha() {
        // Scaling a 4x1 row to 2x1 takes the second pixel of each two-pixel step, so the values
        // 1,2,3,4 become 2 and 4.
        Object row = screen.createRGBImage(new int[] {0xff000001, 0xff000002, 0xff000003, 0xff000004}, 4, 1);
        int[] scaled = new int[2];
        screen.getRGB(screen.scaleImage(row, 2, 1), scaled, 0, 0, 0, 2, 1);
        assertEquals(0xff000002, scaled[0]);
        assertEquals(0xff000004, scaled[1]);
        // Scaling to the image's own size returns the same object, not a copy.
        assertSame(row, screen.scaleImage(row, 4, 1));
        // One opaque fill and one half-transparent fill; pixel (1,1) of a 2x2 fill must keep the
        // full ARGB value, alpha included.
        int[] fills = {0xff00ff00, 0x80ff0000};
        for (int i = 0; i < fills.length; i++) {
            int[] pixel = new int[1];
            screen.getRGB(screen.createFilledImage(2, 2, fills[i]), pixel, 0, 1, 1, 1, 1);
            assertEquals(fills[i], pixel[0]);
        }
    }
}

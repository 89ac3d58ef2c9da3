/*
 * Keeps the text and measures it through the style's font: the width is that of the widest
 * '\n'-separated part, and the height is the wrapped line count times the font height plus two
 * spacing pixels. Wrapping is worked out again on each call to wrap, getItemCount, getItem and
 * paintContent, so a new text or width shows at once. paintContent shifts each wrapped line by the
 * item's alignment.
 */
package unnamed;

import java.util.Vector;

/**
 * An item that shows text, wrapped at word breaks to its width; '\n' starts a new line.
 */
class LabelItem extends FormItem {
    /**
     * Never null, because setText turns null into "".
     */
    private String text = "";

    LabelItem() {
    }

    LabelItem(String text) {
        setText(text);
    }

    final String getText() {
        return text;
    }

    void setText(String text) {
        this.text = text == null ? "" : text;
        // Before the item sits on a form or in a list, getContainer is null and this does nothing.
        invalidateScreen();
    }

    final Font getFont() {
        return getStyle().getFont();
    }

    /** Pixels between two lines. */
    final int getSpacing() {
        return 2;
    }

    final int lineHeight() {
        return getFont().getHeight() + getSpacing();
    }

    int contentWidth() {
        int widest = 0;
        int start = 0;
        // The test is <= so that a trailing '\n', or an empty text, still counts as a last empty
        // part. For "ab\n" the parts are "ab" and "", and start then reaches length + 1 and ends
        // the loop.
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            end = end < 0 ? text.length() : end;
            widest = Math.max(widest, getFont().stringWidth(text.substring(start, end)));
            start = end + 1;
        }
        return widest;
    }

    int contentHeight(int width) {
        // For example, three wrapped lines in a 14-pixel font take 3 * 16 = 48 pixels.
        return wrap(width).size() * lineHeight();
    }

    /** The lines of the text at the given width; a word wider than the width gets a line of its own. */
    final Vector wrap(int width) {
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            end = end < 0 ? text.length() : end;
            String paragraph = text.substring(start, end);
            // A paragraph is split only while it is too wide and still holds a space after its
            // first character.
            while (getFont().stringWidth(paragraph) > width && paragraph.indexOf(' ') > 0) {
                int cut = paragraph.lastIndexOf(' ');
                // Steps back from space to space until the text before the cut fits.
                while (cut > 0 && getFont().stringWidth(paragraph.substring(0, cut)) > width) {
                    cut = paragraph.lastIndexOf(' ', cut - 1);
                }
                // When no prefix fits, it cuts at the first space instead. With room for only
                // "ab", "abcdef gh" gives lastIndexOf 6, then -1, so cut = 6 and "abcdef" takes a
                // line of its own.
                cut = cut <= 0 ? paragraph.indexOf(' ') : cut;
                lines.addElement(paragraph.substring(0, cut));
                // The space at the cut is dropped and starts neither line.
                paragraph = paragraph.substring(cut + 1);
            }
            // The rest goes on as the last line, even when a single word is too wide.
            lines.addElement(paragraph);
            start = end + 1;
        }
        return lines;
    }

    final int innerWidth() {
        // Before layout, the outer width falls back to the preferred width.
        return getOuterWidth() - 2 * insetH();
    }

    /** Number of wrapped lines at the item's width. */
    final int getItemCount() {
        return wrap(innerWidth()).size();
    }

    final String getItem(int index) {
        // An index at or past getItemCount makes elementAt throw.
        return (String) wrap(innerWidth()).elementAt(index);
    }

    void paintContent(DrawContext g, int left, int top, int innerWidth, int color) {
        Vector lines = wrap(innerWidth);
        g.setFont(getFont());
        g.setColor(color);
        int align = getAlignment();
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            int free = innerWidth - getFont().stringWidth(line);
            // Alignment 3 puts the line on the right and 4 centres it; any other value puts it on
            // the left. With innerWidth 100 and a 60-pixel line, free is 40, so right gives left +
            // 40 and centre gives left + 20. A line that is too wide makes free negative, and the
            // clip set by paint cuts it.
            int lx = align == 3 ? left + free : align == 4 ? left + free / 2 : left;
            g.drawString(line, lx, top + i * lineHeight());
        }
    }
}

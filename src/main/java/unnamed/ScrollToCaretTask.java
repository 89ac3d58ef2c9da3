package unnamed;

final class ScrollToCaretTask implements Runnable {
    private final ParentScreen editor;
    
    private int savedCursor;
    private String savedText;

    ScrollToCaretTask( ParentScreen editor ) {
        this.editor = editor;
    }

    /**
     * Copies the text and cursor now and scrolls later on the UI thread. Nothing is queued while
     * editField is null.
     */
    public final void captureCaretState() {
        if (editor.editField != null) {
            this.savedText = editor.editField.getText();
            this.savedCursor = editor.editField.getCursorPosition();
            UiThread.getInstance().invokeLater(this);
        }
    }

    public final void run() {
        final TextField tf = editor.editTarget;

        if (tf != null) {
            final FieldLayout oldLayout = tf.getLayout();

            tf.setText(savedText);

            final FieldLayout newLayout = tf.getLayout();
            final FormContainer f = tf.getContainer();

            // Re-lays out the screen only when setText changed the field's size.
            if (oldLayout.getHeight() != newLayout.getHeight() || oldLayout.getWidth() != newLayout.getWidth()) {
                f.getScreen().relayout();
            }

            // Walk the wrapped lines up to the one holding the cursor; a separating newline or space counts toward its line.
            int y = 0;
            int rows = 0;
            while (y <= savedCursor && rows < tf.getItemCount()) {
                final String line = tf.getItem(rows);
                int length = line.length();
                if ((y + length) < savedText.length()) {
                    final char c = savedText.charAt(y + length);
                    if ((c == '\n') || (c == ' ')) {
                        ++length;
                    }
                }
                y += length;
                ++rows;
            }

            // The loop stops one line past the cursor's line, so step back; floor at 0 for empty
            // text.
            rows = Math.max(0, rows - 1);
            final Font font = tf.getLook().getFont();
            final int pad = tf.getSpacing();

            // y now holds one row's height. With font height 12 and spacing 2, row 3 scrolls to
            // offset 42 with height 14.
            y = font.getHeight() + pad;

            tf.scrollRect(tf.getX(), rows * y, tf.getY(), y, tf);
        }
    }
}

package unnamed;

/**
 * Renders the rows of a list with one item that is set up anew for each row.
 */
interface Checkable {
    /**
     * The returned item may serve every row, so paint or measure it before asking for the next
     * row.
     */
    FormItem renderItem(ListView l, Object item, int index, boolean selected);
}

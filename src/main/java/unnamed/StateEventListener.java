package unnamed;

/**
 * Told when an item becomes selected or deselected.
 */
interface StateEventListener {
    /**
     * ScanController treats a selected key as a press and types it.
     */
    void onSelected(FormItem item);

    void onDeselected(FormItem item);
}

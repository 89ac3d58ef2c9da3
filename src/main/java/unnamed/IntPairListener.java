package unnamed;

/**
 * Receives a point, such as a touch at (x, y).
 */
interface IntPairListener {
    /**
     * Both coordinates come in one call.
     */
    void onPair(int x, int y);
}

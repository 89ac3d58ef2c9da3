package unnamed;

/**
 * Receives a text that changed, such as the text a field was given.
 */
interface StringEventListener {
    /**
     * extra may be null; the event test passes null.
     */
    void onEvent(String text, EventArgs extra);
}

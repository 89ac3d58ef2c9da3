package unnamed;

/**
 * Receives a key event: the key code and its game action.
 */
interface IntEventListener {
    /**
     * Both values come in one call, so a listener may act on either.
     */
    void onEvent(int keyCode, int gameAction);
}

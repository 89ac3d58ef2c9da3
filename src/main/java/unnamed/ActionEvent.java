package unnamed;

/**
 * The action of an item; a listener that consumes it keeps it from the listeners after it.
 */
final class ActionEvent {
    private final Object source;
    /**
     * Set only by consume(); once true it never goes back to false.
     */
    private boolean consumed;

    ActionEvent(Object source) {
        this.source = source;
    }

    Object getSource() {
        return source;
    }

    boolean isConsumed() {
        return consumed;
    }

    void consume() {
        consumed = true;
    }
}

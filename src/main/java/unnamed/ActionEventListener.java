package unnamed;

/**
 * Receives the action of a button or command.
 */
interface ActionEventListener {
    /**
     * A listener may consume the event to keep it from the listeners after it.
     */
    void actionPerformed(ActionEvent event);
}

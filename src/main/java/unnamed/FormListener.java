package unnamed;

/**
 * Receives the soft key command of a form.
 */
interface FormListener {
    /**
     * Gets the command of the soft key and the form that showed it.
     */
    void commandAction(MenuCommand command, FormContainer form);
}

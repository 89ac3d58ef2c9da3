package unnamed;

/**
 * A named command of a screen's menu or a form's soft key.
 */
final class MenuCommand {
    private String label;

    MenuCommand(String label) {
        this.label = label;
    }

    String getLabel() {
        return label;
    }

    /**
     * The menu tells commands apart by this text, so changing it can change what the command does.
     */
    void setLabel(String label) {
        this.label = label;
    }
}

/*
 * Texts that dialogs read through MainMidlet.lang, which MainMidlet fills with an
 * ArabicDialogTexts; BaseScreen and Dialog ask it for the yes, no and OK labels and the exit
 * prompt.
 */
package unnamed;

/**
 * The texts of the program's dialogs and waiting forms, in one language.
 */
public abstract class DialogTexts {
    public abstract String yesLabel();

    public abstract String noLabel();

    public abstract String exitConfirmPrompt();

    public abstract String restartRequiredNotice();

    public abstract String loadNameListLabel();

    /**
     * Takes the count as text, not as a number.
     */
    public abstract String editSuccessMessage(String count);

    public abstract String restoreSuccessMessage(String count);

    public abstract String editNamesToNewNumbering();

    public abstract String editNamesToOldNumbering();

    public abstract String okLabel();

    public abstract String noNameSelected();

    public abstract String helpLabel();
}

package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Vector;

import net.rim.device.api.ui.Keypad;

/**
 * An application screen: a title item on top, menu commands, a help text, texts from the
 * program's resources, and the exit question on Escape. A read-only screen takes no fire on its
 * items; an interactive one moves the focus where a touch goes down.
 */
class BaseScreen extends FormContainer {
    protected String titleText;
    /** The resource key of the help text. */
    protected String helpKey = "Help";
    private final LabelItem titleItem = new LabelItem();
    private final Vector commands = new Vector();
    private String help = "";
    private boolean readOnly;
    private boolean interactive;

    BaseScreen(String title, FormContainer parent) {
        titleText = title;
        titleItem.setFocusable(false);
        titleItem.getStyle().setBackground(0x103050);
        titleItem.getStyle().setMargins(4, 6);
        // Style bit 1 makes the title bold.
        titleItem.getStyle().setFont(Font.getDefault().withStyle(1));
        // In North the title keeps its height at the top and does not scroll with the body.
        addItem("North", titleItem);
    }

    final String getString(String key) {
        // MainMidlet.resources is null until startApp loads it, so no screen may ask for a text
        // before then.
        return MainMidlet.resources.getString(key);
    }

    void setTitle(String title) {
        titleItem.setText(title);
    }

    final LabelItem getTitleItem() {
        return titleItem;
    }

    final void setHelp(String key) {
        help = getString(key);
    }

    final void addCommand(MenuCommand command) {
        commands.addElement(command);
    }

    final Vector getCommands() {
        return commands;
    }

    final void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    final void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    void keyReleased(int keyCode, int gameAction) {
        // Only fire is dropped on a read-only screen; arrows still move the focus and Escape still
        // asks to exit.
        if (!readOnly || gameAction != PlatformScreen.FIRE) {
            super.keyReleased(keyCode, gameAction);
        }
    }

    void pointerPressed(int px, int py) {
        // Without interactive a press does nothing, but touchClick still reaches the items.
        if (interactive) {
            super.pointerPressed(px, py);
        }
    }

    public void onKeyEvent(int keyCode) {
        if (keyCode == Keypad.KEY_ESCAPE) {
            // Escape asks the exit question here instead of giving the soft key's command; the
            // menu key still goes to the form.
            confirmExit();
        } else {
            super.onKeyEvent(keyCode);
        }
    }

    /** The help text in a dialog that its OK button closes. */
    final void showHelp() {
        Dialog d = new Dialog();
        d.inform(help).addListener(new OkActionListener(d));
        d.show();
    }

    /** Asks whether to exit: yes exits the program, no closes the question. */
    final void confirmExit() {
        Dialog d = new Dialog();
        d.setLayout(new BorderLayout());
        TextField prompt = new TextField(MainMidlet.lang.exitConfirmPrompt());
        // The prompt cannot take the focus, so the first focusable item, and the first focus, is
        // the yes button.
        prompt.setEditable(false);
        prompt.setFocusable(false);
        d.addItem("Center", prompt);
        ItemList buttons = new ItemList(new ListLayout(2));
        ExitButtonField yes = new ExitButtonField(this, MainMidlet.lang.yesLabel());
        yes.addListener(new ExitActionListener(this));
        ConfirmButtonField no = new ConfirmButtonField(this, MainMidlet.lang.noLabel(), d);
        no.addListener(new ApplyActionListener(this, d));
        buttons.addItem(yes);
        buttons.addItem(no);
        d.addItem("South", buttons);
        d.show();
    }
}

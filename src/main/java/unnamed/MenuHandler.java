/*
 * The constructor puts one button for each screen command into a one-column list, adds help and
 * exit after them, places a label for the ticked count above the list, and shows the popup
 * straight away. The entries vector keeps the same order, so the index of an entry picks its
 * action.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Vector;

/**
 * The picker's menu: its commands, help and exit, in a popup. Fire on an entry, or a touch, runs
 * it; Escape closes the menu. Update and reverse need a ticked number; select all ticks every
 * number, or unticks them all when all are ticked, and says which it will do next.
 */
final class MenuHandler implements ActionEventListener, StateEventListener {
    private final ContactPicker picker;
    private final Vector commands;
    private final Vector entries = new Vector();
    private final PopupDialog menu = new PopupDialog();

    MenuHandler(ContactPicker picker, BaseScreen screen) {
        this.picker = picker;
        commands = screen.getCommands();
        ItemList list = new ItemList(new ListLayout(1));
        for (int i = 0; i < commands.size(); i++) {
            addEntry(list, ((MenuCommand) commands.elementAt(i)).getLabel());
        }
        addEntry(list, MainMidlet.lang.helpLabel());
        addEntry(list, "EXIT");
        LabelItem ticked = new LabelItem();
        ticked.setFocusable(false);
        new ViewModel(picker.list, picker.entries.size(), ticked).update();
        menu.setLayout(new BorderLayout());
        menu.addItem("North", ticked);
        menu.setBody(list);
        menu.show();
    }

    private void addEntry(ItemList list, String label) {
        ButtonItem entry = new ButtonItem(label);
        // The handler is both an action and a state listener, so each button reports to it both on
        // fire and on selection.
        entry.addListener(this);
        list.addItem(entry);
        entries.addElement(entry);
    }

    public void actionPerformed(ActionEvent event) {
        event.consume();
        choose(entries.indexOf(event.getSource()));
    }

    public void onSelected(FormItem item) {
        choose(entries.indexOf(item));
    }

    public void onDeselected(FormItem item) {
    }

    /**
     * With three commands, indices 0 to 2 run the matching command, 3 shows help and 4 asks
     * whether to exit.
     */
    private void choose(int index) {
        menu.close();
        PopupDialog.setStatusFlag(index);
        if (index == commands.size()) {
            picker.showHelp();
        } else if (index > commands.size()) {
            picker.confirmExit();
        } else {
            run((MenuCommand) commands.elementAt(index));
        }
    }

    private void run(MenuCommand command) {
        // A command is known as update or reverse only by its label matching the picker's string.
        // Every other command is handled as select all, whose label run later rewrites.
        boolean update = command.getLabel().equals(picker.getString("cmUpdate"));
        if (update || command.getLabel().equals(picker.getString("cmReverd"))) {
            if (!ContactPicker.hasSelected(picker)) {
                Dialog d = new Dialog();
                d.inform(MainMidlet.lang.noNameSelected()).addListener(new CancelActionListener(d));
                d.show();
            } else if (update) {
                ContactPicker.startNewSearch(picker);
            } else {
                ContactPicker.startRefresh(picker);
            }
            return;
        }
        // Flips the flag and then sets every entry to it, so the ticks follow the flag even after
        // some were changed one by one.
        picker.allSelected = !picker.allSelected;
        for (int i = 0; i < picker.entries.size(); i++) {
            ((ResultEntry) picker.entries.elementAt(i)).selected = picker.allSelected;
        }
        // The label now names the opposite step, the one the next use will take.
        command.setLabel(picker.getString(picker.allSelected ? "cmUnselectAll" : "cmSelectAll"));
        picker.invalidateScreen();
    }
}

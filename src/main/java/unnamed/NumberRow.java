package unnamed;

/**
 * The heading row of a contact in the picker: its name in bold.
 */
final class NumberRow extends LabelItem {
    NumberRow(String label) {
        super(label);
        // Not focusable, so the focus moves over the heading to the numbers.
        setFocusable(false);
        getStyle().setBackground(0x103050);
        getStyle().setMargins(2, 4);
        getStyle().setFont(Font.getDefault().withStyle(1));
    }
}

package unnamed;

import net.rim.device.api.system.Application;

/**
 * Opens the device's native editor over the edited text field. It runs on both event threads:
 * on the toolkit's it marks the toolkit as editing; on the device's it places the editor, with
 * the caret at the start position or after a character the opening key added.
 */
final class EditRunnable implements Runnable {
    private final ParentScreen host;
    private final int start;

    EditRunnable(ParentScreen host, int start) {
        this.host = host;
        this.start = start;
    }

    public void run() {
        // The same runnable is posted on both threads; off the device's event thread it only marks
        // the toolkit as editing.
        if (!Application.isEventDispatchThread()) {
            UiThread.getInstance().setEditing(true);
            return;
        }
        TextField target = host.editTarget;
        // Without a target, or with an editor already open, nothing happens, so a second run opens
        // no second editor.
        if (target == null || host.editField != null) {
            return;
        }
        ContactSearchField field = new ContactSearchField(host, target, 0, target.getMaxLength());
        // The caret goes to the later of start and the field's caret, so a character the opening
        // key added stays before it.
        field.setCursorPosition(Math.max(start, target.getCaretPosition()));
        host.editField = field;
        // The editor covers exactly the target's outer bounds.
        ParentScreen.getCanvas(host).place(field, target.getX(), target.getY(), target.getOuterWidth(), target.getOuterHeight());
        field.setFocus();
    }
}

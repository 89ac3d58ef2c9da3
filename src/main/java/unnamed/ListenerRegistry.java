/*
 * One shared registry, reached through getInstance, keeps its listeners in order of registration
 * and has no way to remove one. formChanged calls each of them in that order, once for each time
 * it was registered.
 */
package unnamed;

import java.util.Vector;

/**
 * The screen listeners that hear of form changes.
 */
final class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    private final Vector listeners = new Vector();

    static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    void register(ScreenListener listener) {
        listeners.addElement(listener);
    }

    void formChanged(FormContainer form) {
        for (int i = 0; i < listeners.size(); i++) {
            ((ScreenListener) listeners.elementAt(i)).formChanged(form);
        }
    }
}

/*
 * Keeps a list of listener objects and fans out five kinds of events to them; each notify method
 * copies the list under the lock and then calls the listeners outside it. A call made on the UI
 * thread delivers at once. For action, int, int-pair and state events, a call from another thread
 * stages the copy and payload in pendingArgs and pendingPayload, queues a BroadcastTask built from
 * them with invokeLater, then clears both fields. String events are delivered only on the UI
 * thread; from any other thread the call returns without delivering or queuing.
 */
package unnamed;

import java.util.Vector;

/**
 * Keeps a registry of listener objects and provides typed notify methods
 * for the various listener interfaces defined in this app. Events are delivered directly
 * when called on the UI thread, otherwise they are handed to the UI thread for delivery.
 */
public final class EventBroadcaster {
  /**
   * Simple runnable that delivers the pending event to the currently registered listeners.
   * This is used to marshal delivery of events onto the UI thread when necessary.
   */
  private static final class BroadcastTask implements Runnable {
    /**
     * The broadcaster's pendingArgs and pendingPayload, copied when the task is made, since the
     * notify methods clear them as soon as the task is queued.
     */
    private final Object[] pendingArgs;
    private final Object pendingPayload;
    
    /**
     * Must be built while the broadcaster's pending fields hold the event to send, because the
     * notify methods set them back to null right after invokeLater returns.
     */
    BroadcastTask(EventBroadcaster src) {
      this.pendingArgs = src.pendingArgs;
      this.pendingPayload = src.pendingPayload;
    }
    
    /**
     * The payload's type follows from the array's type: a two-element int[] for int and int-pair
     * events, an ActionEvent, FormItem or String otherwise. An array matching no check delivers
     * nothing.
     */
    public void run() {
      // Deliver event to the appropriate listener type based on the current args array.
      if (this.pendingArgs instanceof ActionEventListener[]) {
        deliverActionEvent((ActionEventListener[]) this.pendingArgs, (ActionEvent) this.pendingPayload);
      } else if (this.pendingArgs instanceof IntPairListener[]) {
        deliverIntPairEvent((IntPairListener[]) this.pendingArgs, ((int[]) this.pendingPayload)[0], ((int[]) this.pendingPayload)[1]);
      } else if (this.pendingArgs instanceof StateEventListener[]) {
        deliverStateEvent((StateEventListener[]) this.pendingArgs, (FormItem) this.pendingPayload);
      } else if (this.pendingArgs instanceof StringEventListener[]) {
        deliverStringEvent((StringEventListener[]) this.pendingArgs, (String) this.pendingPayload, null);
      } else if (this.pendingArgs instanceof IntEventListener[]) {
        // Index 0 holds the target and index 1 the arg, as notifyIntEvent packs them, which
        // matches the direct path's order; for example, notifyIntEvent(3, 7) packs {7, 3}, and
        // each listener gets onEvent(7, 3).
        deliverIntEvent((IntEventListener[]) this.pendingArgs, ((int[]) this.pendingPayload)[0], ((int[]) this.pendingPayload)[1]);
      }
    }
  }
  
  private final Runnable notifier;
  private Vector listeners;
  private Object[] pendingArgs;
  private Object pendingPayload;
  private boolean active;
  private static boolean enabled = false;
  
  public EventBroadcaster() {
    this.active = false;
    this.notifier = new BroadcastTask(this);
  }

  /**
   * A listener already present, compared by equals, is not added again, so it still gets one call
   * per event. Every registered listener must implement the interface of each notify method in
   * use, since those methods cast every element and a mismatch throws ClassCastException.
   */
  public final synchronized void addListener(Object listener) {
    if (this.listeners == null) {
      this.listeners = new Vector();
    }

    if (!this.listeners.contains(listener)) {
      this.listeners.addElement(listener);
    }

  }

  /**
   * Removes the first equal entry; does nothing if no listener was ever added.
   */
  public final synchronized void removeListener(Object listener) {
    if (this.listeners != null) {
      this.listeners.removeElement(listener);
    }

  }

  public final void notifyIntEvent(int arg, int target) {
    // The unlocked check skips the work when nothing is registered; the copy's length is read
    // again under the lock, so it matches the list as copied.
    if (this.listeners != null && this.listeners.size() != 0) {
      IntEventListener[] listenersCopy;
      synchronized (this) {
        listenersCopy = new IntEventListener[this.listeners.size()];

        // Listeners added or removed during delivery affect only later events, because delivery
        // walks this copy rather than the live Vector.
        for (int i = 0; i < listenersCopy.length; i++) {
          listenersCopy[i] = (IntEventListener) this.listeners.elementAt(i);
        }
      }

      if (UiThread.getInstance().isUiThread()) {
        deliverIntEvent(listenersCopy, target, arg);
      } else {
        // Pack arguments for deferred delivery
        this.pendingArgs = listenersCopy;
        this.pendingPayload = new int[]{target, arg};
        // Creates a new task instead of reusing notifier; the task copies the pending fields when
        // it is made.
        UiThread.getInstance().invokeLater(new BroadcastTask(this));
        this.pendingArgs = null;
        this.pendingPayload = null;
      }
    }
  }

  public final void notifyStringEvent(String arg, EventArgs aux) {
    if (this.listeners != null && this.listeners.size() != 0) {
      StringEventListener[] listenersCopy;
      synchronized (this) {
        listenersCopy = new StringEventListener[this.listeners.size()];

        for (int i = 0; i < listenersCopy.length; i++) {
          listenersCopy[i] = (StringEventListener) this.listeners.elementAt(i);
        }
      }

      // Off the UI thread nothing is delivered or queued, and aux reaches listeners only through
      // this path.
      if (UiThread.getInstance().isUiThread()) {
        deliverStringEvent(listenersCopy, arg, aux);
      }
    }
  }

  private static void deliverIntEvent(IntEventListener[] listeners, int value, int group) {
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].onEvent(value, group);
    }
  }

  private static void deliverStringEvent(StringEventListener[] listeners, String data, EventArgs extra) {
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].onEvent(data, extra);
    }
  }

  private static void deliverIntPairEvent(IntPairListener[] listeners, int a, int b) {
    for (int i = 0; i < listeners.length; i++) {
      listeners[i].onPair(a, b);
    }
  }

  public final void notifyActionEvent(ActionEvent arg) {
    if (this.listeners != null && this.listeners.size() != 0) {
      ActionEventListener[] listenersCopy;
      synchronized (this) {
        listenersCopy = new ActionEventListener[this.listeners.size()];

        for (int i = 0; i < listenersCopy.length; i++) {
          listenersCopy[i] = (ActionEventListener) this.listeners.elementAt(i);
        }
      }

      if (UiThread.getInstance().isUiThread()) {
        deliverActionEvent(listenersCopy, arg);
      } else {
        // Pack arguments for deferred delivery
        this.pendingArgs = listenersCopy;
        this.pendingPayload = arg;
        UiThread.getInstance().invokeLater(new BroadcastTask(this));
        this.pendingArgs = null;
        this.pendingPayload = null;
      }
    }
  }

  public final void notifyIntPairEvent(int left, int right) {
    if (this.listeners != null && this.listeners.size() != 0) {
      IntPairListener[] listenersCopy;
      synchronized (this) {
        listenersCopy = new IntPairListener[this.listeners.size()];

        for (int i = 0; i < listenersCopy.length; i++) {
          listenersCopy[i] = (IntPairListener) this.listeners.elementAt(i);
        }
      }

      if (UiThread.getInstance().isUiThread()) {
        deliverIntPairEvent(listenersCopy, left, right);
      } else {
        // Pack arguments for deferred delivery
        this.pendingArgs = listenersCopy;
        this.pendingPayload = new int[]{left, right};
        UiThread.getInstance().invokeLater(new BroadcastTask(this));
        this.pendingArgs = null;
        this.pendingPayload = null;
      }
    }
  }

  private static void deliverActionEvent(ActionEventListener[] listeners, ActionEvent evt) {
    for (int i = 0; i < listeners.length; i++) {
      // Checked before each listener, so once one consumes the event the rest are skipped; with
      // three listeners where the first consumes it, only the first is called.
      if (!evt.isConsumed()) {
        listeners[i].actionPerformed(evt);
      }
    }
  }

  public final void notifyStateEvent(FormItem state) {
    if (this.listeners != null && this.listeners.size() != 0) {
      StateEventListener[] listenersCopy;
      synchronized (this) {
        listenersCopy = new StateEventListener[this.listeners.size()];
        for (int i = 0; i < listenersCopy.length; i++) {
          listenersCopy[i] = (StateEventListener) this.listeners.elementAt(i);
        }
      }

      if (UiThread.getInstance().isUiThread()) {
        deliverStateEvent(listenersCopy, state);
      } else {
        this.pendingArgs = listenersCopy;
        this.pendingPayload = state;
        UiThread.getInstance().invokeLater(new BroadcastTask(this));
        this.pendingArgs = null;
        this.pendingPayload = null;
      }
    }
  }

  private static void deliverStateEvent(StateEventListener[] listeners, FormItem state) {
    // Selection is read once before the loop, so every listener gets the same callback even if one
    // of them changes the item's selection.
    if (state.isSelected()) {
      for (int i = 0; i < listeners.length; i++) {
        listeners[i].onSelected(state);
      }
    } else {
      for (int i = 0; i < listeners.length; i++) {
        listeners[i].onDeselected(state);
      }
    }
  }
}

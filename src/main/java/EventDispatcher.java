/*
 * Keeps a list of action listeners and sends CommandEvents to them. The static accessors read and
 * write the pending listeners and event under the dispatcher's own lock. The static fire methods
 * call each listener of a given array in order; they do not read their dispatcher argument.
 */
import java.util.Vector;

/**
 * Holds a component's listeners and delivers events to them on the toolkit's event thread: at
 * once when fired there, else stored as the pending event and handed to a PendingEventTask that
 * the event thread runs.
 */
final class EventDispatcher {
   /**
    * setListener is the only way in and clears the list first, so it holds at most one listener.
    */
   private final Vector listeners = new Vector();
   /**
    * One slot, holding the listener array of the latest off-thread fire, which is read back
    * through getListeners.
    */
   private Object pendingListeners;
   private Object pendingEvent;

   /**
    * Replaces the listeners with this one.
    */
   void setListener(ActionSource listener) {
      this.listeners.removeAllElements();
      if (listener != null) {
         this.listeners.addElement(listener);
      }
   }

   void fireActionEvent(CommandEvent event) {
      // The copy is made at fire time, so a later setListener does not change who gets this event.
      ActionSource[] array = new ActionSource[this.listeners.size()];
      this.listeners.copyInto(array);
      if (AppInitializer.getInstance().isEventThread()) {
         // On the event thread, listeners run at once in the caller.
         fireActionEvent(this, array, event);
      } else {
         synchronized (this) {
            // Stored under the dispatcher's lock, which the static accessors also take.
            this.pendingListeners = array;
            this.pendingEvent = event;
         }

         AppInitializer.getInstance().post(new PendingEventTask(this));
      }
   }

   static Object getListeners(EventDispatcher dispatcher) {
      synchronized (dispatcher) {
         return dispatcher.pendingListeners;
      }
   }

   static Object getEvent(EventDispatcher dispatcher) {
      synchronized (dispatcher) {
         return dispatcher.pendingEvent;
      }
   }

   static void setEvent(EventDispatcher dispatcher, Object event) {
      synchronized (dispatcher) {
         dispatcher.pendingEvent = event;
      }
   }

   static void setListeners(EventDispatcher dispatcher, Object listeners) {
      synchronized (dispatcher) {
         dispatcher.pendingListeners = listeners;
      }
   }

   static void fireActionEvent(EventDispatcher dispatcher, ActionSource[] listeners, CommandEvent event) {
      // Listeners run in array order; an exception from one stops the rest and goes to the caller.
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].actionPerformed(event);
      }
   }

   static void fireComponentEvent(EventDispatcher dispatcher, ComponentListener[] listeners, ComponentBase component) {
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].componentChanged(component);
      }
   }

   static void fireSelectionEvent(EventDispatcher dispatcher, SelectionListener[] listeners, int oldIndex, int newIndex) {
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].selectionChanged(oldIndex, newIndex);
      }
   }

   static void fireDataChangeEvent(EventDispatcher dispatcher, DataChangeListener[] listeners, int type, int index) {
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].dataChanged(type, index);
      }
   }

   static void fireStyleEvent(EventDispatcher dispatcher, StyleListener[] listeners, String property, Style style) {
      for (int i = 0; i < listeners.length; i++) {
         listeners[i].styleChanged(property, style);
      }
   }
}

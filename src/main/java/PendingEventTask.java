// Delivers the dispatcher's pending event to its listeners on the event thread
final class PendingEventTask implements Runnable {
    /**
     * Holds the pending listeners and event. The runtime type of the listener array decides how
     * the event object is unpacked.
     */
    private final EventDispatcher target;

    PendingEventTask(EventDispatcher dispatcher) {
        this.target = dispatcher;
    }

    public final void run() {
        // Throws IllegalStateException on any thread other than the one AppInitializer treats as
        // the event thread, so this task must be posted there rather than called directly.
        if (!AppInitializer.getInstance().isEventThread()) {
            throw new IllegalStateException("This method should not be invoked by external code!");
        }
        // The branches are tried in order and the first matching listener array type wins. If none
        // match, nothing is fired.
        if (EventDispatcher.getListeners(this.target) instanceof ActionSource[])  {
            EventDispatcher.fireActionEvent(this.target, (ActionSource[])EventDispatcher.getListeners(this.target), (CommandEvent)EventDispatcher.getEvent(this.target));
        } else {
            if (EventDispatcher.getListeners(this.target) instanceof ComponentListener[]) {
                EventDispatcher.fireComponentEvent(this.target, (ComponentListener[])EventDispatcher.getListeners(this.target), (ComponentBase)EventDispatcher.getEvent(this.target));
            } else {
                if (EventDispatcher.getListeners(this.target) instanceof SelectionListener[]) {
                    // Selection and data-change events carry an int array, and its first two
                    // entries are passed as separate arguments.
                    EventDispatcher.fireSelectionEvent(this.target, (SelectionListener[])EventDispatcher.getListeners(this.target), ((int[])EventDispatcher.getEvent(this.target))[0], ((int[])EventDispatcher.getEvent(this.target))[1]);
                } else if (EventDispatcher.getListeners(this.target) instanceof DataChangeListener[]) {
                    EventDispatcher.fireDataChangeEvent(this.target, (DataChangeListener[])EventDispatcher.getListeners(this.target), ((int[])EventDispatcher.getEvent(this.target))[0], ((int[])EventDispatcher.getEvent(this.target))[1]);
                } else {
                    if (EventDispatcher.getListeners(this.target) instanceof StyleListener[]) {
                        // Style events carry an Object array with a String at index 0 and a Style
                        // at index 1.
                        Object[] eventArgs = (Object[])EventDispatcher.getEvent(this.target);
                        EventDispatcher.fireStyleEvent(this.target, (StyleListener[])EventDispatcher.getListeners(this.target), (String)eventArgs[0], (Style)eventArgs[1]);
                        // Only this branch clears the dispatcher's event and listeners after
                        // firing; the other branches leave them set.
                        EventDispatcher.setEvent(this.target, null);
                        EventDispatcher.setListeners(this.target, null);
                    }
                }
            }
        }
    }
}

/**
 * Receives the old and new index when a selection changes.
 */
public interface SelectionListener {
   void selectionChanged(int oldIndex, int newIndex);
}

/**
 * Callback that fireDataChangeEvent calls with a change type and an index.
 */
public interface DataChangeListener {
   void dataChanged(int type, int index);
}

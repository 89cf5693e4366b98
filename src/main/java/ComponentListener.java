/**
 * Callback that fireComponentEvent calls with the changed component.
 */
public interface ComponentListener {
   void componentChanged(ComponentBase component);
}

/*
 * Keeps an ordered list of child components and has its Layout size and place them. createPeer
 * asks the layout to stack the children at the panel's width and takes the height it returns.
 * accept draws each child at its own position, and collectFocusable walks nested panels depth
 * first, so focus follows the order of appending.
 */
import java.util.Vector;

/**
 * A container: its Layout places its components.
 */
public class Panel extends ComponentBase {
   private final Layout layout;
   private final Vector components = new Vector();

   public Panel(Layout layout) {
      this.layout = layout;
   }

   public void append(ComponentBase component) {
      // Passing the current size as the index puts the component last, so appended components keep
      // the order they were added in.
      this.insert(component, this.components.size());
   }

   final void insert(ComponentBase component, int index) {
      component.parent = this;
      this.components.insertElementAt(component, index);
      this.setDirty(true);
   }

   final int getComponentCount() {
      return this.components.size();
   }

   final ComponentBase getComponentAt(int index) {
      return (ComponentBase)this.components.elementAt(index);
   }

   void onShown() {
      super.onShown();
      for (int i = 0; i < this.getComponentCount(); i++) {
         this.getComponentAt(i).onShown();
      }
   }

   /**
    * Adds the components that take focus, in order, nested panels included.
    */
   final void collectFocusable(Vector focusable) {
      for (int i = 0; i < this.getComponentCount(); i++) {
         ComponentBase component = this.getComponentAt(i);
         if (component.isFocusable()) {
            focusable.addElement(component);
         }

         if (component instanceof Panel) {
            ((Panel)component).collectFocusable(focusable);
         }
      }
   }

   public void accept(RenderTarget target) {
      for (int i = 0; i < this.getComponentCount(); i++) {
         ComponentBase component = this.getComponentAt(i);
         // Each child draws with its own x, y as origin; the translation is undone afterwards, so
         // the next child starts again from the panel's origin.
         target.translate(component.x, component.y);
         component.accept(target);
         target.translate(-component.x, -component.y);
      }
   }

   protected Peer createPeer() {
      // The panel keeps its own width; the height is the sum of the children's heights, e.g.
      // children 12 and 20 high give a panel 32 high.
      return new Peer(this.getWidth(), this.layout.arrange(this, this.getWidth()));
   }
}

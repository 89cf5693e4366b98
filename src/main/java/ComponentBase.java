/**
 * Base of everything a screen shows. A container lays its components out with setBounds; each
 * asks for its size through createPeer and draws itself in accept, in its own coordinates.
 */
public abstract class ComponentBase implements Animation {
   private String name;
   private boolean autoSize = true;
   private boolean dirty = true;
   private boolean focused;
   private final Style style = new Style();
   ComponentBase parent;
   int x;
   int y;
   int width;
   int height;

   public final void setName(String name) {
      this.name = name;
   }

   public final void setAutoSize(boolean autoSize) {
      this.autoSize = autoSize;
   }

   /**
    * A dirty component needs its screen laid out again on its next redraw.
    */
   public final void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public final void requestRedraw() {
      AppScreen screen = this.getParentScreen();
      if (screen != null) {
         if (this.dirty) {
            this.dirty = false;
            screen.invalidate();
         }

         AppInitializer.getInstance().getImplementation().repaint();
      }
   }

   public void refresh() {
      if (this.getParentScreen() != null) {
         AppInitializer.getInstance().getImplementation().repaint();
      }
   }

   /**
    * Runs on each component when its screen is shown.
    */
   void onShown() {
   }

   final boolean hasParent() {
      return this.parent != null;
   }

   /**
    * True when it is already among its screen's animations.
    */
   final boolean isAttached() {
      AppScreen screen = this.getParentScreen();
      return screen != null && screen.hasAnimation(this);
   }

   final AppScreen getParentScreen() {
      for (ComponentBase c = this; c != null; c = c.parent) {
         if (c instanceof AppScreen) {
            return (AppScreen)c;
         }
      }

      return null;
   }

   /**
    * The icon changed, so the component is laid out again.
    */
   void updateIcon() {
      this.setDirty(true);
   }

   protected String describe() {
      return "name = " + this.name + ", x = " + this.x + ", y = " + this.y + ", width = " + this.width + ", height = " + this.height
         + ", autoSize = " + this.autoSize;
   }

   public String toString() {
      return this.getClass().getName() + "[" + this.describe() + "]";
   }

   public Style getStyle() {
      return this.style;
   }

   public int getWidth() {
      return this.width;
   }

   public int getHeight() {
      return this.height;
   }

   public boolean isRightToLeft() {
      return ResourceManager.getInstance().getLayout().isMirrored();
   }

   public boolean tick() {
      return false;
   }

   public void accept(RenderTarget target) {
   }

   protected Peer createPeer() {
      return new Peer(0, 0);
   }

   final void setBounds(int x, int y, int width, int height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   boolean isFocusable() {
      return false;
   }

   final boolean isFocused() {
      return this.focused;
   }

   /**
    * fromBelow tells that the focus came up from the next item.
    */
   void setFocused(boolean focused, boolean fromBelow) {
      this.focused = focused;
   }

   /**
    * Handles a game action; true when it changed something.
    */
   boolean keyPressed(int action) {
      return false;
   }

   /**
    * The part that must stay in view while it has the focus, from its top.
    */
   int getFocusTop() {
      return 0;
   }

   int getFocusHeight() {
      return this.height;
   }
}

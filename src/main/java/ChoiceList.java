import javax.microedition.lcdui.Canvas;

/**
 * A list of entries, one row each. It takes focus; UP and DOWN move the selection within it and
 * FIRE tells its listener. Nothing is selected until the list first gets the focus.
 */
public class ChoiceList extends ComponentBase {
   private final String[] items;
   private final EventDispatcher dispatcher = new EventDispatcher();
   private int selected = -1;

   public ChoiceList(String[] items) {
      this.items = items;
      this.setName("List");
   }

   public void setListener(ActionSource listener) {
      this.dispatcher.setListener(listener);
   }

   public Object getSelectedItem() {
      return this.selected < 0 ? null : this.items[this.selected];
   }

   public int getSelectedIndex() {
      return this.selected;
   }

   public int getLength() {
      return this.items.length;
   }

   boolean isFocusable() {
      return this.items.length > 0;
   }

   /**
    * Coming up from below selects the last entry, else the first, when none is selected.
    */
   void setFocused(boolean focused, boolean fromBelow) {
      super.setFocused(focused, fromBelow);
      if (focused && this.selected < 0) {
         this.selected = fromBelow ? this.items.length - 1 : 0;
      }
   }

   /**
    * At the first or last entry UP or DOWN is left to the screen, which moves the focus on.
    */
   boolean keyPressed(int action) {
      if (action == Canvas.FIRE) {
         this.dispatcher.fireActionEvent(new CommandEvent(this));
         return true;
      } else if (action == Canvas.UP && this.selected > 0) {
         this.selected--;
         return true;
      } else if (action == Canvas.DOWN && this.selected < this.items.length - 1) {
         this.selected++;
         return true;
      }

      return false;
   }

   private int rowHeight() {
      Style style = this.getStyle();
      return style.getFont().getHeight() + style.getPadding(false, 0) + style.getPadding(false, 2);
   }

   int getFocusTop() {
      return Math.max(this.selected, 0) * this.rowHeight();
   }

   int getFocusHeight() {
      return this.rowHeight();
   }

   public void accept(RenderTarget target) {
      Style style = this.getStyle();
      int row = this.rowHeight();
      for (int i = 0; i < this.items.length; i++) {
         boolean highlighted = i == this.selected && this.isFocused();
         target.setColor(highlighted ? style.getSelectedBgColor() : style.getBgColor());
         target.fillRect(0, i * row, this.getWidth(), row);
         target.setColor(highlighted ? style.getSelectedFgColor() : style.getFgColor());
         target.drawString(this.items[i], style.getPadding(this.isRightToLeft(), 1), i * row + style.getPadding(false, 0), style.getFont());
      }
   }

   protected Peer createPeer() {
      return new Peer(this.getWidth(), this.items.length * this.rowHeight());
   }
}

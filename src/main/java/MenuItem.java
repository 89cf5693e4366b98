import javax.microedition.lcdui.Canvas;

/**
 * A label that takes focus; FIRE on it tells its listener, with the item as the event's source.
 */
public class MenuItem extends TextLabel {
   private final EventDispatcher dispatcher = new EventDispatcher();

   public MenuItem(String text) {
      super(text);
   }

   public void setListener(ActionSource listener) {
      this.dispatcher.setListener(listener);
   }

   boolean isFocusable() {
      return true;
   }

   boolean keyPressed(int action) {
      if (action != Canvas.FIRE) {
         return false;
      }

      this.dispatcher.fireActionEvent(new CommandEvent(this));
      return true;
   }
}

import javax.microedition.lcdui.Canvas;

/**
 * Each screen's default command: labelled Select, it presses the focused item as FIRE does.
 */
public class DefaultCommand extends ActionListenerBase {
   AppScreen screen;

   public DefaultCommand() {
      super("Select");
   }

   public void actionPerformed(CommandEvent event) {
      if (this.screen != null) {
         this.screen.keyPressed(Canvas.FIRE);
      }
   }
}

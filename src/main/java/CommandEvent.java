/**
 * The event an action listener gets; its source is the pressed item or the chosen command.
 */
public class CommandEvent {
   private final Object source;

   public CommandEvent(Object source) {
      this.source = source;
   }

   public Object getSource() {
      return this.source;
   }
}

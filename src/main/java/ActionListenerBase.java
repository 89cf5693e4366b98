import javax.microedition.lcdui.Command;

/**
 * A command shown on the phone's soft keys under its label; subclasses give the action.
 */
public abstract class ActionListenerBase implements ActionSource {
   private final String label;
   private Command command;

   public ActionListenerBase(String label) {
      this.label = label;
   }

   public final String getLabel() {
      return this.label;
   }

   /**
    * The phone's own command that stands for this one; it is made once and kept.
    */
   final synchronized Command getCommand() {
      if (this.command == null) {
         this.command = new Command(this.label, Command.SCREEN, 1);
      }

      return this.command;
   }
}

/**
 * Menu action that ends the MIDlet.
 */
final class ExitCommand extends ActionListenerBase {
   private final TritAnimal animal;

   ExitCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      // Runs the MIDlet's destroyApp first; notifyDestroyed then tells the platform that the
      // MIDlet has ended.
      this.animal.destroyApp(true);
      this.animal.notifyDestroyed();
   }
}

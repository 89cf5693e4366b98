/**
 * Menu action that runs Weeds on the given animal.
 */
final class WeedsCommand extends ActionListenerBase {
   private final TritAnimal animal;

   WeedsCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Weeds();
   }
}

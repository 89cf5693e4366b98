/**
 * Menu action that runs Help on the given animal.
 */
final class AboutHelpCommand extends ActionListenerBase {
   private final TritAnimal animal;

   AboutHelpCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Help();
   }
}

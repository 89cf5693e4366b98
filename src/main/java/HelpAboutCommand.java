/**
 * Menu action that shows the About screen of the given animal.
 */
final class HelpAboutCommand extends ActionListenerBase {
   private final TritAnimal animal;

   HelpAboutCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      TritAnimal.showAboutOf(this.animal);
   }
}

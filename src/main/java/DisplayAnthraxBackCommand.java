/**
 * Back from the anthrax text to its topic list.
 */
final class DisplayAnthraxBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayAnthraxBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Anthrax();
   }
}

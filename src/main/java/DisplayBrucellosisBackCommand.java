/**
 * Back from the brucellosis text to its topic list.
 */
final class DisplayBrucellosisBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayBrucellosisBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Brucellosis();
   }
}

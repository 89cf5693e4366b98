/**
 * Back from the TB text to its topic list.
 */
final class DisplayTbBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayTbBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.TB();
   }
}

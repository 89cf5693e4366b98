/**
 * Labelled action that calls the animal's FootAndMouth method on each command event.
 */
final class FootAndMouthAction extends ActionListenerBase {
   private final TritAnimal animal;

   FootAndMouthAction(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.FootAndMouth();
   }
}

/**
 * Labelled action that calls the animal's Diseases method on each command event.
 */
final class DiseasesAction extends ActionListenerBase {
   private final TritAnimal animal;

   DiseasesAction(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Diseases();
   }
}

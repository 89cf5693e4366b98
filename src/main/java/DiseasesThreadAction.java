/**
 * Labelled action that calls the animal's Diseases method on the calling thread, then starts a new
 * thread running a DiseasesTask built from this action; getAnimal returns the stored animal.
 */
final class DiseasesThreadAction extends ActionListenerBase {
   private final TritAnimal animal;

   DiseasesThreadAction(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Diseases();
      (new Thread(new DiseasesTask(this))).start();
   }

   static TritAnimal getAnimal(DiseasesThreadAction action) {
      return action.animal;
   }
}

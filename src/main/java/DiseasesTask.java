/**
 * Runs the ad check again for the action's animal, so that offers are synced anew while the user
 * reads on.
 */
final class DiseasesTask implements Runnable {
   private final DiseasesThreadAction action;

   DiseasesTask(DiseasesThreadAction action) {
      this.action = action;
   }

   public final void run() {
      AppState.check(DiseasesThreadAction.getAnimal(this.action));
   }
}

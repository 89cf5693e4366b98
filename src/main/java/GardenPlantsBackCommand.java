/**
 * Menu action that runs DangerousPlants on the given animal.
 */
final class GardenPlantsBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   GardenPlantsBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.DangerousPlants();
   }
}

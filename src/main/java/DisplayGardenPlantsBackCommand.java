/**
 * Back from the garden plant text to its topic list.
 */
final class DisplayGardenPlantsBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayGardenPlantsBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.GardenPlants();
   }
}

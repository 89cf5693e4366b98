/**
 * Back from the peri-weaning diarrhoea text to its topic list.
 */
final class DisplayPeriBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayPeriBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Peri();
   }
}

/**
 * Back from the sole ulcer text to its topic list.
 */
final class DisplaySoleUlcerBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplaySoleUlcerBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.SoleUlcer();
   }
}

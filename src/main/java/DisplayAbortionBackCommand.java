/**
 * Back from the abortion text to its topic list.
 */
final class DisplayAbortionBackCommand extends ActionListenerBase {
   private final TritAnimal animal;

   DisplayAbortionBackCommand(TritAnimal animal, String label) {
      super(label);
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      this.animal.Abortion();
   }
}

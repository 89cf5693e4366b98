/**
 * Shows the abortion text when its topic list fires, doing nothing while no entry is selected yet
 * (index -1).
 */
final class AbortionTopicListener implements ActionSource {
   private final TritAnimal animal;

   AbortionTopicListener(TritAnimal animal) {
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      if (TritAnimal.getAbortionTopics(this.animal).getSelectedIndex() != -1) {
         this.animal.DisplayAbortion();
      }
   }
}

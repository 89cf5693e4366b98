/**
 * Shows the weeds text when its topic list fires, doing nothing while no entry is selected yet
 * (index -1).
 */
final class WeedsTopicListener implements ActionSource {
   private final TritAnimal animal;

   WeedsTopicListener(TritAnimal animal) {
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      if (TritAnimal.getWeedsTopics(this.animal).getSelectedIndex() != -1) {
         this.animal.DisplayWeeds();
      }
   }
}

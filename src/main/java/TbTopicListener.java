/**
 * Shows the TB text when its topic list fires, doing nothing while no entry is selected yet (index
 * -1).
 */
final class TbTopicListener implements ActionSource {
   private final TritAnimal animal;

   TbTopicListener(TritAnimal animal) {
      this.animal = animal;
   }

   public final void actionPerformed(CommandEvent event) {
      if (TritAnimal.getTbTopics(this.animal).getSelectedIndex() != -1) {
         this.animal.DisplayTB();
      }
   }
}

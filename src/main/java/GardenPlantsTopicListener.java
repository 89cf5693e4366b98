/**
 * When a command arrives, calls DisplayGardenPlants on the held TritAnimal, unless the garden
 * plants topics object reports a getLength() of -1.
 */
final class GardenPlantsTopicListener implements ActionSource {
    private final TritAnimal animal;

    GardenPlantsTopicListener(TritAnimal tritAnimal) {
        this.animal = tritAnimal;
    }

    public final void actionPerformed(final CommandEvent commandEvent) {
        if (TritAnimal.getGardenPlantsTopics(this.animal).getLength() != -1) {
            this.animal.DisplayGardenPlants();
        }
    }
}

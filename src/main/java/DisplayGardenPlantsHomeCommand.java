/**
 * A command labelled by its constructor string whose action calls MainMenu on the held TritAnimal,
 * ignoring the event.
 */
final class DisplayGardenPlantsHomeCommand extends ActionListenerBase {
    private final TritAnimal animal;

    DisplayGardenPlantsHomeCommand(TritAnimal tritAnimal, String label) {
        super(label);
        this.animal = tritAnimal;
    }

    public final void actionPerformed(final CommandEvent commandEvent) {
        this.animal.MainMenu();
    }
}

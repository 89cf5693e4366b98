/**
 * A command labelled by its constructor string whose action calls Diseases on the held TritAnimal,
 * ignoring the event.
 */
final class CattleFootRotBackCommand extends ActionListenerBase {
    private final TritAnimal animal;

    CattleFootRotBackCommand(TritAnimal tritAnimal, String label) {
        super(label);
        this.animal = tritAnimal;
    }

    public final void actionPerformed(final CommandEvent commandEvent) {
        this.animal.Diseases();
    }
}

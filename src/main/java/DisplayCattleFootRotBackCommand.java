/**
 * A command labelled by its constructor string whose action calls CattleFootRot on the held
 * TritAnimal, ignoring the event.
 */
final class DisplayCattleFootRotBackCommand extends ActionListenerBase {
    private final TritAnimal animal;

    DisplayCattleFootRotBackCommand(TritAnimal tritAnimal, String label) {
        super(label);
        this.animal = tritAnimal;
    }

    public final void actionPerformed(final CommandEvent commandEvent) {
        this.animal.CattleFootRot();
    }
}

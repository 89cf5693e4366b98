/**
 * When a command arrives, calls DisplayCattleFootRot on the held TritAnimal, unless the cattle
 * foot rot topics object reports a getLength() of -1.
 */
final class CattleFootRotTopicListener implements ActionSource {
    private final TritAnimal animal;

    CattleFootRotTopicListener(TritAnimal tritAnimal) {
        this.animal = tritAnimal;
    }

    public final void actionPerformed(final CommandEvent commandEvent) {
        if (TritAnimal.getCattleFootRotTopics(this.animal).getLength() != -1) {
            this.animal.DisplayCattleFootRot();
        }
    }
}

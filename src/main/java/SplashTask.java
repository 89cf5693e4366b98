/*
 * A timer tick that moves the owning MainScreen's progress forward by one step and repaints it.
 * Once progress passes width minus 50, it cancels the timer and calls MainMenu on the screen's
 * TritAnimal instead of repainting.
 */
import java.util.TimerTask;

final class SplashTask extends TimerTask {
    private final MainScreen owner;

    SplashTask(MainScreen mainScreen) {
        this.owner = mainScreen;
    }

    public final void run() {
        MainScreen.setProgress(this.owner, MainScreen.getProgress(this.owner) + MainScreen.getStep(this.owner));
        if (MainScreen.getProgress(this.owner) > (MainScreen.getMaxWidth(this.owner) - 50)) {
            MainScreen.getTimer(this.owner).cancel();
            this.owner.owner.MainMenu();
            return;
        }
        this.owner.repaint();
    }
}

/*
 * Shows a full-screen splash canvas with a centred logo and a growing progress bar, then hands
 * control to the menu. The constructor schedules a SplashTask that adds step to progress on each
 * tick. The static accessors let that task read and write this screen's private fields. paint
 * redraws everything from the current fields on each repaint.
 */
import java.io.IOException;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainScreen extends Canvas {

    private int height;
    private Image loadingImage;
    private int progress = 0;
    private int step;
    private Timer timer = new Timer();
    TritAnimal owner;
    private int width;

    public MainScreen(TritAnimal tritAnimal) {
        this.owner = tritAnimal;
        setFullScreenMode(true);
        this.height = getHeight();
        this.width = getWidth();
        // With a width of 240 the step is 34, so progress runs 34, 68, 102, 136, 170, 204 and
        // passes 190 on the sixth tick.
        this.step = this.width / 7;
        repaint();
        // The first tick comes after 750 ms and then every 700 ms, on the timer's own thread.
        this.timer.schedule(new SplashTask(this), 750, 700);
    }

    static int setProgress(MainScreen mainScreen, int i) {
        mainScreen.progress = i;
        return i;
    }

    static int getProgress(MainScreen mainScreen) {
        return mainScreen.progress;
    }

    static int getStep(MainScreen mainScreen) {
        return mainScreen.step;
    }

    static int getMaxWidth(MainScreen mainScreen) {
        return mainScreen.width;
    }

    static Timer getTimer(MainScreen mainScreen) {
        return mainScreen.timer;
    }

    protected final void paint(Graphics g) {
        try {
            this.loadingImage = Image.createImage("/loading.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        g.setColor(255, 255, 255);
        g.fillRect(1, 1, this.width, this.height);
        // The image's centre sits at the canvas centre.
        g.drawImage(this.loadingImage, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(150, 20, 205);
        // The bar starts at x 25 and its width equals progress, so it grows by one step per tick.
        g.fillRect(25, (this.height / 2) + 102, this.progress, 2);
        // x 125 is the centre of the text.
        g.drawString("Ver 1.0.0", 125, (this.height / 2) + 129, Graphics.BOTTOM | Graphics.HCENTER);
    }
}

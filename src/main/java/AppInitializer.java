import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * Starts the toolkit once for a MIDlet: takes the device implementation from ServiceFactory and
 * runs the event thread, which runs the tasks posted to it in order and ticks the current
 * screen's animations between them.
 */
public final class AppInitializer implements Runnable {
   /**
    * Milliseconds between two ticks of the current screen's animations.
    */
   private static final int TICK_PERIOD = 50;
   private static AppInitializer instance;
   private final MIDlet midlet;
   private final ServiceProvider implementation;
   private final Vector tasks = new Vector();
   private final Thread eventThread;

   private AppInitializer(MIDlet midlet) {
      this.midlet = midlet;
      this.implementation = ServiceFactory.create();
      this.eventThread = new Thread(this, "toolkit-events");
      this.eventThread.setDaemon(true);
   }

   /**
    * Only the first call has an effect.
    */
   public static synchronized void init(MIDlet midlet) {
      if (instance == null) {
         instance = new AppInitializer(midlet);
         instance.eventThread.start();
      }
   }

   public static synchronized AppInitializer getInstance() {
      return instance;
   }

   public ServiceProvider getImplementation() {
      return this.implementation;
   }

   final MIDlet getMidlet() {
      return this.midlet;
   }

   public boolean isEventThread() {
      return Thread.currentThread() == this.eventThread;
   }

   final void post(Runnable task) {
      synchronized (this.tasks) {
         this.tasks.addElement(task);
         this.tasks.notify();
      }
   }

   public void run() {
      while (true) {
         Runnable task = null;
         synchronized (this.tasks) {
            if (this.tasks.isEmpty()) {
               try {
                  this.tasks.wait(TICK_PERIOD);
               } catch (InterruptedException e) {
                  return;
               }
            }

            if (!this.tasks.isEmpty()) {
               task = (Runnable)this.tasks.elementAt(0);
               this.tasks.removeElementAt(0);
            }
         }

         try {
            if (task != null) {
               task.run();
            }

            this.implementation.tick();
         } catch (Throwable t) {
            t.printStackTrace();
         }
      }
   }
}

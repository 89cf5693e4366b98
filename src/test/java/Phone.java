import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.rms.RecordStore;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in the emulator inside the test JVM, as its users run it, and drives it through
 * the toolkit's canvas: its keys and the current screen's soft-key commands.
 */
final class Phone {
   static TritAnimal midlet;

   /**
    * Starts the app with the shipped attributes, its ad server pointed at server (a closed port of
    * this machine when null).
    */
   static TritAnimal start(String server) throws Exception {
      if (server == null) {
         try (ServerSocket socket = new ServerSocket(0)) {
            server = "http://127.0.0.1:" + socket.getLocalPort();
         }
      }

      String jad = new String(Files.readAllBytes(Paths.get("src/main/jad/TritAnimal.jad")), "UTF-8");
      File file = File.createTempFile("tritanimal", ".jad");
      file.deleteOnExit();
      Files.write(file.toPath(), jad.replaceAll("IASDK-Server: .*", "IASDK-Server: " + server).getBytes("UTF-8"));
      Headless.main(new String[]{"--rms", "memory", "--appclassloader", "system", "--propertiesjad", file.getPath(), "TritAnimal"});
      midlet = (TritAnimal)MIDletBridge.getCurrentMIDlet();
      waitFor("the splash", () -> Display.getDisplay(midlet).getCurrent() != null);
      return midlet;
   }

   static void waitFor(String what, Condition condition) throws Exception {
      long end = System.currentTimeMillis() + 15000;
      while (!condition.holds()) {
         if (System.currentTimeMillis() > end) {
            fail("timed out waiting for " + what);
         }

         Thread.sleep(20);
      }
   }

   interface Condition {
      boolean holds() throws Exception;
   }

   static AppScreen screen() {
      AppInitializer toolkit = AppInitializer.getInstance();
      return toolkit == null ? null : toolkit.getImplementation().getCurrent();
   }

   static AppScreen mainMenu() throws Exception {
      waitFor("the main menu", () -> screen() != null && "Main Menu".equals(screen().getTitle()) && screen().getCommandCount() == 4);
      return screen();
   }

   private static DefaultServiceProvider.ScreenCanvas canvas() {
      return (DefaultServiceProvider.ScreenCanvas)Display.getDisplay(midlet).getCurrent();
   }

   /**
    * Presses a key that stays on the same screen.
    */
   static void key(int action) {
      canvas().keyPressed(canvas().getKeyCode(action));
   }

   /**
    * Presses a key that opens a new screen, and returns it once it is the current one.
    */
   static AppScreen open(int action, String title) throws Exception {
      AppScreen old = screen();
      key(action);
      return awaitNew(old, title);
   }

   /**
    * Chooses the current screen's soft-key command with that label, as the phone does.
    */
   static AppScreen command(String label, String title) throws Exception {
      AppScreen old = screen();
      for (int i = 0; i < old.getCommandCount(); i++) {
         if (old.getCommandAt(i).getLabel().equals(label)) {
            ((DefaultServiceProvider)AppInitializer.getInstance().getImplementation()).commandAction(old.getCommandAt(i).getCommand(), canvas());
            return title == null ? null : awaitNew(old, title);
         }
      }

      throw new AssertionError("no command " + label + " on " + old.getTitle());
   }

   private static AppScreen awaitNew(AppScreen old, String title) throws Exception {
      waitFor("the screen " + title, () -> screen() != old);
      // The event thread adds the commands after the screen shows: let it finish.
      boolean[] idle = {false};
      AppInitializer.getInstance().post(() -> idle[0] = true);
      waitFor("the event thread", () -> idle[0]);
      assertEquals(title, screen().getTitle());
      return screen();
   }

   /**
    * Picks the entry at index of the focused list or menu, from its first entry, and fires it.
    */
   static AppScreen choose(int index, String title) throws Exception {
      for (int i = 0; i < index; i++) {
         key(Canvas.DOWN);
      }

      return open(Canvas.FIRE, title);
   }

   /**
    * The components that the panel holds, nested panels opened.
    */
   static Vector components(Panel panel) {
      Vector all = new Vector();
      for (int i = 0; i < panel.getComponentCount(); i++) {
         ComponentBase component = panel.getComponentAt(i);
         if (component instanceof Panel) {
            all.addAll(components((Panel)component));
         } else {
            all.addElement(component);
         }
      }

      return all;
   }

   static Object find(Class type) {
      for (Object component : components(screen())) {
         if (type.isInstance(component)) {
            return component;
         }
      }

      throw new AssertionError("no " + type.getName() + " on " + screen().getTitle());
   }

   static String resource(String path) throws Exception {
      return new String(bytes(Phone.class.getResourceAsStream(path)), "ISO-8859-1");
   }

   static byte[] bytes(InputStream in) throws Exception {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      for (int c; (c = in.read()) != -1; ) {
         out.write(c);
      }

      in.close();
      return out.toByteArray();
   }

   /**
    * The records of a record store, in the order they were added.
    */
   static Vector records(String name) throws Exception {
      RecordStore store = RecordStore.openRecordStore(name, false);
      Vector records = new Vector();
      for (int id = 1; records.size() < store.getNumRecords(); id++) {
         records.addElement(store.getRecord(id));
      }

      store.closeRecordStore();
      return records;
   }
}

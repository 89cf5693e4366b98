/*
 * Starts the app, chooses Exit on the main menu, and waits until the emulator's current MIDlet is
 * no longer this one.
 */
import static org.junit.Assert.assertNotSame;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
   @Test
   public void exitEndsTheMidlet() throws Exception {
      TritAnimal midlet = Phone.start(null);
      Phone.mainMenu();
      Phone.command("Exit", null);
      Phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != midlet);
      assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
   }
}

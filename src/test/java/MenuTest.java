/*
 * Drives the main menu: each entry and command opens its screen, Help's text wraps to lines that
 * fit the area's height, About shows the app's attributes, and Find a vet asks the platform to
 * open a maps address. Emulator messages are collected so that request can be seen. Every test
 * ends on the main menu with focus on its first entry.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.ui.Message;

/**
 * The main menu, Help, About and Find a vet, each test starting and ending on the main menu.
 */
public class MenuTest {
   static final Vector messages = new Vector();

   @BeforeClass
   public static void start() throws Exception {
      // Each emulator message's text is kept, so the platform request can be found among them.
      Message.addListener((level, title, text, throwable) -> messages.addElement(text));
      Phone.start(null);
      Phone.mainMenu();
   }

   @Test
   public void fireOnEachItemOpensItsScreen() throws Exception {
      String[] titles = {"Diseases", "Dangerous Plants", "Help", "About"};
      for (int i = 0; i < titles.length; i++) {
         // Index i means i DOWN presses from the first entry, so focus must be back on the first
         // entry after each Back.
         Phone.choose(i, titles[i]);
         Phone.command("Back", "Main Menu");
      }
   }

   @Test
   public void mainMenuCommandsOpenDiseasesAndWeeds() throws Exception {
      Phone.command("Diseases", "Diseases");
      Phone.command("Back", "Main Menu");
      Phone.command("Weeds", "Weeds");
      Phone.command("Back", "Dangerous Plants");
      Phone.command("Back", "Main Menu");
   }

   @Test
   public void helpShowsItsWholeTextAndLeadsToAbout() throws Exception {
      Phone.choose(2, "Help");
      TextArea help = (TextArea)Phone.find(TextArea.class);
      assertTrue(help.getText().endsWith("with Veterinary services showing"));
      // The line count comes from wrapping at the area's text width, as createPeer does, so the
      // height must cover at least that many font lines.
      int lines = help.wrap(help.textWidth()).size();
      assertTrue(lines > 1);
      assertTrue(help.getHeight() >= lines * help.getStyle().getFont().getHeight());
      Phone.command("About", "About");
      Phone.command("Help", "Help");
      Phone.command("Back", "Main Menu");
   }

   @Test
   public void aboutShowsTheMidletAttributes() throws Exception {
      Phone.choose(3, "About");
      assertEquals("Application Name: TritAnimal\n\nDeveloper: TritAnimal\n\nVersion: 1.0.0", ((TextArea)Phone.find(TextArea.class)).getText());
      Phone.command("Back", "Main Menu");
   }

   @Test
   public void findVetHandsTheMapsAddressToThePlatform() throws Exception {
      // Four DOWN presses reach Find a vet, the fifth entry; Select fires it, and the main menu
      // stays the current screen.
      for (int i = 0; i < 4; i++) {
         Phone.key(Canvas.DOWN);
      }

      Phone.command("Select", null);
      Phone.waitFor("the platform request", () -> messages.toString().contains("http://maps.google.com/maps?hl=en&tab=wl"));
      assertEquals("Main Menu", Phone.screen().getTitle());
      // Four UP presses put focus back on the first entry, where the other tests expect it.
      for (int i = 0; i < 4; i++) {
         Phone.key(Canvas.UP);
      }
   }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Display;

import org.junit.Test;

public class StartTest {
   @Test
   public void splashBarGrowsThenMainMenuShowsItsFiveItems() throws Exception {
      TritAnimal midlet = Phone.start(null);
      MainScreen splash = (MainScreen)Display.getDisplay(midlet).getCurrent();
      int step = MainScreen.getStep(splash);
      Vector seen = new Vector();
      while (Phone.screen() == null) {
         int progress = MainScreen.getProgress(splash);
         if (!seen.contains(progress)) {
            seen.addElement(progress);
         }

         Thread.sleep(20);
      }

      assertTrue("ticks seen: " + seen, seen.size() >= 3);
      for (int i = 0; i < seen.size(); i++) {
         assertEquals(i * step, ((Integer)seen.elementAt(i)).intValue());
      }

      Vector items = Phone.components(Phone.mainMenu());
      String[] texts = {"Diseases", "Dangerous Plants", "Help", "About", "Find Veterinary"};
      assertEquals(texts.length, items.size());
      for (int i = 0; i < texts.length; i++) {
         MenuItem item = (MenuItem)items.elementAt(i);
         assertEquals(texts[i], item.getText());
         assertNotNull(item.getIcon());
      }

      assertTrue(((MenuItem)items.elementAt(0)).isFocused());
   }

   @Test
   public void missingResourceFileAndIconThrowWhatStartupCatches() {
      try {
         ResourceFile.open("/missing.res");
         fail();
      } catch (IOException expected) {
      }

      try {
         ImageLoader.load("/missing.png");
         fail();
      } catch (IOException expected) {
      }
   }
}

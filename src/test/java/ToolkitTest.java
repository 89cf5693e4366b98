import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolkit's own rules, on screens built and shown as the app builds them.
 */
public class ToolkitTest {
   @BeforeClass
   public static void start() throws Exception {
      Phone.start(null);
      Phone.mainMenu();
   }

   static AppScreen show(ComponentBase... components) {
      AppScreen screen = new AppScreen("Test");
      Panel panel = new Panel(new Layout(2));
      for (int i = 0; i < components.length; i++) {
         panel.append(components[i]);
      }

      screen.addRegion("Center", panel);
      screen.refresh();
      return screen;
   }

   @Test
   public void labelsShowTranslationsAndTooWideTextScrollsBackToItsStart() throws Exception {
      assertEquals("Anthrax", new TextLabel("Antrax").getText());
      assertEquals("Untranslated", new TextLabel("Untranslated").getText());
      TextLabel label = new TextLabel("A label too wide for this screen");
      show(label);
      assertTrue(label.isRunning());
      Phone.waitFor("the text to scroll", () -> label.getTickOffset() < -4);
      Phone.waitFor("the ticker to stop", () -> !label.isRunning());
      assertEquals(0, label.getTickOffset());
      TextLabel fits = new TextLabel("Fits");
      show(fits);
      assertFalse(fits.isRunning());
   }

   @Test
   public void labelSetAlignmentAndSetVisible() {
      TextLabel label = new TextLabel("Label");
      try {
         label.setAlignment(2);
         fail();
      } catch (IllegalArgumentException expected) {
      }

      assertEquals(1, label.getAlignment());
      label.setVisible(true);
      assertTrue(label.isVisible());
      label.setVisible(false);
      assertFalse(label.isVisible());
      // A running label with no screen is shown without ticking.
      label.start(100, false);
      label.onShown();
      assertFalse(label.isAttached());
   }

   @Test
   public void listSelectionStopsAtItsEndsAndFocusPassesToTheNextItem() throws Exception {
      ChoiceList list = new ChoiceList(new String[]{"First", "Second"});
      MenuItem next = new MenuItem("Next");
      AppScreen screen = show(list, next);
      assertEquals(0, list.getSelectedIndex());
      Phone.key(Canvas.UP);
      assertEquals(0, list.getSelectedIndex());
      assertSame(list, screen.getFocused());
      Phone.key(Canvas.DOWN);
      assertEquals("Second", list.getSelectedItem());
      Phone.key(Canvas.DOWN);
      assertSame(next, screen.getFocused());
      assertFalse(list.isFocused());
      Phone.key(Canvas.UP);
      assertSame(list, screen.getFocused());
      assertEquals(1, list.getSelectedIndex());
      assertEquals(-1, new ChoiceList(new String[]{"Unfocused"}).getSelectedIndex());
   }

   @Test
   public void fontsMeasureThroughTheDeviceAndRegisteredBitmapFontsFromTheirTables() throws Exception {
      Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
      ResourceHandle handle = ResourceHandle.createFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
      assertEquals(font.stringWidth("Cattle"), handle.measureText("Cattle"));
      assertEquals(font.getHeight(), handle.getHeight());
      assertEquals(font.stringWidth("rot"), handle.measureString("Foot rot", 5, 3));
      ResourceHandle.register("digits", ImageLoader.load("/dis.png"), new int[]{'0', '1'}, new int[]{0, 10}, "Digits");
      ResourceHandle digits = ResourceHandle.find("digits");
      assertEquals(10 + 14 + 14 + 10, digits.measureText("0110"));
      assertEquals(0, digits.measureChar('2'));
      assertEquals(24, digits.getHeight());
      assertNull(ResourceHandle.find("unknown"));
   }

   @Test
   public void listenersRunOnTheEventThread() throws Exception {
      boolean[] onEventThread = new boolean[2];
      EventDispatcher dispatcher = new EventDispatcher();
      dispatcher.setListener(event -> onEventThread[event.getSource() == null ? 0 : 1] = AppInitializer.getInstance().isEventThread());
      dispatcher.fireActionEvent(new CommandEvent(null));
      Phone.waitFor("the event", () -> onEventThread[0]);
      AppInitializer.getInstance().post(() -> dispatcher.fireActionEvent(new CommandEvent(dispatcher)));
      Phone.waitFor("the event fired on the event thread", () -> onEventThread[1]);
   }
}

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * SyncTask's branches against the server stand-in, serving pages that each test writes.
 */
public class SyncRulesTest {
   static File data;
   static HttpServer server;

   @BeforeClass
   public static void start() throws Exception {
      data = Files.createTempDirectory("adserver").toFile();
      server = AdServerStub.start(0, data);
      Phone.start(null);
      Phone.waitFor("the start's sync", () -> AppState.syncDone && !OfferingClient.threadRunning);
   }

   static void serve(String file, String content) throws Exception {
      Files.write(new File(data, file).toPath(), content.getBytes("UTF-8"));
   }

   /**
    * Runs one sync here with check's settings, then the given mode and branch.
    */
   static void sync(int mode, boolean network, boolean categories) throws Exception {
      OfferingClient.threadRunning = false;
      AppState.check(Phone.midlet);
      Phone.waitFor("the sync", () -> !OfferingClient.threadRunning);
      String url = "http://127.0.0.1:" + server.getAddress().getPort();
      OfferingClient.serverUrl = url;
      AppState.syncMode = mode;
      AppState.hasNetwork = network;
      AppState.wifiOnly = !network;
      AppState.hasCategories = categories;
      AppState.forceSave = mode == 3;
      new SyncTask().run();
   }

   static String text(String store) throws Exception {
      byte[] record = (byte[])Phone.records(store).elementAt(0);
      return record == null ? "" : new String(record, "UTF-8");
   }

   @Test
   public void emptyOrMalformedPagesAreRefusedAndTheirSlotsStoredEmpty() throws Exception {
      serve("page-1_-1.txt", "1|Offers|en|0|0|0|2|0\n1|Only row|31|-1\n");
      serve("page-1_0.txt", "1|Offers|en|0|0\n");
      sync(1, true, false);
      assertEquals("", text("slot8"));
      assertEquals("", text("slot7"));
      assertTrue(AppState.syncDone);
      assertFalse(OfferingClient.threadRunning);
      OfferingClient client = new OfferingClient();
      assertFalse(client.parseOfferings("", false, true));
      assertFalse(client.parseOfferings("1|Offers|en|0|0|0|x|0\n", false, true));
      assertFalse(client.parseOfferings("1|Offers|en|0|0|0|1|0\n1|Row|31\n", false, true));
   }

   @Test
   public void categoryBranchStoresTheCategoryPageItsImagesAndItsOffers() throws Exception {
      serve("page-0_0.txt", "5|Category|en|0|0|0|1|0\n41|42\n2|Pick|43|-1\n");
      serve("page-5_-1.txt", "5|Category|en|0|0|0|0|0\n");
      serve("page-5_0.txt", "5|Category|en|0|0|0|1|0\n2|Row|44|45\n");
      for (int id = 41; id <= 45; id++) {
         serve("item-" + id + ".png", "image " + id);
      }

      sync(1, false, true);
      assertEquals("5|Category|en|0|0|0|1|0\n41|42\n2|Pick|43|-1\n", text("slot6"));
      Vector images = Phone.records("images");
      assertEquals("image 41", new String((byte[])images.elementAt(0), "UTF-8"));
      assertEquals("image 42", new String((byte[])images.elementAt(1), "UTF-8"));
      assertEquals("image 43", new String((byte[])Phone.records("results0").elementAt(0), "UTF-8"));
      assertEquals("5|Category|en|0|0|0|0|0\n", text("slot8"));
      assertEquals(2, Phone.records("results1").size());
   }

   @Test
   public void modeThreeStoresSlotNineAndRowTypeThree() throws Exception {
      serve("page-1_2.txt", "1|Offers|en|0|0|0|2|0\n1|Skipped|-1|52\n2|Row|51|-1\n");
      serve("item-51.png", "image 51");
      // The first row is skipped, so the second row saved starts the set each sync.
      sync(3, true, false);
      sync(3, true, false);
      assertEquals("1|Offers|en|0|0|0|2|0\n1|Skipped|-1|52\n2|Row|51|-1\n", text("slot9"));
      Vector results = Phone.records("results3");
      assertEquals(1, results.size());
      assertArrayEquals("image 51".getBytes("UTF-8"), (byte[])results.elementAt(0));
   }

   @Test
   public void buildUrlEncodesTheValues() {
      assertEquals("http://h/o?cn=a%20b%2Fc~&ci=&x=%C3%A4", AppState.buildUrl("http://h/o", new String[]{"cn", "a b/c~", "ci", null, "x", "\u00e4"}, false));
   }

   @Test
   public void checkRefusesWhileASyncRuns() throws Exception {
      OfferingClient.threadRunning = true;
      AppState.syncDone = false;
      assertNotEquals(0, AppState.check(Phone.midlet));
      Thread.sleep(200);
      assertFalse(AppState.syncDone);
      OfferingClient.threadRunning = false;
      assertEquals(0, AppState.check(Phone.midlet));
      Phone.waitFor("the sync", () -> AppState.syncDone && !OfferingClient.threadRunning);
   }
}

/*
 * Runs the app against a local stub ad server and checks what the first sync writes to its record
 * stores: the two page texts and the item images. It then stops the server, opens a screen whose
 * Back starts another sync, and checks that the slots are emptied and the status reads 2.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class AdSyncTest {
   static final File DATA = new File("stubs/adserver");

   /**
    * Each id names a file item-<id>.png in the stub data, and the store must hold exactly as many
    * records as there are ids.
    */
   static void assertImages(String store, String... ids) throws Exception {
      Vector records = Phone.records(store);
      assertEquals(ids.length, records.size());
      for (int i = 0; i < ids.length; i++) {
         assertArrayEquals(Files.readAllBytes(new File(DATA, "item-" + ids[i] + ".png").toPath()), (byte[])records.elementAt(i));
      }
   }

   /**
    * The start syncs from the server; with the server gone, Foot and Mouth's Back syncs again and
    * stores the slots empty, and the app goes on.
    */
   @Test
   public void startStoresTheOffersAndFootAndMouthBackSyncsAgain() throws Exception {
      HttpServer server = AdServerStub.start(0, DATA);
      Phone.start("http://127.0.0.1:" + server.getAddress().getPort());
      Phone.waitFor("the first sync", () -> AppState.syncDone && !OfferingClient.threadRunning);
      // The server stops only after the first sync has ended, so the stored offers come from it
      // and the next sync finds no server.
      server.stop(0);
      assertArrayEquals(Files.readAllBytes(new File(DATA, "page-1_-1.txt").toPath()), (byte[])Phone.records("slot8").elementAt(0));
      assertArrayEquals(Files.readAllBytes(new File(DATA, "page-1_0.txt").toPath()), (byte[])Phone.records("slot7").elementAt(0));
      // Rows 13 and 24 have no extra id, so each stores its own image alone.
      assertImages("results2", "11", "12", "13");
      assertImages("results1", "21", "22", "24");
      // retryCount is 1 after the start, and the Back below must raise it to 2.
      assertEquals(1, AppState.retryCount);

      Phone.mainMenu();
      Phone.choose(0, "Diseases");
      Phone.choose(2, "FootAndMouth");
      Phone.command("Back", "Diseases");
      // Waiting also for threadRunning to drop keeps the stores from being read while the sync
      // thread may still be writing them.
      Phone.waitFor("the second sync", () -> AppState.retryCount == 2 && !OfferingClient.threadRunning);
      assertEquals("2", new String((byte[])Phone.records("status").elementAt(0), "UTF-8"));
      assertNull(Phone.records("slot8").elementAt(0));
      assertNull(Phone.records("slot7").elementAt(0));
      assertTrue(AppState.syncDone);
      Phone.command("Back", "Main Menu");
   }
}

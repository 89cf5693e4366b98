/*
 * Stand-in for AppState of the ad service's client library, written for this project. It holds the
 * settings SyncTask reads, builds its request URLs and starts SyncTask from check.
 */
import javax.microedition.midlet.MIDlet;

public final class AppState {
   public static int syncMode;
   public static boolean hasNetwork;
   public static boolean wifiOnly;
   public static int useClient;
   public static OfferingClient client;
   public static String endpoint;
   public static String itemEndpoint;
   public static boolean forceSave;
   public static boolean hasCategories;
   public static String clientId;
   public static String screenWidth;
   public static String screenHeight;
   public static String clientInfo;
   public static boolean syncDone;
   public static int retryCount;
   private static String requestUrl;
   private static int syncStage;

   /**
    * Reads the settings from the MIDlet's attributes and starts a sync on a new thread. Returns 0
    * when the sync was started and 2 when one is still running (then nothing is changed).
    */
   public static byte check(MIDlet midlet) {
      synchronized (AppState.class) {
         if (OfferingClient.threadRunning) {
            return 2;
         }
         OfferingClient.threadRunning = true;
      }

      OfferingClient.serverUrl = midlet.getAppProperty("IASDK-Server");
      OfferingClient.baseUrl = OfferingClient.serverUrl;
      AppState.clientId = midlet.getAppProperty("IASDK-Client-Id");
      AppState.syncMode = 1;
      AppState.hasNetwork = true;
      AppState.wifiOnly = false;
      AppState.useClient = 0;
      AppState.forceSave = false;
      AppState.hasCategories = false;
      AppState.endpoint = "/offerings";
      AppState.itemEndpoint = "/item";
      AppState.screenWidth = "240";
      AppState.screenHeight = "320";
      AppState.clientInfo = "MIDP-2.0";
      OfferingClient.campaignFields = new String[]{"1", "2"};
      OfferingClient.responseFields = new String[]{"txt"};
      AppState.client = new OfferingClient();
      AppState.syncDone = false;
      new Thread(new SyncTask()).start();
      return 0;
   }

   public static void resetRequest() {
      AppState.requestUrl = null;
   }

   /**
    * Returns base + "?" + k1=v1&k2=v2..., each value URL-encoded from its UTF-8 bytes (a null value
    * as empty). The flag is unused.
    */
   public static String buildUrl(String base, String[] keysAndValues, boolean flag) {
      StringBuffer url = new StringBuffer();
      url.append(base).append('?');
      for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
         if (i > 0) {
            url.append('&');
         }
         url.append(keysAndValues[i]).append('=');
         String value = keysAndValues[i + 1];
         if (value == null) {
            continue;
         }
         byte[] bytes;
         try {
            bytes = value.getBytes("UTF-8");
         } catch (java.io.UnsupportedEncodingException ex) {
            bytes = value.getBytes();
         }
         for (int j = 0; j < bytes.length; j++) {
            int b = bytes[j] & 0xff;
            if ((b >= 'A' && b <= 'Z') || (b >= 'a' && b <= 'z') || (b >= '0' && b <= '9') || b == '-' || b == '_' || b == '.' || b == '~') {
               url.append((char)b);
            } else {
               url.append('%').append("0123456789ABCDEF".charAt(b >> 4)).append("0123456789ABCDEF".charAt(b & 15));
            }
         }
      }
      AppState.requestUrl = url.toString();
      return AppState.requestUrl;
   }

   public static void setSyncStage(int stage) {
      AppState.syncStage = stage;
   }
}

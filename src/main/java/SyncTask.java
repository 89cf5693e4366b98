/*
 * Runs one sync pass on its own thread, choosing a request sequence from AppState.syncMode, the
 * network flags and whether categories exist. Each request builds a key and value list, sends it
 * through the socket client or OfferingClient.httpRequest, decodes the reply as UTF-8 and hands it
 * to parseOfferings. A parsed reply is stored under a numbered slot and followed by deliverRows,
 * which fetches row images and passes them to saveResults; a failed parse stores an empty string
 * in that slot. The static fields are shared with other code and read during a run. Normal
 * completion and any exception both end by marking the sync done, clearing
 * OfferingClient.threadRunning and returning to sync stage 1.
 */
import java.util.Vector;

public final class SyncTask implements Runnable {
   public static int loadState;
   public static int saveState;
   private byte[] primaryData = null;
   private byte[] secondaryData = null;
   /**
    * Decoded reply texts, one per request kind; each is set to an empty string before decoding, so
    * a null reply reaches parseOfferings as "" rather than as an earlier reply.
    */
   private String primaryText;
   private String secondaryText;
   private String tertiaryText;
   private String pageText;
   private String fourthText;
   private String fifthText;
   /**
    * categories[0] is the category sent with image requests and with the per-category offer
    * requests. categories[6] is the row count read by deliverRows. resetState sets this to null,
    * after which such a read throws and the run ends in its catch block.
    */
   public static String[] categories = new String[8];
   /**
    * The category branch sends one image request per id here; the images are saved only when there
    * is at least one id.
    */
   public static String[] itemIds;
   /**
    * Indexed by row. Element 0 of each row is a header Vector: element 0 is the type as a string,
    * element 2 the item id and element 3 the extra id, where "-1" means none.
    */
   public static Vector[] itemRows;
   public static String[] spareIds;
   /**
    * Rebuilt for every saved row, holding the item image first and then the thumbnail, whichever
    * came back non-null.
    */
   private Vector pendingItems;
   private byte[] thumbData = null;

   public final void run() {
      try {
         // In this branch hasNetwork || !wifiOnly already holds, so each persist flag computed
         // below is true. The two later mode-1 branches run only when there is no network and
         // wifiOnly is set.
         if (AppState.syncMode == 1 && (AppState.hasNetwork || !AppState.wifiOnly)) {
            // Offer id "-1" pairs with stored slot 8 and row type 2, and offer id "0" pairs with
            // slot 7 and row type 1. The other branches keep the same pairing.
            String[] params = buildParams(OfferingClient.campaignFields[0], "-1");
            byte[] response;
            // A useClient value of 1 sends through the client's socket request against baseUrl,
            // and any other value uses OfferingClient.httpRequest against serverUrl. resetRequest
            // runs before every request on both paths.
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.primaryText = "";
            if (response != null) {
               this.primaryText = new String(response, "UTF-8");
            }

            // On a successful parse the raw text is stored in slot 8 and its rows are fetched. On
            // failure the slot is overwritten with an empty string and no rows are delivered.
            if (AppState.client.parseOfferings(this.primaryText, false, true)) {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, this.primaryText, 8);
               this.deliverRows(2, !AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly);
            } else {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, "", 8);
            }

            params = buildParams(OfferingClient.campaignFields[0], "0");
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.secondaryText = "";
            if (response != null) {
               this.secondaryText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.secondaryText, false, true)) {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, this.secondaryText, 7);
               this.deliverRows(1, !AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly);
            } else {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, "", 7);
            }
         } else if (AppState.syncMode == 1 && AppState.hasCategories) {
            // Fetches the category page with category "0" and offer id "0". It is the only request
            // parsed with the second argument true, and it is stored in slot 6 as row type 0.
            String[] params = buildParams("0", "0");
            byte[] response;
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.pageText = "";
            if (response != null) {
               this.pageText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.pageText, true, true)) {
               // Here hasNetwork is false and wifiOnly true, so the persist flag !forceSave ||
               // hasNetwork || !wifiOnly reduces to !forceSave.
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, this.pageText, 6);
               this.deliverRows(0, !AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly);
            } else {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, "", 6);
            }

            Vector images = new Vector();

            // Each image request sends categories[0] and the item id under "in". Every reply, null
            // included, is inserted at index i, so images stays aligned with itemIds.
            for (int i = 0; i < itemIds.length; i++) {
               String[] itemParams = new String[]{"cn", AppState.clientId, "ca", categories[0], "in", itemIds[i], "w", AppState.screenWidth, "h", AppState.screenHeight};
               byte[] image;
               if (AppState.useClient == 1) {
                  AppState.resetRequest();
                  image = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.itemEndpoint, itemParams, false), "");
               } else {
                  AppState.resetRequest();
                  image = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.itemEndpoint, itemParams, false), "");
               }

               images.insertElementAt(image, i);
            }

            // The persist flag !forceSave || hasNetwork reduces to !forceSave here, because this
            // branch only runs without a network.
            if (itemIds.length != 0) {
               AppState.client.saveImages(images, !AppState.forceSave || AppState.hasNetwork);
            }

            // After the page, the first category's offers are fetched with offer ids "-1" and then
            // "0". They use slots 8 and 7 as the first branch does, but with categories[0] in
            // place of the campaign field.
            params = buildParams(categories[0], "-1");
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.fifthText = "";
            if (response != null) {
               this.fifthText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.fifthText, false, true)) {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, this.fifthText, 8);
               this.deliverRows(2, !AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly);
            } else {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, "", 8);
            }

            params = buildParams(categories[0], "0");
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.fourthText = "";
            if (response != null) {
               this.fourthText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.fourthText, false, true)) {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, this.fourthText, 7);
               this.deliverRows(1, !AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly);
            } else {
               AppState.client.saveStoredValue(!AppState.forceSave || AppState.hasNetwork || !AppState.wifiOnly, "", 7);
            }
         } else if (AppState.syncMode == 1 && !AppState.hasCategories) {
            // Without categories this repeats the campaign requests of the first branch, but it
            // persists only when forceSave is set, the opposite of the category branch.
            String[] params = buildParams(OfferingClient.campaignFields[0], "-1");
            byte[] response;
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.primaryText = "";
            if (response != null) {
               this.primaryText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.primaryText, false, true)) {
               AppState.client.saveStoredValue(AppState.forceSave, this.primaryText, 8);
               this.deliverRows(2, AppState.forceSave);
            } else {
               AppState.client.saveStoredValue(AppState.forceSave, "", 8);
            }

            params = buildParams(OfferingClient.campaignFields[0], "0");
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.secondaryText = "";
            if (response != null) {
               this.secondaryText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.secondaryText, false, true)) {
               AppState.client.saveStoredValue(AppState.forceSave, this.secondaryText, 7);
               this.deliverRows(1, AppState.forceSave);
            } else {
               AppState.client.saveStoredValue(AppState.forceSave, "", 7);
            }
         } else if (AppState.syncMode == 3) {
            // Mode 3 sends the first two campaign fields as category and offer id, and stores the
            // result in slot 9 as row type 3.
            String[] params = buildParams(OfferingClient.campaignFields[0], OfferingClient.campaignFields[1]);
            byte[] response;
            if (AppState.useClient == 1) {
               AppState.resetRequest();
               response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.endpoint, params, false), "");
            } else {
               AppState.resetRequest();
               response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.endpoint, params, false), "");
            }

            this.tertiaryText = "";
            if (response != null) {
               this.tertiaryText = new String(response, "UTF-8");
            }

            if (AppState.client.parseOfferings(this.tertiaryText, false, true)) {
               AppState.client.saveStoredValue(AppState.forceSave, this.tertiaryText, 9);
               this.deliverRows(3, AppState.forceSave);
            } else {
               AppState.client.saveStoredValue(AppState.forceSave, "", 9);
            }
         }

         // retryCount grows only in mode 1 and stops at 2. Starting from 0, the first two runs
         // raise it to 1 and 2 and call saveStatus each time, and a third run leaves it at 2.
         AppState.syncDone = true;
         if (AppState.syncMode == 1 && AppState.retryCount < 2) {
            AppState.retryCount++;
            OfferingClient.saveStatus();
         }

         // The same completion steps repeat in the catch block, so a failed run still clears
         // threadRunning and returns to stage 1.
         OfferingClient.threadRunning = false;
         AppState.resetRequest();
         AppState.setSyncStage(1);
      } catch (Exception ex) {
         AppState.syncDone = true;
         OfferingClient.threadRunning = false;
         AppState.resetRequest();
         AppState.setSyncStage(1);
      }
   }

   /**
    * Nulls the shared lists. The category branch and deliverRows dereference them, so a run
    * started before they are assigned again throws into the catch block.
    */
   public static void resetState() {
      itemIds = null;
      spareIds = null;
      categories = null;
      itemRows = null;
   }

   /**
    * Walks the first categories[6] rows of itemRows. For a header of type 1 or 2 it fetches the
    * item image by its id under "ii", plus a second image under "ai" when the extra id is not
    * "-1". Whatever came back is saved as one results entry; other header types are skipped.
    */
   private void deliverRows(int rowType, boolean persist) {
      // categories[6] holds the number of rows to fetch
      int rowCount = Integer.parseInt(categories[6]);
      // Stays true until a row actually saves something, so rows skipped for having no images do
      // not use it up.
      boolean newSet = true;

      for (int row = 0; row < rowCount; row++) {
         Vector header = (Vector)itemRows[row].elementAt(0);
         this.thumbData = null;
         // A header type that is not a number throws NumberFormatException here.
         switch (Integer.valueOf((String)header.elementAt(0))) {
            case 1:
               // A type 1 row whose item id is "-1" is skipped without any request, while a type 2
               // row always requests its item image.
               if (!header.elementAt(2).equals("-1")) {
                  String[] params = new String[]{"cn", AppState.clientId, "ca", categories[0], "ii", (String)header.elementAt(2), "w", AppState.screenWidth, "h", AppState.screenHeight};
                  byte[] response;
                  if (AppState.useClient == 1) {
                     AppState.resetRequest();
                     response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.itemEndpoint, params, false), "");
                  } else {
                     AppState.resetRequest();
                     response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.itemEndpoint, params, false), "");
                  }

                  this.primaryData = response;
                  // Each row starts with no thumbnail, so a row without an extra id stores only its
                  // own item image.
                  if (!header.elementAt(3).equals("-1")) {
                     params = new String[]{
                        "cn", AppState.clientId, "ca", categories[0], "ai", (String)header.elementAt(3), "w", AppState.screenWidth, "h", AppState.screenHeight
                     };
                     if (AppState.useClient == 1) {
                        AppState.resetRequest();
                        response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.itemEndpoint, params, false), "");
                     } else {
                        AppState.resetRequest();
                        response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.itemEndpoint, params, false), "");
                     }

                     this.thumbData = response;
                  }

                  // With neither image, this break leaves the switch and newSet stays true for the
                  // next row.
                  if (this.primaryData == null && this.thumbData == null) {
                     break;
                  }

                  this.pendingItems = new Vector();
                  if (this.primaryData != null) {
                     this.pendingItems.addElement(this.primaryData);
                  }

                  if (this.thumbData != null) {
                     this.pendingItems.addElement(this.thumbData);
                  }

                  // Only the first row saved passes true, which marks the start of a new set of
                  // results for this row type.
                  AppState.client.saveResults(persist, rowType, newSet, this.pendingItems);
                  newSet = false;
               }
               break;
            case 2:
               // Same flow as type 1, except that the item image is requested unconditionally and
               // its bytes go to secondaryData.
               String[] params = new String[]{"cn", AppState.clientId, "ca", categories[0], "ii", (String)header.elementAt(2), "w", AppState.screenWidth, "h", AppState.screenHeight};
               byte[] response;
               if (AppState.useClient == 1) {
                  AppState.resetRequest();
                  response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.itemEndpoint, params, false), "");
               } else {
                  AppState.resetRequest();
                  response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.itemEndpoint, params, false), "");
               }

               this.secondaryData = response;
               if (!header.elementAt(3).equals("-1")) {
                  params = new String[]{
                     "cn", AppState.clientId, "ca", categories[0], "ai", (String)header.elementAt(3), "w", AppState.screenWidth, "h", AppState.screenHeight
                  };
                  if (AppState.useClient == 1) {
                     AppState.resetRequest();
                     response = AppState.client.sendSocketRequest(AppState.buildUrl(OfferingClient.baseUrl + AppState.itemEndpoint, params, false), "");
                  } else {
                     AppState.resetRequest();
                     response = OfferingClient.httpRequest(AppState.buildUrl(OfferingClient.serverUrl + AppState.itemEndpoint, params, false), "");
                  }

                  this.thumbData = response;
               }

               // If both requests returned null, the row is skipped and newSet keeps its value.
               if (this.secondaryData != null || this.thumbData != null) {
                  this.pendingItems = new Vector();
                  if (this.secondaryData != null) {
                     this.pendingItems.addElement(this.secondaryData);
                  }

                  if (this.thumbData != null) {
                     this.pendingItems.addElement(this.thumbData);
                  }

                  AppState.client.saveResults(persist, rowType, newSet, this.pendingItems);
                  newSet = false;
               }
               break;
            default:
               break;
         }
      }
   }

   /**
    * Builds the flat key, value list that buildUrl takes. It holds the client id, the first
    * response field under "s", the category under "ca", the offer id under "oi", a fixed value
    * under "v", the screen width and height, and the client info.
    */
   private static String[] buildParams(String category, String offerId) {
      return new String[]{
         "cn",
         AppState.clientId,
         "s",
         OfferingClient.responseFields[0],
         "ca",
         category,
         "oi",
         offerId,
         "v",
         "189722",
         "w",
         AppState.screenWidth,
         "h",
         AppState.screenHeight,
         "ci",
         AppState.clientInfo
      };
   }
}

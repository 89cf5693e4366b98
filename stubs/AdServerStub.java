/*
 * Stand-in for the ad server, written for this project (plain Java SE, not loaded by the MIDlet).
 * It serves the offering pages and item images of a data folder on 127.0.0.1:
 * a query with ca and oi gets file "page-<ca>_<oi>.txt", one with ii, ai or in gets
 * "item-<id>.png"; anything else, or a missing file, gets 404.
 *
 * Start: java stubs/AdServerStub.java [port (8089)] [folder (stubs/adserver)]
 *    or: java -cp target/classes AdServerStub [port] [folder]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class AdServerStub {

   public static void main(String[] args) throws IOException {
      int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
      File dir = new File(args.length > 1 ? args[1] : "stubs/adserver");
      HttpServer server = start(port, dir);
      System.out.println("AdServerStub listening on http://127.0.0.1:" + server.getAddress().getPort() + "/ serving " + dir);
   }

   /**
    * Starts serving dir on 127.0.0.1:port (0 picks a free port) and returns the running server.
    */
   static HttpServer start(int port, final File dir) throws IOException {
      HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
      server.createContext("/", new HttpHandler() {
         public void handle(HttpExchange exchange) throws IOException {
            try {
               Map<String, String> query = new HashMap<String, String>();
               String raw = exchange.getRequestURI().getRawQuery();
               if (raw != null) {
                  for (String pair : raw.split("&")) {
                     int eq = pair.indexOf('=');
                     String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                     String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
                     if (!query.containsKey(key)) {
                        query.put(key, value);
                     }
                  }
               }

               String name = null;
               String type = null;
               if (query.containsKey("ca") && query.containsKey("oi")) {
                  name = "page-" + query.get("ca") + "_" + query.get("oi") + ".txt";
                  type = "text/plain";
               } else {
                  String[] keys = {"ii", "ai", "in"};
                  for (int i = 0; i < keys.length && name == null; i++) {
                     if (query.containsKey(keys[i])) {
                        name = "item-" + query.get(keys[i]) + ".png";
                        type = "image/png";
                     }
                  }
               }

               // The ids are the part of the name before the extension; '/' or ".." in them is refused.
               String ids = name == null ? "/" : name.substring(0, name.lastIndexOf('.'));
               File file = ids.indexOf('/') >= 0 || ids.indexOf("..") >= 0 ? null : new File(dir, name);
               if (file == null || !file.isFile()) {
                  exchange.sendResponseHeaders(404, -1);
                  return;
               }
               byte[] body = Files.readAllBytes(file.toPath());
               exchange.getResponseHeaders().set("Content-Type", type);
               exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
               OutputStream out = exchange.getResponseBody();
               out.write(body);
               out.close();
            } catch (IllegalArgumentException ex) {
               // A malformed %XX escape in the query.
               exchange.sendResponseHeaders(404, -1);
            } finally {
               exchange.close();
            }
         }
      });
      server.start();
      return server;
   }
}

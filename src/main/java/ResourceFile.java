/*
 * Loads a text resource file from the jar and parses it into named tables of entries. open reads
 * the whole stream as UTF-8, splits it on '\n' and trims each line. getNames returns the names in
 * file order, and getResource returns a name's table, or null for a name never seen.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A resource file from the jar, plain UTF-8 text: a line "[name]" opens each resource and its
 * "key=value" lines are the resource's entries. Blank lines and lines that start with '#' are
 * skipped, as are entries before the first resource.
 */
public final class ResourceFile {
   private final Vector names = new Vector();
   private final Hashtable resources = new Hashtable();

   private ResourceFile() {
   }

   public static ResourceFile open(String path) throws IOException {
      InputStream stream = ResourceFile.class.getResourceAsStream(path);
      // getResourceAsStream gives null for a missing path; that is turned into an IOException, so
      // callers handle one kind of failure.
      if (stream == null) {
         throw new IOException("No resource file " + path);
      }

      StringBuffer buffer = new StringBuffer();
      Reader reader = new InputStreamReader(stream, "UTF-8");
      try {
         int c;
         while ((c = reader.read()) != -1) {
            buffer.append((char)c);
         }
      } finally {
         reader.close();
      }

      String text = buffer.toString();
      ResourceFile file = new ResourceFile();
      Hashtable current = null;
      int start = 0;
      while (start < text.length()) {
         int end = text.indexOf('\n', start);
         if (end < 0) {
            end = text.length();
         }

         // trim also drops the '\r' of CRLF line ends, so "[name]\r" still opens a resource.
         String line = text.substring(start, end).trim();
         start = end + 1;
         int equals = line.indexOf('=');
         // A repeated name is added to names a second time and its new table replaces the earlier
         // one, so getNames can list a name twice.
         if (line.startsWith("[") && line.endsWith("]")) {
            String name = line.substring(1, line.length() - 1);
            current = new Hashtable();
            file.names.addElement(name);
            file.resources.put(name, current);
         } else if (current != null && equals > 0 && !line.startsWith("#")) {
            current.put(line.substring(0, equals), line.substring(equals + 1));
         }
      }

      return file;
   }

   public String[] getNames() {
      String[] result = new String[this.names.size()];
      this.names.copyInto(result);
      return result;
   }

   public Hashtable getResource(String name) {
      return (Hashtable)this.resources.get(name);
   }
}

import java.util.Hashtable;

/**
 * Holds the resource in use, whose entries translate label texts, and the look.
 */
public final class ResourceManager {
   private static final ResourceManager instance = new ResourceManager();
   private final Layout layout = new LabelLayout();
   private Hashtable resource;

   private ResourceManager() {
   }

   public static ResourceManager getInstance() {
      return instance;
   }

   public synchronized void setResource(Hashtable resource) {
      this.resource = resource;
   }

   /**
    * A label text found here as a key shows as its value; null while no resource is set.
    */
   public synchronized Hashtable getTranslations() {
      return this.resource;
   }

   public Layout getLayout() {
      return this.layout;
   }
}

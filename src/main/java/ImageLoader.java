import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image read from the application's jar.
 */
public final class ImageLoader {
   private final Image image;

   private ImageLoader(Image image) {
      this.image = image;
   }

   /**
    * A missing or unreadable file throws IOException.
    */
   public static ImageLoader load(String path) throws IOException {
      return new ImageLoader(Image.createImage(path));
   }

   public boolean isLoaded() {
      return this.image != null;
   }

   /**
    * A still image never animates.
    */
   public boolean isAnimating() {
      return false;
   }

   public int getWidth() {
      return this.image.getWidth();
   }

   public int getHeight() {
      return this.image.getHeight();
   }

   Image getImage() {
      return this.image;
   }
}

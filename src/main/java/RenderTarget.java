import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The surface that drawing code gets, over lcdui Graphics.
 */
public final class RenderTarget {
   private final Graphics graphics;

   RenderTarget(Graphics graphics) {
      this.graphics = graphics;
   }

   public void translate(int x, int y) {
      this.graphics.translate(x, y);
   }

   public void setColor(int rgb) {
      this.graphics.setColor(rgb);
   }

   public void fillRect(int x, int y, int width, int height) {
      this.graphics.fillRect(x, y, width, height);
   }

   public void setClip(int x, int y, int width, int height) {
      this.graphics.setClip(x, y, width, height);
   }

   /**
    * Narrows the clip to the rectangle and returns the old clip, for restoreClip.
    */
   public int[] clipRect(int x, int y, int width, int height) {
      int[] old = {this.graphics.getClipX(), this.graphics.getClipY(), this.graphics.getClipWidth(), this.graphics.getClipHeight()};
      this.graphics.clipRect(x, y, width, height);
      return old;
   }

   public void restoreClip(int[] clip) {
      this.graphics.setClip(clip[0], clip[1], clip[2], clip[3]);
   }

   /**
    * Draws the text with its top left corner at x, y.
    */
   public void drawString(String text, int x, int y, ResourceHandle font) {
      if (font.getHandle() instanceof Font) {
         this.graphics.setFont((Font)font.getHandle());
      }

      this.graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
   }

   public void drawImage(ImageLoader image, int x, int y) {
      this.graphics.drawImage(image.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
   }
}

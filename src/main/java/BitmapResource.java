/**
 * A font drawn from one image strip. glyphCodes lists the characters it has and glyphMap the x
 * where each one's glyph starts in the strip; a glyph ends where the next begins, the last at the
 * strip's right edge. It measures from these tables alone, since its handle is null; a character
 * it lacks measures 0.
 */
public class BitmapResource extends ResourceHandle {
   private final ImageLoader strip;
   private final int[] glyphCodes;
   private final int[] glyphMap;
   private final String description;

   BitmapResource(ImageLoader strip, int[] glyphCodes, int[] glyphMap, String description) {
      this.strip = strip;
      this.glyphCodes = glyphCodes;
      this.glyphMap = glyphMap;
      this.description = description;
   }

   public int measureChar(char ch) {
      for (int i = 0; i < this.glyphCodes.length; i++) {
         if (this.glyphCodes[i] == ch) {
            int end = i + 1 < this.glyphMap.length ? this.glyphMap[i + 1] : this.strip.getWidth();
            return end - this.glyphMap[i];
         }
      }

      return 0;
   }

   public int measureChars(char[] buffer, int start, int end) {
      int width = 0;
      for (int i = start; i < end; i++) {
         width += this.measureChar(buffer[i]);
      }

      return width;
   }

   public int measureText(String text) {
      return this.measureChars(text.toCharArray(), 0, text.length());
   }

   public int getHeight() {
      return this.strip.getHeight();
   }

   public String toString() {
      return this.description;
   }
}

import javax.microedition.lcdui.Font;

/**
 * How a component looks: its font, its padding and the colours the look draws with.
 */
public class Style {
   /**
    * Padding by side: 0 top, 1 left, 2 bottom, 3 right.
    */
   private final int[] padding = {2, 4, 2, 2};
   private ResourceHandle font;

   public synchronized ResourceHandle getFont() {
      if (this.font == null) {
         this.font = ResourceHandle.createFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
      }

      return this.font;
   }

   /**
    * Right-to-left text swaps the left and right padding.
    */
   public int getPadding(boolean rightToLeft, int side) {
      if (rightToLeft && (side == 1 || side == 3)) {
         side = 4 - side;
      }

      return this.padding[side];
   }

   public int getFgColor() {
      return 0x000000;
   }

   public int getBgColor() {
      return 0xFFFFFF;
   }

   public int getSelectedFgColor() {
      return 0xFFFFFF;
   }

   public int getSelectedBgColor() {
      return 0x9614CD;
   }
}

/**
 * Places a panel's components, and is the look that draws and sizes labels.
 */
public class Layout {
   /**
    * 2 stacks the components top to bottom, the one way this toolkit lays out.
    */
   private final int axis;

   public Layout(int axis) {
      this.axis = axis;
   }

   /**
    * Stacks the panel's components, each as wide as the panel, and returns the height they take.
    * The width is set first, since wrapped text asks for its height from it.
    */
   int arrange(Panel panel, int width) {
      int y = 0;
      for (int i = 0; i < panel.getComponentCount(); i++) {
         ComponentBase component = panel.getComponentAt(i);
         component.setBounds(0, y, width, 0);
         component.height = component.createPeer().height;
         y += component.height;
      }

      return y;
   }

   public boolean isMirrored() {
      return false;
   }

   /**
    * Draws the label: the icon on the left, then the text moved by its tick offset, in the focus
    * colours when it has the focus.
    */
   public void render(RenderTarget target, TextLabel label) {
      Style style = label.getStyle();
      ResourceHandle font = style.getFont();
      int height = label.getHeight();
      target.setColor(label.isFocused() ? style.getSelectedBgColor() : style.getBgColor());
      target.fillRect(0, 0, label.getWidth(), height);
      int left = style.getPadding(label.isRightToLeft(), 1);
      int right = label.getWidth() - style.getPadding(label.isRightToLeft(), 3);
      ImageLoader icon = label.getIcon();
      if (icon != null) {
         target.drawImage(icon, left, (height - icon.getHeight()) / 2);
         left += icon.getWidth() + label.getGap();
      }

      int x = left;
      int textWidth = font.measureText(label.getText());
      if (textWidth < right - left && label.getAlignment() == 4) {
         x += (right - left - textWidth) / 2;
      } else if (textWidth < right - left && label.getAlignment() == 3) {
         x = right - textWidth;
      }

      int[] clip = target.clipRect(left, 0, right - left, height);
      target.setColor(label.isFocused() ? style.getSelectedFgColor() : style.getFgColor());
      target.drawString(label.getText(), x + label.getTickOffset(), (height - font.getHeight()) / 2, font);
      target.restoreClip(clip);
      // A running ticker stops once the end of the text has come into view, back at its start.
      if (label.isRunning() && Math.abs(label.getTickOffset()) + right - left >= textWidth) {
         label.stop();
      }
   }

   /**
    * The label's size: padding, icon, gap and text side by side.
    */
   public Peer createPeer(TextLabel label) {
      Style style = label.getStyle();
      ResourceHandle font = style.getFont();
      int width = style.getPadding(false, 1) + font.measureText(label.getText()) + style.getPadding(false, 3);
      int height = font.getHeight();
      ImageLoader icon = label.getIcon();
      if (icon != null) {
         width += icon.getWidth() + label.getGap();
         height = Math.max(height, icon.getHeight());
      }

      return new Peer(width, height + style.getPadding(false, 0) + style.getPadding(false, 2));
   }
}

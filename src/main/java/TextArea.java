/*
 * Shows text wrapped to its width, in the style's font and foreground colour. createPeer wraps the
 * text to the width left inside the padding, keeps the lines, and takes its height from the line
 * count or from rows, whichever is larger. accept draws the lines kept by the last createPeer.
 * setText and setRows mark the area dirty and ask for a redraw.
 */
import java.util.Vector;

/**
 * Text shown whole, wrapped to the width at spaces and line breaks. Rows is the least height, in
 * lines.
 */
public class TextArea extends ComponentBase {
   private String text = "";
   private int rows;
   private final int columns;
   private boolean editable = true;
   private Vector lines = new Vector();

   public TextArea() {
      this(1, 20);
   }

   public TextArea(int rows, int columns) {
      this.rows = rows;
      this.columns = columns;
      this.setName("TextArea");
   }

   public void setText(String text) {
      this.text = text == null ? "" : text;
      this.setDirty(true);
      this.requestRedraw();
   }

   public String getText() {
      return this.text;
   }

   public void setRows(int rows) {
      this.rows = rows;
      this.setDirty(true);
      this.requestRedraw();
   }

   public void setEditable(boolean editable) {
      this.editable = editable;
   }

   /**
    * The lines that the text takes in the given width.
    */
   Vector wrap(int width) {
      ResourceHandle font = this.getStyle().getFont();
      Vector result = new Vector();
      int start = 0;
      // Using <= lets an empty text, or one ending in '\n', add a last empty line, e.g. "a\n"
      // gives "a" and "".
      while (start <= this.text.length()) {
         int end = this.text.indexOf('\n', start);
         if (end < 0) {
            end = this.text.length();
         }

         String paragraph = this.text.substring(start, end);
         // cut shrinks from one character short of the paragraph until the prefix fits, but never
         // below 1, so each pass shortens the paragraph.
         while (font.measureText(paragraph) > width) {
            int cut = paragraph.length() - 1;
            while (cut > 1 && font.measureString(paragraph, 0, cut) > width) {
               cut--;
            }

            // A space at or before cut becomes the break and is dropped, e.g. "the quick brown"
            // too wide at "brown" gives "the quick" and then "brown"; with no space the word is
            // cut where it stops fitting.
            int space = paragraph.lastIndexOf(' ', cut);
            if (space > 0) {
               cut = space;
            }

            result.addElement(paragraph.substring(0, cut));
            paragraph = paragraph.substring(space > 0 ? cut + 1 : cut);
         }

         result.addElement(paragraph);
         start = end + 1;
      }

      return result;
   }

   private int lineHeight() {
      return this.getStyle().getFont().getHeight();
   }

   int textWidth() {
      Style style = this.getStyle();
      // The room for text is the width minus the left and right padding, e.g. 100 wide with the
      // default padding of 4 and 2 leaves 94.
      return this.getWidth() - style.getPadding(this.isRightToLeft(), 1) - style.getPadding(this.isRightToLeft(), 3);
   }

   public void accept(RenderTarget target) {
      Style style = this.getStyle();
      target.setColor(style.getFgColor());
      int left = style.getPadding(this.isRightToLeft(), 1);
      for (int i = 0; i < this.lines.size(); i++) {
         target.drawString((String)this.lines.elementAt(i), left, style.getPadding(false, 0) + i * this.lineHeight(), style.getFont());
      }
   }

   protected Peer createPeer() {
      Style style = this.getStyle();
      this.lines = this.wrap(this.textWidth());
      int height = Math.max(this.rows, this.lines.size()) * this.lineHeight();
      // The width asked for is columns times the width of 'M' plus side padding; Layout.arrange
      // ignores it and uses the panel's width.
      int width = this.columns * style.getFont().measureChar('M') + style.getPadding(false, 1) + style.getPadding(false, 3);
      return new Peer(width, height + style.getPadding(false, 0) + style.getPadding(false, 2));
   }
}

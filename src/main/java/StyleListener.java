/**
 * Receives a changed style property's name along with the style.
 */
public interface StyleListener {
   void styleChanged(String property, Style style);
}

/**
 * The look that also starts the labels' tickers: a label whose text is wider than its room scrolls
 * once to its end, where the look's render stops it and shows its text from the start again.
 */
public class LabelLayout extends Layout {
   /**
    * Milliseconds between two steps of a ticker.
    */
   private static final long TICKER_INTERVAL = 100;

   public LabelLayout() {
      super(2);
   }

   public void registerLabel(TextLabel label) {
      if (!label.isRunning() && label.isTextTooWide()) {
         label.start(TICKER_INTERVAL, false);
      }
   }
}

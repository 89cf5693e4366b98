/**
 * The look that also runs the labels' tickers: a label whose text is wider than its room scrolls
 * once to its end, then stops and shows its text from the start again.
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
      if (!label.isRunning() && label.fitsWidth()) {
         label.start(TICKER_INTERVAL, false);
      }
   }

   public void render(RenderTarget target, TextLabel label) {
      super.render(target, label);
      Style style = label.getMetricsContext();
      int room = label.getWidth() - style.getPadding(label.isRightToLeft(), 1) - style.getPadding(label.isRightToLeft(), 3);
      if (label.getOwner() != null) {
         room -= label.getOwner().getWidth() + label.getGap();
      }

      if (label.isRunning() && Math.abs(label.getTickOffset()) + room >= style.getMetrics().measureText(label.getText())) {
         label.stop();
      }
   }
}

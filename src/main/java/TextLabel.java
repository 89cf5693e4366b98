/*
 * Label component holding text, an optional icon, an alignment and a scrolling offset driven by
 * ticks. Text passes through the ResourceManager translation table whenever it is set. Rendering
 * and peer creation are handed to the layout that ResourceManager currently returns. start records
 * the interval and direction and asks the parent screen to schedule ticks, each tick moves the
 * offset by 2 once the interval has passed, and stop puts the offset back at 0.
 */
import java.util.Hashtable;

public class TextLabel extends ComponentBase {
   private String text = "";
   private ImageLoader icon;
   private int alignment = 1;
   private int preferredAlignment = 2;
   private int iconPosition = 3;
   private int gap = 2;
   /**
    * Lowered by tick while tickDown is true and raised otherwise; stop resets it to 0.
    */
   private int tickOffset = 0;
   private boolean running = false;
   private boolean enabled = true;
   private long lastTickTime;
   private long interval;
   private boolean tickDown;
   private boolean visible = true;

   public TextLabel(String text) {
      this.setName("Label");
      this.text = text;
      this.translateText();
      this.setAutoSize(false);
      Layout layout = ResourceManager.getInstance().getLayout();
      // Only this constructor takes visibility from the layout's isMirrored result, while the
      // two-argument constructor keeps the default of true.
      this.visible = layout.isMirrored();
   }

   /**
    * Sets alignment 4 and the given name instead of "Label", and does not consult the layout.
    */
   TextLabel(String text, String name) {
      this.text = text;
      this.translateText();
      this.setAutoSize(false);
      this.setAlignment(4);
      this.setName(name);
   }

   public TextLabel() {
      this("");
   }

   public TextLabel(ImageLoader icon) {
      this("");
      this.icon = icon;
   }

   public final void setText(String text) {
      this.text = text;
      this.translateText();
      this.setDirty(true);
      this.requestRedraw();
   }

   /**
    * Uses the current text as a key into the translation table and replaces it with the mapped
    * string. With no table, null text or no entry, the text stays as given.
    */
   private void translateText() {
      Hashtable translations;
      Object translated;
      if ((translations = ResourceManager.getInstance().getTranslations()) != null
         && this.text != null
         && (translated = translations.get(this.text)) != null) {
         this.text = (String)translated;
      }
   }

   final void onShown() {
      super.onShown();
      if (this.hasParent()) {
         Layout layout;
         if ((layout = ResourceManager.getInstance().getLayout()) instanceof LabelLayout) {
            ((LabelLayout)layout).registerLabel(this);
         }
      }

      AppScreen screen;
      // Scheduling on show resumes ticking only when start was called earlier, isAttached is false
      // and a parent screen exists.
      if (this.enabled && this.running && !this.isAttached() && (screen = this.getParentScreen()) != null) {
         screen.scheduleTick(this);
      }
   }

   public final String getText() {
      return this.text;
   }

   public final void setImage(ImageLoader icon) {
      // Setting the same icon again does nothing, so no redraw is triggered.
      if (this.icon == icon) {
         return;
      }

      this.icon = icon;
      this.setDirty(true);
      this.updateIcon();
      this.requestRedraw();
   }

   void updateIcon() {
      super.updateIcon();
      if (this.icon != null && this.icon.isLoaded()) {
         AppScreen screen;
         if ((screen = this.getParentScreen()) != null) {
            screen.addAnimation(this);
         }
      }
   }

   public final ImageLoader getIcon() {
      return this.icon;
   }

   public final void setAlignment(int alignment) {
      // Only 1, 3 and 4 are accepted; anything else throws. For example, 2, the default
      // preferredAlignment, would be rejected here.
      if (alignment != 4 && alignment != 3 && alignment != 1) {
         throw new IllegalArgumentException("Alignment can't be set to " + alignment);
      } else {
         this.alignment = alignment;
      }
   }

   public final int getPreferredAlignment() {
      return this.preferredAlignment;
   }

   public final int getAlignment() {
      return this.alignment;
   }

   public final int getIconPosition() {
      return this.iconPosition;
   }

   public final int getGap() {
      return this.gap;
   }

   protected final String describe() {
      return super.describe() + ", text = " + this.text + ", gap = " + this.gap;
   }

   public void accept(RenderTarget target) {
      ResourceManager.getInstance().getLayout().render(target, this);
   }

   protected Peer createPeer() {
      return ResourceManager.getInstance().getLayout().createPeer(this);
   }

   public final int getTickOffset() {
      return this.tickOffset;
   }

   public final void setTickOffset(int tickOffset) {
      this.tickOffset = tickOffset;
   }

   /**
    * The available width is the component width minus the padding on sides 3 and 1, minus the icon
    * width when the icon sits at position 3 or 1. With width 100, paddings of 5 each and a 20-wide
    * icon at position 3, the available width is 70, so 80-wide text is too wide. A non-positive
    * available width always yields false.
    */
   public final boolean isTextTooWide() {
      if (!this.enabled) {
         return false;
      }

      ResourceHandle font = this.getStyle().getFont();
      int textWidth = font.measureText(this.text);
      Style style = this.getStyle();
      int available = this.getWidth() - style.getPadding(this.isRightToLeft(), 3) - style.getPadding(this.isRightToLeft(), 1);
      ImageLoader icon;
      if ((icon = this.getShownIcon()) != null && (this.iconPosition == 3 || this.iconPosition == 1)) {
         available -= icon.getWidth();
      }

      return textWidth > available && available > 0;
   }

   ImageLoader getShownIcon() {
      return this.icon;
   }

   /**
    * Scrolling starts with tickDown true, so the offset decreases, and the direction is flipped
    * for right-to-left.
    */
   public final void start(long interval, boolean flag) {
      if (!this.enabled) {
         return;
      }

      if (!this.isAttached()) {
         AppScreen screen;
         if ((screen = this.getParentScreen()) != null) {
            screen.scheduleTick(this);
         }
      }

      // Setting lastTickTime to now means the first move happens only after more than interval ms.
      this.lastTickTime = System.currentTimeMillis();
      this.interval = interval;
      this.running = true;
      this.tickDown = true;
      if (this.isRightToLeft()) {
         this.tickDown = !this.tickDown;
      }
   }

   /**
    * Resetting the offset before refresh makes the stopped label redraw at its unscrolled
    * position.
    */
   public final void stop() {
      this.running = false;
      this.tickOffset = 0;
      this.refresh();
   }

   final void onStop() {
   }

   public final boolean isRunning() {
      return this.running;
   }

   public final boolean isEnabled() {
      return this.enabled;
   }

   public final void setVisible(boolean visible) {
      this.visible = visible;
   }

   public final boolean isVisible() {
      return this.visible;
   }

   /**
    * Moves the offset by 2 once more than interval ms have passed. Returns true when the label,
    * the animating icon or the base component needs a redraw.
    */
   public final boolean tick() {
      boolean moved = false;
      if (this.running && this.lastTickTime + this.interval < System.currentTimeMillis()) {
         // Taking the current time rather than adding interval means a late call does not catch
         // up: each call moves at most one step of 2.
         this.lastTickTime = System.currentTimeMillis();
         if (this.tickDown) {
            this.tickOffset -= 2;
         } else {
            this.tickOffset += 2;
         }

         moved = true;
      }

      boolean iconAnimating = this.icon != null && this.icon.isLoaded() && this.icon.isAnimating();
      // Held in a local before the return, so the base tick runs on every call instead of being
      // short-circuited once moved is true.
      boolean superChanged = super.tick();
      return moved || iconAnimating || superChanged;
   }
}

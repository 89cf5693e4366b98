/*
 * Connects a screen's components to the toolkit. Commands are kept here and registered with the
 * device implementation, and animations are ticked through tickAnimations. Focus lives in
 * focusIndex over the focusable snapshot, and scrolling in scrollY against bodyHeight. Either
 * prepare or paint must run arrange before the content height is known; invalidate only clears
 * laidOut, so the next paint lays the screen out again. keyPressed first offers the action to the
 * focused component, then tries to move the focus, then scrolls.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;

/**
 * A whole screen: its title at the top and its components below, which scroll so that the focused
 * item stays in view. UP and DOWN move the focus; where no item takes it further they scroll.
 */
public class AppScreen extends Panel {
   private final String title;
   /**
    * Kept in the order added; show puts them on the canvas in this order.
    */
   private final Vector commands = new Vector();
   private final Vector animations = new Vector();
   private Vector focusable = new Vector();
   /**
    * -1 means no item has focus; prepare sets 0 only while it is still -1, so a screen shown again
    * keeps its earlier focus.
    */
   private int focusIndex = -1;
   /**
    * Pixels of content hidden above the body; scrollBy keeps it between 0 and height - bodyHeight,
    * and at 0 when the content is shorter than the body.
    */
   private int scrollY;
   /**
    * Display height less the title bar.
    */
   private int bodyHeight;
   private boolean laidOut;

   public AppScreen(String title) {
      super(new Layout(2));
      this.title = title;
   }

   public final String getTitle() {
      return this.title;
   }

   public void setDefaultCommand(DefaultCommand command) {
      // Set before adding, so the Select command can send FIRE to this screen.
      command.screen = this;
      this.addCommand(command);
   }

   /**
    * "North" puts the panel above all else; any other region adds it below.
    */
   public void addRegion(String region, Panel panel) {
      if ("North".equals(region)) {
         this.insert(panel, 0);
      } else {
         this.append(panel);
      }
   }

   public void addCommand(ActionListenerBase command) {
      this.commands.addElement(command);
      // The implementation puts it on the canvas only if this screen is current; otherwise show
      // adds it later.
      AppInitializer.getInstance().getImplementation().addCommand(this, command);
   }

   final int getCommandCount() {
      return this.commands.size();
   }

   final ActionListenerBase getCommandAt(int index) {
      return (ActionListenerBase)this.commands.elementAt(index);
   }

   final ActionListenerBase findCommand(Command command) {
      for (int i = 0; i < this.getCommandCount(); i++) {
         // getCommand caches its lcdui Command, so identity comparison matches the one put on the
         // canvas; a foreign Command gives null.
         if (this.getCommandAt(i).getCommand() == command) {
            return this.getCommandAt(i);
         }
      }

      return null;
   }

   /**
    * Makes this screen the one shown.
    */
   public void refresh() {
      AppInitializer.getInstance().getImplementation().show(this);
   }

   public final void scheduleTick(TextLabel label) {
      this.addAnimation(label);
   }

   public final void addAnimation(Animation animation) {
      if (!this.animations.contains(animation)) {
         this.animations.addElement(animation);
      }
   }

   final boolean hasAnimation(Animation animation) {
      return this.animations.contains(animation);
   }

   final boolean tickAnimations() {
      // Ticks run over a snapshot, so an animation added during a tick is first ticked on the next
      // call; every animation is ticked even after one returns true.
      Animation[] current = new Animation[this.animations.size()];
      this.animations.copyInto(current);
      boolean changed = false;
      for (int i = 0; i < current.length; i++) {
         if (current[i].tick()) {
            changed = true;
         }
      }

      return changed;
   }

   final void invalidate() {
      this.laidOut = false;
   }

   final synchronized ComponentBase getFocused() {
      return this.focusIndex < 0 ? null : (ComponentBase)this.focusable.elementAt(this.focusIndex);
   }

   private int titleHeight() {
      // The title is drawn at y = 2, so 2 pixels above and 2 below; a 12-pixel font gives a
      // 16-pixel bar.
      return this.getStyle().getFont().getHeight() + 4;
   }

   private void arrange(int width, int height) {
      this.bodyHeight = height - this.titleHeight();
      // Height 0 is only a placeholder; the created peer's height is the real content height.
      this.setBounds(0, 0, width, 0);
      this.height = this.createPeer().height;
      this.laidOut = true;
      // Clamps the old scroll to the new height: content 300, body 200 and scrollY 150 give 100.
      this.scrollBy(0);
   }

   /**
    * Lays the screen out for the display, runs onShown on its components and gives the first
    * item that takes focus the focus.
    */
   final synchronized void prepare(int width, int height) {
      this.arrange(width, height);
      this.onShown();
      // Rebuilt from the components as they are now, each time the screen is shown.
      this.focusable = new Vector();
      this.collectFocusable(this.focusable);
      if (this.focusIndex < 0 && !this.focusable.isEmpty()) {
         this.focusIndex = 0;
         this.getFocused().setFocused(true, false);
      }
   }

   final synchronized boolean keyPressed(int action) {
      ComponentBase focused = this.getFocused();
      // A ChoiceList moving its selection handles the key itself; scrollToFocus then keeps the new
      // row in view.
      if (focused != null && focused.keyPressed(action)) {
         this.scrollToFocus();
         return true;
      }

      if (action != Canvas.UP && action != Canvas.DOWN) {
         return false;
      }

      // Passing UP as fromBelow lets a ChoiceList entered from below start at its last entry.
      int next = action == Canvas.UP ? this.focusIndex - 1 : this.focusIndex + 1;
      if (focused != null && next >= 0 && next < this.focusable.size()) {
         focused.setFocused(false, false);
         this.focusIndex = next;
         this.getFocused().setFocused(true, action == Canvas.UP);
         this.scrollToFocus();
         return true;
      }

      int line = this.getStyle().getFont().getHeight();
      // Returns false at either end, so the Canvas skips its repaint.
      return this.scrollBy(action == Canvas.UP ? -line : line);
   }

   private boolean scrollBy(int delta) {
      int old = this.scrollY;
      this.scrollY = Math.max(0, Math.min(this.scrollY + delta, this.height - this.bodyHeight));
      return this.scrollY != old;
   }

   private void scrollToFocus() {
      ComponentBase focused = this.getFocused();
      int top = focused.getFocusTop();
      // Adds each ancestor's y up to this screen, which turns the item's top into content
      // coordinates.
      for (ComponentBase c = focused; c != this; c = c.parent) {
         top += c.y;
      }

      if (top < this.scrollY) {
         this.scrollY = top;
      } else if (top + focused.getFocusHeight() > this.scrollY + this.bodyHeight) {
         this.scrollY = top + focused.getFocusHeight() - this.bodyHeight;
      }
   }

   final synchronized void paint(RenderTarget target, int width, int height) {
      if (!this.laidOut) {
         this.arrange(width, height);
      }

      Style style = this.getStyle();
      ResourceHandle font = style.getFont();
      int titleHeight = this.titleHeight();
      target.setClip(0, 0, width, height);
      target.setColor(style.getBgColor());
      target.fillRect(0, 0, width, height);
      target.setColor(style.getSelectedBgColor());
      target.fillRect(0, 0, width, titleHeight);
      target.setColor(style.getSelectedFgColor());
      target.drawString(this.title, (width - font.measureText(this.title)) / 2, 2, font);
      target.setClip(0, titleHeight, width, height - titleHeight);
      // With a title of 16 and scrollY 40, the shift is -24, so content y 40 lands at y 16, just
      // under the title.
      target.translate(0, titleHeight - this.scrollY);
      this.accept(target);
      // Undoes the shift, so the target ends at its original origin.
      target.translate(0, this.scrollY - titleHeight);
   }
}

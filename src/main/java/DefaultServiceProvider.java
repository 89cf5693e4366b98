/*
 * Backs the toolkit with lcdui. Each font handle is a Font, and the measuring methods cast the
 * handle and ask the Font. One ScreenCanvas serves every AppScreen: show prepares the new screen,
 * swaps the soft-key commands from the old screen to the new one, and makes the canvas current if
 * it is not already. Painting, keys and soft-key choices read current under the provider's lock
 * and go to that screen.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The MIDP implementation: its font handles are lcdui Fonts, and one Canvas shows the current
 * screen, takes the phone's keys and shows the screen's commands as the phone's own commands.
 */
public class DefaultServiceProvider extends ServiceProvider implements CommandListener {
   private final ScreenCanvas canvas = new ScreenCanvas();
   /**
    * Null until the first show; until then, paint, keys, ticks and commands do nothing.
    */
   private AppScreen current;

   DefaultServiceProvider() {
      // Without this, soft-key choices would never reach commandAction.
      this.canvas.setCommandListener(this);
   }

   public Object createHandle(int face, int style, int size) {
      return Font.getFont(face, style, size);
   }

   public int measureChars(Object handle, char[] buffer, int start, int end) {
      // charsWidth takes a length, so the exclusive end is converted: start 2 and end 5 give 3
      // characters.
      return ((Font)handle).charsWidth(buffer, start, end - start);
   }

   public int measureText(Object handle, String text) {
      return ((Font)handle).stringWidth(text);
   }

   public int measureChar(Object handle, char ch) {
      return ((Font)handle).charWidth(ch);
   }

   public int getHeight(Object handle) {
      return ((Font)handle).getHeight();
   }

   public int getFace(Object handle) {
      return ((Font)handle).getFace();
   }

   public int getStyle(Object handle) {
      return ((Font)handle).getStyle();
   }

   public int getSize(Object handle) {
      return ((Font)handle).getSize();
   }

   void show(AppScreen screen) {
      // The screen is laid out at the canvas's present size before it becomes current.
      screen.prepare(this.canvas.getWidth(), this.canvas.getHeight());
      synchronized (this) {
         if (this.current != null) {
            // Removes the old screen's soft keys, so only the new screen's commands show.
            for (int i = 0; i < this.current.getCommandCount(); i++) {
               this.canvas.removeCommand(this.current.getCommandAt(i).getCommand());
            }
         }

         this.current = screen;
         for (int i = 0; i < screen.getCommandCount(); i++) {
            this.canvas.addCommand(screen.getCommandAt(i).getCommand());
         }
      }

      Display display = Display.getDisplay(AppInitializer.getInstance().getMidlet());
      // Calls setCurrent only when another Displayable is shown; the repaint happens in any case.
      if (display.getCurrent() != this.canvas) {
         display.setCurrent(this.canvas);
      }

      this.canvas.repaint();
   }

   synchronized void addCommand(AppScreen screen, ActionListenerBase command) {
      if (screen == this.current) {
         this.canvas.addCommand(command.getCommand());
      }
   }

   synchronized AppScreen getCurrent() {
      return this.current;
   }

   void repaint() {
      this.canvas.repaint();
   }

   void tick() {
      AppScreen screen = this.getCurrent();
      // Repaints only when some animation reported a change.
      if (screen != null && screen.tickAnimations()) {
         this.canvas.repaint();
      }
   }

   /**
    * Runs the chosen soft-key command on the event thread.
    */
   public void commandAction(Command command, Displayable displayable) {
      AppScreen screen = this.getCurrent();
      // A command from a screen that is no longer current finds nothing and is dropped.
      ActionListenerBase target = screen == null ? null : screen.findCommand(command);
      if (target != null) {
         // fireActionEvent runs the command at once on the event thread, and otherwise posts it
         // there.
         EventDispatcher dispatcher = new EventDispatcher();
         dispatcher.setListener(target);
         dispatcher.fireActionEvent(new CommandEvent(target));
      }
   }

   /**
    * The Canvas that the current screen draws itself on; UP, DOWN and FIRE go to that screen.
    */
   final class ScreenCanvas extends Canvas {
      protected void paint(Graphics g) {
         AppScreen screen = DefaultServiceProvider.this.getCurrent();
         if (screen != null) {
            screen.paint(new RenderTarget(g), this.getWidth(), this.getHeight());
         }
      }

      protected void keyPressed(int keyCode) {
         AppScreen screen = DefaultServiceProvider.this.getCurrent();
         int action;
         try {
            // A key code with no valid game action throws, and that key is ignored.
            action = this.getGameAction(keyCode);
         } catch (IllegalArgumentException e) {
            return;
         }

         // Repaints only when the screen reports a change.
         if (screen != null && screen.keyPressed(action)) {
            this.repaint();
         }
      }

      protected void keyRepeated(int keyCode) {
         // A held key repeats as presses, so holding DOWN keeps moving the focus or scrolling.
         this.keyPressed(keyCode);
      }
   }
}

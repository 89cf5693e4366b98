/**
 * The device implementation behind the toolkit: fonts by their handles, and the display that shows
 * the current screen.
 */
public abstract class ServiceProvider {
   /**
    * A font handle from face, style and size.
    */
   public abstract Object createHandle(int face, int style, int size);

   /**
    * Width of the characters from start up to end, end not included.
    */
   public abstract int measureChars(Object handle, char[] buffer, int start, int end);

   public abstract int measureText(Object handle, String text);

   public abstract int measureChar(Object handle, char ch);

   /**
    * The font's height.
    */
   public abstract int getHeight(Object handle);

   /**
    * The font's face.
    */
   public abstract int getFace(Object handle);

   /**
    * The font's style.
    */
   public abstract int getStyle(Object handle);

   /**
    * The font's size.
    */
   public abstract int getSize(Object handle);

   /**
    * Lays the screen out and makes it the one shown, with its commands.
    */
   abstract void show(AppScreen screen);

   /**
    * Puts the command on the phone's soft keys when its screen is the one shown.
    */
   abstract void addCommand(AppScreen screen, ActionListenerBase command);

   abstract AppScreen getCurrent();

   abstract void repaint();

   /**
    * Ticks the current screen's animations and repaints when one changed.
    */
   abstract void tick();
}

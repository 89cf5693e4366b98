/**
 * Listener for commands and for items that are pressed.
 */
public interface ActionSource {
   void actionPerformed(CommandEvent event);
}

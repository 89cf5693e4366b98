/**
 * Something on a screen that changes over time. The event thread ticks the current screen's
 * animations and repaints when a tick returns true.
 */
public interface Animation {
   boolean tick();
}

/**
 * The width and height that a component asks for.
 */
public final class Peer {
   final int width;
   final int height;

   Peer(int width, int height) {
      this.width = width;
      this.height = height;
   }
}

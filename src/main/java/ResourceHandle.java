/*
 * Wraps an opaque handle object made by the platform implementation that AppInitializer supplies,
 * and sends every measurement and query for it back to that implementation. A static
 * registry maps string keys to BitmapResource instances: register adds them and find looks them
 * up, returning null for an unknown key as Hashtable.get does. Instances come from createFont,
 * createEmpty, getEmpty or register. isLoaded, isReady and load give fixed answers. Two handles
 * are equal when the implementation reports the same face, style and size for both.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public class ResourceHandle {
    /**
     * Shared instance with a null handle that getEmpty returns; it is created once, when the class
     * loads.
     */
    private static ResourceHandle EMPTY = new ResourceHandle(null);
    /**
     * A raw Hashtable from registry key to handle. register replaces any earlier entry with the
     * same key, and Hashtable rejects a null key or value.
     */
    private static Hashtable registry = new Hashtable();
    private static boolean enabled = true;
    private Object handle;

    ResourceHandle() {
    }

    private ResourceHandle(Object handle) {
        this.handle = handle;
    }

    /**
     * The three ints go to the implementation's createHandle unchanged, and its result becomes
     * this instance's handle.
     */
    private ResourceHandle(int face, int style, int size) {
        this.handle = AppInitializer.getInstance().getImplementation().createHandle(face, style, size);
    }

    public static ResourceHandle find(String resourceKey) {
        return (ResourceHandle)registry.get(resourceKey);
    }

    public static boolean isLoaded() {
        return false;
    }

    public static boolean isReady() {
        return false;
    }

    public static ResourceHandle load(InputStream stream) throws IOException {
        throw new IOException("Unsupported operation");
    }

    public static ResourceHandle createEmpty(final String resourceKey) {
        return new ResourceHandle(null);
    }

    public void setFlag(byte flag) {
    }

    public static ResourceHandle register(String registryKey, ImageLoader loader, int[] glyphCodes, int[] glyphMap, String description) {
        BitmapResource resource = new BitmapResource(loader, glyphCodes, glyphMap, description);
        registry.put(registryKey, resource);
        return resource;
    }

    public static ResourceHandle createFont(int face, int style, int size) {
        return new ResourceHandle(face, style, size);
    }

    public int measureChars(char[] buffer, int start, int end) {
        // The implementation is fetched from AppInitializer on every call rather than cached, so
        // each query uses whatever implementation it reports at that moment.
        return AppInitializer.getInstance().getImplementation().measureChars(this.handle, buffer, start, end);
    }

    public int measureString(String text, int offset, int length) {
        // Measures the length characters that start at offset
        return AppInitializer.getInstance().getImplementation().measureText(this.handle, text.substring(offset, offset + length));
    }

    public int measureText(String text) {
        return AppInitializer.getInstance().getImplementation().measureText(this.handle, text);
    }

    public int measureChar(char ch) {
        return AppInitializer.getInstance().getImplementation().measureChar(this.handle, ch);
    }

    public int getHeight() {
        return AppInitializer.getInstance().getImplementation().getHeight(this.handle);
    }

    public static ResourceHandle getEmpty() {
        return EMPTY;
    }

    void draw(RenderTarget target, char[] buffer, int offset, int length, int x, int y) {
    }

    public int getFace() {
        return AppInitializer.getInstance().getImplementation().getFace(this.handle);
    }

    public int getStyle() {
        return AppInitializer.getInstance().getImplementation().getStyle(this.handle);
    }

    public int getSize() {
        return AppInitializer.getInstance().getImplementation().getSize(this.handle);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    final Object getHandle() {
        return this.handle;
    }

    public boolean equals(Object obj) {
        // Requires the exact same runtime class, so a BitmapResource never equals a plain
        // ResourceHandle, and the reverse holds too.
        if (obj.getClass() != this.getClass()) {
            return false;
        }
        ResourceHandle other = (ResourceHandle)obj;
        // Each getter asks the implementation, so two different handle objects count as equal when
        // it reports matching face, style and size for both.
        return other.getFace() == this.getFace() && other.getStyle() == this.getStyle() && other.getSize() == this.getSize();
    }
}

package imaging;

import java.io.Closeable;

/**
 * An image handed to the app; closing it frees the pixels it holds.
 */
public interface ImageInfo extends Closeable {
}

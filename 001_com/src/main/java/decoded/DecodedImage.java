package decoded;

import java.io.Closeable;
import java.util.HashMap;
import java.util.Map;

/**
 * A decoded image: its size and the extras recorded while decoding it; closing frees its pixels.
 */
public abstract class DecodedImage implements Closeable {
    public final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getExtras() {
        return extras;
    }

    public abstract int getWidth();

    public abstract int getHeight();
}

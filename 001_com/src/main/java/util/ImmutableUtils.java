/*
 * Recursively copies Maps and Lists into new containers wrapped as unmodifiable, so the copy
 * cannot be changed and later changes to the source do not show in it.
 */
package util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Read-only deep copies of property values handed to native nodes.
 */
public final class ImmutableUtils {

    private ImmutableUtils() {
    }

    public static Object immutableCopy(Object value) {
        if (value instanceof Map) {
            // LinkedHashMap keeps the source map's iteration order.
            Map<Object, Object> copy = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                copy.put(entry.getKey(), immutableCopy(entry.getValue()));
            }
            return Collections.unmodifiableMap(copy);
        }
        if (value instanceof List) {
            List<Object> copy = new ArrayList<>();
            for (Object item : (List<?>) value) {
                copy.add(immutableCopy(item));
            }
            return Collections.unmodifiableList(copy);
        }
        // Every other value, including null, is returned as the same object, not copied.
        return value;
    }
}

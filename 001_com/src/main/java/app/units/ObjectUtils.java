/*
 * Null-tolerant equality check: two nulls count as equal, and a null never equals a non-null.
 */
package app.units;

import androidx.annotation.Nullable;

import java.util.Objects;

public class ObjectUtils {
    public static boolean areEqual(@Nullable Object a, @Nullable Object b) {
        return Objects.equals(a, b);
    }
}

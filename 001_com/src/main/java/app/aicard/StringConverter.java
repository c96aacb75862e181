/*
 * Converts a non-null source string into another string, or null.
 */
package app.aicard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface StringConverter {
    @Nullable
    String convert(@NonNull final String source);
}

/*
 * Callback through which cards report a named action with its data.
 */
package app.aicard;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface CardActionListener {
    void onAction(@NonNull String action, @NonNull Object data, @Nullable String extra);
}

/*
 * Contract for a cache that is initialized, trimmed to a limit, and given an Android Context.
 */
package cache;

import android.content.Context;

import androidx.annotation.NonNull;

public interface CacheManager {
    void initialize();
    void trimToLimit();
    void setContext(@NonNull Context context);
}

/*
 * Supplies a KeyPath, which may be null; ForContextInfo.getKeyPath delegates to it.
 */
package selritra.keypath;

import androidx.annotation.Nullable;

public interface KeyPathProvider {
    @Nullable
    KeyPath getKeyPath();
}

/*
 * Exposes a host's map from keys to weak ValueBinding references: getObservers may return null,
 * while ensureObservers must return a non-null map.
 */
package observable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public interface ObservableHost {

    @Nullable
    Map<Object, Set<WeakReference<ValueBinding>>> getObservers();

    @NonNull
    Map<Object, Set<WeakReference<ValueBinding>>> ensureObservers();
}

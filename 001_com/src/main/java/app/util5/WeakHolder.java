/*
 * Holds at most one value through a weak reference, so the holder alone does not keep that value
 * alive; all access is synchronized on the holder.
 */
package app.util5;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * Used to hold weak reference.
 */
public class WeakHolder<T> {
    public volatile WeakReference<T> reference;

    @Nullable
    public T get() {
        synchronized (this) {
            // Null when nothing was set, after clearing, or once the value has been collected.
            return this.reference != null ? this.reference.get() : null;
        }
    }

    public void set(@NonNull T value) {
        synchronized (this) {
            if (this.reference != null) {
                this.reference.clear();
                this.reference = null;
            }
            this.reference = new WeakReference<>(value);
        }
    }

    public void clearIfReferenced(@NonNull Object value) {
        synchronized (this) {
            if (this.reference != null) {
                T currReference = this.reference.get();
                // Clears only if the held value is this exact instance or has already been
                // collected; a different held value is kept.
                if (currReference == value || currReference == null) {
                    this.reference.clear();
                    this.reference = null;
                }
            }
        }
    }

}

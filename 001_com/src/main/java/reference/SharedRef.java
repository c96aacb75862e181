/*
 * Lets several handles share one value and releases it once. Each handle adds one to a shared
 * count, and closing a handle takes one away. The handle that brings the count to zero calls the
 * releaser. A handle's closed flag is locked on the handle and the count is locked on the shared
 * holder, so clones made and closed on different threads keep the count exact.
 */
package reference;

import java.io.Closeable;

/**
 * A counted reference to a shared value: each clone counts once, and the value is released when
 * the last reference closes.
 */
public final class SharedRef<T> implements Closeable {

    public interface Releaser<T> {
        void release(T value);
    }

    private static final class Shared<T> {
        final T value;
        final Releaser<T> releaser;
        int count = 1;

        Shared(T value, Releaser<T> releaser) {
            this.value = value;
            this.releaser = releaser;
        }
    }

    private final Shared<T> shared;
    private boolean closed;

    private SharedRef(Shared<T> shared) {
        this.shared = shared;
    }

    public static <T> SharedRef<T> of(T value, Releaser<T> releaser) {
        return value == null ? null : new SharedRef<>(new Shared<>(value, releaser));
    }

    public synchronized T get() {
        return closed ? null : shared.value;
    }

    public synchronized SharedRef<T> cloneOrNull() {
        if (closed) {
            return null;
        }
        synchronized (shared) {
            shared.count++;
        }
        return new SharedRef<>(shared);
    }

    @Override
    public void close() {
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        boolean last;
        synchronized (shared) {
            last = --shared.count == 0;
        }
        // The releaser runs outside both locks, after the count is final. With a null releaser the
        // value is left as it is.
        if (last && shared.releaser != null) {
            shared.releaser.release(shared.value);
        }
    }
}

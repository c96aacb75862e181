/*
 * Keeps a list of disposables that are all disposed together when the container is disposed.
 * Changes lock on the instance, and the volatile flag lets callers skip the lock once it is set.
 * After dispose, addIfOpen disposes each new item instead of storing it, and remove returns false.
 */
package disposable;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A disposable container that can hold onto multiple other disposables.
 *
 */
public final class CompositeDisposable implements Disposable, DisposableContainer {

    /**
     * Created lazily by the first addIfOpen and set to null by dispose, so null means either
     * nothing was added yet or the container is already disposed.
     */
    public List<Disposable> disposables;

    public volatile boolean disposed;

    @Override
    public boolean removeAndDispose(Disposable d) {
        if (remove(d)) {
            d.dispose();
            return true;
        }
        return false;
    }

    @Override
    public boolean remove(Disposable d) {
        ObjectHelper.requireNonNull(d, "Disposable item is null");
        // The read outside the lock is a fast exit. The check is repeated under the lock because
        // dispose may run in between.
        if (disposed) {
            return false;
        }
        synchronized (this) {
            if (disposed) {
                return false;
            }

            List<Disposable> set = disposables;
            // A list allows duplicates, and remove drops only the first equal entry, so an item
            // added twice needs two calls.
            if (set == null || !set.remove(d)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addIfOpen(Disposable d) {
        ObjectHelper.requireNonNull(d, "d is null");
        if (!disposed) {
            synchronized (this) {
                if (!disposed) {
                    List<Disposable> set = disposables;
                    if (set == null) {
                        set = new LinkedList<>();
                        disposables = set;
                    }

                    set.add(d);

                    return true;
                }
            }
        }
        // This line is reached only when the container is already disposed, so a late item is
        // disposed here rather than being held.
        d.dispose();
        return false;
    }

    public void disposeList(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        List<Throwable> errors = null;
        for (Disposable d : disposables) {
            try {
                d.dispose();
            } catch (Throwable ex) {
                // Fatal errors are rethrown at once and end the loop. Other errors are collected
                // so the remaining items still get disposed.
                Exceptions.throwIfFatal(ex);
                if (errors == null) {
                    errors = new ArrayList<>();
                }
                errors.add(ex);
            }
        }
        if (errors != null) {
            // With one failure, that error is raised through wrapOrThrow; two or more are raised
            // together as a CompositeException.
            if (errors.size() == 1) {
                throw ExceptionHelper.wrapOrThrow(errors.get(0));
            }
            throw new CompositeException(errors);
        }
    }

    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        List<Disposable> set;
        synchronized (this) {
            if (disposed) {
                return;
            }
            // The flag is set and the list is detached under the lock, so only one caller gets the
            // list. Disposal then runs outside the lock.
            disposed = true;
            set = disposables;
            disposables = null;
        }

        disposeList(set);
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}

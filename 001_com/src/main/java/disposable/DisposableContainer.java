package disposable;

import io.reactivex.disposables.Disposable;

/**
 * Base interface for holding disposables.
 */
public interface DisposableContainer {
    /**
     * Tries to add the given Disposable to this container or
     * disposes it if the container has been disposed.
     *
     * @param d the Disposable to add, not null
     * @return true if successful, false if this container has been disposed
     */
    boolean addIfOpen(Disposable d);

    /**
     * Removes (but does not dispose) the given disposable if it is part of this
     * container.
     *
     * @param d the disposable to remove, not null
     * @return true if the operation was successful
     */
    boolean remove(Disposable d);

    /**
     * Removes and disposes the given disposable if it is part of this
     * container.
     *
     * @param d the disposable to remove and dispose, not null
     * @return true if the operation was successful
     */
    boolean removeAndDispose(Disposable d);
}

package disposable;

import io.reactivex.disposables.Disposable;

/**
 * Interface for adding disposables to some container.
 */
public interface DisposableAdder {
    /**
     * Adds the provided disposable 'd' to the container.
     *
     * @param d the disposable to add
     */
    void add(Disposable d);
}

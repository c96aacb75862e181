/*
 * Disposes RxJava disposables and skips null and already-disposed ones.
 */
package com.tencent.taes.util;

import io.reactivex.disposables.Disposable;
import java.util.List;

public class DisposableUtils {
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public static void dispose(List<Disposable> disposables) {
        if (disposables == null) {
            return;
        }
        for (Disposable disposable : disposables) {
            dispose(disposable);
        }
        // The list is emptied afterwards, so it must be modifiable; null elements are passed over
        // by the single-item overload.
        disposables.clear();
    }
}

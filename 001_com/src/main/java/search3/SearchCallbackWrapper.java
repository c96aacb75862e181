/*
 * Wraps a SearchCallback so that a pending search result can be dropped: after cancel() clears the
 * delegate and sets the volatile flag, neither callback method forwards anything.
 */
package search3;

import com.tencent.navicommon.service.navibiz.bean.SearchCallback;

public class SearchCallbackWrapper<T> implements SearchCallback<T> {
    public volatile boolean cancelled = false;
    public SearchCallback<T> callback;

    public SearchCallbackWrapper(SearchCallback<T> callback) {
        this.callback = callback;
    }

    public void cancel() {
        this.callback = null;
        cancelled = true;
    }

    public SearchCallback<T> getCallback() {
        return callback;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void onSearchFailure(int i, String s) {
        // Reading the field once into a local keeps a concurrent cancel() from nulling the
        // delegate between the check and the call.
        SearchCallback<T> current = callback;
        if (current != null && !cancelled) {
            current.onSearchFailure(i, s);
        }
    }

    @Override
    public void onSearchSuccess(T t) {
        SearchCallback<T> current = callback;
        if (current != null && !cancelled) {
            current.onSearchSuccess(t);
        }
    }

}

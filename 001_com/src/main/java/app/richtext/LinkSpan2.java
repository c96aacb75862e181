/*
 * Clickable link span carrying a URL that reports clicks to a listener held only through a weak
 * reference, so the span does not keep the listener alive.
 */
package app.richtext;

import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * 超链span，点击时触发onClick事件，DETAIL注意泄漏
 */
public class LinkSpan2 extends SelectableLinkSpan {
    public final String url;
    public WeakReference<OnLinkClickListener> listener;

    public LinkSpan2(String url) {
        this.url = url;
    }

    public interface OnLinkClickListener {
        void onClick(LinkSpan2 span);
    }

    public final OnLinkClickListener getListener() {
        return listener != null ? listener.get() : null;
    }

    public String getUrl() {
        return url;
    }

    public void setListener(OnLinkClickListener listener) {
        // When the same listener is already held, no new reference is made. Passing null wraps
        // null, which drops the current listener.
        if (getListener() != listener) {
            this.listener = new WeakReference<>(listener);
        }
    }

    @Override
    public void onClick(@NonNull View widget) {
        final OnLinkClickListener listener = getListener();
        if (listener != null) listener.onClick(this);
    }
}

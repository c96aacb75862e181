/*
 * Forwards image reports and the enabled check to an optional delegate provider. With no delegate,
 * reports are dropped and isEnabled returns false.
 */
package app.image4;

import app.http.HttpProvider;
import app.request.ImageRequest2;

public class DefaultHttpProvider implements HttpProvider {
    public HttpProvider delegate;

    public DefaultHttpProvider(HttpProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onImageInfo(ImageRequest2 info) {
        // The public field can be reassigned at any time, so it is read once into a local before
        // the null check and the call.
        HttpProvider delegate = this.delegate;
        if (delegate == null) return;
        delegate.onImageInfo(info);
    }

    @Override
    public boolean isEnabled() {
        HttpProvider delegate = this.delegate;
        return delegate == null ? false : delegate.isEnabled();
    }
}

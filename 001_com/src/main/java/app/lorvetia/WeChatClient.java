/*
 * Connects with a Context, reporting link events to a listener, and reports whether it is
 * connected.
 */
package app.lorvetia;

import android.content.Context;

public interface WeChatClient {
    void connect(Context context, WeChatServiceListener listener);
    boolean isConnected();
}

/*
 * Static hook called on each connectivity change; it looks at the active network once and binds or
 * unbinds from that alone, keeping no previous state, so repeated calls repeat the same action.
 */
package uploader;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.uploader.NavLog;
import app.uploader.XDomainManager;

/**
 * 网络变化处理：网络可用时重新绑定跨域通信网卡，不可用时解绑
 */
public class NetStateHandler {

    public static void onNetworkChanged(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network counts as disconnected and leads to
        // an unbind.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        boolean connected = info != null && info.isConnected();
        NavLog.logDebug("NETCHANGE", "network connected=" + connected);
        if (connected) {
            XDomainManager.getInstance().bindToNetCard();
        } else {
            XDomainManager.getInstance().unbindToNetCard();
        }
    }
}

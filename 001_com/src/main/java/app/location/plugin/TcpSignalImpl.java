/*
 * Receives signals over a TCP connection. Attach builds a client, points it at a server address
 * read from stored preferences, hands it all five inherited listeners and starts listening. Detach
 * stops the client if one was created.
 */
package app.location.plugin;

import android.content.Context;

import com.tencent.navicommon.BaseApplication;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.garsaren.TcpSignalClient;

public class TcpSignalImpl extends SignalHub {

    public TcpSignalClient tcpListener;

    @Override
    public void attach(Context context) {
        super.attach(context);
        TLog.d("TcpSignalImpl", "init TcpListener ");
        tcpListener = new TcpSignalClient();
        tcpListener.setContext(context);
        // IP and port are both read as strings; any parsing or checking of them is left to the
        // client.
        String ip = (String) LocalDataStoreUtils.getSP(BaseApplication.getContext(), "key_dr_testing_ip", String.class, "");
        String port = (String) LocalDataStoreUtils.getSP(BaseApplication.getContext(), "key_dr_testing_port", String.class, "");
        tcpListener.setServer(ip, port);
        // The client feeds the listeners directly, so this class does no dispatching itself.
        tcpListener.setListeners(locationListener, motionListener, speedListener, visionListener, rtkListener);
        tcpListener.startListening();
    }

    @Override
    public void detach(Context context) {
        super.detach(context);
        // The null check covers detach without a prior attach; the reference is not cleared after
        // stopping.
        if (tcpListener != null) {
            tcpListener.stopListening();
        }
    }

}

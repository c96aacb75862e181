/*
 * Forwards wakeup engine calls to a remote package through the IServerDispatcher taken from
 * ServiceRegistry, and relays wakeup results to one registered listener. setRemotePkg must run
 * before init or updateWakeupWords. Until then sendRequest gets a null service name, logs a
 * warning and returns null, and both calls return 0.
 */
package app.wakeup;

import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.IWakeupEngine;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.WakeupResult;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.WakeupWord;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

import app.registry.ServiceRegistry;

public class DefaultWakeupHandler implements SdkWakeupHandler {
    public String remotePkg;
    public IWakeupEngine.OnWakeupListener listener;

    public DefaultWakeupHandler() {
        new HashSet<WakeupWord>();
    }

    @Override
    public void setRemotePkg(String remotePkg) {
        this.remotePkg = remotePkg;
        LogHelper.d("SdkWakeupHandler", "setRemotePkg:" + remotePkg);
    }

    /**
     * Sync calls return the dispatcher's reply bytes. Async calls pass a null callback and return
     * null. A null serviceName returns before the registry is consulted.
     */
    public final byte[] sendRequest(String serviceName, String command, byte[] requestParams, boolean isSync) {
        if (serviceName == null) {
            LogHelper.w("SdkWakeupHandler", "SdkRecord serviceName is null and the reason maybe wakeup-up module not adapted");
            return null;
        }
        IServerDispatcher dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if (isSync) {
            return dispatcher.sendCommandSync(serviceName, command, requestParams);
        } else {
            dispatcher.sendCommand(serviceName, command, requestParams, null);
            return null;
        }
    }

    @Override
    public int init(String word) {
        LogHelper.d("SdkWakeupHandler", "init:" + word);

        // This is sent with isSync false, so sendRequest returns null here and init returns 0.
        byte[] res = sendRequest(remotePkg, "sdk.engine.wakeupInitEngineFromSys", null, false);
        if (res != null) {
            return Integer.parseInt(new String(res));
        }
        return 0;
    }

    @Override
    public void onWakeup(WakeupResult wakeupResult) {
        // Results that arrive while no listener is set are dropped.
        if (listener != null) {
            listener.onWakeup(wakeupResult);
        }
    }

    @Override
    public void setOnWakeupListener(IWakeupEngine.OnWakeupListener onWakeupListener) {
        listener = onWakeupListener;
    }


    @Override
    public int updateWakeupWords(Set<WakeupWord> wakeupWords) {
        // Null is treated as an empty set, so the remote side still gets a request carrying "[]".
        if (wakeupWords == null) {
            wakeupWords = new HashSet<>();
        }

        LogHelper.d("SdkWakeupHandler", "updateWakeupWords:" + wakeupWords.size());

        JSONArray jsonArray = new JSONArray();
        if (wakeupWords.size() > 0) {
            for (WakeupWord wakeupWord : wakeupWords) {
                jsonArray.put(wakeupWord.toJSONObject());
            }
        }
        // Sent synchronously, and the reply text is parsed as an int; for example, bytes "1" give
        // 1. A null or empty reply gives 0, and non-numeric text throws NumberFormatException.
        byte[] res = sendRequest(remotePkg, "sdk.wakeup.wakeupUpdatekwsEngineFromSys", jsonArray.toString().getBytes(), true);
        if (res != null) {
            String value = new String(res);
            if (!value.isEmpty()) {
                return Integer.parseInt(value);
            }
        }

        return 0;
    }
}

/*
 * Tracks the device channel string, answering callers at once when it is known and queuing their
 * callbacks until the device info listener reports a result. The constructor reads the current
 * channel, reports it to the receiver and registers for updates; onChannelGet, onChannelGetFail
 * and onChannelAuthFail each end that registration and drain the queue. Callbacks receive the
 * shared ChannelInfo itself, so later setChannel calls change what they hold.
 */
package pal.listener;

import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.base.IDeviceManager;
import com.tencent.navicommon.service.adapter.bean.ChannelInfo;
import com.tencent.taes.framework.listener.TAESDeviceInfoListener;
import com.tencent.taes.local.TAESPalHelper;

import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelListener implements TAESDeviceInfoListener{

    public final IDeviceManager.ChannelChangeReceiver receiver;

    public final ChannelInfo channelInfo = new ChannelInfo();

    /**
     * Copy-on-write lets the event handlers iterate while requestChannel adds or removes callbacks
     * concurrently, and the remove-then-answer pattern keeps each callback to at most one answer.
     */
    public final CopyOnWriteArrayList<IResultCallback<ChannelInfo>> callbacks = new CopyOnWriteArrayList<>();

    public ChannelListener(IDeviceManager.ChannelChangeReceiver receiver) {
        final String s = TAESPalHelper.getInstance().getChannelString();
        channelInfo.setChannel(s);

        this.receiver = receiver;
        // The initial channel goes in the first argument, while onChannelGet passes a new one in
        // the second with null first.
        receiver.onChange(s, null);

        TAESPalHelper.getInstance().registerDeviceInfoListener(this);
    }

    public ChannelInfo getChannelInfo() {
        TLog.d("ChannelListenerImpl", "getChannelInfo, " + channelInfo);
        return channelInfo;
    }

    public void requestChannel(IResultCallback<ChannelInfo> callback) {
        if (callback == null) {
            TLog.e("ChannelListenerImpl", "getChannel, callback is null");
            return ;
        }
        TLog.d("ChannelListenerImpl", "getChannel param callback, " + channelInfo);
        if (channelInfo.hasChannel()) {
            callback.onSuccess(channelInfo);
        } else {
            // Rereads the channel from the helper before queuing, in case it became available
            // after the constructor ran.
            String s = TAESPalHelper.getInstance().getChannelString();
            channelInfo.setChannel(s);
            TLog.d("ChannelListenerImpl", "getChannel param callback, setChannel:" + channelInfo);
            if (channelInfo.hasChannel()) {
                callback.onSuccess(channelInfo);
            } else {
                callbacks.add(callback);
                // A channel event that ran while this was being queued has missed it; answer it here.
                if (channelInfo.hasChannel() && callbacks.remove(callback)) {
                    callback.onSuccess(channelInfo);
                }
            }
        }
    }

    public final void setChannel(String channel) {
        TLog.d("ChannelListenerImpl", "setChannel, channel:" + channel);
        channelInfo.setChannel(channel);
    }

    @Override
    public void onChannelAuthFail() {
        TLog.e("ChannelListenerImpl", "onChannelAuthFail");
        // Each of the three events unregisters this listener, notifies every queued callback and
        // takes each one off the queue before answering it.
        TAESPalHelper.getInstance().unregisterDeviceInfoListener(this);
        setChannel("");
        if (!callbacks.isEmpty()) {
            for (IResultCallback<ChannelInfo> c : callbacks) {
                // remove returns false if requestChannel already took this callback back to answer
                // it itself, so no callback is answered twice.
                if (callbacks.remove(c)) {
                    c.onFail(new Exception("onChannelAuthFail"));
                }
            }
        }
    }

    @Override
    public void onChannelGet(String channel) {
        TLog.w("ChannelListenerImpl", "onChannelGet, channel:" + channel);
        TAESPalHelper.getInstance().unregisterDeviceInfoListener(this);
        setChannel(channel);
        if (!callbacks.isEmpty()) {
            for (IResultCallback<ChannelInfo> c : callbacks) {
                if (callbacks.remove(c)) {
                    c.onSuccess(channelInfo);
                }
            }
        }
        // Only a successful retrieval notifies the receiver; both failure events leave it
        // untouched.
        receiver.onChange(null, channel);
    }

    @Override
    public void onChannelGetFail(int error) {
        TLog.e("ChannelListenerImpl", "onChannelGetFail, code:" + error);
        TAESPalHelper.getInstance().unregisterDeviceInfoListener(this);
        setChannel("");
        if (!callbacks.isEmpty()) {
            for (IResultCallback<ChannelInfo> c : callbacks) {
                if (callbacks.remove(c)) {
                    // The error code reaches callers only inside the exception message.
                    c.onFail(new Exception("onChannelGetFail, code:" + error));
                }
            }
        }
    }
}

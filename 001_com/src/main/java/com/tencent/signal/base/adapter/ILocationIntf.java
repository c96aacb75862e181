/*
 * Contract for a location-signal adapter: a logging hook, version and platform queries, init and
 * exit, network-card binding, listener registration for location and Ehp signals, and several ways
 * to push data and settings out.
 */
package com.tencent.signal.base.adapter;

import android.content.Context;

import com.tencent.signal.base.adapter.bean.ComNaviSignalType;
import com.tencent.signal.base.adapter.listener.IEhpSignalListener;
import com.tencent.signal.base.adapter.listener.ILocationSignalListener;

import java.nio.ByteBuffer;
import java.util.Vector;

public interface ILocationIntf {
    void setLog(ILog log);
    String getVersion();
    String getPlatform();
    void init(Context context);
    /**
     * The Config variant lets callers switch sensor inputs off; Config.create() starts with all of
     * them on.
     */
    void init(Context context, Config config);
    void bindToNetCard();
    void unbindToNetCard();
    void exit();
    void registerLocationListener(ILocationSignalListener listener);
    void unregisterLocationListener(ILocationSignalListener listener);

    void registerEhpSignalListener(IEhpSignalListener listener);
    void unregisterEhpSignalListener(IEhpSignalListener listener);

    /**
     * The three sendMsg overloads differ only in an added origin string and int argument.
     */
    void sendMsg(Vector<ByteBuffer> byteBuffers);

    void sendMsg(String origin, Vector<ByteBuffer> byteBuffers);

    void sendMsg(String origin, int arg, Vector<ByteBuffer> byteBuffers);

    void sendSettings(CrossDSettings byteBuffer);
    void sendExtraMsg(ComNaviSignalType comNaviSignalType, Object object);

    void sendExtraMsg(String key, ComNaviSignalType comNaviSignalType, Object object);
}

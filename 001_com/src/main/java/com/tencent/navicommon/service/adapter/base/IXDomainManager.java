/*
 * Sends messages as vectors of ByteBuffers and delivers received ones to registered callbacks as a
 * ComMsgType with an Object payload. It also replays simulated signals from a file and binds to or
 * unbinds from a net card. init takes a Context and unInit ends use.
 */
package com.tencent.navicommon.service.adapter.base;

import android.content.Context;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;

import java.nio.ByteBuffer;
import java.util.Vector;

public interface IXDomainManager {

    public interface IXDomainMsgCallback {
        void onMsgReceive(ComMsgType type, Object msg);
    }
    void init(Context context);
    void registerMsgListener(IXDomainMsgCallback listener);

    /**
     * The overloads drop the cmd argument, and then the type string, leaving only the buffers.
     */
    void sendMsg(String typeStr, int cmd, Vector<ByteBuffer> datas);
    void sendMsg(String typeStr, Vector<ByteBuffer> datas);
    void sendMsg(Vector<ByteBuffer> datas);
    void unregisterMsgListener(IXDomainMsgCallback listener);

    boolean isSimulateAdSignal();
    void setSimulateSpeed(int speed);
    void startSimulateAdSignal(String filePath, int interval);
    void stopSimulateAdSignal();

    void bindToNetCard();
    void unbindToNetCard();
    void unInit();
}

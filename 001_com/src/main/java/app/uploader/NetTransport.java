/*
 * Describes a transport that is initialized, bound to and unbound from a network card, sends
 * byte-buffer batches with an optional bean name and time, reports incoming messages to one
 * MessageCallback, and exits.
 */
package app.uploader;

import com.tencent.navicommon.service.adapter.bean.ComMsgType;

import java.nio.ByteBuffer;
import java.util.Vector;

public interface NetTransport {
    void init();
    void bindToNetCard();
    void sendMsg(String beanName,int time,Vector<ByteBuffer> byteBuffers);
    void sendMsg(String beanName,Vector<ByteBuffer> byteBuffers);
    void sendMsg(Vector<ByteBuffer> byteBuffers);
    void setCallback(MessageCallback callback);
    void unbindToNetCard();
    void exit();
    interface MessageCallback {

        /*
         * 消息接收回调接口
         */

        void onMsgReceive(ComMsgType type, Object object);

    }
}

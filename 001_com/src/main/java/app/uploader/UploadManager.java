/*
 * Connects a network transport to per-module callbacks through two background looper threads. In
 * mode 6 the transport is an adapter singleton; in every other mode each transport method does
 * nothing. start6 builds the threads and the callback map before initializing the transport, and
 * registerCallback must come after it. The first registration installs a proxy on the transport
 * that packs each incoming message into a Message and posts it to one of the two threads. That
 * thread then hands it to every registered callback. The send methods only forward to the
 * transport.
 */
package app.uploader;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.Process;

import com.tencent.naviadapter.xdomain.jianghuai.JianghuaiSignalAdapter;
import com.tencent.navicommon.service.adapter.bean.ComMsgType;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class UploadManager {
  /**
   * handler1 posts to uploadThread and handler2 to uploadThread2; both are null until
   * createHandlers runs.
   */
  public Handler handler1, handler2;
  public Context context;
  public NetTransport transport;

  public int mode;

  public UploadManager(Context context, int mode){
    this.context = context;
    this.mode = mode;
    // Only mode 6 uses the Jianghuai adapter; every other mode gets a no-op transport
    if(6 == mode){
      transport = JianghuaiSignalAdapter.getInstanceWithContext(context);
    }else {
      transport = new NetTransport() {
        @Override
        public void init() {

        }

        @Override
        public void bindToNetCard() {

        }

        @Override
        public void sendMsg(String beanName, int time, Vector<ByteBuffer> byteBuffers) {

        }

        @Override
        public void sendMsg(String beanName, Vector<ByteBuffer> byteBuffers) {

        }

        @Override
        public void sendMsg(Vector<ByteBuffer> byteBuffers) {

        }

        @Override
        public void setCallback(MessageCallback callback) {

        }

        @Override
        public void unbindToNetCard() {

        }

        @Override
        public void exit() {

        }
      };
    }

  }
  public void bindNetCard(){
    transport.bindToNetCard();
  }
  public void unbindNetCard(){
    transport.unbindToNetCard();
  }
  public void shutdown(){
    transport.exit();
    // Both threads are null-checked because shutdown may run before start6 created them;
    // quitSafely lets messages already due be handled before each looper stops.
    if (uploadThread != null) uploadThread.quitSafely();
    if (uploadThread2 != null) uploadThread2.quitSafely();
  }
  public HandlerThread uploadThread;
  public HandlerThread uploadThread2;
  /**
   * Each count goes up when the proxy posts a message and down when its thread handles one, so it
   * approximates that queue's depth for the debug logs; createHandlers resets both to zero.
   */
  public volatile int handler1MessageNum;
  public volatile int handler2MessageNum;
  public void start6(){
    createHandlers();
    transport.init();
  }
  public HashMap<Integer,NetTransport.MessageCallback> callbacks;
  /**
   * Must run before registerCallback, which calls put on the callbacks map this creates; calling
   * it again replaces the map and both threads, quitting the old threads first.
   */
  public final void createHandlers(){
    if (uploadThread != null) uploadThread.quitSafely();
    if (uploadThread2 != null) uploadThread2.quitSafely();
    handler1MessageNum = 0;
    callbacks = new HashMap<>();
    uploadThread = new HandlerThread("upload", Process.THREAD_PRIORITY_VIDEO);
    uploadThread.start();
    handler1 = new Handler(uploadThread.getLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        handler1MessageNum--;
        NavLog.logDebug("CROSSD", "upload receive msg, time = " + TimeUtil.getCurrentTime() + " ,mHandler1MessageNum= " + handler1MessageNum);
        if (callbacks != null) {
          // msg.what holds the ordinal the proxy set in registerCallback, so values() maps it back
          // to the same type.
          ComMsgType communicationType = ComMsgType.values()[msg.what];
          ArrayList<NetTransport.MessageCallback> snapshot;
          synchronized (callbacks) {
            // Copying under the lock lets the callbacks run without holding it, so
            // registerCallback on another thread does not wait on slow callbacks or change the map
            // mid-iteration.
            snapshot = new ArrayList<>(callbacks.values());
          }
          for (NetTransport.MessageCallback callback : snapshot) {
            callback.onMsgReceive(communicationType, msg.obj);
          }
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
      }
    });
    handler2MessageNum = 0;

    uploadThread2 = new HandlerThread("upload2", Process.THREAD_PRIORITY_VIDEO);
    uploadThread2.start();
    handler2 = new Handler(uploadThread2.getLooper(), new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        handler2MessageNum--;
        NavLog.logDebug("CROSSD", "upload2 receive msg, time = " + TimeUtil.getCurrentTime() + " ,mHandler2MessageNum= " + handler2MessageNum);
        if (callbacks != null) {
          // Same decoding and snapshot as the first thread.
          ComMsgType communicationType = ComMsgType.values()[msg.what];
          ArrayList<NetTransport.MessageCallback> snapshot;
          synchronized (callbacks) {
            snapshot = new ArrayList<>(callbacks.values());
          }
          for (NetTransport.MessageCallback callback : snapshot) {
            callback.onMsgReceive(communicationType, msg.obj);
          }
        }
        return false;
      }
    });
  }
  /**
   * Registering the same moduleId again replaces its callback. The map is written from the
   * caller's thread and read on both upload threads under a lock on the map.
   */
  public void registerCallback(int moduleId, NetTransport.MessageCallback
      messageCallback) {
    NavLog.logDebug("CROSSD", moduleId + " start to register callback.");
    boolean first;
    synchronized (callbacks) {
      callbacks.put(moduleId, messageCallback);
      // Only a put that leaves exactly one entry installs the proxy. Re-registering a sole
      // moduleId also leaves one entry, so the proxy is installed again.
      first = callbacks.size() == 1;
    }
    if (first) {
      NavLog.logDebug("CROSSD", "start to register proxy callback.");
      transport.setCallback(new NetTransport.MessageCallback() {

        @Override
        public void onMsgReceive(ComMsgType communicationType, Object object) {
          NavLog.logDebug("CROSSD", "start to send msg, current time = " + TimeUtil.getCurrentTime());
          // The type travels as its ordinal in what and the payload unchanged in obj.
          Message msg = new Message();
          msg.what = communicationType.ordinal();
          msg.obj = object;
          // These message types go to the second upload thread, all others to the first
          if(communicationType == ComMsgType.BMW_SUAAR ||
              communicationType == ComMsgType.BMW_LANEMARKINGNEXT ||
                communicationType == ComMsgType.BMW_LEFTGEOMETRY ||
                  communicationType == ComMsgType.BMW_LEFTPROPERTY ||
                    communicationType == ComMsgType.BMW_RIGHTGEOMETRY ||
                      communicationType == ComMsgType.BMW_RIGHTPROPERTY ||
                        communicationType == ComMsgType.BMW_SEMANTICLANE ||
                          communicationType == ComMsgType.BMW_LINECHANGE ||
                            communicationType == ComMsgType.AD2HMI_SIGNAL){
            handler2MessageNum++;
            handler2.sendMessage(msg);
          }else{
            handler1MessageNum++;
            handler1.sendMessage(msg);
          }
        }
      });
    }
  }

  /**
   * Each send method passes its arguments straight to the matching transport overload, so outside
   * mode 6 it has no effect.
   */
  public void sendMessage2(String int1, int int2, Vector<ByteBuffer> bytes){
    transport.sendMsg(int1,int2,bytes);
  }
  public void sendMessage3(String int1, Vector<ByteBuffer> bytes){
    transport.sendMsg(int1,bytes);
  }
  public void sendMessage4(Vector<ByteBuffer> bytes){
    transport.sendMsg(bytes);
  }
}

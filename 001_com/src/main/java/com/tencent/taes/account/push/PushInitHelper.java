/*
 * Connects to the Push component through the framework, attaches one dispatch listener to it, and
 * passes each incoming push message on to every registered callback. The constructor runs the init
 * runnable at once, so the first getInstance call already tries to bind. If the Push API is not
 * available yet, the runnable registers a component-load listener and reposts itself on the
 * handler. Incoming messages are parsed as JSON. Only messages with a non-empty "type" field reach
 * the callbacks, which receive that type together with the whole parsed object.
 */
package com.tencent.taes.account.push;

import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.tencent.taes.account.AccountLog;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushDispatchListener;
import com.tencent.taes.util.task.InitHandler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class PushInitHelper {

  /**
   * Double-checked locking singleton; volatile makes the fully constructed instance visible to
   * threads that skip the synchronized block.
   */
  public volatile static PushInitHelper instance;
  public IPushExApi pushExApi;
  /**
   * Counts bind attempts that failed. It is reset to 0 only when the load listener binds
   * successfully.
   */
  public int retryCount = 0;
  /**
   * Copy-on-write list, so notifyCallbacks can iterate while another thread registers a callback
   * without a ConcurrentModificationException.
   */
  public List<PushMsgCallBack> callbacks = new CopyOnWriteArrayList<>();

  public PushInitHelper() {
    init();
  }

  public static PushInitHelper getInstance() {
    if (instance == null) {
      synchronized (PushInitHelper.class) {
        if (instance == null) {
          instance = new PushInitHelper();
        }
      }
    }
    return instance;
  }

  public void registerCallBack(PushMsgCallBack callBack) {
    // Duplicates are detected with equals and skipped, so the same callback is never notified
    // twice for one message.
    if (!callbacks.contains(callBack)) {
      callbacks.add(callBack);
    }
  }

  public final void notifyCallbacks(String type, JSONObject data) {
    for (PushMsgCallBack callBack : callbacks) {
      callBack.onMsgReceiver(type, data);
    }
  }

  public final PushDispatchListener pushDispatchListener =
      new PushDispatchListener() {
        @Override
        public void onMessageReceived(String s) {
          AccountLog.error("PushInitHelper", "registerPushDispatchListener onMessageReceived msg = " + s);
          try {
            JSONObject push = new JSONObject(s);
            String eventName = null;
            // The has check keeps getString from throwing on a missing key. Messages with no type,
            // or an empty one, are dropped without notifying anyone.
            if (push.has("type")) {
              eventName = push.getString("type");
            }
            if (TextUtils.isEmpty(eventName)) {
              return;
            }
            notifyCallbacks(eventName, push);
          } catch (Exception e) {
            AccountLog.errorWithThrowable("PushInitHelper", "error: ", e);
          }
        }
      };

  public final Handler handler = new InitHandler();

  public final void init() {
    initRunnable.run();
  }

  @Keep
  public interface PushMsgCallBack {
    void onMsgReceiver(String type, JSONObject data);
  }

  // Binds to the Push component; while it is not loaded yet, waits for it and retries up to 3 times
  public Runnable initRunnable = new Runnable() {
    @Override
    public void run() {
      // Binding happens once; after pushExApi is set, later runs of the runnable do nothing.
      if (pushExApi == null) {
        AccountLog.error("PushInitHelper", "initPushDispatchListener");
        APIResult result =
          TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);
        if (result == null || !result.isSuccess()) {
          // Each failed attempt registers a new load listener, and each listener unregisters
          // itself when it succeeds.
          TAESFrameworkManager.getInstance().registerCompLoadListener("Push", new TAESCommonListener() {
            @Override
            public void onFail(int code, String msg) {
              AccountLog.error("PushInitHelper", "initPushDispatchListener:onFail:" + code + " msg = " + msg);
            }

            @Override
            public void onSuccess() {
              TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", this);
              APIResult result = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class,null);
              if (result != null && result.isSuccess()) {
                pushExApi = (IPushExApi) result.data;
                pushExApi.addPushDispatchListener(pushDispatchListener);
                AccountLog.debug("PushInitHelper", "addPushDispatchListener success! ");
                // Drops every pending message on the handler, so a queued retry does not run after
                // a successful bind.
                handler.removeCallbacksAndMessages(null);
                retryCount = 0;
              } else {
                AccountLog.error("PushInitHelper", "apiAPIResult error " + result);
              }
            }
          });
          handler.removeCallbacks(initRunnable);
          // Example: the first failure sets retryCount to 1 and reposts after 3000 ms; the fourth
          // failure makes it 4, so nothing more is posted.
          retryCount++;
          if (retryCount <= 3) {
            handler.postDelayed(initRunnable,3000);
          }
        } else {
          // On this direct success path retryCount is not reset, unlike the load-listener path.
          pushExApi = (IPushExApi) result.data;
          pushExApi.addPushDispatchListener(pushDispatchListener);
          AccountLog.debug("PushInitHelper", "addPushDispatchListener success! ");
        }
      }
    }
  };
}

/*
 * Sends signed JSON POST requests over HTTPS, keeping at most one task per integer request type
 * and retrying on failure or after a session-key refresh. startRequest stores a NetRequest in that
 * type's task, and the task's own handler thread runs its start (1), retry (3) and cancel (4)
 * messages. Each query goes through postRequest, whose response handler sends results to
 * handleResponse and failures back to the task as retry messages. A per-task counter is reset on
 * each start and raised on each post, which caps one start at three posts. While offline, a task
 * can wait for a connectivity broadcast before sending.
 */
package com.tencent.wecarnavi.navisdk.utils.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.common.security.SignatureUtils;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.utils.http.HttpClient;
import com.tencent.wecarnavi.navisdk.utils.http.HttpResponseHandler;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpRequestManager2 {
  public static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
  public static final MediaType OCTET_STREAM_TYPE = MediaType.parse("application/octet-stream");
  private final AtomicBoolean initialized;
  /**
   * Keyed by request type; entries are created by startRequest and never removed, so each type
   * keeps its task and handler thread for the manager's lifetime.
   */
  final SparseArray<MyTask> tasks;

  public static HttpRequestManager2 getInstance() {
    return InstanceHolder.INSTANCE;
  }

  private HttpRequestManager2() {
    initialized = new AtomicBoolean(false);
    tasks = new SparseArray<MyTask>(3);
    // Captured once at construction; later changes to the settings are not reflected here.
    initialized.set(NaviCore.getSettings().isInitialized());
  }

  /**
   * Returns the task's counter after incrementing it, or 0 when no task exists for the type; each
   * response handler takes one value, so the counter equals the number of posts since the last
   * reset.
   */
  private synchronized int generateSeqNum(int requestType) {
    int newSeqNum = 0;
    MyTask task = tasks.get(requestType);
    if (task != null) {
      newSeqNum = task.seqNum.incrementAndGet();
      LogUtils2.debug("HttpRequestManager2", "generateRequestSeqNum end. currReqSeqNum=" + task.seqNum + ", newSeqNum=" + newSeqNum);
    }
    return newSeqNum;
  }

  private HttpClient postRequest(String host, String pathPrefix, String path, String key, Object paramDatas, int requestType) throws Exception {
    // 1. 创建请求url
    HttpUrl.Builder builder = (new HttpUrl.Builder()).scheme("https").host(host);
    if (!TextUtils.isEmpty(pathPrefix)) {
      builder.addPathSegment(pathPrefix);
    }
    builder.addPathSegment(path);
    LogUtils2.debug("HttpRequestManager2", "sendHttp requestType=" + requestType + ",host=" + host + " ,path=" + path + " ," + key + "=" + paramDatas);
    HttpUrl url = builder.build();

    // 2. 用于签名，得到此url对应的文件路径
    String urlPath = "" + path;
    if (!TextUtils.isEmpty(pathPrefix)) {
      urlPath = "" + pathPrefix + "/" + path;
    }

    // 3. 创建请求正文并写入请求参数
    HttpClient httpClient = null;
    JSONObject httpReqJSON = new JSONObject();
    String guid = NaviCore.getUserInfo().getGuid();
    if (!TextUtils.isEmpty(key) && paramDatas != null) {
      httpReqJSON.put(key, paramDatas);
    }

    // 4. 设置请求正文
    httpReqJSON.put("nonce", AccountManager.getInstance().getNonce());
    httpReqJSON.put("sKey", AccountManager.getInstance().getSessionKey());
    httpReqJSON.put("type", 1);

    // Without an account nothing is sent and null is returned, which doRequest treats as a failure
    // of the task.
    WeCarAccount account = AccountManager.getInstance().getWeCarAccount();
    if (account != null) {
      // 设置wecarid
      httpReqJSON.put("wecarid", account.getWeCarId());
      // 设置用户ID
      if (guid != null) {
        httpReqJSON.put("userid", guid);
      }
      // 设置签名
      httpReqJSON.put("", SignatureUtils.sign(urlPath, httpReqJSON));
      httpClient = new HttpClient();
      httpClient.addHeader("Content-Type", "application/json");
      RequestRspHandler httpResHanlder = new RequestRspHandler(requestType);
      String message = httpReqJSON.toString();
      RequestBody rb = RequestBody.create(JSON_TYPE, message);

      LogUtils2.debug("HttpRequestManager2", "post httpRequest=" + url.toString() + " ,message=" + message + " ,requestSeqNum=" + httpResHanlder.seqNum);
      // A post that throws is only logged, and the client is still returned as if the request were
      // in flight.
      try {
        httpClient.post(url, httpResHanlder, rb);
      } catch (Exception e2) {
        LogUtils2.error("HttpRequestManager2", "httpClient.post exception occured! ", e2);
      }
    }
    return httpClient;
  }

  /**
   * Returns false for a null context or when there is no active network.
   */
  public static boolean isNetworkAvailable(Context context) {
    if (context != null) {
      ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo current = connectivityManager.getActiveNetworkInfo();
      if (current != null) {
        return current.isAvailable();
      }
    }
    return false;
  }

  /**
   * err 0 completes the task as a success. err 5 with both sKey and nonce stores the new session
   * key and asks for a retry, which counts toward the three-post cap. Any other result, including
   * a null response, completes the task as a failure.
   */
  private void handleResponse(JSONObject response, int requestType, int requestSeqNum) {
    int retryCode = 0; // 0为不重试，1为根据更新后的会话密钥重试
    boolean success = false;
    if (response != null) {
      LogUtils2.debug("HttpRequestManager2", "" + response);
      int err = response.optInt("err", -1);
      if (err == 0) {
        success = true;
      } else if (err == 5) {
        if (response.has("sKey") && response.has("nonce")) {
          try {
            AccountManager.getInstance().updateSessionKey(response.getString("sKey"), response.getLong("nonce"));
            retryCode = 1;
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      }
    }

    MyTask myTask = tasks.get(requestType);
    if (myTask != null) {
      // Completion runs here on the response thread, not on the task's handler thread.
      if (retryCode != 0) {
        myTask.sendMessage(3, null);
      } else {
        myTask.completeTask(success, response);
        myTask.clearState();
      }
    }
  }

  public NetRequest getRequest(int requestType) {
    MyTask myTask = tasks.get(requestType);
    return (myTask != null) ? myTask.request : null;
  }

  /**
   * True only when the stored request has the same key and the task is neither cancelled nor idle.
   */
  public boolean isRequestActive(int requestType, String requestKey) {
    boolean isActive = false;
    MyTask myTask = tasks.get(requestType);
    if (myTask != null && requestKey != null
        && !myTask.isCancelled() && myTask.request != null
        && requestKey.equals(myTask.request.getKey())) {
      isActive = myTask.isActive();
    }
    return isActive;
  }

  /**
   * Cancellation is queued on the task's handler, so it takes effect after any message already
   * queued for that type.
   */
  public void cancelRequest(int requestType) {
    MyTask myTask = tasks.get(requestType);
    if (myTask != null) {
      myTask.sendMessage(4, null);
    }
  }

  public void startRequest(NetRequest request) {
    if (request != null) {
      int requestType = request.type;
      LogUtils2.debug("HttpRequestManager2", "startRequest, type=" + requestType);
      MyTask myTask = tasks.get(requestType);
      // resume clears the old request and the cancelled flag, so the new request has to be
      // assigned after it. It also has to be assigned before message 1, so that the query runnable
      // sees it.
      if (myTask != null) {
        myTask.resume();
      } else {
        myTask = new MyTask( requestType);
        tasks.put(requestType, myTask);
      }
      myTask.request = request;
      myTask.sendMessage(1, null);
    }
  }

  class MyTask {
    private final Handler handler;
    NetRequest request;
    HttpClient call;
    final int type;
    /**
     * Counts posts since the last start. retryRequest lets a new post through only while this is
     * below 3.
     */
    final AtomicInteger seqNum;
    final AtomicBoolean cancelled;
    private QueryRunnable retryRunnable;
    final BroadcastReceiver netReceiver;

    MyTask(int requestType) {
      this.type = requestType;
      this.seqNum = new AtomicInteger(0);
      this.cancelled = new AtomicBoolean(false);
      // Each task gets its own named looper thread, so different request types never block each
      // other's messages.
      HandlerThread thread = new HandlerThread(requestType + "");
      thread.start();
      Looper looper = thread.getLooper();
      TaskMessageCallback taskMessageCallback =  new TaskMessageCallback();
      handler = new Handler(looper, taskMessageCallback);
      retryRunnable = new QueryRunnable();
      netReceiver = new TaskNetBroadReceiver();
    }

    public void sendMessage(int type, Object msg) {
      handler.obtainMessage(type, msg).sendToTarget();
    }

    /**
     * Tells the request it failed, then drops it along with any pending retry and in-flight call.
     */
    private void failTask() {
      if (request != null) {
        request.onFailure();
      }
      clearState();
    }

    private void completeTask(boolean success, JSONObject json) {
      if (request != null) {
        request.onComplete(success, json);
      }
      clearState();
    }

    private void cancelTask() {
      markCancelled();
    }

    /**
     * Trace: the first post sets the counter to 1 and the second to 2, so failures at 1 and 2
     * retry. After the third post the counter is 3, so the next failure ends the task through
     * failTask.
     */
    private void retryRequest() {
      LogUtils2.debug("HttpRequestManager2", "doRetryRequest, type:" + this.type + ", seqNum:" + seqNum);
      if (seqNum.get() < 3) {
        if (retryRunnable == null) {
          retryRunnable = new QueryRunnable();
        } else {
          // Removing the queued runnable first keeps at most one pending query for the task.
          handler.removeCallbacks(retryRunnable);
        }
        handler.post(retryRunnable);
      } else {
        failTask();
      }
    }

    /**
     * Offline with retryOnNetwork set, the task registers for connectivity broadcasts and sends
     * from the receiver. Offline without it, the request is told it failed.
     */
    private HttpClient startQuery() {
      LogUtils2.debug("HttpRequestManager2", "startQuery.");
      HttpClient httpClient = null;
      Context context = AppUtils.getContext();
      NetRequest request = this.request;
      // 联网就立即发起请求，否则等待重新联网后在发请求(前提是需要设置允许网络状态变化时自动重试)
      if (request != null) {
        if (isNetworkAvailable(context)) {
          httpClient = doRequest(request);
        } else if (request.retryOnNetwork) {
          IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
          context.registerReceiver(netReceiver, filter);
        } else {
          LogUtils2.debug("HttpRequestManager2", "network not connected!");
          request.onFailure();
        }
      }
      return httpClient;
    }

    private HttpClient doRequest(NetRequest request) {
      if (request != null) {
        LogUtils2.debug("HttpRequestManager2", "doRequest. type:" + this.type + ", request:" + request.hashCode());
        String host = request.host;
        String pathPrefix = request.pathPrefix;
        String path = request.path;
        String key = request.paramName;
        Object paramDatas = request.paramValue;
        // A missing host or path returns null without failing the task.
        if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(path)) {
          HttpClient httpClient = null;
          try {
            httpClient = postRequest(host, pathPrefix, path, key, paramDatas, this.type);
            // A null client means no account was available. An exception is only logged, so the
            // task is left waiting.
            if (httpClient == null) {
              failTask();
            }
          } catch (Exception e) {
            LogUtils2.error("HttpRequestManager2", "doQuery exception:", e);
          }
          return httpClient;
        }
      }
      return null;
    }

    /**
     * Starts a fresh cycle: it drops any queued query, zeroes the counter so three posts are
     * allowed again, and queues a new query on the handler thread.
     */
    void resetRetry() {
      LogUtils2.debug("HttpRequestManager2", "resetRunnable, type:" + this.type);
      QueryRunnable oldRunnable = retryRunnable;
      if (oldRunnable != null) {
        handler.removeCallbacks(oldRunnable);
        LogUtils2.debug("HttpRequestManager2", "remove oldRunnable:" + oldRunnable.hashCode());
      }

      this.retryRunnable =  new QueryRunnable();
      seqNum.set(0);
      LogUtils2.debug("HttpRequestManager2", "create newRunnable:" + this.retryRunnable.hashCode());
      handler.post(this.retryRunnable);
    }

    private boolean isCancelled() {
      synchronized (cancelled) {
        return this.cancelled.get();
      }
    }

    /**
     * Cancelling also clears the request and any in-flight call, so isActive is false from then
     * on.
     */
    private void markCancelled() {
      synchronized (cancelled) {
        this.cancelled.set(true);
      }
      clearState();
    }

    public void resume() {
      clearState();
      synchronized (cancelled) {
        this.cancelled.set(false);
      }
    }

    /**
     * Can be reached from the handler thread, the response thread and the receiver. Setting
     * retryRunnable to null makes the next retryRequest build a new one.
     */
    private void clearState() {
      seqNum.set(0);
      handler.removeCallbacks(retryRunnable);
      retryRunnable = null;
      if (call != null) {
        call.cancel();
        call = null;
      }
      this.request = null;
    }

    public boolean isActive() {
      return !isCancelled() && request != null;
    }

    /**
     * Responds to every connectivity broadcast. It stays registered until a request is actually
     * sent or the task is cancelled, so it tries again on each later change.
     */
    class TaskNetBroadReceiver extends BroadcastReceiver {

      @Override
      public void onReceive(Context context, Intent intent) {
        LogUtils2.debug("HttpRequestManager2", "onReceive network ready!");
        if (!isCancelled()) {
          call = doRequest(request);
        }
        if (isCancelled() || call != null) {
          try {
            LogUtils2.debug("HttpRequestManager2", "unregister network Receiver!");
            context.unregisterReceiver(this);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }

      /**
       * Message 1 restarts the retry cycle, 3 attempts one more post within the cap, and 4
       * cancels. Other codes are consumed and ignored.
       */
      class TaskMessageCallback implements Handler.Callback {

      @Override
      public boolean handleMessage(Message msg) {
        LogUtils2.info("HttpRequestManager2", "handleMessage, what=" + msg.what + " ,type=" + type);
        switch (msg.what) {
          case 1:
            resetRetry ();
            break;
          case 3:
            retryRequest();
            break;
          case 4:
            cancelTask();
            break;
          default:break;
        }
        return true;
      }
    };

    /**
     * Checks cancellation at run time, because a cancel message can arrive after this runnable was
     * queued.
     */
    class QueryRunnable implements Runnable {
      @Override
      public void run() {
        LogUtils2.debug("HttpRequestManager2", "run. type=" + type);
        if (!isCancelled()) {
          call = startQuery();
        } else {
          LogUtils2.warn("HttpRequestManager2", "task has cancelled!");
        }
      }
    }
  }

  /**
   * Takes its sequence number when built, so building one counts as one post for the retry cap.
   */
  class RequestRspHandler extends HttpResponseHandler {
    final int requestType;
    final int seqNum;

    RequestRspHandler(int requestType) {
      this.requestType = requestType;
      this.seqNum = generateSeqNum(requestType);
    }

    @Override
    public void onSuccess(JSONObject json) {
      handleResponse(json, requestType, seqNum);
    }

    /**
     * Every transport failure asks the task for a retry, and the three-post cap ends the cycle.
     */
    @Override
    public void onFailure(Throwable throwable) {
      throwable.printStackTrace();
      LogUtils2.error("BaseRspHandler", "send car plate request fail!", throwable);
      MyTask myTask = tasks.get(requestType);
      if (myTask != null) {
        myTask.sendMessage(3, null);
      }
    }
  }

  /**
   * Holder idiom: the manager is created on first access to getInstance, and class initialisation
   * makes that creation thread-safe.
   */
  private static class InstanceHolder {
    private static final HttpRequestManager2 INSTANCE = new HttpRequestManager2();
  }
}

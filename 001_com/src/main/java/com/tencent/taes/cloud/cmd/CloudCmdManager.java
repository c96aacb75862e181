/*
 * Singleton that delivers cloud commands to registered listeners. In the process named at init it
 * waits for the Account and Push components to load. It then polls the account every three seconds
 * until channel and car id are both present, starts the shared CloudTaskManager, and registers a
 * receiver limited to this package. Each task change is re-broadcast as JSON, and the receiver
 * parses it back into a Task for the listeners of its command. In other processes only the
 * receiver is registered, so they get commands through those broadcasts. Handler messages run the
 * start-up steps in order on one looper.
 */
package com.tencent.taes.cloud.cmd;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.tencent.taes.Log;
import com.tencent.taes.cloudres.cloudtask.CloudTaskManager;
import com.tencent.taes.cloudres.cloudtask.IPushListener;
import com.tencent.taes.cloudres.cloudtask.Task;
import com.tencent.taes.framework.APIResult;
import com.tencent.taes.framework.TAESFrameworkManager;
import com.tencent.taes.framework.listener.TAESCommonListener;
import com.tencent.taes.local.TAESPalHelper;
import com.tencent.taes.remote.api.account.IAccountApi;
import com.tencent.taes.remote.api.account.bean.TxAccount;
import com.tencent.taes.remote.api.account.bean.WeCarAccount;
import com.tencent.taes.remote.api.push.IPushExApi;
import com.tencent.taes.remote.api.push.PushMessageObserver;
import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.util.GsonUtils;
import com.tencent.taes.util.PackageUtils;
import com.tencent.taes.util.task.TaskManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class CloudCmdManager {
    private static final String TAG = "CloudCmdManager";

    /**
     * Each code names a start-up step, and the handler case for it triggers the next one.
     * MSG_ACCOUNT_READY doubles as the three-second retry while the account ids are incomplete.
     */
    private static final int MSG_ACCOUNT_READY = 1;
    private static final int MSG_GET_IDS_READY = 2;
    private static final int MSG_CLOUD_CMD_READY = 3;

    private Handler mHandler;
    private HandlerThread mHandlerThread;

    private Context mContext;
    private IAccountApi mIAccountApi;
    private IPushExApi mIPushExApi;
    private CloudCmdHolder mCloudCmdHolder;

    /**
     * Written by getIds on the handler looper and later read by task start and by pulls. Pulls are
     * skipped while car id or channel is empty, and user id may stay null.
     */
    private String mWeCarId;
    private String mChannel;
    private String mUserId;
    /**
     * Maps a command name to its listeners. The values are CopyOnWriteArrayList, so
     * notifyCmdListener can iterate while listeners are added or removed.
     */
    private final Map<String, List<IPushListener>> mListeners = new ConcurrentHashMap<>();

    /**
     * Reschedules itself through a delayed MSG_ACCOUNT_READY (3 * 1000 ms) when the api, the
     * account, the channel or the car id is missing. Example: channel present but car id empty
     * means another try three seconds later, until both are set. A previous user id is kept when
     * the Wx account is null.
     */
    private void getIds() {
        Log.e(TAG, "getIds: " + mWeCarId + " " + mChannel + "  " + mIAccountApi);
        if (mIAccountApi != null) {
            WeCarAccount weCarAccount = mIAccountApi.getWeCarAccount();
            if (weCarAccount != null) {
                mChannel = weCarAccount.getChannel();
                mWeCarId = weCarAccount.getWeCarId();
                TxAccount wxAccount = weCarAccount.getWxAccount();
                if (wxAccount != null) {
                    mUserId = wxAccount.getUserId();
                }
                if (TextUtils.isEmpty(mChannel) || TextUtils.isEmpty(mWeCarId)) {
                    mHandler.sendEmptyMessageDelayed(MSG_ACCOUNT_READY, 3 * 1000);
                } else {
                    mHandler.sendEmptyMessage(MSG_GET_IDS_READY);
                }
            } else {
                mHandler.sendEmptyMessageDelayed(MSG_ACCOUNT_READY, 3 * 1000);
            }
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_ACCOUNT_READY, 3 * 1000);
        }
    }

    /**
     * Failure only logs, so the start-up chain never begins unless the Account component reports
     * success with usable data.
     */
    private final TAESCommonListener mAccountLoadListener = new TAESCommonListener() {
        @Override
        public void onFail(int errorCode, String msg) {
            Log.e(TAG, "TAESCommonListener onFail errorCode:" + errorCode + " msg:" + msg);
        }

        @Override
        public void onSuccess() {
            APIResult apiResult = TAESFrameworkManager.getInstance().getApi("Account", IAccountApi.class, null);
            if (apiResult != null && apiResult.isSuccess() && apiResult.data != null) {
                IAccountApi api = (IAccountApi) apiResult.data;
                mIAccountApi = api;
                mHandler.sendEmptyMessage(MSG_ACCOUNT_READY);
            }
        }
    };

    /**
     * Subscribes to the "cloudtask" topic once Push loads. Every message from it triggers one
     * pull, and its content is ignored.
     */
    private final TAESCommonListener mPushLoadListener = new TAESCommonListener() {
        @Override
        public void onFail(int errorCode, String msg) {
            Log.e(TAG, "TAESCommonListener onFail errorCode:" + errorCode + " msg:" + msg);
        }

        @Override
        public void onSuccess() {
            APIResult api = TAESFrameworkManager.getInstance().getApi("Push", IPushExApi.class, null);
            if (api != null && api.isSuccess() && api.data != null) {
                mIPushExApi = (IPushExApi) api.data;
                mIPushExApi.subscribe("cloudtask", mPullMessageObserver);
            }
        }
    };

    private final PushMessageObserver mPullMessageObserver = list -> onPullMessage(list);

    private void onPullMessage(List list) {
        pullImmediatelyInner();
    }

    /**
     * Does nothing until getIds has set both ids, so pulls requested earlier are dropped rather
     * than queued. This includes every pull in a non-designated process.
     */
    private void pullImmediatelyInner() {
        Log.e(CloudCmdManager.TAG, "Receive Pull CloudTask Cmd! " + mWeCarId + " " + mChannel);
        if (!TextUtils.isEmpty(mWeCarId) && !TextUtils.isEmpty(mChannel)) {
            mCloudTaskManager.pullOnce(mWeCarId, mChannel, mUserId);// 主动拉取一次
        }
    }

    /**
     * Each of the four listeners forwards to the holder, and each is a separate instance so it can
     * be unregistered per command.
     */
    private final IPushListener mLogPushListener = task -> handleLogCmd(task);

    private void handleLogCmd(Task task) {
        mCloudCmdHolder.handleCloudCmd(task);
    }

    private final IPushListener mInfoPushListener = task -> handleInfoCmd(task);

    private void handleInfoCmd(Task task) {
        mCloudCmdHolder.handleCloudCmd(task);
    }

    private final IPushListener mCloudResListener = task -> handleCloudResCmd(task);

    private void handleCloudResCmd(Task task) {
        mCloudCmdHolder.handleCloudCmd(task);
    }

    private final IPushListener mComPushListener = task -> handleComCmd(task);

    private void handleComCmd(Task task) {
        mCloudCmdHolder.handleCloudCmd(task);
    }

    private final CloudTaskManager mCloudTaskManager = CloudTaskManager.INSTANCE;

    /**
     * Runs once the ids are complete. It sets vin and device id only when non-empty, starts
     * pulling with the ids, and re-broadcasts every task change. It then copies the ids to the
     * holder and posts the step that registers the receiver.
     */
    private void initCmdTask() {
        mCloudTaskManager.init(mContext);
        String vin = TAESPalHelper.getInstance().getVin();
        if (!TextUtils.isEmpty(vin)) {
            mCloudTaskManager.setVin(vin);
        }
        String deviceId = TAESPalHelper.getInstance().getDeviceId();
        if (!TextUtils.isEmpty(deviceId)) {
            mCloudTaskManager.setDeviceId(deviceId);
        }

        mCloudTaskManager.start(mWeCarId, mChannel, mUserId);
        //广播任务变化
        mCloudTaskManager.setAllTaskListener(task -> broadcastTask(task));
        mCloudCmdHolder.setChannel(mChannel);
        mCloudCmdHolder.setWeCarId(mWeCarId);
        mCloudCmdHolder.setUserId(mUserId);
        mHandler.sendEmptyMessage(MSG_CLOUD_CMD_READY);
    }

    private final CmdBroadcastReceiver mReceiver = new CmdBroadcastReceiver();

    /**
     * Drops intents that have no action or target package, or whose target package is not this
     * app's, before dispatching on the three actions.
     */
    @Keep
    public class CmdBroadcastReceiver extends BroadcastReceiver {
        private CmdBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                String targetPkg = intent.getStringExtra("KEY_TARGET_PKG");

                //校验action和targetPackage
                if (TextUtils.isEmpty(action) || TextUtils.isEmpty(targetPkg)) {
                    return;
                }

                if (!mContext.getPackageName().equals(targetPkg)) {
                    Log.e(TAG, "不是本包需要处理的指令！");
                    return;
                }

                // The data extra is the Task JSON written by sendDataBroadcast, and the cmd extra
                // selects the listeners.
                if ("com.tencent.taes.CLOUD_CMD_ACTION".equals(intent.getAction())) {
                    String cmd = intent.getStringExtra("KEY_CMD");
                    String data = intent.getStringExtra("KEY_DATA");
                    notifyCmdListener(cmd, data);
                } else if ("com.tencent.taes.PULL_CLOUD_CMD_ACTION".equals(intent.getAction())) {
                    pullImmediatelyInner();// 拉取一次
                } else if ("com.tencent.taes.FEED_BACK_ACTION".equals(intent.getAction())) {
                    String packageName = intent.getStringExtra("KEY_FEEDBACK_TYPE");
                    mCloudCmdHolder.handleFeedBack("feedback", packageName);// 反馈日志
                }
            }
        }
    }

    /**
     * Returns quietly for an unknown command, an empty list or empty data. The JSON is parsed
     * inside the loop, so each listener receives its own Task instance, and a null parse result
     * skips that listener.
     */
    private void notifyCmdListener(String cmd, String data) {
        if (mListeners.containsKey(cmd)) {
            List<IPushListener> list = mListeners.get(cmd);
            if (list == null || list.size() == 0) {
                return;
            }
            for (IPushListener listener : list) {
                if (!TextUtils.isEmpty(data)) {
                    Task task = GsonUtils.fromJson(data, Task.class);
                    if (task != null) {
                        listener.onReceive(task);
                    }
                }
            }
        }
    }

    private CloudCmdManager() {
    }

    /**
     * 初始化
     *
     * @param processName  支持多进程的应用，需要区分主动的那个进程
     * @param extraParams  第三方可以在这里传递额外的路径参数
     */
    public void init(Context context, String processName, GetExtParams extraParams) {
        // A null context falls back to ContextHolder; mContext must be non-null for everything
        // below.
        mContext = context;
        if (context == null) {
            mContext = ContextHolder.getContext();
        }
        // The default designated process is "<package>:coreService", where <package> is the
        // package name.
        if (TextUtils.isEmpty(processName) || processName == null) {
            processName = mContext.getPackageName() + ":coreService";
        }

        //用Tool出来的Lopper
        Looper sLooper = TaskManager.getInstance().getInitLooper();
        if (sLooper == null) {
            mHandlerThread = new HandlerThread("TAES_CloudCmd");
            mHandlerThread.start();
            sLooper = mHandlerThread.getLooper();
        }
        mHandler = new Handler(sLooper) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_ACCOUNT_READY:
                        getIds();
                        break;
                    case MSG_GET_IDS_READY:
                        initCmdTask();
                        break;
                    case MSG_CLOUD_CMD_READY:
                        registerBroadcast();
                }
            }
        };

        //初始化base信息
        mCloudCmdHolder = new CloudCmdHolder(mContext, processName, extraParams, mHandler);
        String currPro = PackageUtils.getProcessName(mContext);
        // Only the designated process loads components and pulls tasks. Elsewhere the receiver is
        // registered at once to take the commands broadcast by that process.
        if (currPro.equals(processName)) {
            TAESFrameworkManager.getInstance().registerCompLoadListener("Account", mAccountLoadListener);
            TAESFrameworkManager.getInstance().registerCompLoadListener("Push", mPushLoadListener);
        } else {
            Log.e(TAG, "init CloudTaskManager only on " + processName);
            registerBroadcast();
        }
        // 监听INFO,COM,LOG,CLOUD_RES四类Cmd
        registerCmdListener("CMD_INFO", mInfoPushListener);
        registerCmdListener("CMD_COM", mComPushListener);
        registerCmdListener("CMD_LOG", mLogPushListener);// 日志打印
        registerCmdListener("CMD_CLOUD_RES", mCloudResListener);// 资源请求
    }

    /**
     * 注意：此方法慎用
     * 触发后，会发广播；三方的包需要监听反馈的话，不要调release方法
     */
    public void feedBackLog() {
        feedBackLog("all");
    }

    /**
     * The broadcast is limited to this package and handled by the receiver, which passes the type
     * to handleFeedBack. It has no effect once release has unregistered the receiver.
     */
    public void feedBackLog(String packageName) {
        Log.d(TAG, "start feedBackLog:" + packageName);
        Intent intent = new Intent("com.tencent.taes.FEED_BACK_ACTION");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("KEY_TARGET_PKG", mContext.getPackageName());
        intent.putExtra("KEY_FEEDBACK_TYPE", packageName);
        mContext.sendBroadcast(intent);
    }

    /**
     * 通过跨进程广播触发立即拉取一次
     */
    public void pullImmediately() {
        // Goes through a broadcast so the designated process, whose ids are set, performs the
        // pull; a direct call in another process would be skipped for empty ids.
        Intent intent = new Intent("com.tencent.taes.PULL_CLOUD_CMD_ACTION");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("KEY_TARGET_PKG", mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }

    @Keep
    public interface GetExtParams{
        Map<String,String> getExtSDKVersions();
        List<String> getExtUploadLogPaths();
        List<String> getExtDeleteLogPaths();
        List<String> getExtDeleteAppCachePaths();
    }

    /**
     * Creates the list on a command's first registration and otherwise appends, so registering the
     * same listener twice means it is called twice.
     */
    public void registerCmdListener(String cmd, IPushListener listener) {
        if (mListeners.containsKey(cmd)) {
            List<IPushListener> list = mListeners.get(cmd);
            if (list != null) {
                list.add(listener);
            }
        } else {
            List<IPushListener> list = new CopyOnWriteArrayList<>();
            list.add(listener);
            mListeners.put(cmd, list);
        }
    }

    /**
     * Removes one occurrence; the emptied list stays in the map, and notifyCmdListener skips it.
     */
    public void unregisterCmdListener(String cmd, IPushListener listener) {
        if (mListeners.containsKey(cmd)) {
            List<IPushListener> list = mListeners.get(cmd);
            if (list != null) {
                list.remove(listener);
            }
        }
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tencent.taes.CLOUD_CMD_ACTION");// cmd指令
        filter.addAction("com.tencent.taes.PULL_CLOUD_CMD_ACTION"); // 主动拉取
        filter.addAction("com.tencent.taes.FEED_BACK_ACTION");// 反馈日志
        // Both branches register as not exported, so only broadcasts from this app reach the
        // receiver; API 33 and later take the flag directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mContext.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            ContextCompat.registerReceiver(mContext, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver was never registered,
     * for example after a release that came before the last start-up step.
     */
    private void unregisterBroadcast() {
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            Log.e(TAG, "unregisterBroadcast: receiver not registered");
        }
    }

    /**
     * Removing all handler messages also stops a pending account-id retry. The final clear drops
     * every listener, including those registered by other callers.
     */
    public void release() {
        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Account", mAccountLoadListener);
        TAESFrameworkManager.getInstance().unregisterCompLoadListener("Push", mPushLoadListener);

        unregisterCmdListener("CMD_LOG", mLogPushListener);// 日志打印
        unregisterCmdListener("CMD_INFO", mInfoPushListener);
        unregisterCmdListener("CMD_COM", mComPushListener);
        if (mIPushExApi != null) {
            mIPushExApi.unsubscribe(mPullMessageObserver);
        }
        unregisterBroadcast();//注意：这里会影响广播，引起反馈日志不能正常工作！见feedBackLog
        mHandler.removeCallbacksAndMessages(null);
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        mListeners.clear();
    }

    public static CloudCmdManager getInstance() {
        return ourInstance;
    }

    /**
     * Created eagerly on class load, so getInstance never returns null; init must still run before
     * other methods use mContext or mHandler.
     */
    private static final CloudCmdManager ourInstance = new CloudCmdManager();

    /**
     * The task's own command becomes the routing key, so the receiving side notifies the listeners
     * registered under that command.
     */
    private void broadcastTask(Task task) {
        sendDataBroadcast(task.getCmdInfo().getCmd(), GsonUtils.toJson(task));
    }

    private void sendDataBroadcast(String cmd, String data) {
        Intent intent = new Intent("com.tencent.taes.CLOUD_CMD_ACTION");
        intent.setPackage(mContext.getPackageName());
        intent.putExtra("KEY_CMD", cmd);
        intent.putExtra("KEY_DATA", data);
        intent.putExtra("KEY_TARGET_PKG", mContext.getPackageName());
        mContext.sendBroadcast(intent);
    }
}

/*
 * Receives broadcasts through one registered receiver and routes them by action. Cloud push
 * payloads are parsed as JSON and sent by their "type" field to feature handlers, account session
 * reporting, config refresh, speech playback or popup and toast display. Account and page events
 * are fanned out to registered SimpleEventListener objects on the TaskExecutor. One eagerly
 * created instance holds the stored context, the nested Receiver and the listener list, and the
 * static Receiver reaches back to it through getInstance(). register(Context) must run before any
 * broadcast can arrive, and it stores the context that unregister() later uses.
 */
package com.tencent.wecarbase.messagecenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.wecarbase.account.session.AccountSessionHelper;
import com.tencent.wecarbase.account.LoginManager;
import com.tencent.wecarbase.client.AccountManager;
import com.tencent.wecarbase.client.CloudManager;
import com.tencent.wecarbase.client.PushListener;
import com.tencent.wecarbase.client.SimpleEventListener;
import com.tencent.wecarbase.client.TAIConfigManager;
import com.tencent.wecarbase.client.applet.AppletNotify;
import com.tencent.wecarbase.client.highway.HighwayNotify;
import com.tencent.wecarbase.client.onlife.OnlifeNotify;
import com.tencent.wecarbase.client.park.ParkNotify;
import com.tencent.wecarbase.common.ConfigManager;
import com.tencent.wecarbase.common.executor.TaskExecutor;
import com.tencent.wecarbase.h5.push.H5PushHandler;
import com.tencent.wecarbase.model.TxAccount;
import com.tencent.wecarbase.model.WeCarAccount;
import com.tencent.wecarbase.taibaseui.commonui.CommonUiCallback;
import com.tencent.wecarbase.taibaseui.commonui.CommonUiManager;
import com.tencent.wecarbase.taibaseui.popupview.PopupViewManager;
import com.tencent.wecarbase.tts.TTSListener;
import com.tencent.wecarbase.tts.TTSProxy;
import com.tencent.wecarbase.utils.LogUtils;
import com.tencent.wecarbase.utils.PackageUtils;
import com.tencent.wecarbase.utils.ToastUtils2;
import com.tencent.wormhole.report.StatisticsReporter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义EventReceiver，用来接受相应的Broadcast消息
 */
public class EventReceiver {

    /**
     * Created when the class loads, so getInstance() never returns null and needs no locking.
     */
    private static EventReceiver instance = new EventReceiver();

    /**
     * Simple name of the runtime class, used as the log tag and as the caller tag passed to
     * removeBindAccount.
     */
    private String tag = getClass().getSimpleName();

    /**
     * One receiver object for the life of the singleton; unregisterReceiver must get the same
     * instance that registerReceiver got.
     */
    private Receiver receiver = new Receiver();

    /**
     * Set only by register; while it is still null, unregister() does nothing.
     */
    private Context context;

    /**
     * A copy-on-write list, so executor threads can iterate it while addListener and
     * removeListener change it from other threads; the dispatch tasks also copy it before looping.
     */
    private List<SimpleEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Private, so the static instance is the only one.
     */
    private EventReceiver() {

    }

    public static EventReceiver getInstance() {
        return instance;
    }

    /**
     * Subscribes the single receiver to the cloud push action, the account and page actions and
     * the two standard cross-end actions, all handled by Receiver.onReceive. The context is stored
     * only after registerReceiver returns, so if registration throws, the earlier context stays in
     * place.
     */
    public void register(Context context) {
        IntentFilter filter = new IntentFilter();
        //车云推送
        filter.addAction("com.tencent.wecarcloud.PUSH");
        //账号模块
        filter.addAction("com.tencent.wecarbase.ACTION_AUTH_RESULT");
        filter.addAction("com.tencent.wecarbase.ACTION_WECAR_ID_REGISTERED");
        filter.addAction("com.tencent.wecarbase.ACTION_WECAR_ID_CHANGED");
        filter.addAction("com.tencent.wecarbase.ACTION_WX_BIND");
        filter.addAction("com.tencent.wecarbase.ACTION_WX_UNBIND");
        filter.addAction("com.tencent.wecarbase.ACTION_WX_UPDATE");
        filter.addAction("com.tencent.wecarbase.ACTION_WX_PAGE_OPEN_OR_CLOSE");
        filter.addAction("com.tencent.wecarbase.ACTION_FEED_BACK_CENT_OPEN_OR_CLOSE");
        filter.addAction("com.tencent.wecarbase.ACTION_QQ_BIND");
        filter.addAction("com.tencent.wecarbase.ACTION_QQ_UNBIND");
        filter.addAction("com.tencent.wecarbase.ACTION_QQ_UPDATE");
        //广播跨端
        filter.addAction("com.tencent.taiservice.ACTION_ROM_STANDARD_BROADCAST_RECV");
        filter.addAction("com.tencent.taiservice.ACTION_APP_STANDARD_BROADCAST_RECV");
        context.registerReceiver(receiver, filter);
        this.context = context;
    }

    /**
     * Acts only after register has stored a context. It also clears every listener, so after a
     * later register the callers must add their listeners again.
     */
    public void unregister() {
        if (receiver != null && context != null) {
            context.unregisterReceiver(receiver);
            // 清除所有回调
            listeners.clear();
        }
    }

    /**
     * Synchronized so the contains check and the add happen as one step, which keeps the list free
     * of duplicates by equals; a null listener is ignored.
     */
    public synchronized void addListener(SimpleEventListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removes only a listener that is present; null is ignored, and removing an absent listener
     * does nothing.
     */
    public synchronized void removeListener(SimpleEventListener listener) {
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    /**
     * Decides which process handles the park, highway and onlife pushes. The literal "TAI_FULL"
     * does not contain "_C/S", so the first clause reduces to isMainAppProcess(context) and the
     * second is always false. The result is therefore the main-app-process check.
     */
    private boolean isEnabledProcess(Context context) {
        return (PackageUtils.isMainAppProcess(context) && !"TAI_FULL".contains("_C/S")) ||
                ("TAI_FULL".contains("_C/S") && PackageUtils.isWeCarBaseProcess(context));
    }

    /**
     * Reads the raw text from the "push_content" extra and branches on the JSON "type" field. The
     * whole body is inside one try, so text that is not JSON, a missing key read with getString,
     * getInt or getJSONObject, or any handler exception is logged and the push is dropped.
     * Processing stops at the failing step, and earlier steps of that branch stay done.
     */
    private void handlePushIntent(Context context, Intent intent) {
        String msg = intent.getStringExtra("push_content");
        LogUtils.d(tag, "push msg: " + msg);
        try {
            JSONObject json = new JSONObject(msg);
            String type = null;
            if (json.has("type")) {
                type = json.getString("type");
            }
            // A payload with no "type" key, or an empty one, is passed on whole to the external
            // push listener instead of being dropped.
            if (TextUtils.isEmpty(type)) {
                if (!TextUtils.isEmpty(msg)) {
                    pushToOther(msg);//transfer point push to other modules
                }
            } else {
                // The default source for session reports; the weixin and account branches replace
                // it with the "from" extra when the intent has one.
                String source = "push";
                switch (type) {
                    // Park, highway and onlife use isEnabledProcess, while every other typed
                    // branch runs only in the base process. In any other process the push is
                    // silently ignored and not forwarded.
                    case "park":
                        if (isEnabledProcess(context)) {
                            LogUtils.d(tag, "--receive park push msg--");
                            ParkNotify.getInstance().handleMessage(json);
                        }
                        break;
                    case "highway":
                        if (isEnabledProcess(context)) {
                            LogUtils.d(tag, "--receive highway push msg--");
                            HighwayNotify.getInstance().handleMessage(json);
                        }
                        break;
                    case "onlife":
                        if (isEnabledProcess(context)) {
                            LogUtils.d(tag, "--receive onlife push msg--");
                            OnlifeNotify.getInstance().handleMessage(json);
                        }
                        break;
                    case "weixin":
                        // For "weixin" pushes, the "event" field picks unbind or bind, and any
                        // other value does nothing.
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            try {
                                if (intent.hasExtra("from")) {
                                    source = intent.getStringExtra("from");//当前数据流
                                }
                            } catch (Exception e) {
                                LogUtils.e(tag, "StaticPushReceiver, error: " + e.getMessage());
                            }
                            // getString throws when "event" is missing, which ends in the outer
                            // catch, so the emptiness test only screens out an empty value.
                            String event = json.getString("event");
                            if (!TextUtils.isEmpty(event) && event.equals("unbind")) {
                                LogUtils.d(tag, "--receive unbind push msg--");
                                // open_id is required (getString throws without it), and the bound
                                // account is removed only when it is non-empty. The logout report
                                // below runs either way.
                                String openID = json.getString("open_id");
                                if (!TextUtils.isEmpty(openID)) {
                                    TxAccount account = new TxAccount();
                                    account.setId(openID);
                                    AccountManager.getInstance().removeBindAccount(tag, account);
                                }
                                // The shared AccountSessionHelper carries the source and app into
                                // reports. They are saved, set to this push's source and this
                                // package, used for one report and then restored, so other
                                // reporters keep their own values. This order must be kept.
                                String preSource = AccountSessionHelper.getInstance().getSource();
                                AccountSessionHelper.getInstance().setSource(source);
                                String preApp = AccountSessionHelper.getInstance().getApp();
                                AccountSessionHelper.getInstance().setApp(context.getPackageName());
                                AccountSessionHelper.getInstance().reportLogout();
                                AccountSessionHelper.getInstance().setSource(preSource);
                                AccountSessionHelper.getInstance().setApp(preApp);

                            } else if (!TextUtils.isEmpty(event) && event.equals("bind")) {
                                LogUtils.d(tag, "--receive bind push msg--");
                                // setPackage limits this notice to receivers inside this same
                                // package.
                                Intent bindPushIntent = new Intent("com.tencent.wecarbase.ACTION_WX_BIND_PUSH");
                                bindPushIntent.setPackage(context.getPackageName());
                                context.sendBroadcast(bindPushIntent);

                                // The same save, set, report and restore sequence as the unbind
                                // case, reporting a login instead.
                                String preSource = AccountSessionHelper.getInstance().getSource();
                                AccountSessionHelper.getInstance().setSource(source);
                                String preApp = AccountSessionHelper.getInstance().getApp();
                                AccountSessionHelper.getInstance().setApp(context.getPackageName());
                                AccountSessionHelper.getInstance().reportLogin();
                                AccountSessionHelper.getInstance().setSource(preSource);
                                AccountSessionHelper.getInstance().setApp(preApp);
                            }
                        }
                        break;
                    case "mini_program_push":
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            LogUtils.d(tag, "--receive webapp push msg--");
                            // Initializes PopupViewManager with this context the first time,
                            // before the message reaches AppletNotify.
                            if (!PopupViewManager.getInstance().isInit()) {
                                PopupViewManager.getInstance().init(context);
                            }
                            AppletNotify.getInstance().handleMessage(json);
                        }
                        break;
                    case "account":
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            try {
                                if (intent.hasExtra("from")) {
                                    source = intent.getStringExtra("from");//当前数据流
                                }
                            } catch (Exception e) {
                                LogUtils.e(tag, "StaticPushReceiver, error: " + e.getMessage());
                            }
                            // A present but empty "event" returns at once, and an unknown event
                            // matches no case; neither triggers an account task.
                            String event = json.getString("event");
                            if (TextUtils.isEmpty(event)) {
                                return;
                            }
                            switch (event) {
                                // The debug toast appears only outside the online environment.
                                // loginType and appType are both required: getInt throws if either
                                // is missing, so the task and the report are skipped.
                                case "login":
                                    if(!ConfigManager.getInstance().getEnvConfig().isOnlineEnv())
                                        ToastUtils2.showToast(context, "登录推送");
                                    int loginType = json.getInt("loginType");
                                    int appType = json.getInt("appType");
                                    LoginManager.getInstance().triggerAccountTask(loginType, appType);
                                    String preSource = AccountSessionHelper.getInstance().getSource();
                                    AccountSessionHelper.getInstance().setSource(source);
                                    String preApp = AccountSessionHelper.getInstance().getApp();
                                    AccountSessionHelper.getInstance().setApp(context.getPackageName());
                                    AccountSessionHelper.getInstance().reportLogin();
                                    AccountSessionHelper.getInstance().setSource(preSource);
                                    AccountSessionHelper.getInstance().setApp(preApp);
                                    break;
                                case "logout":
                                    if(!ConfigManager.getInstance().getEnvConfig().isOnlineEnv())
                                        ToastUtils2.showToast(context, "登出推送");
                                    // Logout reuses the variables declared in the login case,
                                    // since cases share one scope, and uses defaults for missing
                                    // fields. For example {"event":"logout"} calls
                                    // triggerAccountTask(0, 2), and {"event":"logout","appType":1}
                                    // calls triggerAccountTask(0, 1).
                                    appType = 2;
                                    if (json.has("appType")) {
                                        appType = json.getInt("appType");
                                    }
                                    loginType = 0;
                                    if (json.has("loginType")) {
                                        loginType = json.getInt("loginType");
                                    }
                                    LoginManager.getInstance().triggerAccountTask(loginType, appType);
                                    preSource = AccountSessionHelper.getInstance().getSource();
                                    AccountSessionHelper.getInstance().setSource(source);
                                    preApp = AccountSessionHelper.getInstance().getApp();
                                    AccountSessionHelper.getInstance().setApp(context.getPackageName());
                                    AccountSessionHelper.getInstance().reportLogout();
                                    AccountSessionHelper.getInstance().setSource(preSource);
                                    AccountSessionHelper.getInstance().setApp(preApp);
                                    break;
                                // The link, unlink and auth events each call triggerAccountTask(0,
                                // 0) after an optional debug toast, and they make no session
                                // report.
                                case "linkVehicleUser":
                                    if(!ConfigManager.getInstance().getEnvConfig().isOnlineEnv())
                                        ToastUtils2.showToast(context, "车厂账号关联通知");
                                    LoginManager.getInstance().triggerAccountTask(0, 0);
                                    break;
                                case "unlinkVehicleUser":
                                    if(!ConfigManager.getInstance().getEnvConfig().isOnlineEnv())
                                        ToastUtils2.showToast(context, "车厂账号取消关联通知");
                                    LoginManager.getInstance().triggerAccountTask(0, 0);
                                    break;
                                case "auth":
                                    if(!ConfigManager.getInstance().getEnvConfig().isOnlineEnv())
                                        ToastUtils2.showToast(context, "主账号续期授权成功通知");
                                    LoginManager.getInstance().triggerAccountTask(0, 0);
                                    break;
                            }
                        }
                        break;
                    case "config":
                        //配置参数改变
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            // Refreshes user config, then announces the change with a broadcast
                            // that has no package set.
                            TAIConfigManager.getInstance().getUserConfigByKey(null, null);
                            context.sendBroadcast(new Intent("action_tai_config_changed"));
                        }
                        break;
                    case "h5_push":
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            H5PushHandler.getInstance().handlePush(context, json);
                        }
                        break;
                    case "tts_push":
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            // The spoken text sits at content.data.text; a missing level throws
                            // and ends the push, and an empty text plays nothing.
                            JSONObject content = json.getJSONObject("content");
                            JSONObject data = content.getJSONObject("data");

                            String text = data.getString("text");

                            if (!TextUtils.isEmpty(text)) {
                                // One map is shared by the Ready report and every callback. Each
                                // stage overwrites "status" before reporting, so each report
                                // carries the stage that sent it, and an "error_msg" written in
                                // onError stays in the map for any later report.
                                final HashMap<String,String> params = new HashMap<>();
                                params.put("text", text);
                                params.put("tts_type", "tts_push");
                                params.put("status", "Ready");
                                // Each stage reports its own event id: 9201 Ready before play is
                                // called, 9202 Begin, 9203 Error, 9204 Completed, 9205
                                // Interrupted.
                                StatisticsReporter.report("mycar_tts_9201", params);
                                TTSProxy.getInstance().play(text, new TTSListener() {
                                    @Override
                                    public void onProgressReturn(int textindex, int textlen) {
                                        LogUtils.d(tag, "onProgressReturn, textindex: " + textindex + ", textlen: " + textlen);
                                    }

                                    @Override
                                    public void onError(int reason, Object extras) {
                                        params.put("status", "Error");
                                        params.put("error_msg", String.valueOf(extras));
                                        StatisticsReporter.report("mycar_tts_9203", params);
                                        LogUtils.d(tag, "onError");
                                    }

                                    @Override
                                    public void onPlayCompleted(int reason, String text) {
                                        params.put("status", "Completed");
                                        StatisticsReporter.report("mycar_tts_9204", params);
                                        LogUtils.d(tag, "onPlayCompleted");
                                    }

                                    @Override
                                    public boolean onPlayBegin() {
                                        params.put("status", "Begin");
                                        StatisticsReporter.report("mycar_tts_9202", params);

                                        LogUtils.d(tag, "onPlayBegin");
                                        return true;
                                    }

                                    @Override
                                    public void onPlayInterrupted() {
                                        params.put("status", "Interrupted");
                                        StatisticsReporter.report("mycar_tts_9205", params);
                                        LogUtils.d(tag, "onPlayInterrupted");
                                    }
                                });
                            }
                        }
                        break;
                    // Both types share one branch and read content.data.actionType. A value of 0
                    // forwards the data to the ROM side as a standard broadcast, 1 shows it in
                    // this app, and any other value does nothing.
                    case "popwindow_push":
                    case "toast_push":
                        if (PackageUtils.isWeCarBaseProcess(context)) {
                            JSONObject content = json.getJSONObject("content");
                            JSONObject data = content.getJSONObject("data");
                            int actionType = data.getInt("actionType");
                            if (actionType == 0) {
                                //发送给Rom
                                Intent newIntent = new Intent("com.tencent.taiservice.ACTION_ROM_STANDARD_BROADCAST_SEND");
                                // Lets receivers in packages in the stopped state get the
                                // broadcast too.
                                newIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
                                // KEY_TYPE 1001 and UI_TYPE are the same fields
                                // handleStandardBroadcast checks on the receive action.
                                newIntent.putExtra("KEY_TYPE", 1001);
                                newIntent.putExtra("UI_TYPE", type);
                                newIntent.putExtra("UI_DATA", data.toString());
                                context.sendBroadcast(newIntent);
                            } else if (actionType == 1) {
                                //直接应用层展示
                                showPopupOrToast(data, type, context);
                            }
                        }
                        break;
                    // A type with no case of its own also goes to the external listener as the raw
                    // message text.
                    default://transfer point push to other modules
                        pushToOther(msg);
                        break;
                }
            }
        } catch (Exception e) {
            LogUtils.e(tag, "error: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Looks up the external listener at call time and drops the push, logging only, when none is
     * set. onPush runs on the TaskExecutor instead of the broadcast thread. Synchronizing on the
     * listener object keeps two pushes from running onPush on it at the same time.
     */
    private void pushToOther(final String msg) {
        PushListener listener = CloudManager.getInstance().getPushListener();
        LogUtils.ff(tag,"pushToOther PushListener: "+listener);
        if (listener != null) {
            TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (listener) {
                        listener.onPush(msg);
                    }
                }
            });
        }
    }

    //展示弹窗或者toast
    private void showPopupOrToast(JSONObject data, String type, Context context) {
        // The push type picks the UI. A popup gets a callback object, a toast uses the short
        // duration, and any other type shows nothing.
        if ("popwindow_push".equals(type)) {
            CommonUiManager
                    .getInstance()
                    .showPopup(context, data, new CommonUiCallback() {

                    });
        } else if ("toast_push".equals(type)) {
            CommonUiManager.getInstance().showToast(context, data, Toast.LENGTH_SHORT);
        }
    }

    //标准广播
    private void handleStandardBroadcast(final Context context, Intent intent) {
        // Acts only in the base process, and only on KEY_TYPE 1001 (a missing extra reads as 0)
        // with UI_TYPE "popwindow_push"; everything else returns early. Any exception is logged
        // here, including the JSONException that sendActionBroadcast throws.
        try {
            if (!PackageUtils.isWeCarBaseProcess(context)) {
                return;
            }
            int type = intent.getIntExtra("KEY_TYPE", 0);
            if (type != 1001) {
                return;
            }

            String uiType = intent.getStringExtra("UI_TYPE");
            if (!"popwindow_push".equals(uiType)) {
                return;
            }

            final String rUiData = intent.getStringExtra("UI_DATA");
            // UI_DATA must be valid JSON, or the broadcast is dropped before UI_OP_TYPE is read,
            // even for "doAction".
            final JSONObject rUiDataJson = new JSONObject(rUiData);
            String uiOpType = intent.getStringExtra("UI_OP_TYPE");

            // Only "doAction" leads to further work; "show" and "dismiss" end here.
            switch (uiOpType) {
                case "show"://车机不处理
                    break;
                case "dismiss":
                    break;
                case "doAction":
                    sendActionBroadcast(context, intent);
                    break;
            }
        } catch (Exception e) {
            LogUtils.e(tag, "error: " + Log.getStackTraceString(e));
        }
    }

    //把弹窗点击动作转发给目标应用
    private void sendActionBroadcast(Context context, Intent intent) throws JSONException {
        // UI_OP_ACTION must be JSON with actionId, actionPackageName and actionArgs; getString
        // throws on any missing key, and the exception reaches the caller's catch. An empty
        // actionId or package name sends nothing. actionId is only checked and not forwarded;
        // actionArgs is sent as a string extra.
        String rUiOpActionStr = intent.getStringExtra("UI_OP_ACTION");
        JSONObject rUiOpActionJson = new JSONObject(rUiOpActionStr);
        String actionId = rUiOpActionJson.getString("actionId");
        String actionPackageName = rUiOpActionJson.getString("actionPackageName");
        if (TextUtils.isEmpty(actionId) || TextUtils.isEmpty(actionPackageName)) {
            return;
        }
        String actionArgs = rUiOpActionJson.getString("actionArgs");
        String sendAction = "com.tencent.taiservice.ACTION_APP_STANDARD_BROADCAST_SEND";
        Intent intentSend = new Intent(sendAction);
        intentSend.setPackage(actionPackageName);
        //UI_OP_ACTION中的actionPackageName为目标包名，包名不符的不会收到广播
        intentSend.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        intentSend.putExtra("actionArgs", actionArgs);
        context.sendBroadcast(intentSend);
    }

    private void onAppStandardBroadcast(Context context, Intent intent) {
    }

    /**
     * A missing "extra_has_auth" reads as true. Every dispatch method reads its extras on the
     * broadcast thread and then notifies listeners in a task on the TaskExecutor, so onReceive
     * returns without waiting for them.
     */
    private void dispatchAuthResult(Intent intent) {
        final boolean isAuth = intent.getBooleanExtra("extra_has_auth", true);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Loops over an ArrayList snapshot, so listeners added or removed during delivery
                // do not change this round.
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onAuthChanged(isAuth);
                }
            }
        });
    }

    /**
     * A missing "extra_wecar_account" reaches listeners as null.
     */
    private void dispatchWeCarIdRegistered(Intent intent) {
        final WeCarAccount account = intent.getParcelableExtra("extra_wecar_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWeCarIdRegistered(account);
                }
            }
        });
    }

    /**
     * Both accounts are read from separate extras, and either may be null if its extra is absent.
     */
    private void dispatchWeCarIdChanged(Intent intent) {
        final WeCarAccount oldAccount = intent.getParcelableExtra("extra_old_wecar_account");
        final WeCarAccount newAccount = intent.getParcelableExtra("extra_new_wecar_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWeCarIdChanged(oldAccount, newAccount);
                }
            }
        });
    }

    private void dispatchWxBind(Intent intent) {
        final TxAccount account = intent.getParcelableExtra("extra_tx_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWXAccountBind(account);
                }
            }
        });
    }

    private void dispatchWxUnbind(Intent intent) {
        final TxAccount account = intent.getParcelableExtra("extra_tx_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWXAccountUnbind(account);
                }
            }
        });
    }

    private void dispatchWxUpdate(Intent intent) {
        final TxAccount oldAccount = intent.getParcelableExtra("extra_old_wx_account");
        final TxAccount newAccount = intent.getParcelableExtra("extra_new_wx_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWXAccountUpdate(oldAccount, newAccount);
                }
            }
        });
    }

    /**
     * A missing "extra_open_or_close" reads as false; the feedback-center event below does the
     * same.
     */
    private void dispatchWxPageOpenOrClose(Intent intent) {
        final boolean openOrClose = intent.getBooleanExtra("extra_open_or_close", false);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onWXBindActivityOpenOrClose(openOrClose);
                }
            }
        });
    }

    private void dispatchFeedBackOpenOrClose(Intent intent) {
        final boolean openOrClose = intent.getBooleanExtra("extra_open_or_close", false);
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onFeedBackCenterOpenOrClose(openOrClose);
                }
            }
        });
    }

    /**
     * The "extra_tx_account" extra must be present, because getPkgName() is called on it inside
     * the task, outside the try in onReceive. The unbind case below follows the same rule.
     */
    private void dispatchQqBind(Intent intent) {
        final TxAccount account = intent.getParcelableExtra("extra_tx_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onQQAccountBind(account.getPkgName(), account);
                }
            }
        });
    }

    private void dispatchQqUnbind(Intent intent) {
        final TxAccount account = intent.getParcelableExtra("extra_tx_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onQQAccountUnbind(account.getPkgName(), account);
                }
            }
        });
    }

    /**
     * The package name passed to listeners comes from the old account, so "extra_old_qq_account"
     * must be present.
     */
    private void dispatchQqUpdate(Intent intent) {
        final TxAccount oldAccount = intent.getParcelableExtra("extra_old_qq_account");
        final TxAccount newAccount = intent.getParcelableExtra("extra_new_qq_account");
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<SimpleEventListener> listeners = new ArrayList<>(EventReceiver.this.listeners);
                for (SimpleEventListener listener : listeners) {
                    listener.onQQAccountUpdate(oldAccount.getPkgName(), oldAccount, newAccount);
                }
            }
        });
    }

    /**
     * Static, so the receiver holds no reference to an outer instance; every action is routed to
     * the singleton through getInstance().
     */
    public static class Receiver extends BroadcastReceiver {

        private String tag = getClass().getSimpleName();

        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing each constant with equals means a null action matches no branch and is
            // only logged.
            String action = intent.getAction();
            LogUtils.d(tag, "receive action: " + action);
            // This catches only failures raised before a method returns. Listener calls run later
            // on the TaskExecutor, so their exceptions are not caught here.
            try {
                if ("com.tencent.wecarcloud.PUSH".equals(action)) {
                    EventReceiver.getInstance().handlePushIntent(context, intent);
                } else if ("com.tencent.wecarbase.ACTION_AUTH_RESULT".equals(action)) {
                    EventReceiver.getInstance().dispatchAuthResult(intent);
                } else if ("com.tencent.wecarbase.ACTION_WECAR_ID_REGISTERED".equals(action)) {
                    EventReceiver.getInstance().dispatchWeCarIdRegistered(intent);
                } else if ("com.tencent.wecarbase.ACTION_WECAR_ID_CHANGED".equals(action)) {
                    EventReceiver.getInstance().dispatchWeCarIdChanged(intent);
                } else if ("com.tencent.wecarbase.ACTION_WX_BIND".equals(action)) {
                    EventReceiver.getInstance().dispatchWxBind(intent);
                } else if ("com.tencent.wecarbase.ACTION_WX_UNBIND".equals(action)) {
                    EventReceiver.getInstance().dispatchWxUnbind(intent);
                } else if ("com.tencent.wecarbase.ACTION_WX_UPDATE".equals(action)) {
                    EventReceiver.getInstance().dispatchWxUpdate(intent);
                } else if ("com.tencent.wecarbase.ACTION_FEED_BACK_CENT_OPEN_OR_CLOSE".equals(action)) {
                    EventReceiver.getInstance().dispatchFeedBackOpenOrClose(intent);
                } else if ("com.tencent.wecarbase.ACTION_WX_PAGE_OPEN_OR_CLOSE".equals(action)) {
                    EventReceiver.getInstance().dispatchWxPageOpenOrClose(intent);
                } else if ("com.tencent.wecarbase.ACTION_QQ_BIND".equals(action)) {
                    EventReceiver.getInstance().dispatchQqBind(intent);
                } else if ("com.tencent.wecarbase.ACTION_QQ_UNBIND".equals(action)) {
                    EventReceiver.getInstance().dispatchQqUnbind(intent);
                } else if ("com.tencent.wecarbase.ACTION_QQ_UPDATE".equals(action)) {
                    EventReceiver.getInstance().dispatchQqUpdate(intent);
                } else if ("com.tencent.taiservice.ACTION_ROM_STANDARD_BROADCAST_RECV".equals(action)) {
                    EventReceiver.getInstance().handleStandardBroadcast(context, intent);
                } else if ("com.tencent.taiservice.ACTION_APP_STANDARD_BROADCAST_RECV".equals(action)) {
                    EventReceiver.getInstance().onAppStandardBroadcast(context, intent);
                }
            } catch (Exception e) {
                LogUtils.e(tag, "handle broadcast exception, e = " + Log.getStackTraceString(e));
            }
        }
    }

}

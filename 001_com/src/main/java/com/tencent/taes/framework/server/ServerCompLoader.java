/*
 * Connects to server-side components and collects the sub-service binders they publish into one
 * shared map. It resolves the component's action intent against the caller's own package and then
 * a fixed list of package names, and binds to the first match. Callers waiting on the same
 * component name are queued in one RemoteCallbackList. Only the first queued caller starts a bind.
 * When the bind completes, every queued listener is told of success or failure and the queue is
 * dropped. If every feature's binder name is already in the map, the listener succeeds at once
 * without binding.
 */
package com.tencent.taes.framework.server;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.tencent.taes.Log;
import com.tencent.taes.framework.TaesConstants;
import com.tencent.taes.framework.listener.LoadListener;
import com.tencent.taes.framework.parser.ComponentConfigInfo;
import com.tencent.taes.framework.remote.IBindSubService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerCompLoader {

    private static final String TAG = "ServerCompLoader";

    /**
     * Package names are tried in this order after the caller's own package; the first one for
     * which resolveIntent returns non-null is used.
     */
    public String[] packagePrefixes = {"com.tencent.taes", "com.tencent.wecar","com.tencent.wecarnavi", "com.tencent.wecarflow", "com.tencent.wecarmas", "com.tencent.wecarspeech","com.tencent.wecar.ar"};
    /**
     * Pending listeners keyed by component name; a present key means a bind for that component is
     * already in flight, and the notify methods remove the key once they have broadcast.
     */
    public Map<String, RemoteCallbackList<LoadListener>> loadListeners = new ConcurrentHashMap<>();
    /**
     * Binder name to binder, merged from each connected component's getServiceBinders and not
     * cleared by this class; getSubServiceBinders hands out this live map.
     */
    public Map<String, IBinder> subServiceBinders = new ConcurrentHashMap<>();

    public ServerCompLoader() {}
    public Map<String, IBinder> getSubServiceBinders() {
        return subServiceBinders;
    }

    /**
     * 连接服务端组件
     */
    public void connectSubService(Context context, final ComponentConfigInfo info, LoadListener listener) throws RemoteException {
        Log.d(TAG, "connectSubService configInfo :" + info);

        //1.先判断是否已经连接了,需要每个子schema都准备好了才行
        boolean preLoaded = true;

        // With null or empty features, preLoaded stays true and the listener succeeds without any
        // bind; with features A and B but only A in the map, preLoaded becomes false and a bind
        // follows.
        if (info.getSupportFeatures() != null && info.getSupportFeatures().size() != 0) {
            try {
                for (ComponentConfigInfo.SupportFeaturesBean featuresBean : info.getSupportFeatures()) {
                    if (!subServiceBinders.containsKey(featuresBean.getBinderName())) {
                        preLoaded = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        if (preLoaded) {
            Log.d(TAG, "connectSubService onSuccess!");
            listener.onSuccess();
            return;

        }

        // Without an action name, nothing can be resolved, so it returns without calling the
        // listener.
        if (TextUtils.isEmpty(info.getActionName())) {
            return;
        }

        final Intent intent = new Intent(info.getActionName());

        // On connect, the returned binders are merged and every listener queued under
        // info.getName() is notified; a RemoteException from getServiceBinders notifies failure
        // instead, with the exception message appended. A disconnect only logs, so binders already
        // merged stay in the map.
        IssueConfigHelper helper = new IssueConfigHelper(context) {
            @Override
            public void handleDisconnect() {
                Log.e(TAG, "handleDisConnect:" + info.getName(), "TAES_FRAMEWORK", true);
            }

            @Override
            public void handleConnect(IBinder binder) {
                IBindSubService iBindSubService = IBindSubService.Stub.asInterface(binder);
                try {
                    Map<String, IBinder> subBinders = iBindSubService.getServiceBinders();
                    Log.e(TAG, "connectSubService getServiceBinders:" + subBinders);
                    if (subBinders != null) {
                        subServiceBinders.putAll(subBinders);
                    }
                    notifyLoadSuccess(info.getName());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    TaesConstants.CompLoadState state = TaesConstants.CompLoadState.ERROR_SERVER_COMP_LOAD_FAIL;
                    notifyLoadFail(info.getName(), state.code, state.message + "\n " + e.getMessage());

                }
            }
        };
        // Copied into a mutable list so the caller's package can be put in front, e.g. caller
        // package P gives [P, com.tencent.taes, com.tencent.wecar, ...].
        List<String> packageNameList = new CopyOnWriteArrayList<>(Arrays.asList(packagePrefixes));
        //将当前包名加到列表中尝试
        packageNameList.add(0, context.getPackageName());
        for (String packagePrefix : packageNameList) {
            Intent resolvedIntent = helper.resolveIntent(context, intent, packagePrefix);
            if (resolvedIntent != null) {
                // Check, connect and register run under the same lock that the notify methods
                // take, so a second caller for the same name only joins the queue, and a
                // completion cannot be broadcast before this listener is registered.
                synchronized (loadListeners) {
                    if (!loadListeners.containsKey(info.getName())) {
                        Log.e(TAG, "Connect to:" + packagePrefix + "  " + info.getName(), "TAES_FRAMEWORK", true);
                        helper.connect(resolvedIntent, null);
                    }
                    registerListener(info, listener);
                }
                return;
            }
        }

        // No package resolved: listeners already queued under this name are failed, then this
        // listener directly, since it was never registered.
        TaesConstants.CompLoadState state = TaesConstants.CompLoadState.ERROR_NO_FOUND;
        notifyLoadFail(info.getName(), state.code, state.message);
        listener.onFail(state.code, state.message);

    }

    /**
     * Check-then-put is not atomic, so this relies on the caller holding the loadListeners lock,
     * as connectSubService does.
     */
    public final void registerListener(ComponentConfigInfo info, LoadListener listener) {
        if (!loadListeners.containsKey(info.getName())) {
            RemoteCallbackList callbackList = new RemoteCallbackList<>();
            callbackList.register(listener);
            loadListeners.put(info.getName(), callbackList);
        } else {
            loadListeners.get(info.getName()).register(listener);
        }
    }

    /**
     * Delivers onSuccess to each queued listener and then removes the queue, so a later request
     * for the same name binds again unless all its binders are already in the map.
     */
    public final void notifyLoadSuccess(String moduleName) {
        synchronized (loadListeners) {
            RemoteCallbackList<LoadListener> loadListenerRemoteCallbackList = loadListeners.get(moduleName);
            if (loadListenerRemoteCallbackList == null) {
                Log.e(TAG, "notifyLoadSuccess  mRemoteCallbackList = null  ");
                return;
            }
            final int count = loadListenerRemoteCallbackList.beginBroadcast();
            // finishBroadcast must still follow beginBroadcast when nobody is registered; this
            // path leaves the empty entry in place.
            if (count == 0) {
                Log.e(TAG, "notifyLoadSuccess  count = 0  ");
                loadListenerRemoteCallbackList.finishBroadcast();
                return;
            }
            Log.d(TAG, "notifyLoadSuccess  moduleName = " + moduleName + "  count:" + count);

            // Each callback is wrapped on its own, so one failing listener does not stop delivery
            // to the rest.
            for (int i = 0; i < count; i++) {
                try {
                    // 注意下：这里需要用try catch
                    loadListenerRemoteCallbackList.getBroadcastItem(i).onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "notifyLoadSuccess exception:" + e.getMessage());
                }
            }
            loadListenerRemoteCallbackList.finishBroadcast();
            loadListeners.remove(moduleName);
        }


    }

    /**
     * Same flow as notifyLoadSuccess but calls onFail with the given code and message, then
     * removes the queue for the name.
     */
    public final void notifyLoadFail(String moduleName, int errorCode, String errorMsg) {
        synchronized (loadListeners) {
            RemoteCallbackList<LoadListener> loadListenerRemoteCallbackList = loadListeners.get(moduleName);
            if (loadListenerRemoteCallbackList == null) {
                Log.e(TAG, "notifyLoadSuccess  mRemoteCallbackList = null  ");
                return;
            }
            final int count = loadListenerRemoteCallbackList.beginBroadcast();
            if (count == 0) {
                Log.e(TAG, "notifyLoadSuccess  count = 0  ");
                loadListenerRemoteCallbackList.finishBroadcast();
                return;
            }
            Log.d(TAG, "notifyLoadFail  moduleName = " + moduleName + "  count:" + count);

            for (int i = 0; i < count; i++) {
                try {
                    // 注意下：这里需要用try catch
                    loadListenerRemoteCallbackList.getBroadcastItem(i).onFail(errorCode, errorMsg);
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(TAG, "notifyLoadFail exception:" + e.getMessage());
                }
            }
            loadListenerRemoteCallbackList.finishBroadcast();
            loadListeners.remove(moduleName);
        }


    }

}

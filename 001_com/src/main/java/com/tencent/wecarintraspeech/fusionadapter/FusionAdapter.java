/*
 * Starts the speech fusion services and registers the shared objects that the rest of the speech
 * code looks up. init stores the context, makes sure a single server dispatcher exists, and binds
 * to the fusion service in this app's own package if that service resolves. It then registers one
 * text engine manager, a remote-process handler and an ECNR adapter. The ECNR adapter goes into
 * ServiceProvider rather than ServiceRegistry, and the recorders fetch it from there in their own
 * init. DefaultRecorder.init dereferences that adapter straight away, so this init is expected to
 * run before any recorder is initialised.
 */
package com.tencent.wecarintraspeech.fusionadapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.IBinder;

import androidx.annotation.Keep;

import app.registry.ServiceRegistry;
import app.service.ServiceProvider;

import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineHandler;
import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineInvoke;
import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.TextEngineManager;
import com.tencent.wecarintraspeech.fusionadapter.service.FusionRemoteProcess;
import com.tencent.wecarintraspeech.fusionadapter.service.FusionSdkDispatcherDelegate;
import com.tencent.wecarintraspeech.server.ecnradapter.IEcnrAdapter;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.process.IRemoteProcess;

import com.tencent.wecarintraspeech.textengine.TextEngineCallback;

import speech.recorder.DefaultEcnrAdapter;

import java.util.List;

@Keep
public class FusionAdapter implements IFusionAdapter {
    public static final String TAG = "FusionAdapter";
    public Context mContext;

    /**
     * Both callbacks are empty. The binding is kept only so that BIND_AUTO_CREATE starts the
     * service and keeps it running while it stays bound.
     */
    public final ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The method is static and synchronized, so two callers in this class cannot both see no
     * dispatcher and each register one. A null context returns without registering anything.
     */
    public static synchronized void initDispatcher(Context context) {
        if (context == null) {
            return;
        }
        IServerDispatcher dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        if (dispatcher == null) {
            dispatcher = new FusionSdkDispatcherDelegate(
                "com.tencent.wecarspeech.fusionsdk.new.FusionSdkService");
            // The dispatcher is initialised before it is registered, so a registry lookup never
            // returns one that has not been initialised.
            dispatcher.init(context);
            ServiceRegistry.register(IServerDispatcher.class, dispatcher);
        }
    }

    private void initFusionService() {
        initDispatcher(mContext);
        String TARGET_SERVICE = "com.tencent.wecarspeech.service.FusionService";
        startRemoteService(TARGET_SERVICE);
    }

    private void startRemoteService(String serviceName) {
        // The intent is limited to this app's own package, so only a service declared here can
        // match.
        String mTargetPackage = mContext.getApplicationInfo().packageName;

        Intent it = new Intent(serviceName);
        it.setPackage(mTargetPackage);

        List<ResolveInfo> list = mContext.getPackageManager().queryIntentServices
                (it, PackageManager.MATCH_ALL);
        // The service is bound only when the intent resolves to at least one service. If nothing
        // resolves, binding is skipped and nothing is logged.
        if (list != null && list.size() > 0) {
            LogHelper.warn(TAG, "startRemoteService, pkg:" + mTargetPackage);
            mContext.bindService(it, mConnection, Context.BIND_AUTO_CREATE);
        }
    }

    @Override
    public void init(Context context) {
        mContext = context;
        LogHelper.warn(TAG, "start init fusion service,time : " + System.currentTimeMillis());
        //初始化Fusion服务
        initFusionService();
        LogHelper.warn(TAG, "after init fusion service, time : " + System.currentTimeMillis());

        //初始化文本Engine
        TextEngineManager manager = new TextEngineManager();
        // One manager instance is registered under all three interfaces, so the handler, the
        // invoker and the callback share the same state.
        ServiceRegistry.register(ITextEngineHandler.class, manager);
        ServiceRegistry.register(ITextEngineInvoke.class, manager);
        ServiceRegistry.register(TextEngineCallback.class, manager);

        //初始化RemoteProcess类
        LogHelper.warn(TAG, "init IRemoteProcess");
        ServiceRegistry.register(IRemoteProcess.class, new FusionRemoteProcess());

        // The adapter is initialised with null arguments before it is registered, so anyone who
        // looks it up gets an already initialised instance.
        DefaultEcnrAdapter adapter = new DefaultEcnrAdapter();
        adapter.init(null, null);
        ServiceProvider.register(IEcnrAdapter.class, adapter);
    }
}

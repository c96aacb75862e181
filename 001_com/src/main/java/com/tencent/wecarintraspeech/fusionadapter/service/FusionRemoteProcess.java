/*
 * Routes commands from remote packages by prefix: ws.wakeup is handled here, ws.recorder goes to
 * the RecorderControl, ws.textengine goes whole to the registered ITextEngineHandler, and
 * ws.status goes to the VisionListener. Wakeup results are rebuilt as WakeupResult objects from
 * JSON and pushed either to the SdkWakeupListener or to the SdkWakeupHandler. System wakeup words
 * are parsed from a JSON array into a lazily created SystemWakeupWordsHandler. Collaborators are
 * looked up in ServiceRegistry or ServiceProvider on each call rather than held, apart from the
 * words handler, which is kept once created.
 */
package com.tencent.wecarintraspeech.fusionadapter.service;

import android.os.Process;

import com.tencent.wecarintraspeech.fusionadapter.fusion.textengine.ITextEngineHandler;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher.GetDataCallback;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.process.IRemoteProcess;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.WakeupResult;

import app.registry.ServiceRegistry;
import app.service.ServiceProvider;
import app.collect.ParamsMarker;
import nav.vision.VisionListener;
import recorder.RecorderControl;
import wakeup.KeywordConfig;
import app.wakeup.SdkWakeupHandler;
import app.wakeup.SdkWakeupListener;
import wakeupwords.SystemWakeupWordsHandler;
import wakeupwords.WakeupWordsHandler;

import java.nio.ByteBuffer;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理远程进程发来的唤醒、录音、文本引擎和状态命令
 */
public class FusionRemoteProcess implements IRemoteProcess {

    private static final String TAG = "FusionRemoteProcess";

    /**
     * Holds system wakeup words across calls and stays null until the first wakeupSystemRegister
     * that carries data.
     */
    public WakeupWordsHandler wakeupWordsHandler;
    /**
     * Refreshed from ServiceRegistry on every procRemote call; the log line after the lookup
     * prints true when no dispatcher is registered.
     */
    public IServerDispatcher dispatcher;

    /**
     * Only a ws.textengine command with a registered handler returns that handler's bytes. Every
     * other path, including unknown prefixes, returns an empty array.
     */
    @Override
    public byte[] procRemote(String pkgName, String command, byte[] data) {
        dispatcher = ServiceRegistry.get(IServerDispatcher.class);
        LogHelper.debug("FusionRemoteProcess" + "  iServerDispatcher get :"+ (dispatcher == null));
        LogHelper.debug("FusionRemoteProcess" + "  current process id :" + Process.myPid());
        // The prefix is 9 characters and the dot after it is optional, so both
        // ws.wakeup.wakeupResult and ws.wakeupwakeupResult yield wakeupResult.
        if (command.startsWith("ws.wakeup")) {
            String wakeupCommand = command.substring(9);
            handleWakeupCommand(pkgName, wakeupCommand.startsWith(".") ? wakeupCommand.substring(1) : wakeupCommand, data);
        } else if (command.startsWith("ws.recorder.")) {
            handleRecorderCommand(pkgName, command.substring(12), data);
        } else if (command.startsWith("ws.textengine.")){
            ITextEngineHandler textEngineHandler = ServiceRegistry.get(ITextEngineHandler.class);
            if (textEngineHandler != null){
                return textEngineHandler.onCommand(pkgName, command, data);
            }
        } else if (command.startsWith("ws.status.")) {
            handleStatusCommand(pkgName, command.substring(10), data);
        }

        return new byte[0];
    }

    /**
     * Returns data unchanged, or an empty array when the target listener of a result command is
     * absent. For the two result commands data must be non-null, since it is decoded with the
     * platform default charset before parsing.
     */
    public final byte[] handleWakeupCommand(String pkgName, String command, byte[] data) {
        if ("wakeupSettool".equals(command)) {
            initWakeupServer(pkgName);
        }
        //发送唤醒结果给sdk
        else if ("wakeupResult".equals(command)) {
            SdkWakeupListener listener = ServiceRegistry.get(SdkWakeupListener.class);
            if (listener == null) return new byte[0];
            try {
                // Missing keys come back from optString as empty strings, so {"keywords":"x"}
                // gives kws x and an empty extraMsg. Malformed JSON is only logged.
                JSONObject jsonData = new JSONObject(new String(data));
                String keywords = jsonData.optString("keywords");
                String extra = jsonData.optString("extra");
                WakeupResult wakeupResult = new WakeupResult();
                wakeupResult.kws = keywords;
                wakeupResult.extraMsg = extra;
                listener.onWakeup(wakeupResult);
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.errorWithThrowable(TAG, "exception:"+e.getMessage(), e);
            }
        }
        //第三方服务唤醒事件
        else if ("wakeupThirdNotify".equals(command)){
            LogHelper.debugWithTag(TAG,"third wakeup word event");
        }
        // 从系统侧注册唤醒词
        else if ("wakeupSystemRegister".equals(command)) {
            registerSystemWakeupWords(data, pkgName);
        }
        // 系统侧设置唤醒服务
        else if ("wakeupSettoolFromSys".equals(command)) {
            setWakeupToolFromSystem(pkgName);
        }
        //发送系统唤醒结果给sdk
        else if ("wakeupResultFromSys".equals(command)) {
            SdkWakeupHandler listener = ServiceRegistry.get(SdkWakeupHandler.class);
            if (listener == null) return new byte[0];
            try {
                JSONObject jsonData = new JSONObject(new String(data));
                // The outer object carries the result as a JSON string under "result", which is
                // parsed a second time. When "result" is absent, optString gives an empty string,
                // the second parse throws, and the exception is caught and logged.
                String wakeupResultJson = jsonData.optString("result");
                JSONObject wakeupJsonObject  = new JSONObject(wakeupResultJson);

                WakeupResult wakeupResult = new WakeupResult();
                wakeupResult.channel = wakeupJsonObject.optInt("channel");
                wakeupResult.type = wakeupJsonObject.optInt("type");
                wakeupResult.kws = wakeupJsonObject.optString("kws");
                wakeupResult.startTime = wakeupJsonObject.optLong("startTime");
                wakeupResult.extraMsg = wakeupJsonObject.optString("extraMsg");
                // Score comes from the threshold key. Missing int and long keys give 0 and a
                // missing threshold gives NaN, so {"kws":"x","threshold":0.8} yields channel 0,
                // type 0 and score 0.8f.
                wakeupResult.score = (float)wakeupJsonObject.optDouble("threshold");
                listener.onWakeup(wakeupResult);
            } catch (JSONException e) {
                e.printStackTrace();
                LogHelper.errorWithThrowable(TAG, "exception:"+e.getMessage(), e);
            }
        }

        return data;
    }

    public final byte[] handleRecorderCommand(String pkgName, String command, byte[] data) {
        if ("recorderSettool".equals(command)){
            // Only recorderSettool has an effect, and it always passes true.
            RecorderControl recorder = ServiceProvider.get(RecorderControl.class);
            if (recorder != null) {
                recorder.setTool(true);
            }
        }
        return new byte[0];
    }

    public final void handleStatusCommand(String pkgName, String command, byte[] data) {
        VisionListener listener = ServiceProvider.get(VisionListener.class);
        // The command suffix is not used; only the status number in data decides the call.
        if (data != null && listener != null) {
            ByteBuffer buffer = ByteBuffer.wrap(data);
            // Reads the first four bytes as a big-endian int, which is ByteBuffer's default order,
            // so data needs at least four bytes. For example, {0,0,0,11} calls onActive and
            // {0,0,0,22} calls onHideVisionBubble.
            int status = buffer.getInt();
            if (status == 11) {
                listener.onActive();
            } else if (status == 12) {
                listener.onQuiet();
            } else if (status == 21) {
                listener.onShowVisionBubble();
            } else if (status == 22) {
                listener.onHideVisionBubble();
            } else {
                LogHelper.debugWithTag(TAG, "procStatusRemote status = "  + status);
            }
        }
    }

    //通知包名对应的服务初始化连接，响应后初始化sdk唤醒监听
    public final void initWakeupServer(String pkgName) {
        // The reply bytes are ignored; only the arrival of a response triggers init of the
        // SdkWakeupListener with the same package.
        ServiceRegistry.get(IServerDispatcher.class).sendCommand(pkgName,
                "sdk.init.connserver",
                null, new GetDataCallback(){
                    @Override
                    public void onGetDataResponse(byte[] response) {
                        SdkWakeupListener wakeupListener = ServiceRegistry.get(SdkWakeupListener.class);
                        if (wakeupListener != null) {
                            wakeupListener.init(pkgName);
                        }
                    }
                });
    }

    /**
     * 进程间通信 注册系统唤醒词
     */
    public final void registerSystemWakeupWords(byte[] data, String packageName) {
        if (data != null) {
            String keywordContent = new String(data);
            // The handler is initialised and registered under ParamsMarker only once, so a later
            // call from another package reuses the first package's handler.
            if (wakeupWordsHandler == null) {
                wakeupWordsHandler = new SystemWakeupWordsHandler();
                wakeupWordsHandler.init(packageName);
                ServiceProvider.register(ParamsMarker.class,wakeupWordsHandler);
            }
            //唤醒词
            HashSet<String> wakeupWords = parseWakeupWords(keywordContent);
            // An empty result returns early and leaves the previously set words in place. This
            // happens for an empty array or for JSON that fails on its first element.
            if (wakeupWords == null || wakeupWords.size() == 0) {
                return;
            }
            wakeupWordsHandler.updateWords(wakeupWords);
        }
    }

    /**
     * 设置系统唤醒服务
     */
    public final void setWakeupToolFromSystem(String packageName) {
        LogHelper.debugWithTag(TAG, "wakeupFromSysSetTool package = " + packageName);
        // The handler, if registered, learns the remote package before the connection command goes
        // out. Unlike initWakeupServer, nothing runs on the reply.
        SdkWakeupHandler sdkWakeupHandler =ServiceRegistry.get(SdkWakeupHandler.class);
        if (sdkWakeupHandler != null)
            sdkWakeupHandler.setRemotePkg(packageName);

        ServiceRegistry.get(IServerDispatcher.class).sendCommand(packageName,
                "sdk.init.connserver",
                null, new GetDataCallback() {
                    @Override
                    public void onGetDataResponse(byte[] response) {
                        //nothing
                    }
                });
    }

    /**
     * Keeps only each entry's keywords, so duplicates collapse into one. Because the try wraps the
     * whole loop, a failure keeps the words gathered so far; an array whose second item is not an
     * object yields just the first item's word.
     */
    public final HashSet<String> parseWakeupWords(String keywordContent) {
        //唤醒词
        HashSet<String> wakeupWords = new HashSet<>();
        try {
            JSONArray jsonArray = new JSONArray(keywordContent);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject keywordJsonObj = jsonArray.getJSONObject(i);
                KeywordConfig keywordConfig = new KeywordConfig(keywordJsonObj);
                //只取唤醒词
                wakeupWords.add(keywordConfig.keywords);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return wakeupWords;
    }
}

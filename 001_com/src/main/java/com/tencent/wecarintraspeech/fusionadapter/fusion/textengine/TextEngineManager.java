/*
 * Bridges a connected fusion SDK client, reached through IServerDispatcher, and a local
 * text-engine implementation held in callback. Inbound commands enter through onCommand, which
 * remembers the sender's package name, routes by command suffix to handler methods, and encodes
 * int results as 4-byte big-endian arrays. Handlers forward to callback, and return -1, null,
 * false or a -9 response when no callback is set. Outbound calls for recording, semantic results,
 * context and UI text go to the dispatcher, addressed to the last package name onCommand saw. A
 * network environment set before the callback exists is buffered and replayed by setCallback.
 */
package com.tencent.wecarintraspeech.fusionadapter.fusion.textengine;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.registry.ServiceRegistry;

import com.tencent.wecarintraspeech.textengine.ITextEngineCallback;
import com.tencent.wecarintraspeech.utils.LogHelper;
import com.tencent.wecarspeech.fusionsdk.comm.model.Response;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IServerDispatcher;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordParam;
import com.tencent.wecarspeech.fusionsdk.sdk.text.AudioRecordResult;
import com.tencent.wecarspeech.fusionsdk.sdk.text.OnTriggleTextModel;
import com.tencent.wecarspeech.fusionsdk.sdk.text.OnViewActionModel;
import com.tencent.wecarspeech.fusionsdk.sdk.text.SemanticDispatchModel;
import com.tencent.wecarspeech.fusionsdk.sdk.text.SemanticProcessedResult;
import com.tencent.wecarspeech.fusionsdk.sdk.text.TaiSemanticModel;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IAtomicInvokeCallBack;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;
import com.tencent.wecarspeech.vframework.IRecordCallback;

import java.nio.ByteBuffer;

import com.tencent.wecarintraspeech.textengine.RequestParams;
import com.tencent.wecarintraspeech.textengine.SemanticCallback;
import com.tencent.wecarintraspeech.textengine.TextEngineCallback;
import com.tencent.wecarintraspeech.textengine.TextEngineResult;

/**
 * 文本引擎，管理者（处理text语义）
 */
public class TextEngineManager implements ITextEngineHandler, TextEngineCallback, RequestParams, ITextEngineCallback, SemanticCallback, ITextEngineInvoke {

    /**
     * Overwritten by every onCommand call and used as the target of every outbound dispatcher
     * call, so it tracks only the most recent sender and is null until the first command arrives.
     */
    public String packageName = null;
    /**
     * True only while an environment set without a callback is waiting; setCallback replays it,
     * and setNetEnvironment clears the flag once a callback takes it.
     */
    public boolean netEnvPending = false;
    public boolean fusionSdkInit = false;
    /**
     * Updated only on the buffering path, so the default "prod" is never forwarded unless
     * setNetEnvironment ran first with no callback.
     */
    public String netEnvironment = "prod";
    /**
     * Local engine implementation; every forwarding method checks it for null first and falls back
     * to a fixed result.
     */
    public ITextEngineCallback callback;
    public IServerDispatcher mServerDispatcher;

    /**
     * The registry must already hold an IServerDispatcher, since the lookup result is dereferenced
     * at once; registering here routes onConnect and onDisConnect to this object.
     */
    public TextEngineManager() {
        mServerDispatcher = ServiceRegistry.get(IServerDispatcher.class);
        mServerDispatcher.addConnectionListener(this);
    }

    /**
     * Like the other recording calls, this passes the last sender's package name, so it acts for
     * whichever client most recently sent a command.
     */
    @Override
    public boolean applyRecordStatus() {
        LogHelper.d("TextEngineManager", "applyRecordStatus");
        return mServerDispatcher.applyRecordStatus(packageName);
    }

    @Override
    public void cancelAudioRecord(String request_id) {
        LogHelper.d("TextEngineManager", "cancelAudioRecord");
        mServerDispatcher.cancelAudioRecord(packageName, request_id);
    }

    @Override
    public void clearSession() {
        if (callback != null) {
            callback.clearSession();
        }
    }

    @Override
    public void executeAction(long semanticId, String action) {
        LogHelper.d("TextEngineManager", "executeAction: action = " + action);
        if (callback != null) {
            callback.executeAction(semanticId, action);
        }
    }

    /**
     * Delegates with a null caller so the no-callback fallback lives only in the three-argument
     * overload.
     */
    @Override
    public IRPCAtomicModule getAtomicModule(String module_name, boolean check_impl) {
        return getAtomicModule(null, module_name, check_impl);
    }

    @Override
    public String getContextInfo() {
        if (callback != null) {
            return callback.getContextInfo();
        }
        return null;
    }

    @Override
    public boolean getRecordStatus() {
        LogHelper.d("TextEngineManager", "getRecordStatus");
        return mServerDispatcher.getRecordStatus(packageName);
    }

    /**
     * Example: if an env.test command carrying "test" arrived first, netEnvPending is true and
     * netEnvironment is "test"; this call then forwards "test", and setNetEnvironment clears the
     * flag.
     */
    @Override
    public void setCallback(@NonNull ITextEngineCallback callback) {
        LogHelper.d("TextEngineManager", "setTextEngineCall");
        this.callback = callback;
        if (netEnvPending) {
            setNetEnvironment(netEnvironment);
        }
    }

    @Override
    public void interruptSession() {
        if (callback != null) {
            callback.interruptSession();
        }
    }

    /**
     * Without a callback, the caller is still answered with a -9 response rather than left waiting
     * for one.
     */
    @Override
    public void invoke(Bundle bundle, IAtomicInvokeCallBack iAtomicInvokeCallBack) {
        if (callback != null) {
            callback.invoke(bundle, iAtomicInvokeCallBack);
        } else {
            LogHelper.w("TextEngineManager", "mTextEngineCall is null.");
            iAtomicInvokeCallBack.onResponse(Response.addResponseString2Bundle(-9, null));
        }
    }

    @Override
    public boolean isFusionSDKInit() {
        return fusionSdkInit;
    }

    @Override
    public boolean isImplAtomicModule(String module_name, boolean check_impl) {
        return isImplAtomicModule(null, module_name, check_impl);
    }

    /**
     * Copies the field into a local so the null check and the call use the same reference even if
     * setCallback replaces it in between.
     */
    @Override
    public void onConnect(String packageName) {
        IDispatcher.ConnectionListener callback = this.callback;
        if(callback != null){
            callback.onConnect(packageName);
        }
    }

    @Override
    public void onDisConnect(String packageName) {
        IDispatcher.ConnectionListener callback = this.callback;
        if(callback != null){
            callback.onDisConnect(packageName);
        }
    }

    @Override
    public void onViewAction(int action, int actionIndex) {
        LogHelper.d("TextEngineManager", "onViewAction: action = " + action + " ,actionIndex:" + actionIndex);
        if (callback != null) {
            callback.onViewAction(action, actionIndex);
        }
    }

    @Override
    public boolean releaseRecordStatus() {
        LogHelper.d("TextEngineManager", "releaseRecordStatus");
        return mServerDispatcher.releaseRecordStatus(packageName);
    }

    @Override
    public void setInitCallback(InitCallback callback) {
    }

    /**
     * With a callback the value goes straight through and netEnvironment is left unchanged;
     * without one it is stored for setCallback to replay.
     */
    @Override
    public void setNetEnvironment(String environment) {
        if (callback!= null) {
            netEnvPending = false;
            callback.setNetEnvironment(environment);
        } else {
            netEnvPending = true;
            this.netEnvironment = environment;
        }
    }

    @Override
    public void setVisionGeneralizational(boolean generalizational) {
        LogHelper.d("TextEngineManager", "setVisionGeneralizational = " + generalizational);
        if (callback != null) {
            callback.setVisionGeneralizational(generalizational);
        }
    }

    /**
     * semanticId appears only in the log; the client receives result.toString() encoded with the
     * platform default charset.
     */
    @Override
    public void sendSemanticResult(long semanticId, @NonNull TextEngineResult result) {
        LogHelper.d("TextEngineManager", "onTextSemanticResult: semanticId = " + semanticId);
        mServerDispatcher.sendCommand(packageName, "sdk.textengine.text.semantic.result", result.toString().getBytes(), null);
    }

    @Override
    public AudioRecordResult startAudioRecordSync(AudioRecordParam audioRecordParam, IRecordCallback callback) {
        LogHelper.d("TextEngineManager", "startAudioRecordSync");
        return mServerDispatcher.startAudioRecordSync(packageName, audioRecordParam, callback);
    }

    /**
     * The int returned here becomes the 4-byte reply to the text.semantic command.
     */
    @Override
    public int textSemantic(long semanticId, String semantic, int extraType, String extraMsg, RequestParams requestParams) {
        if (callback != null) {
            return callback.textSemantic(semanticId, semantic, extraType, extraMsg, requestParams);
        }
        return -1;
    }

    @Override
    public void stopAudioRecord(String request_id) {
        LogHelper.d("TextEngineManager", "stopAudioRecord");
        mServerDispatcher.stopAudioRecord(packageName, request_id);
    }

    @Override
    public int triggerUiText(String uiText, String extraMsg) {
        if (callback != null) {
            return callback.triggerUiText(uiText, extraMsg);
        }
        return -1;
    }

    /**
     * A null param is sent as an empty payload, because getBytes cannot be called on null.
     */
    @Override
    public void updateContextInfo(String param) {
        LogHelper.d("TextEngineManager", "updateContextInfo: contextInfo = " + param);
        if (param == null) {
            param = "";
        }
        mServerDispatcher.sendCommand(packageName, "sdk.textengine.text.tencent.context.info", param.getBytes(), null);
    }

    @Override
    public void updateUiTextInfo(String param) {
        LogHelper.d("TextEngineManager", "updateUiTextInfo: uiTextInfo = " + param);
        if (param == null) {
            param = "";
        }
        mServerDispatcher.sendCommand(packageName, "sdk.textengine.text.update.uitext", param.getBytes(), null);
    }

    @Override
    public IRPCAtomicModule getAtomicModule(String caller, String module_name, boolean check_impl) {
        if (callback != null) {
            return callback.getAtomicModule(caller, module_name, check_impl);
        }
        return null;
    }

    @Override
    public boolean isImplAtomicModule(String caller, String module_name, boolean check_impl) {
        if (callback != null) {
            return callback.isImplAtomicModule(caller, module_name, check_impl);
        }
        return false;
    }

    @Override
    public Bundle invoke(Bundle bundle) {
        if (callback != null) {
            return callback.invoke(bundle);
        }
        LogHelper.w("TextEngineManager", "invoke, mTextEngineCall is null.");
        return Response.addResponseString2Bundle(-9, null);
    }


    /**
     * onCommand passes this object to analyseText as the SemanticCallback, so a result reported
     * here is wrapped with its error code and pushed to the client as the model's toString bytes.
     */
    @Override
    public void onSemantic(int errorCode, String result) {
        LogHelper.d("TextEngineManager", "onTencentSemantic: semantic = " + result);
        TaiSemanticModel model = new TaiSemanticModel(errorCode, result);
        mServerDispatcher.sendCommand(packageName, "sdk.textengine.text.semantic", model.toString().getBytes(), null);
    }


    /**
     * The parameter shadows the field: this.callback is the engine, and callback is where the
     * engine reports its semantic result.
     */
    @Override
    public int analyseText(String text, SemanticCallback callback) {
        if (this.callback != null) {
            return  this.callback.analyseText(text, callback);
        }
        return -1;
    }

    @Override
    public void setVisionType(String type) {
        LogHelper.d("TextEngineManager", "setVisionTextType = " + type);
        if (callback != null) {
            callback.setVisionType(type);
        }
    }

    /**
     * Every path returns an array; unknown commands and cases that break fall through to an empty
     * array. A command shorter than 14 characters makes substring throw
     * StringIndexOutOfBoundsException.
     */
    @Override
    public byte[] onCommand(String packageName, String command, byte[] data) {
        LogHelper.d("TextEngineManager", "onTextSemantic: packageName = " + packageName + " command = " + command);
        this.packageName = packageName;
        // drop the fixed-length command prefix
        switch(command.substring(14)){
            case "text.semantic":
                // A null payload parses as an empty string; if parsing yields null, the reply is
                // the empty array, not 4 bytes. Example: textSemantic returning 0 gives {0,0,0,0},
                // and -1 gives four 0xFF bytes.
                SemanticDispatchModel model = SemanticDispatchModel.generate(new String(data == null?new byte[0]: data));
                if (model != null) {
                    // The model's display id fills the extraType slot, and this object is passed
                    // as the RequestParams.
                    int s = textSemantic(model.getSessionId(), model.getSemantic(), model.getDisplayId(), model.getExtra(), this);
                    return ByteBuffer.allocate(Integer.BYTES).putInt(s).array();
                }
                break;
            case "text.interrupt.session":
                interruptSession();
                break;
            case "text.clear.session":
                clearSession();
                break;
            case "text.triggle.uitext":
                // A null or empty payload is answered with -1 without parsing; a payload that
                // fails to parse also yields -1.
                if (data == null || data.length == 0) {
                    return ByteBuffer.allocate(Integer.BYTES).putInt(-1).array();
                }
                OnTriggleTextModel triggleTextModel = OnTriggleTextModel.generate(new String(data));
                int u = -1;
                if (triggleTextModel != null) {
                    u = triggerUiText(triggleTextModel.getText(), triggleTextModel.getExtraMsg());
                }
                return ByteBuffer.allocate(Integer.BYTES).putInt(u).array();
            case "text.init":
                fusionSdkInit = true;
                break;
            case "text.tencent.context.info":
                // The reply is the engine's context string itself; it is an empty array when there
                // is no callback or the engine returns null.
                String contextInfo = getContextInfo();
                if (contextInfo != null) {
                    return contextInfo.getBytes();
                }
                break;
            case "text.onview.action":
                // When the payload does not parse into a model, the view action is dropped with no
                // reply content.
                OnViewActionModel onViewActionModel = OnViewActionModel.generate(new String(data == null ? new byte[0] : data));
                if (onViewActionModel != null) {
                    onViewAction(onViewActionModel.getActionType(), onViewActionModel.getActionIndex());
                }
                break;
            case "text.tencent.env.test":
                // A null payload becomes an empty string, which is forwarded or buffered like any
                // other environment value.
                String env = new String(data == null? new byte[0] :data);
                LogHelper.d("TextEngineManager", "setNetEnv = " + env);
                setNetEnvironment(env);
                break;
            case "text.tencent.vision.type":
                // Only a missing payload becomes "DEFAULT"; an empty payload is passed on as an
                // empty string.
                String visionType = data != null? new String(data) : "DEFAULT";
                setVisionType(visionType);
                break;
            case "text.tencent.vision.generalizational":
                // The match is exact and case-sensitive, so null, "TRUE" or any other text gives
                // false.
                boolean isGeneralizational = data != null && TextUtils.equals(new String(data), "true");
                setVisionGeneralizational(isGeneralizational);
                break;
            case "text.execute.action":
                // As with the other parsed commands, a payload that fails to parse is ignored and
                // answered with an empty array.
                SemanticProcessedResult.ExecuteAction executeAction = SemanticProcessedResult.ExecuteAction.generate(new String(data == null? new byte[0]: data));
                if (executeAction != null) {
                    executeAction(executeAction.semanticId, executeAction.action);
                }
                break;

            case "text.analyse.text":
                String text = new String(data == null ? new byte[0] : data);
                int l = -1;
                // Empty or missing text skips analysis and falls through to the empty-array reply,
                // so the client gets 0 bytes rather than a 4-byte -1.
                if (!TextUtils.isEmpty(text)) {
                    l = analyseText(text, this);
                    return ByteBuffer.allocate(Integer.BYTES).putInt(l).array();
                }
                break;
            default:

        }
        // Shared reply for commands that produce no value, including unknown suffixes matched by
        // the empty default.
        return new byte[0];
    }
}

package com.tencent.wecarintraspeech.textengine;

import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;
import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;

/**
* <p>文本引擎管理回调接口</p>
*
*/
public interface ITextEngineCallback extends ICall, IDispatcher.ConnectionListener {

    /**
     * action says which view action happened, and actionIndex which item it concerns.
     */
    void onViewAction(int action, int actionIndex);

    int triggerUiText(String uiText, String extraMsg);

    /**
     * The id passed here can be matched later by the id given to executeAction.
     */
    int textSemantic(long semanticId, String semantic, int extraType, String extraMsg, RequestParams params);

    int analyseText(String text, SemanticCallback cb);

    void clearSession();

    void interruptSession();

    String getContextInfo();

    void executeAction(long semanticId, String action);

    void setNetEnvironment(String env);

    void setVisionType(String type);

    void setVisionGeneralizational(boolean visionGeneralizational);

    IRPCAtomicModule getAtomicModule(String moduleName, boolean launch);

    boolean isImplAtomicModule(String moduleName, boolean launch);

}

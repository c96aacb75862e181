package com.tencent.wecarintraspeech.textengine;

import com.tencent.wecarspeech.fusionsdk.inner.dispatcher.IDispatcher;
import com.tencent.wecarspeech.fusionsdk.sdk.common.ICall;

import semantic.RequestParams;
import semantic.SemanticCallback;

/**
* <p>文本引擎管理回调接口</p>
*
*/
public interface ITextEngineCallback extends ICall, IDispatcher.ConnectionListener {

    /**
     * startOrEnd says whether recording starts or ends, and reason says why.
     */
    void setRecordStatus(int startOrEnd, int reason);

    int sendText(String text,String session);

    /**
     * The id passed here can be matched later by the id given to notifyEvent.
     */
    int requestSemantic(long id, String query,int from,String data,RequestParams params);

    int parseSemantic(String query, SemanticCallback cb);

    void clearSession();

    void interruptSession();

    String getContextInfo();

    void notifyEvent(long id, String s);

    void setNetEnvironment(String env);

    void setScene(String scene);

    void setVisionGeneralizational(boolean s);

}

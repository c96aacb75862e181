package com.tencent.wecarspeech.commonability;

import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;

import android.os.Bundle;

import java.util.List;

/**
 * What an atomic module offers besides being called: subjects its listeners can follow and the
 * display its current call runs on.
 */
public interface IAtomicModuleCommon {

    void notifySubject(String subject, Bundle data);

    int getCurrentAtomicInvokerDisplayId();

    List<IRPCAtomicModule.IRPCIListener> getSubjectListener(String subject);

    void setSubjectList(List<String> subjects);

    void setProtocolInvokerHandler(IProtocolInvokeHandler handler);

    void setSubjectListenerChangeListener(ISubjectListenerChangeListener listener);
}

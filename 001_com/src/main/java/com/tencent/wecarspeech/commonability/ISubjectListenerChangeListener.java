package com.tencent.wecarspeech.commonability;

import com.tencent.wecarspeech.intraspeech.ktipc.atomic.IRPCAtomicModule;

/**
 * Told when a listener of a subject registers or goes away.
 */
public interface ISubjectListenerChangeListener {

    void onRegisterListener(String subject, IRPCAtomicModule.IRPCIListener listener);

    void onUnregisterListener(String subject, IRPCAtomicModule.IRPCIListener listener);
}

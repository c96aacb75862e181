/*
 * An atomic module reached over IPC. invoke takes a Bundle and either returns the reply Bundle or
 * hands it to an IAtomicInvokeCallBack. Listeners subscribe per subject and receive Bundle data
 * through onSubjectChange.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.atomic;

import android.os.Bundle;
import com.lanvenex.component.ipc.IIPCCall;

public interface IRPCAtomicModule {

    IIPCCall getActiveRepresentative();

    boolean invoke(Bundle bundle, IAtomicInvokeCallBack atomicInvokeCallBack);

    Bundle invoke(Bundle bundle);

    boolean registerListener(String subject, IRPCAtomicModule.IRPCIListener listener);

    boolean unregisterListener(String subject, IRPCAtomicModule.IRPCIListener listener);

    interface IRPCIListener {

        IIPCCall getActiveRepresentative();

        void onSubjectChange(String subject, Bundle data);
    }
}

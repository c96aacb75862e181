/*
 * Receives the Bundle response for the callback form of IRPCAtomicModule.invoke.
 */
package com.tencent.wecarspeech.intraspeech.ktipc.atomic;

import android.os.Bundle;

public interface IAtomicInvokeCallBack {

    void onResponse(Bundle bundle);
}

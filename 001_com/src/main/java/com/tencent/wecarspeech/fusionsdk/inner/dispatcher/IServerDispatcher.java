package com.tencent.wecarspeech.fusionsdk.inner.dispatcher;

import android.content.Context;

/**
 * The dispatcher the speech server side registers; it is set up once with the app context.
 */
public interface IServerDispatcher extends IDispatcher {

    void init(Context context);
}

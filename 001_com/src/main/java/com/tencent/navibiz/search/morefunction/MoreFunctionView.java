/*
 * View contract for the more-function screen: a context plus an exit hook taking a result bundle.
 */
package com.tencent.navibiz.search.morefunction;

import app.host.TtsCapableView;

import android.content.Context;
import android.os.Bundle;

public interface MoreFunctionView extends TtsCapableView {
    Context getContext();
    void onPrepareExit(Bundle result);
}

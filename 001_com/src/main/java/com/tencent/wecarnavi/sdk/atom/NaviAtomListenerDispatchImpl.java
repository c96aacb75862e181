/*
 * Static entry points that the listener classes in this package call with a null impl argument.
 * reportMissingModel logs a warning under the ListenerDispatchManager tag when no model could be
 * built.
 */
package com.tencent.wecarnavi.sdk.atom;

import com.tencent.navicommon.log.TLog;
import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class NaviAtomListenerDispatchImpl {

    private static final String TAG = "ListenerDispatchManager";

    /**
     * Ignores impl; for example, modelName GuideInfoModel logs "GuideInfoModel has no foundation's
     * model."
     */
    public static void reportMissingModel(NaviAtomListenerDispatchImpl impl, String modelName) {
        TLog.w(TAG, modelName + " has no foundation's model.");
    }

    public static void dispatchToListener(NaviAtomListenerDispatchImpl impl, String atomMethod, String methodName, Object object) {
        throw null;
    }

    public static void dispatchModel(NaviAtomListenerDispatchImpl impl, ProtocolBaseModel model) {
        throw null;
    }
}

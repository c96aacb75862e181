/*
 * Three static accessors that all return the context from AppUtils.getContext; get and getInstance
 * only delegate to getContext.
 */
package com.tencent.wecarnavi.navisdk;

import android.content.Context;
import com.tencent.navicommon.utils.AppUtils;

/** The SDK's context: the application's own. */
public class AppContext {

    public static Context getContext() {
        return AppUtils.getContext();
    }

    public static Context get() {
        return getContext();
    }

    public static Context getInstance() {
        return getContext();
    }
}

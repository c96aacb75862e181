/*
 * Declares a Tinker loader application that starts NaviApplication as the real application with
 * all Tinker patch types enabled.
 */
package com.tencent.wecarnavi;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

public class NavApplication extends TinkerApplication {

    public NavApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.tencent.wecarnavi.NaviApplication",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

}

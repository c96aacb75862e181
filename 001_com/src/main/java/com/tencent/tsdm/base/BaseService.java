/*
 * Abstract base for services whose lifecycle runs through the final create() and destroy()
 * wrappers, which subclasses fill in through onCreate() and onDestroy(), and which carries an
 * optional per-instance logger.
 */
package com.tencent.tsdm.base;

import androidx.annotation.NonNull;

import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.common.DefaultLogger;

public abstract class BaseService {
    private ILogger mLogger = null;

    public BaseService() {

    }
    public abstract void onCreate();

    public abstract void onDestroy();

    public final void create() {
        onCreate();
    }

    public final void destroy() {
        onDestroy();
    }

    public void setLogger(@NonNull ILogger logger) {
        // A null argument is ignored, so any logger set earlier stays in place.
        if (logger != null)
            mLogger = logger;
    }

    public ILogger getLogger() {
        if (mLogger != null)
            return mLogger;
        return DefaultLogger.getLoggerByModuleName("TSDM");
    }
}

/*
 * Repository holding the application context and a local data store opened under the name
 * "history"; both are resolved when an instance is created.
 */
package app.history3;

import android.content.Context;

import com.tencent.navicommon.function.cache.ILocalDataStore;
import com.tencent.navicommon.utils.LocalDataStoreUtils;

import app.util.AppUtils2;

public class LocalHistoryRepository implements HistoryRepository {
    public Context context = AppUtils2.getAppContext();
    public ILocalDataStore localDataStore = LocalDataStoreUtils.getLocalDataStore("history");
}

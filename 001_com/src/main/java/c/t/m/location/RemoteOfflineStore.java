/*
 * Process-wide entry point to offline blind-spot data. It owns one cache store and one download
 * manager built over that same store, so downloaded blocks and blocks saved directly end up in the
 * same place. Lookups key the cache by the cell's cid as text. getInstance creates the single
 * instance lazily with double-checked locking.
 */
package c.t.m.location;

import android.content.Context;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;

import java.util.List;

/**
 * Offline blind-spot data from the server: the downloaded blocks are kept in the cache store and
 * looked up by cell key (the cell id, as the download request and response carry it).
 */
public class RemoteOfflineStore {

    /**
     * Volatile, so a thread that sees a non-null instance also sees its fully built fields.
     */
    public volatile static RemoteOfflineStore instance;

    public final CacheStore cacheStore;

    public final OfflineDownloadManager downloadManager;

    public RemoteOfflineStore(Context context) {
        cacheStore = new CacheStore(context);
        downloadManager = new OfflineDownloadManager(cacheStore);
    }

    public static RemoteOfflineStore getInstance(Context context) {
        if (instance == null) {
            synchronized (RemoteOfflineStore.class) {
                if (instance == null) {
                    // Only the context of the first caller is used; contexts passed in later calls
                    // are ignored.
                    instance = new RemoteOfflineStore(context);
                }
            }
        }
        return instance;
    }

    public LocationData queryLocation(CellInfo cellInfo) {
        if (cellInfo == null) {
            return null;
        }
        // The cid becomes its String.valueOf text, so a cid of 12345 looks up the key "12345".
        return cacheStore.getCacheLocation(String.valueOf(cellInfo.cid));
    }

    public void downloadOfflineData(CellInfo cellInfo, OfflineDownloadManager.DownloadCallback2 callback) {
        downloadManager.downloadBlockData(cellInfo, callback);
    }

    public void saveBlocks(List<TxBlockInfoDao> blockInfoList, List<TxBlockIDDao> blockIdList) {
        // Block infos are inserted before block ids, in two separate calls.
        cacheStore.insertBlockInfos(blockInfoList);
        cacheStore.insertBlockIds(blockIdList);
    }

    public void updateLocation(TencentLocation location) {
        cacheStore.insertCacheLocation(location);
    }
}

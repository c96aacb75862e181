package c.t.m.location;

import android.text.TextUtils;

import com.tencent.map.geolocation.info.TxCacheData;

import java.util.List;

/**
 * Table tencent_location_cache: network fixes kept under the cell and wifi list they were
 * requested with. A stored fix answers a request of the same cell whose wifi list shares an
 * access point with it (or, without wifi on either side, the same cell alone).
 */
public class LocationStore {

    public static final String TABLE = "tencent_location_cache";

    public static <T> List<T> loadAll(Class<T> clz) {
        return SqliteOrmUtil.query(TABLE, new String[]{"_id"}, clz, null, null, null, null, "freshTime ASC");
    }

    public static boolean deleteById(int id) {
        return SqliteOrmUtil.deleteRows(TABLE, "_id = ?", new String[]{String.valueOf(id)});
    }

    public static int save(LocationRequest request, LocationData data) {
        if (request == null || data == null || TextUtils.isEmpty(request.cellKey)) {
            return -1;
        }
        String wifis = request.wifiListJson == null ? "[]" : request.wifiListJson;
        String location = data.getLatitude() + "," + data.getLongitude() + "," + data.getAccuracy();
        return SqliteOrmUtil.insert(TABLE, TxCacheData.class,
                new TxCacheData(request.cellKey, request.cellId, wifis, location, data.getAccuracy(), data.getTime()));
    }

    public static LocationData query(LocationRequest request) {
        if (TextUtils.isEmpty(request.cellKey)) {
            return null;
        }
        List<TxCacheData> rows = SqliteOrmUtil.query(TABLE, null, TxCacheData.class,
                "cellKey = ?", new String[]{request.cellKey}, null, null, "freshTime DESC");
        TxCacheData empty = new TxCacheData();
        List<String> macs = empty.transWifiList(request.wifiListJson == null ? "[]" : request.wifiListJson);
        for (TxCacheData row : rows) {
            String rowWifis = row.getWifiListJson();
            List<String> rowMacs = empty.transWifiList(rowWifis == null ? "[]" : rowWifis);
            boolean match = macs.isEmpty() && rowMacs.isEmpty();
            for (String mac : macs) {
                if (rowMacs.contains(mac)) {
                    match = true;
                    break;
                }
            }
            if (match) {
                return CacheStore.buildLocation(row.getLocation());
            }
        }
        return null;
    }
}

/*
 * Local SQLite cache accessed through `SqliteOrmUtil`, covering three tables: recent fixes as
 * "lat,lon" strings with a creation time, block info that maps a cellKey to a location string, and
 * block ids with a fresh time. The constructor initialises the database, so it must run before any
 * query. `getCacheLocation` reads a block-info row and turns its string into a `LocationData`
 * through `buildLocation`. Expiry methods delete rows older than a cutoff of now minus a given
 * span. The block-id expiry also removes the matching block-info rows.
 */
package c.t.m.location;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.info.TxIdWrapper;
import com.tencent.map.geolocation.offline.TxBlockIDDao;
import com.tencent.map.geolocation.offline.TxBlockInfoDao;
import com.tencent.map.geolocation.offline.TxCacheLocationDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CacheStore {
    public CacheStore(Context context) {
        SqliteOrmUtil.initDb(context);
    }

    /**
     * Returns rows created within 86400000 ms (one day) before `now`, newest first; `now` must use
     * the same clock as the stored `createTime`.
     */
    public List<TxCacheLocationDao> queryRecentLocations(long now) {
        return SqliteOrmUtil.query(
                "tencent_location_cache_new",
                null,
                TxCacheLocationDao.class,
                "createTime > ?",
                new String[]{String.valueOf(now - 86400000L)},
                null,
                null,
                "createTime DESC");
    }

    /**
     * Takes the newest row whatever its age, splits the stored "lat,lon" at the comma, and returns
     * null when the table is empty; a non-numeric part throws `NumberFormatException`.
     */
    public Pair<Double, Double> getLastLocation() {
        List<TxCacheLocationDao> query = SqliteOrmUtil.query(
                "tencent_location_cache_new",
                null,
                TxCacheLocationDao.class,
                null,
                null,
                null,
                null,
                "createTime DESC");

        if (query.size() > 0) {
            String loc = query.get(0).getLocation();
            String[] split = loc.split(",");

            double lat = Double.valueOf(split[0]).doubleValue();
            double lon = Double.valueOf(split[1]).doubleValue();

            return new Pair<>(lat, lon);
        }

        return null;
    }

    /**
     * Returns the result of deleting every block-info row whose blockId matches.
     */
    public final boolean hasBlock(String blockId) {
        return SqliteOrmUtil.deleteRows(
                "tencent_location_block_info",
                "blockId = ?",
                new String[]{blockId});
    }

    /**
     * Returns null when cellKey is null or empty, when no row matches, or when `buildLocation`
     * rejects the stored string; otherwise the first matching row is used.
     */
    public LocationData getCacheLocation(String cellKey) {
        Logger2.debug(
                "OfflineController",
                "getCacheLocation cellKey: " + cellKey);
        LocationData locationFix = null;
        if (!TextUtils.isEmpty(cellKey)) {
            List<TxBlockInfoDao> cache = SqliteOrmUtil.query(
                    "tencent_location_block_info",
                    null,
                    TxBlockInfoDao.class,
                    "cellKey = ?",
                    new String[]{cellKey},
                    null,
                    null,
                    null);
            if (cache.size() > 0) {
                locationFix = buildLocation(cache.get(0).getLocation());
            } else {
                Logger2.warn("OFLN", "no block -> fail");
            }
        } else {
            Logger2.warn("OFLN", "no cellKey -> fail");
        }
        return locationFix;
    }

    /**
     * Stores the coordinates joined as a string, e.g. 39.9 and 116.4 become "39.9,116.4", with the
     * location's own time as createTime; returns -1 for null input, otherwise the insert result.
     */
    public int insertCacheLocation(TencentLocation tencentLocation) {
        int rowId = -1;
        if (tencentLocation != null) {
            double lat = tencentLocation.getLatitude();
            double lon = tencentLocation.getLongitude();
            String latLon = lat + "," + lon;
            rowId = SqliteOrmUtil.insert(
                    "tencent_location_cache_new",
                    TxCacheLocationDao.class,
                    new TxCacheLocationDao(latLon, tencentLocation.getTime()));
        }
        return rowId;
    }

    /**
     * Expects at least three comma-separated fields, lat,lon,accuracy, and ignores any extra
     * fields. It returns null for null or empty input and for fewer than three fields, and throws
     * `NumberFormatException` on non-numeric fields. On success the result is a network-provider,
     * low-confidence `LocationData` carrying the latest mock code.
     */
    public static LocationData buildLocation(String locationString) {
        Logger2.debug(
                "OfflineController",
                "buildTxLocation locationStr: " + locationString);

        LocationData locationFix = null;

        if (!TextUtils.isEmpty(locationString)) {
            locationFix = new LocationData.Builder()
                    .from(null)
                    .sourceType(0)
                    .provider("network")
                    .confidence("low_conf")
                    .build();
            locationFix.setMockCode(MockLocationChecker.getLastCode());
            Location location = new Location("network");

            String[] split = locationString.split(",");
            // For example "30.5,114.3,25" gives latitude 30.5, longitude 114.3 and accuracy 25.
            if (split.length > 2) {
                double lat = Double.parseDouble(split[0]);
                double lon = Double.parseDouble(split[1]);
                float accuracy = Float.parseFloat(split[2]);

                // Latitude must lie in -90..90 and longitude in -180..180. Anything else returns
                // null.
                if (lat > 90.0D || lat < -90.0D || lon > 180.0D || lon < -180.0D) {
                    Logger2.warn("OFLN", "loc str detail illegal -> fail");
                    return null;
                }

                CoordTransform.fillLocation(location, new double[]{lat, lon});
                // These are set after `fillLocation`, so the parsed values are what the `Location`
                // holds for these fields.
                location.setLatitude(lat);
                location.setLongitude(lon);
                location.setAccuracy(accuracy);
                locationFix.setSource(location);
            } else {
                Logger2.warn("OFLN", "loc str illegal -> fail");
                return null;
            }
        } else {
            Logger2.warn("OFLN", "loc str emp -> fail");
        }

        return locationFix;
    }

    /**
     * Deletes by row id; behaves like `removeLocationById`, whose where clause differs only in
     * spacing.
     */
    public boolean removeLocation(int id) {
        return SqliteOrmUtil.deleteRows(
                "tencent_location_cache_new",
                "_id=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Returns -1 without touching the database when the list is null or empty.
     */
    public int insertBlockInfos(List<TxBlockInfoDao> list) {
        int ret = -1;
        if (list != null && !list.isEmpty()) {
            Logger2.debug(
                    "OfflineController",
                    "insertBlockInfoData start");
            ret = SqliteOrmUtil.insertAll("tencent_location_block_info", TxBlockInfoDao.class, list);
            Logger2.debug("OfflineController", "insertBlockInfoData end");
        }
        return ret;
    }

    /**
     * `nday` is a span in the same unit as createTime; with now=1000 and nday=300, rows with
     * createTime < 700 are deleted.
     */
    public boolean deleteExpiredLocations(long now, long nday) {
        return SqliteOrmUtil.deleteRows(
                "tencent_location_cache_new",
                "createTime < ?",
                new String[]{String.valueOf(now - nday)});
    }

    public final boolean deleteBlockId(String blockId) {
        return SqliteOrmUtil.deleteRows(
                "tencent_location_block_id",
                "blockId = ?",
                new String[]{String.valueOf(blockId)});
    }

    /**
     * Returns every stored block id with no filter, in query order.
     */
    public List<String> getBlockIds() {
        ArrayList<String> ids = new ArrayList<>();
        List<TxBlockIDDao> cache = SqliteOrmUtil.query(
                "tencent_location_block_id",
                null,
                TxBlockIDDao.class,
                null,
                null,
                null,
                null,
                null);
        Iterator<TxBlockIDDao> iterator = cache.iterator();
        while (iterator.hasNext()) {
            TxBlockIDDao dao = iterator.next();
            ids.add(dao.getBlockId());
        }
        return ids;
    }

    /**
     * Each block id whose freshTime is older than now-nday has its block-info rows and then its id
     * row deleted. The result ANDs only the block-info deletions, so an empty match returns true.
     */
    public boolean deleteExpiredBlockIds(long now, long nday) {
        boolean result = true;
        List<TxBlockIDDao> cache =
                SqliteOrmUtil.query(
                        "tencent_location_block_id",
                        null,
                        TxBlockIDDao.class,
                        "freshTime < ?",
                        new String[]{String.valueOf(now - nday)},
                        null,
                        null,
                        null);
        Iterator<TxBlockIDDao> iterator = cache.iterator();

        while (iterator.hasNext()) {
            TxBlockIDDao dao = iterator.next();
            result &= hasBlock(dao.getBlockId());
            deleteBlockId(dao.getBlockId());
        }
        return result;
    }

    public int insertBlockIds(List<TxBlockIDDao> list) {
        int ret = -1;
        if (list != null && !list.isEmpty()) {
            Logger2.debug(
                    "OfflineController",
                    "insertBlockIdData start");
            ret = SqliteOrmUtil.insertAll("tencent_location_block_id", TxBlockIDDao.class, list);
            Logger2.debug("OfflineController", "insertBlockIdData end");
        }
        return ret;
    }

    /**
     * Fetches only the `_id` column, oldest first.
     */
    public List<TxIdWrapper> queryCacheIds(Class<TxIdWrapper> txIdWrapperClass) {
        return SqliteOrmUtil.query("tencent_location_cache_new",
                new String[]{"_id"},
                txIdWrapperClass,
                null,
                null,
                null,
                null,
                "createTime ASC");
    }

    public boolean removeLocationById(int id) {
        return SqliteOrmUtil.deleteRows(
                "tencent_location_cache_new",
                "_id = ?",
                new String[]{String.valueOf(id)});
    }
}

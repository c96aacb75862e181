/*
 * Tracks the ids of saved location rows in a bounded queue of at most 500. When a new id does not
 * fit, the oldest id is dequeued and its row deleted. The instance is a singleton built from the
 * first Context passed in; building it initializes the database and reloads the stored ids.
 * saveLocation also drops any save whose time is within 20 seconds of the previous one.
 */
package c.t.m.location;

import android.content.Context;

import com.tencent.map.geolocation.info.TxIdWrapper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class LocationIdCache {

    public volatile static LocationIdCache instance = null;

    public LinkedBlockingQueue<TxIdWrapper> queue;

    public long lastSaveTime = 0;

    public LocationIdCache(Context context) {
        SqliteOrmUtil.initDb(context);
        queue = new LinkedBlockingQueue<>(500);

        List<TxIdWrapper> list = LocationStore.loadAll(TxIdWrapper.class);
        addAllTrimmed(list);
    }

    public static LocationIdCache getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationIdCache.class) {
                if (instance == null) {
                    instance = new LocationIdCache(context);
                }
            }
        }
        return instance;
    }

    /**
     * Removes ids from the front of the list, and their rows from the store, until 500 remain;
     * with 520 loaded ids, the first 20 go.
     */
    public final void addAllTrimmed(List<TxIdWrapper> list) {
        int size = list.size();
        if (size > 500) {
            Iterator<TxIdWrapper> iterator = list.iterator();
            while (iterator.hasNext() && size - 500 > 0) {
                TxIdWrapper txIdWrapper = iterator.next();
                iterator.remove();
                LocationStore.deleteById(txIdWrapper._id);
                size--;
            }
        }
        queue.addAll(list);
    }

    public synchronized LocationData findLocation(LocationRequest request) {
        if (request == null) {
            return null;
        }
        return LocationStore.query(request);
    }

    public synchronized boolean saveLocation(LocationRequest request, LocationData locationData) {
        //过滤掉重复的数据
        if (lastSaveTime != 0 && Math.abs(locationData.getTime() - lastSaveTime) < 20000L) {
            return false;
        }
        lastSaveTime = locationData.getTime();
        int txId = LocationStore.save(request, locationData);
        // The id is queued only when save does not return -1.
        if (txId != -1) {
            enqueue(new TxIdWrapper(txId));
        }
        return txId != -1;
    }

    public final void enqueue(TxIdWrapper id) {
        boolean res = queue.offer(id);
        // Loops until the offer succeeds; each time the queue is full, it removes the oldest id
        // and deletes its row.
        while (!res) {
            TxIdWrapper dropped = queue.poll();
            if (dropped != null) {
                LocationStore.deleteById(dropped._id);
                res = queue.offer(id);
            }
        }
    }

}

/*
 * Caches the pixel offsets of dimension resources by resource id, so repeated lookups skip the
 * Resources call. The shared map keeps at most 128 entries.
 */
package com.tencent.navibiz.utils.layout;

import android.content.Context;

import androidx.annotation.UiThread;

import java.util.LinkedHashMap;
import java.util.Map;

public class DpCache {

    public static final LinkedHashMap<Integer, Integer> dimensionCache = new LinkedHashMap<Integer, Integer>() {
        @Override
        public boolean removeEldestEntry(Map.Entry<Integer, Integer> eldest) {
            // Evicts the oldest-inserted entry once a put pushes the size past 128.
            return size() > 128;
        }
    };

    @UiThread
    public static Integer getCachedDimen(int id, Context context) {
        if (!dimensionCache.containsKey(id)) {
            dimensionCache.put(id, context.getResources().getDimensionPixelOffset(id));
        }
        return dimensionCache.get(id);
    }
}

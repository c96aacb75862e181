// Stand-in for the host browser's statistics (com.tencent.tbs.common, absent here): counts in memory.
package com.tencent.tbs.common.stat;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;
import java.util.HashMap;

public class TBSStatManager {
    private static final TBSStatManager sInstance = new TBSStatManager();
    private final HashMap<String, Integer> behaviours = new HashMap<>();
    private final ArrayList<JceStruct> pending = new ArrayList<>();
    private final ArrayList<JceStruct> saved = new ArrayList<>();

    public static TBSStatManager getInstance() {
        return sInstance;
    }

    public synchronized void userBehaviorStatistics(String key) {
        Integer n = behaviours.get(key);
        behaviours.put(key, n == null ? 1 : n + 1);
    }

    public synchronized int getBehaviorCount(String key) {
        Integer n = behaviours.get(key);
        return n == null ? 0 : n;
    }

    public synchronized void videoPvStat(JceStruct playInfo) {
        pending.add(playInfo);
    }

    public synchronized void save() {
        saved.addAll(pending);
        pending.clear();
    }
}

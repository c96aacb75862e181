/*
 * Closes and archives binder records held in a time-window cache. touchBinder finds the first open
 * BinderRecord holding the given binder and stamps its end time with the current wall-clock time.
 * It copies that end time onto each interval that starts at the record's timestamp, then moves the
 * record from the open list to the archive. When no record matches, it returns null and changes
 * nothing.
 */
package com.tencent.bugly.proguard;

import android.os.IBinder;

import java.util.Iterator;

public class BinderRecordList extends TimeWindowCache {
    public BinderRecordList(long timeWindowLength, long rLength, long aLength) {
        super(timeWindowLength, rLength, aLength);
    }

    // Closes the open record for the given binder and moves it to the archived records.
    public CacheRecord touchBinder(IBinder binder) {
        CacheRecord found = null;
        Iterator<CacheRecord> it = this.records.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            CacheRecord record = it.next();
            if (record instanceof BinderRecord) {
                BinderRecord binderRecord = (BinderRecord) record;
                // Binders are compared by reference, not with equals.
                if (binderRecord.binder == binder) {
                    found = record;
                    break;
                }
            }
        }
        if (found != null) {
            found.endTime = System.currentTimeMillis();
            Iterator<TimeWindowCache.Interval> intervalIterator = this.intervals.iterator();
            while (intervalIterator.hasNext()) {
                TimeWindowCache.Interval in = intervalIterator.next();
                // Intervals are linked to a record only by equal start time, so every interval
                // sharing that timestamp is closed.
                if (in.start == found.timestamp) {
                    in.end = found.endTime;
                }
            }
            this.records.remove(found);
            this.archivedRecords.add(found);
        }
        return found;
    }
}

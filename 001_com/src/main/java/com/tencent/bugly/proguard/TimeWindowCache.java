/*
 * Collects timestamped records in a live queue and an archived queue, and decides under three
 * separate rules which of them to hand out: a count above minCount within ten minutes, an age of
 * at least maxAge, or a merged time coverage above minDuration. Each take method flags the records
 * it returns (reported, aged or interval), so that method returns a record at most once. A method
 * flags nothing when its threshold is not met. Coverage is computed by merging overlapping time
 * intervals; addRecord also keeps open intervals, keyed by start time, that computeDuration closes
 * at a given time.
 */
package com.tencent.bugly.proguard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class TimeWindowCache {
    public long maxAge;
    public long minCount;
    public long minDuration;
    public ConcurrentLinkedQueue<CacheRecord> records = new ConcurrentLinkedQueue();
    public ConcurrentLinkedQueue<CacheRecord> archivedRecords = new ConcurrentLinkedQueue();
    /**
     * An end of 0 marks an interval that is still open; computeDuration closes it at the time it
     * is given.
     */
    public ConcurrentLinkedQueue<Interval> intervals;
    /**
     * Merged coverage from the latest takeIntervalRecords call, stored even when it is below
     * minDuration.
     */
    public long mergedDuration;


    public class Interval implements Comparable<Interval> {
        public long end;
        public long start;

        public Interval(long j, long j2) {
            this.start = j;
            this.end = j2;
        }

        @Override
        public int compareTo(Interval interval) {
            return Long.compare(this.start, interval.start);
        }
    }

    // Merges overlapping intervals and returns the total length they cover.
    public long totalCoveredDuration(ArrayList<Interval> arrayList) {
        ArrayList arrayList2;
        int size = arrayList.size();
        ArrayList arrayList3 = new ArrayList();
        int i = 0;
        while (i < size) {
            Interval interval = arrayList.get(i);
            // The merged list stays sorted by start and disjoint, so the overlapping entries are
            // removed and replaced by one interval spanning them and the current one. For [0,10],
            // [5,15] and [20,25] the result is [0,15] and [20,25], giving 15 + 5 = 20. The
            // intervals in the input list are widened in place.
            ArrayList findOverlapping = findOverlapping(interval, arrayList3);
            arrayList3.removeAll(findOverlapping);
            arrayList3.add(mergeInto(interval, findOverlapping));
            Collections.sort(arrayList3);
            i++;
        }
        long j = 0;
        arrayList2 = arrayList3;

        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            Interval interval2 = (Interval) it.next();
            j += interval2.end - interval2.start;
        }
        return j;
    }

    /**
     * The overlapping list comes from a sorted, disjoint list, so its first entry has the smallest
     * start and its last entry the largest end. The given interval is widened in place and
     * returned.
     */
    public final Interval mergeInto(Interval interval, ArrayList<Interval> arrayList) {
        if (arrayList.size() == 0) {
            return interval;
        }
        interval.start = Math.min(interval.start, arrayList.get(0).start);
        interval.end = Math.max(interval.end, arrayList.get(arrayList.size() - 1).end);
        return interval;
    }

    public final ArrayList<Interval> findOverlapping(Interval interval, ArrayList<Interval> arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            Interval interval2 = (Interval) it.next();
            // Overlap is strict, so intervals that only touch, such as [0,5] and [5,8], stay
            // separate; their summed length is the same either way.
            if (interval.end > interval2.start && interval.start < interval2.end) {
                arrayList2.add(interval2);
            }
        }
        return arrayList2;
    }

    public TimeWindowCache(long j, long j2, long j3) {
        this.maxAge = j;
        this.minCount = j2;
        this.minDuration = j3;
        this.intervals = new ConcurrentLinkedQueue();
    }

    public void addRecord(CacheRecord cacheRecord) {
        // contains uses equals, so a record equal to one already queued is not added twice. An
        // open interval is added only if no interval starts at the same timestamp.
        if (!this.records.contains(cacheRecord)) {
            this.records.add(cacheRecord);
        }
        boolean intervalUpdated = false;
        Iterator it = this.intervals.iterator();
        while (it.hasNext()) {
            if (((Interval) it.next()).start == cacheRecord.timestamp) {
                intervalUpdated = true;
            }
        }
        if (!intervalUpdated) {
            this.intervals.add(new Interval(cacheRecord.timestamp, 0));
        }
    }

    // Drops archived records older than ten minutes.
    public void removeExpired(long j) {
        ArrayList arrayList = new ArrayList();
        for (CacheRecord record : this.archivedRecords) {
            // A record exactly 600000 ms old is dropped as well; the live records are not touched.
            if (j - record.timestamp >= 600000) {
                arrayList.add(record);
            }
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            this.archivedRecords.remove(it.next());
        }
    }

    public ArrayList<CacheRecord> takeReportable(long j) {
        ArrayList arrayList2 = new ArrayList();
        for (CacheRecord cacheRecord : this.records) {
                if (!cacheRecord.reported && j - cacheRecord.timestamp < 600000) {
                    arrayList2.add(cacheRecord);
                }
        }
        for (CacheRecord cacheRecord : this.archivedRecords) {
            if (!cacheRecord.reported && j - cacheRecord.timestamp < 600000) {
                arrayList2.add(cacheRecord);
            }
        }

        // The count must strictly exceed minCount, so with a minCount of 3 four candidates are
        // needed. Otherwise nothing is flagged and the records stay candidates for a later call.
        if (arrayList2.size() > this.minCount) {
            Iterator arrayList3 = arrayList2.iterator();
            while (arrayList3.hasNext()) {
                ((CacheRecord) arrayList3.next()).reported = true;
            }
            return arrayList2;
        }
            return new ArrayList<CacheRecord>();
    }

    public ArrayList<CacheRecord> takeAgedRecords(long j) {
        ArrayList arrayList2 = new ArrayList();
        for (CacheRecord cacheRecord : this.records) {
            if (!cacheRecord.aged && j - cacheRecord.timestamp >= this.maxAge) {
                arrayList2.add(cacheRecord);
                cacheRecord.aged = true;
            }
        }
        for (CacheRecord cacheRecord : this.archivedRecords) {
            // Archived records are aged by their own span from timestamp to endTime, not by j.
            if (!cacheRecord.aged && cacheRecord.endTime - cacheRecord.timestamp >= this.maxAge) {
                arrayList2.add(cacheRecord);
                cacheRecord.aged = true;
            }
        }
        return arrayList2;
    }

    public ArrayList<CacheRecord> takeIntervalRecords(long j) {
        ArrayList arrayList = new ArrayList();
        ArrayList arrayList2 = new ArrayList();
        for (CacheRecord cacheRecord : this.records) {
            if (!cacheRecord.interval && j - cacheRecord.timestamp < 600000) {
                arrayList.add(cacheRecord);
            }
            // Coverage counts every record, including ones already flagged or older than ten
            // minutes. Live records extend to j and archived ones to their endTime.
            arrayList2.add(new Interval(cacheRecord.timestamp, j));
        }
        for (CacheRecord cacheRecord : this.archivedRecords) {
            if (!cacheRecord.interval && j - cacheRecord.timestamp < 600000) {
                arrayList.add(cacheRecord);
            }
            arrayList2.add(new Interval(cacheRecord.timestamp, cacheRecord.endTime));
        }
        long totalCoveredDuration = totalCoveredDuration(arrayList2);
        this.mergedDuration = totalCoveredDuration;
        if (totalCoveredDuration > this.minDuration) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                ((CacheRecord) it.next()).interval = true;
            }
            return arrayList;
        }
        return new ArrayList<CacheRecord>();
    }

    public long computeDuration(long j) {
        ArrayList arrayList = new ArrayList();
        Iterator it = this.intervals.iterator();
        while (it.hasNext()) {
            Interval interval = (Interval) it.next();
            // For example, an interval open from 1000 and a closed [3000,4000] with j 6000 become
            // [1000,6000] and [3000,4000], which cover 5000.
            Interval interval2 = new Interval(interval.start, j);
            if (interval.end != 0) {
                interval2.end = interval.end;
            }
            arrayList.add(interval2);
        }
        return totalCoveredDuration(arrayList);
    }
}

/*
 * Builds, for each tracked satellite constellation, a histogram of rounded C/N0 readings taken at
 * distinct places during a stable activity, fits a Gaussian to it, and keeps the histograms,
 * places and fits in SharedPreferences. On API 26 and above, start creates an SnrHandler on the
 * th_loc_calculate worker thread. Its first message loads the stored data and then starts a 2000
 * timer. onLocation, onActivity and onGnssStatus only post their newest input to the handler. Each
 * tick runs recordSnr, which checks activity, fix freshness and place, adds the satellites to the
 * histograms, refits when enough places are known, and saves everything.
 */
package c.t.m.location;

import android.content.SharedPreferences;
import android.location.GnssStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.math3.fitting.GaussianCurveFitter;
import org.apache.commons.math3.fitting.WeightedObservedPoints;

/**
 * 信噪比管理
 *
 */

public class SnrTracker {
    /**
     * One fitted curve: the constellation type, the Gaussian mean (peakCn0) and sigma (spread)
     * over C/N0 bins, and the histogram total it was fitted from.
     */
    public class SnrFitResult {
        public SnrFitResult() {
        }

        public SnrFitResult(int type, double peak, double spread, int count) {
            constellation = type;
            peakCn0 = peak;
            this.spread = spread;
            sampleCount = count;
        }

        public int constellation;
        public double peakCn0;
        public double spread;
        public int sampleCount;
    }

    /**
     * A cluster of fixes. Its centre is the first converted fix and never moves; count is how many
     * recorded fixes landed within 20 m of it.
     */
    public class LocRecord {
        public LocRecord(LatLng2 relSite, int count) {
            this.location = relSite;
            this.count = count;
        }

        public LatLng2 location;
        public int count;
    }

    /**
     * Set by loadAll and used by every save and load, so loadAll must run first, which the 4004
     * message ensures.
     */
    public static SharedPreferences prefs;
    public static volatile SnrTracker instance;
    public SnrHandler snrHandler;

    /**
     * For each constellation, 65 counters indexed by rounded C/N0; accumulateSatellites fills bins
     * 1 to 64.
     */
    public HashMap<Integer, int[]> countsByConstellation;
    public ArrayList<LocRecord> locRecords = new ArrayList<>();
    /**
     * Last accepted fit for each constellation, also restored from preferences.
     */
    public HashMap<Integer, SnrFitResult> snrResults;
    public boolean started = false;

    /**
     * Only GPS, GLONASS and types 5 and 6 are added to histograms and saved.
     */
    public final boolean isTrackedConstellation(int type) {
        return (type == GnssStatus.CONSTELLATION_GPS || type == GnssStatus.CONSTELLATION_GLONASS
                || type == 5
                || type == 6);
    }

    public SnrTracker() {
        countsByConstellation = new HashMap<>();
        locRecords = new ArrayList<>();
        snrResults = new HashMap<>();
    }

    public void stop() {
        // Below API 26 (O) the tracker never starts, matching the RequiresApi on SnrHandler.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        // Pending messages, including the timer, are dropped before the shared worker thread
        // quits; collected data stays in memory.
        if (snrHandler != null) {
            snrHandler.removeCallbacksAndMessages(null);
        }
        WorkerThreads.quitThread("th_loc_calculate");
        started = false;
    }

    public void start() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if (started) {
            Logger2.debug("TxSnr", "already started!");
            return;
        }

        // 4004 is the init message, so loading runs on the worker thread before the timer exists.
        HandlerThread thread = WorkerThreads.getThread("th_loc_calculate");
        snrHandler = new SnrHandler(thread.getLooper());
        snrHandler.sendEmptyMessage(4004);
        started = true;
    }


    private static final int MAX_LOCATION_RECORDS = 150;

    //注意处理分隔符的处理
    public final void saveLocRecords() {
        StringBuilder sbLoc = new StringBuilder();
        // Keeps the newest 150 records. Records are appended at the end, so the oldest are
        // dropped, and locRecords itself is replaced. For example, 170 records keep indices 20 to
        // 169.
        if (locRecords.size() > MAX_LOCATION_RECORDS) {
            ArrayList<LocRecord> newRecords = new ArrayList<>();
            for (int i = locRecords.size() - MAX_LOCATION_RECORDS; i < locRecords.size(); ++i) {
                newRecords.add(locRecords.get(i));
            }
            locRecords = newRecords;
        }

        // Written as lat,lng,count entries joined by ';', with the trailing ';' removed, the same
        // layout loadLocRecords parses.
        for (LocRecord record : locRecords) {
            sbLoc.append(record.location.getLat());
            sbLoc.append(",");
            sbLoc.append(record.location.getLng());
            sbLoc.append(",");
            sbLoc.append(record.count);
            sbLoc.append(";");
        }
        // Nothing is written when there are no records, which leaves any stored value in place.
        if (sbLoc.length() > 0) {
            sbLoc.deleteCharAt(sbLoc.length() - 1);
            savePref(sbLoc.toString(), "c.t.m.g.PREF_SNR_RECORD_LOC");
        }
    }

    public final void saveSnrResults() {
        StringBuilder sbResult = new StringBuilder();

        // Each entry is written as type,peak,spread,count, with peak and spread passed through
        // NumberFormatter with 2; untracked types are skipped.
        for (Integer type : snrResults.keySet()) {
            SnrFitResult result = snrResults.get(type);
            if (result == null) {
                continue;
            }

            if (!isTrackedConstellation(result.constellation)) {
                continue;
            }

            sbResult.append(result.constellation);
            sbResult.append(",");
            sbResult.append(NumberFormatter.format(result.peakCn0, 2));
            sbResult.append(",");
            sbResult.append(NumberFormatter.format(result.spread, 2));
            sbResult.append(",");
            sbResult.append(result.sampleCount);
            sbResult.append(";");
        }
        if (sbResult.length() > 0) {
            sbResult.deleteCharAt(sbResult.length() - 1);
            savePref(sbResult.toString(), "c.t.m.g.PREF_SNR_RESULT");
        }
    }

    public final void saveSatCounts() {
        // save cn0
        StringBuilder sbSnrCounts = new StringBuilder();

        // Each constellation becomes type:c0,c1,...,c64, and the entries are joined by ';'.
        for (Integer type : countsByConstellation.keySet()) {
            int[] counts = countsByConstellation.get(type);
            if (counts == null || counts.length == 0) {
                continue;
            }

            sbSnrCounts.append(type);
            sbSnrCounts.append(":");

            for (int count : counts) {
                sbSnrCounts.append(count);
                sbSnrCounts.append(",");
            }
            // Swaps the final ',' of the counts for ';', so every entry ends in ';' until the last
            // one is trimmed below.
            sbSnrCounts.deleteCharAt(sbSnrCounts.length() - 1).append(";");
        }

        if (sbSnrCounts.length() > 0) {
            sbSnrCounts.deleteCharAt(sbSnrCounts.length() - 1);
            savePref(sbSnrCounts.toString(), "c.t.m.g.PREF_SNR_SUM");
        }
    }


    public final void saveAll() {
        saveSnrResults();
        saveLocRecords();
        saveSatCounts();
    }

    /**
     * synchronized so only one caller uses the editor at a time; apply commits in memory and
     * writes to disk asynchronously.
     */
    public final synchronized void savePref(String value, String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void onLocation(Location location) {
        if (!started) {
            return;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || null == location) {
            return;
        }

        // Only fixes that pass the filter are posted, and the handler keeps just the newest one.
        if (isGoodLocation(location)) {
            Message msg = snrHandler.obtainMessage(4003);
            msg.obj = location;
            snrHandler.sendMessage(msg);
        }

    }

    public void onActivity(ActivityEvent activity) {
        // Activities with sub-type 0 are not posted, so the handler keeps the last activity whose
        // sub-type is not 0.
        if (started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && activity != null && activity.getSubType() != 0) {
            Message msg = snrHandler.obtainMessage(4001);
            msg.obj = activity;
            snrHandler.sendMessage(msg);
        }
    }

    public void onGnssStatus(GnssStatus status) {
        // Statuses with no satellites are dropped, so the handler keeps the last status that had
        // some.
        if (started && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && status != null && status.getSatelliteCount() > 0) {
            Message msg = snrHandler.obtainMessage(4002);
            msg.obj = status;
            snrHandler.sendMessage(msg);
        }
    }

    public final boolean isGoodLocation(Location location) {
        // 过滤带有特定来源标记的位置
        if (location.getExtras() != null && (location.getExtras().getInt("SourceType", 0) & 0x80) == 128) {
            return false;
        }
        // Accepts accuracy between 0 and 300 and non-negative speed and bearing. NaN values pass
        // these negated comparisons and are left to LocationUtils2.isRegular.
        if (!(location.getAccuracy() > 300.0F) && !(location.getAccuracy() < 0.0F) && !(location.getSpeed() < 0.0F)
                && !(location.getBearing() < 0.0F)) {
            return LocationUtils2.isRegular(location);
        }
        return false;
    }

    public final void loadLocRecords() {
        String record = prefs.getString("c.t.m.g.PREF_SNR_RECORD_LOC", "");
        if (null == record || record.isEmpty()) {
            return;
        }

        //防止数据过大的问题
        if (record.length() > 10000) {
            return;
        }

        // The list is cleared only after the guards, so a missing or oversized value keeps the
        // current records.
        locRecords.clear();
        String[] splitRecords = record.split(";");
        for (String splitRecord : splitRecords) {
            String[] items = splitRecord.split(",");

            // Each record needs at least three comma-separated fields; a malformed one throws out
            // of the load.
            double lat = Double.parseDouble(items[0]);
            double lng = Double.parseDouble(items[1]);
            int count = Integer.parseInt(items[2]);
            locRecords.add(new LocRecord(new LatLng2(lat, lng), count));
        }
    }

    public final void loadSnrResults() {
        String strSnrResults = prefs.getString("c.t.m.g.PREF_SNR_RESULT", "");
        if (null == strSnrResults || strSnrResults.isEmpty()) {
            return;
        }

        // Results are merged into snrResults by type, overwriting any in-memory entry with the
        // same key.
        String[] splitResults = strSnrResults.split(";");
        for (String splitResult : splitResults) {
            String[] items = splitResult.split(",");

            int type = Integer.parseInt(items[0]);
            double peak = Double.parseDouble(items[1]);
            double spart = Double.parseDouble(items[2]);
            int count = Integer.parseInt(items[3]);
            snrResults.put(type, new SnrFitResult(type, peak, spart, count));
        }

        if (snrResults.size() > 0) {
            Logger2.error("3DMA", "RESULT SNR:" + strSnrResults);
            Logger2.error("3DMA", "LOCAL SNR:" + prefs.getString("c.t.m.g.PREF_SNR_SUM", ""));
        }
    }

    public final void loadSatCounts() {
        String snrSumResult = prefs.getString("c.t.m.g.PREF_SNR_SUM", "");
        if (null == snrSumResult || snrSumResult.isEmpty()) {
            return;
        }

        String[] splitSums = snrSumResult.split(";");
        for (String splitSum : splitSums) {
            String[] items = splitSum.split(":");

            int type = Integer.parseInt(items[0]);
            String[] snrCountStrs = items[1].split(",");
            // Each entry must hold exactly 65 counts. On a mismatch loading stops, keeping the
            // constellations already read and skipping the rest.
            int[] snrCounts = new int[65];
            if (snrCountStrs.length != 65) {
                Logger2.warn("TxSnr", "snrCountStrs size error! " + snrCountStrs.length);
                return;
            }
            for (int j = 0; j < snrCountStrs.length; ++j) {
                snrCounts[j] = Integer.parseInt(snrCountStrs[j]);
            }
            countsByConstellation.put(type, snrCounts);
        }
    }

    public final synchronized void loadAll() {
        // Counts are loaded first, then records, then results; loadSnrResults also logs the stored
        // counts string.
        prefs = KvStore.getPreferences("c.t.m.g." + "tx_loc_pref_snr_v1");
        loadSatCounts();
        loadLocRecords();
        loadSnrResults();

    }

    public static SnrTracker getInstance() {
        // Double-checked locking on the volatile field creates a single instance lazily.
        if (instance == null) {
            synchronized (SnrTracker.class) {
                if (instance == null) {
                    instance = new SnrTracker();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live map, which fits keep updating, sometimes by changing result objects in
     * place.
     */
    public HashMap<Integer, SnrFitResult> getSnrResults() {
        return snrResults;
    }


    @RequiresApi(api = 26)
    public class SnrHandler extends Handler {
        /**
         * Latest inputs, written by this handler's messages and read by recordSnr.
         */
        public Location lastLocation;
        public ActivityEvent activity;
        // 上次处理位置时间
        public long lastFixTime;


        public GnssStatus gnssStatus;

        public SnrHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                // 初始化
                case 4004:
                    loadAll();
                    // The timer starts only after loading, so no save runs before prefs is set.
                    snrHandler.sendEmptyMessage(4000);
                    break;


                // 定时记录
                case 4000: {
                    // Keeps a single pending timer, re-armed before the work so a failure cannot
                    // stop it.
                    removeMessages(4000);
                    sendEmptyMessageDelayed(4000, 2000L);

                    try {
                        recordSnr();
                    } catch (Throwable ignored) {
                        Logger2.debug("TxSnr", "handle timer msg error.", ignored);
                    }

                    break;
                }


                case 4001: {
                    activity = (ActivityEvent) msg.obj;
                    break;
                }
                case 4003: {
                    lastLocation = (Location) msg.obj;
                    break;
                }
                case 4002: {
                    gnssStatus = (GnssStatus) msg.obj;
                    break;
                }
            }

        }

        public final void recordSnr() {
            // Order matters: recordLocation changes locRecords, so it runs only after the activity
            // and fresh-fix checks pass, and lastFixTime advances only when the place was
            // recorded.
            if (!isStableActivity()) {
                return;
            }

            if (!hasNewFix()) {
                return;
            }

            if (!recordLocation()) {
                return;
            }

            lastFixTime = lastLocation.getTime();
            accumulateSatellites();
            Logger2.debug("TxSnr", "record SNR.");

            if (hasEnoughLocations()) {
                fitSnrCurves();
            }

            // All three stores are saved on every recorded tick, and this includes the 150-record
            // trim.
            saveAll();
        }


        public final boolean isStableActivity() {
            // Requires sub-type 2 with a sub-confidence above 0.90.
            return activity != null && activity.getSubType() == 2 && activity.getSubConfidence() > 0.90;
        }


        public final boolean hasNewFix() {
            // A fix is new only if its time is more than 1500 after the last recorded fix; one
            // only 1400 later is skipped.
            return lastLocation != null && lastLocation.getTime() - lastFixTime > 1500;
        }


        public final void accumulateSatellites() {
            if (gnssStatus == null) {
                return;
            }
            for (int i = 0; i < gnssStatus.getSatelliteCount(); ++i) {
                try {
                    int type = gnssStatus.getConstellationType(i);
                    // C/N0 is rounded to a bin, so 37.6 dB-Hz counts in bin 38. Values that round
                    // to 0 or below, or to 65 or above, are skipped, which keeps the index within
                    // 1..64.
                    int cn0 = Math.round(gnssStatus.getCn0DbHz(i));

                    if (cn0 >= 65 || cn0 <= 0) {
                        continue;
                    }

                    if (!isTrackedConstellation(type)) {
                        continue;
                    }
                    // A constellation's array is created with 65 bins on first use.
                    int[] counts = countsByConstellation.get(type);
                    if (null == counts) {
                        counts = new int[65];
                        countsByConstellation.put(type, counts);
                    }
                    counts[cn0]++;
                } catch (Throwable ignored) {
                    Logger2.debug("TxSnr", "", ignored);
                }
            }
        }

        public final boolean recordLocation() {
            if (lastLocation == null) {
                return false;
            }

            double lats[] = new double[2];
            // Coordinates go through CoordTransform.convert before distance checks and storage, so
            // records hold converted values.
            CoordTransform.convert(new double[]{lastLocation.getLatitude(), lastLocation.getLongitude()}, lats);
            LocRecord recedLoc = null;
            double dist = 9999;
            for (int i = 0; i < locRecords.size(); ++i) {
                LocRecord record = locRecords.get(i);
                double tmpDist = GeoDistance.distanceMeters(lats[0], lats[1], record.location.getLat(), record.location.getLng());

                // Picks the closest record strictly under 20 m; 9999 only seeds the search.
                if (tmpDist < 20 && tmpDist < dist) {
                    dist = tmpDist;
                    recedLoc = record;
                }
            }
            if (recedLoc != null) {
                // A place holding 100 fixes is full. Returning false skips this fix without
                // advancing lastFixTime, so each later tick retries it.
                if (recedLoc.count < 100) {
                    recedLoc.count++;
                    Logger2.debug("TxSnr", "record loc " + lats[0] + "," + lats[1]);
                } else {
                    // 超过100次不记录
                    return false;
                }
            } else {
                // With no record nearby, the fix starts a new place with count 1.
                locRecords.add(new LocRecord(new LatLng2(lats[0], lats[1]), 1));
                Logger2.debug("TxSnr", "new record loc " + lats[0] + "," + lats[1]);
            }
            return true;
        }

        public final boolean hasEnoughLocations() {
            int locCount = 0;
            for (LocRecord record : locRecords) {
                // A place counts once it holds more than 10 fixes.
                if (record.count > 10) {
                    locCount++;
                }
            }
            Logger2.debug("TxSnr", "loc count:" + locCount + ", loc size:" + locRecords.size());
            // Enough when at least 10 such places exist, or when there are more than 100 places in
            // total.
            return locCount >= 10 || locRecords.size() > 100;
        }


        public final void fitSnrCurves() {
            for (Integer type : countsByConstellation.keySet()) {
                int[] snrCounts = countsByConstellation.get(type);
                if (null == snrCounts) {
                    continue;
                }

                int sum = 0;
                // Bin 0 is left out of the total; accumulateSatellites never fills it.
                for (int i = 1; i < snrCounts.length; ++i) {
                    sum += snrCounts[i];
                }

                // A refit needs more than 5000 samples beyond the previous fit's count: with an
                // old sampleCount of 5200, the sum must exceed 10200.
                int THRES = 5000;
                SnrFitResult oldResult = snrResults.get(type);
                if (oldResult != null) {
                    THRES += oldResult.sampleCount;
                }

                Logger2.debug("TxSnr", "consType = " + type + " total count = " + sum + " THRES = " + THRES);
                if (sum <= THRES) {
                    continue;
                }

                double[] fitValues = fitGaussian(snrCounts);

                // A failed fit gives null, and the histogram is tried again on a later tick.
                if (null == fitValues || fitValues.length < 2) {
                    continue;
                }

                // 真实数据的peak应该在15-40之间，如果偏离太远，我们应该认为曲线拟合还是不准
                if (fitValues[1] < 15 || fitValues[1] > 40) {
                    continue;
                }

                // The old object is updated in place, so anything holding it sees the new values.
                SnrFitResult result = oldResult;
                if (result == null) {
                    result = new SnrFitResult();
                }

                result.constellation = type;
                result.peakCn0 = fitValues[1];
                result.spread = fitValues[2];
                result.sampleCount = sum;
                snrResults.put(type, result);
                Logger2.error("3DMA", String.format(Locale.ENGLISH, "SNR FIT.%d,%.1f,%.4f,%d", type, result.peakCn0, result.spread, result.sampleCount));

            }
        }

        /**
         * Each bin index is an x value weighted by its count; GaussianCurveFitter returns
         * normalisation, mean and sigma in that order.
         */
        public final double[] fitGaussian(int[] snrCounts) {
            final WeightedObservedPoints histogram = new WeightedObservedPoints();
            for (int i = 0; i < snrCounts.length; ++i) {
                histogram.add(i, snrCounts[i]);
            }
            double[] result = null;
            Logger2.debug("TxSnr", "gaussian test start!");
            try {
                // create the fitter
                final GaussianCurveFitter fitter = GaussianCurveFitter.create().withMaxIterations(100);
                // fit the data, returning the best fit parameters
                result = fitter.fit(histogram.toList());
            } catch (Throwable e) {
                // Any Throwable, such as failing to converge within 100 iterations, makes the
                // method return null.
                Logger2.debug("TxSnr", "fit error: ", e);
                return null;
            }
            Logger2.debug("TxSnr", "gaussian test pass!");
            return result;
        }
    }

}

/*
 * Chooses between GNSS and TDMA position fixes. addGnssFix and addTdmaFix keep up to five valid
 * fixes per source, newest first, and decideFix reads them on each call. It uses whichever source
 * alone has enough recent fixes. When both do, it compares how well each source's movement matches
 * its reported speed, and changes the preferred mode only after three calls in a row agree. The
 * mode, the streak counters and the last-fix references are shared state that decideFix both reads
 * and updates, so each result depends on earlier calls; reset restores the starting state.
 */
package c.t.m.location;

import java.util.LinkedList;
import java.util.Locale;

public class GnssTdmaDecider {

    public enum PriorityMode {
        GPS_PRIORITY,
        TDMA_PRIORITY
    }

    /**
     * Preferred source that choosePreferred applies whenever decideFix cannot settle the choice on
     * validity alone.
     */
    public PriorityMode mode = PriorityMode.GPS_PRIORITY;
    /**
     * Despite its name, this counts consecutive decideFix calls in which the non-preferred source
     * scored better, in either mode; at 3 the mode flips.
     */
    public int gnssStreak = 0;
    /**
     * Counts consecutive calls in which both consistency scores were within 0.2 of each other; at
     * 3 the mode is forced to GPS_PRIORITY.
     */
    public int tdmaStreak = 0;
    /**
     * Reference fixes that the next consistencyScore call measures against; reset replaces them
     * with fresh PositionFix objects.
     */
    public PositionFix lastGnssFix = new PositionFix();
    public PositionFix lastTdmaFix = new PositionFix();
    /**
     * Both histories hold the newest fix at index 0 and at most 5 entries.
     */
    public LinkedList<PositionFix> tdmaHistory = new LinkedList<PositionFix>();
    public LinkedList<PositionFix> gnssHistory = new LinkedList<PositionFix>();
    public int lastSource;

    public GnssTdmaDecider() {
        reset();
    }

    /**
     * True only when arState is neither 0 nor 1 and arConf is strictly above 0.9. For example, (2,
     * 0.95) gives true, while (2, 0.9) and (1, 0.99) give false.
     */
    public final boolean isArConfident(int arState, double arConf){
        int threshold = 0;
        return arState != threshold && arState != 1 && arConf > 0.9;
    }

    public void addGnssFix(PositionFix fix) {
        // Invalid fixes are dropped before logging and never reach the history.
        if (!fix.isValid()) return;

        String logMsg = String.format(Locale.US,
                "V3GPS,%.7f,%.7f,%.1f,%d,%.2f",
                fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                fix.getTime(), fix.getSpeed()
        );
        Logger2.debug("Gnss3dmaDecider", logMsg);
        while (gnssHistory.size() >= 5) gnssHistory.removeLast();
        gnssHistory.addFirst(fix);
    }

    /**
     * Because the history is newest-first, the first valid fix under 3000 ms old is the most
     * recent one. A fix exactly 3000 ms old is excluded, and null is returned if none qualifies.
     */
    public PositionFix getRecentGnssFix(long currentTime) {
        PositionFix latestGnss = null;
        if (gnssHistory == null) return null;

        // 遍历所有元素
        for (PositionFix fix : gnssHistory) {
            if (fix != null && fix.isValid()) {
                // 检查是否在3秒内
                if (currentTime - fix.getTime() < 3000L) {
                    if (latestGnss == null) latestGnss = fix;
                }
            }
        }
        return latestGnss;
    }

    public boolean isTdmaStable(long currentTime) {
        int bad = 0, jumps = 0;
        // Walks adjacent pairs from newest to oldest. Only the newer fix of each pair has its
        // accuracy checked, so the oldest entry's accuracy is never counted.
        for (int i = 0; i < tdmaHistory.size() - 1; i++) {
            PositionFix fix1 = tdmaHistory.get(i);
            PositionFix fix2 = tdmaHistory.get(i + 1);
            if (fix1.isValid() && fix2.isValid()) {
                double d = GeoMath.haversineDistance(
                        fix1.getLongitude(), fix1.getLatitude(),
                        fix2.getLongitude(), fix2.getLatitude()
                );
                if (d > 8.0) jumps++;
                if (fix1.getAccuracy() > 75.0) bad++;
            }
        }
        Logger2.debug("Gnss3dmaDecider","Decider: 3dma:fly= " + jumps + ", bad= " + bad);
        // Stable means no jump above 8.0 between neighbours, fewer than 2 fixes with accuracy over
        // 75, at least 3 entries, and a newest fix under 5500 ms old. For example, 4 fixes with
        // one accuracy of 80 and no jumps pass.
        return jumps <= 0 && bad < 2 && tdmaHistory != null && tdmaHistory.size() > 2  && tdmaHistory.getFirst() != null && (currentTime - tdmaHistory.getFirst().getTime()) < (5500L);
    }

    public boolean isGnssStable(long currentTime) {
        int bad = 0 , jumps = 0;
        for (int i = 0; i < gnssHistory.size() - 1; i++) {
            PositionFix fix1 = gnssHistory.get(i);
            PositionFix fix2 = gnssHistory.get(i + 1);
            if (fix1.isValid() && fix2.isValid()) {
                double d = GeoMath.haversineDistance(
                        fix1.getLongitude(), fix1.getLatitude(),
                        fix2.getLongitude(), fix2.getLatitude()
                );
                if (d > 8.0) jumps++;
                // An accuracy of -1 also counts as bad, and the GNSS accuracy limit of 25 is
                // tighter than TDMA's 75.
                if (fix1.getAccuracy() > 25.0 || fix1.getAccuracy() == -1.0) bad++;
            }
        }
        Logger2.debug("Gnss3dmaDecider","Decider: GNSS:fly= " + jumps + ", bad= " + bad);
        // GNSS needs a full history of 5 entries, whereas TDMA needs only 3.
        return jumps <= 0 && bad < 2 && gnssHistory != null && gnssHistory.size() == 5  && gnssHistory.getFirst() != null && (currentTime - gnssHistory.getFirst().getTime()) < (5500L);
    }
    public void addTdmaFix(PositionFix fix) {
        if (!fix.isValid()) return;
        String logMsg = String.format(Locale.US,
                "V3TDMA,%.7f,%.7f,%.1f,%d,%.2f",
                fix.getLatitude(), fix.getLongitude(), fix.getAccuracy(),
                fix.getTime(), fix.getSpeed()
        );
        Logger2.debug("Gnss3dmaDecider", logMsg);
        while (tdmaHistory.size() >= 5) tdmaHistory.removeLast();
        tdmaHistory.addFirst(fix);
    }

    public PositionFix getRecentTdmaFix(long currentTime) {
        // Unlike the GNSS lookup, this returns null when fewer than 3 TDMA fixes are stored.
        if (tdmaHistory == null || tdmaHistory.size() < 3) return null;
        PositionFix latest = null;
        for (PositionFix f : tdmaHistory) {
            if (f != null && f.isValid()) {
                if (currentTime - f.getTime() < 3000) {
                    if (latest == null) latest = f;
                }
            }
        }
        return latest;
    }

    /**
     * Reads the histories without touching mode or streaks. It prefers stable TDMA, then stable
     * GNSS, then a valid recent TDMA fix, then the GNSS fix. The result can be null, for example
     * when the TDMA history is stable but its newest fix is between 3000 and 5500 ms old.
     */
    public PositionFix selectPosition(long currentTime) {
        boolean tdmaValid = isTdmaStable(currentTime);
        boolean gnssValid = isGnssStable(currentTime);
        PositionFix tdma = getRecentTdmaFix(currentTime);
        PositionFix gnss = getRecentGnssFix(currentTime);
        if (tdmaValid) {
            return tdma;
        }
        if (gnssValid) {
            return gnss;
        }
        return (tdma != null && tdma.isValid())? tdma : gnss;
    }
    /**
     * Falls back to the other source even when that one is null or invalid, so the result can be
     * null.
     */
    public final PositionFix choosePreferred(PositionFix gnss, PositionFix tdma) {
        if (mode == PriorityMode.GPS_PRIORITY) {
            return gnss != null && gnss.isValid() ? gnss : tdma;
        } else {
            return tdma != null && tdma.isValid() ? tdma : gnss;
        }
    }

    public void reset() {
        gnssHistory.clear();
        tdmaHistory.clear();
        lastSource = -1;
        mode = PriorityMode.GPS_PRIORITY;
        gnssStreak = 0;
        tdmaStreak = 0;
        lastGnssFix = new PositionFix();
        lastTdmaFix = new PositionFix();
    }

    // 实现一致性评分
    public final double consistencyScore(PositionFix prev, PositionFix curr) {
        // 判空与有效性
        if (prev == null || curr == null) return -1;
        if (!prev.isValid() || !curr.isValid()) return -1;
        if (prev.getSpeed() < 0 || curr.getSpeed() < 0) return -1;
        // 时间差（秒）
        double dt = (curr.getTime() - prev.getTime()) / 1000.0;
        // Also catches the case where no new fix arrived: the current fix is then the same as the
        // stored reference, the gap is 0, and the score is -1.
        if (dt <= 0) return -1;
        // 距离（Haversine）
        double dist = GeoMath.haversineDistance(
                prev.getLongitude(), prev.getLatitude(),
                curr.getLongitude(), curr.getLatitude()
        );
        if (dist < 0.1) return -1; // 静止视为无效
        double avgSpeed = (prev.getSpeed() + curr.getSpeed()) / 2.0;
        // 期望距离
        double expected = avgSpeed * dt;
        // A mean speed of 0 lands here, so stationary reports never get a score.
        if (expected <= 0) return -1;
        return dist / expected;
    }

    /**
     * Main selection state machine. It tests validity by fix count first, then the AR gate, then
     * the consistency scores, and finally applies streak hysteresis to decide the preferred mode.
     */
    public PositionFix decideFix(long currentTime, int arState, double arConf) {
        Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3CALL,%d,%d,%.2f", currentTime, arState, arConf));
        PositionFix gnss = getRecentGnssFix(currentTime);
        PositionFix tdma = getRecentTdmaFix(currentTime);
        // The count window is 5000 ms and inclusive, while the fix lookups use a strict 3000 ms. A
        // source can therefore count as valid while its recent fix is null.
        int gnssCount = countRecent(gnssHistory, currentTime, 5000);
        int tdmaCount = countRecent(tdmaHistory, currentTime, 5000);
        boolean gnssValid = gnssCount >= 3;
        boolean tdmaValid = tdmaCount >= 3;

        Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: gnss=%d/%d, tdma=%d/%d, ar=%d/%.2f, src=%s", gnssCount, 3, tdmaCount, 3, arState, arConf, mode));

        // Neither source has 3 recent fixes, so mode, streaks and reference fixes are left
        // unchanged.
        if (!gnssValid && !tdmaValid) {
            Logger2.debug("Gnss3dmaDecider", "V3: both invalid, prefer GNSS");
            return gnss != null && gnss.isValid() ? gnss : tdma;
        }
        // This and the next branch switch mode immediately, without hysteresis. Only the chosen
        // source's reference fix and gnssStreak are updated; tdmaStreak is left unchanged.
        if (gnssValid && !tdmaValid) {
            mode = PriorityMode.GPS_PRIORITY;
            gnssStreak = 0;
            lastGnssFix = gnss;
            Logger2.debug("Gnss3dmaDecider", "V3: only GNSS valid, use GNSS");
            return gnss;
        }
        if (!gnssValid && tdmaValid) {
            mode = PriorityMode.TDMA_PRIORITY;
            gnssStreak = 0;
            lastTdmaFix = tdma;
            Logger2.debug("Gnss3dmaDecider", "V3: only 3DMA valid, use 3DMA");
            return tdma;
        }

        // Without a confident AR reading the current mode is kept, but both references are still
        // refreshed, so the next consistency score spans only one step.
        if (!isArConfident(arState, arConf)) {
            PositionFix out = choosePreferred(gnss, tdma);
            Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: AR not met(ar=%d,conf=%.2f), keep src=%s", arState, arConf, mode));
            lastGnssFix = gnss;
            lastTdmaFix = tdma;
            return out;
        }

        // Scores must be computed before the references are overwritten on the next two lines, or
        // each fix would be compared with itself.
        double gnssCS = consistencyScore(lastGnssFix, gnss);
        double tdmaCS = consistencyScore(lastTdmaFix, tdma);
        lastGnssFix = gnss;
        lastTdmaFix = tdma;


        if (gnssCS < 0 && tdmaCS < 0) {
            PositionFix out = choosePreferred(gnss, tdma);
            Logger2.debug("Gnss3dmaDecider", "V3: both consistency invalid, keep src=" + mode);
            return out;
        }
        // An unscored GNSS source hands priority to TDMA at once and clears both streaks; the next
        // branch mirrors this.
        if (gnssCS < 0) {
            mode = PriorityMode.TDMA_PRIORITY;
            gnssStreak = 0;
            tdmaStreak = 0;
            Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: GNSS consistency invalid, use 3DMA(%.3f)", tdmaCS));
            return tdma;
        }
        if (tdmaCS < 0) {
            mode = PriorityMode.GPS_PRIORITY;
            gnssStreak = 0;
            tdmaStreak = 0;
            Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: 3DMA consistency invalid, use GNSS(%.3f)", gnssCS));
            return gnss;
        }

        // Deviation from the ideal ratio 1.0; a negative delta means TDMA is closer. For example,
        // gnssCS 1.5 (dev 0.5) and tdmaCS 0.9 (dev 0.1) give delta -0.4.
        double gnssDev = Math.abs(1.0 - gnssCS);
        double tdmaDev = Math.abs(1.0 - tdmaCS);
        double delta = tdmaDev - gnssDev;
        Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: gnssC=%.3f(s=%.3f), tdmaC=%.3f(s=%.3f), diff=%.3f", gnssCS, gnssDev, tdmaCS, tdmaDev, delta));

        // Near-equal scores, such as devs 0.3 and 0.4, count toward tdmaStreak. Three such calls
        // in a row force GPS_PRIORITY even while in TDMA mode.
        if (Math.abs(delta) < 0.2) {
            tdmaStreak++;
            if (tdmaStreak >= 3) {
                mode = PriorityMode.GPS_PRIORITY;
                tdmaStreak = 0;

                Logger2.debug("Gnss3dmaDecider", "V3: similar consistency, fallback GPS after 3 consecutive");
            }
            gnssStreak = 0;
            PositionFix out = choosePreferred(gnss, tdma);
            Logger2.debug("Gnss3dmaDecider", "V3: similar consistency, keep src=" + mode);
            return out;
        }

        // Hysteresis: gnssStreak grows only while the non-preferred source keeps winning and
        // resets on any call that favours the current mode, so a switch needs 3 consecutive wins.
        boolean tdmaBetter = delta < 0;
        tdmaStreak = 0;
        if (mode == PriorityMode.GPS_PRIORITY) {
            if (tdmaBetter) {
                gnssStreak++;
                if (gnssStreak >= 3) {
                    mode = PriorityMode.TDMA_PRIORITY;
                    gnssStreak = 0;
                    Logger2.debug("Gnss3dmaDecider", "V3: switch to 3DMA after 3 consecutive");
                }
            } else {
                gnssStreak = 0;
            }
        } else {
            if (!tdmaBetter) {
                gnssStreak++;
                if (gnssStreak >= 3) {
                    mode = PriorityMode.GPS_PRIORITY;
                    gnssStreak = 0;
                    Logger2.debug("Gnss3dmaDecider", "V3: switch to GPS after 3 consecutive");
                }
            } else {
                gnssStreak = 0;
            }
        }

        PositionFix out = choosePreferred(gnss, tdma);
        // Anything not marked POS_GNSS, including a null result, is logged as 3DMA.
        Logger2.debug("Gnss3dmaDecider", String.format(Locale.US, "V3: output %s (cnt=%d)", (out != null && out.getSource() == FixSource.POS_GNSS) ? "GNSS" : "3DMA", gnssStreak));
        return out;
    }

    /**
     * Counts non-null valid fixes whose age is at most windowMs. For example, with now = 10000 and
     * a window of 5000, a fix at time 5000 counts but one at 4999 does not.
     */
    public final int countRecent(LinkedList<PositionFix> history, long now, long windowMs) {
        int n = 0;
        for (PositionFix f : history) {
            if (f == null || !f.isValid()) continue;
            if (now - f.getTime() <= windowMs) n++;
        }
        return n;
    }
}

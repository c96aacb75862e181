/*
 * Scores how alike two Wi-Fi scan lists are as the entries they share divided by their union,
 * giving a value from 0 to 1.
 */
package c.t.m.location;

import android.net.wifi.ScanResult;

import java.util.List;
import java.util.Locale;

/**
 * 计算wifi指纹相似度的算法
 */
public class WifiSimilarity {

    public static double computeSimilarity(List<ScanResult> lastResults,
            List<ScanResult> results) {
        double similarity = 0;
        if (results != null && lastResults != null) {
            int nr = lastResults.size();
            int nr2 = results.size();
            if (nr == 0 && nr2 == 0) {
                return 1;
            } else if (nr == 0 || nr2 == 0) {
                return 0;
            }
            int count = WifiUtils.countCommon(lastResults, results);
            int union = nr + nr2 - count;
            // Fewer than six shared entries score 0. For example, lists of 10 and 8 that share 6
            // give a union of 12 and a similarity of 0.5. Two empty lists score 1, one empty list
            // scores 0, and a null list scores 0.
            if (count > 5) {
                similarity = count / (double) union;
            }
            if (Logger2.isDebugEnabled()) {
                Logger2.info("TxWifiChange",
                        String.format(Locale.ENGLISH, "wifiSimi:r=%.3f,c=%d,u=%d,%d,%d", similarity,
                                count, union, nr, nr2));
            }
        }
        return similarity;
    }

}

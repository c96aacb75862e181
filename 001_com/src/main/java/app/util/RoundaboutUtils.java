/*
 * Formats route tag summaries and picks the target exit of a roundabout. notifyRoundaboutExit gets
 * the index from findExitIndexByType, then passes the exits, that index and the roundabout's flip
 * value to RoundaboutCallback.
 */
package app.util;

import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.pangu.mapbase.common.Roundabout;
import com.tencent.pangu.mapbase.common.RoundaboutExit;

import java.util.ArrayList;

public class RoundaboutUtils {

    /**
     * When the remaining-power label is supported and the 耗电少 tag is present, that tag comes
     * first, followed by only the first other tag. Otherwise the first two tags are joined by a
     * space, e.g. ["a","b","c"] gives "a b" and ["a"] gives "a".
     */
    public static String formatTagSummary(ArrayList<String> tags) {
        if (tags == null || tags.isEmpty())
            return "";
        StringBuilder tagBuilder = new StringBuilder();
        // 有耗电少标签要展示耗电少
        if (NewEnergyManager.getInstance().supportShowRemainPowerPercentLabel()
                && tags.contains("耗电少")) {
            tagBuilder.append("耗电少");
            for (String tag : tags) {
                if ("耗电少".equals(tag))
                    continue;
                tagBuilder.append(" ").append(tag);
                break;
            }
        } else {
            for (int i = 0, size = Math.min(tags.size(), 2); i < size; i++) {
                if (i == 1) {
                    tagBuilder.append(" ");
                }
                tagBuilder.append(tags.get(i));
            }
        }
        return tagBuilder.toString();
    }

    /**
     * 找到环岛目标点
     * @param exits
     * @return
     */
    public static int findExitIndexByType(ArrayList<RoundaboutExit> exits) {
        // Returns the index of the first exit with type 1; a null or empty list and a list with no
        // match all return 0, the same value as a match at index 0.
        if (exits == null || exits.size() <= 0)
            return 0;

        for (int i = 0; i < exits.size(); i++) {
            if (exits.get(i).type == 1) {
                return i;
            }
        }

        return 0;
    }

    public static void notifyRoundaboutExit(Roundabout roundabout, RoundaboutCallback callback) {
        if (roundabout == null ) {
            return;
        }
        int index = RoundaboutUtils.findExitIndexByType(roundabout.exits);
        ArrayList<RoundaboutExit> exits = roundabout.exits;

        // The index is never negative, so this passes whenever exits is non-empty and a callback
        // is given.
        if (exits != null && exits.size() > 0 && index >= 0 && callback != null) {
            callback.onExitSelected(exits, index, roundabout.flip);
        }
    }

    public interface RoundaboutCallback {
        void onExitSelected(ArrayList<RoundaboutExit> exits, int index, int flip);
    }
}

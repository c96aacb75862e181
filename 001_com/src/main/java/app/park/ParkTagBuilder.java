/*
 * Builds up to two display tags and a walk-time string for a parking POI from its static rich info
 * and optional live availability. buildParkTags collects candidate tags with fixed priorities: 1
 * navigation tag, 2 remaining-lot level, 3 charge tag, 4 wait time, 5 total-park tag. It sorts
 * them by ascending priority and copies the two lowest into a ParkTagResult. Each tag holds a
 * resolved color int rather than a resource id.
 */
package app.park;

import android.text.TextUtils;
import android.util.Pair;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.util.AppUtils2;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

public class ParkTagBuilder {

    /**
     * One candidate tag; a lower priority value sorts first.
     */
    public static class ParkTag {
        public int priority;
        public String text;
        public int color;

        public ParkTag(int priority, String text, int color) {
            this.priority = priority;
            this.text = text;
            this.color = color;
        }
    }

    /**
     * The defaults describe an empty result with no tags, empty strings and zero colors, which is
     * returned as-is for a null park.
     */
    public static class ParkTagResult {
        public boolean isEmpty = true;
        public String firstText = "";
        public int firstColor = 0;
        public String secondText = "";
        public int secondColor = 0;
        public String walkTimeText = "";
    }

    public ParkTagResult buildParkTags(PoiParkInfo poiParkInfo, PoiDynamic poiDynamic) {
        ParkTagResult result = new ParkTagResult();
        if (poiParkInfo == null) {
            return result;
        }

        // Walk time appears only when it is positive, formatted with park_walk_time_minute; it is
        // independent of the tag list and of isEmpty.
        if (poiParkInfo.poiParkRichInfo != null &&
                poiParkInfo.poiParkRichInfo.walkTime > 0) {
            result.walkTimeText = AppUtils2.getAppContext()
                    .getString(R.string.park_walk_time_minute,
                            poiParkInfo.poiParkRichInfo.walkTime);
        }

        ArrayList<ParkTag> tags = new ArrayList<>();

        if (poiParkInfo.poiParkRichInfo != null && !TextUtils.isEmpty(poiParkInfo.poiParkRichInfo.parkNavigationTag)) {
            tags.add(new ParkTag(1, poiParkInfo.poiParkRichInfo.parkNavigationTag, ResourceUtils2.getColor(R.color.text_main_major_overlay)));
        }

        // A zero or negative total means there is no live count, so this tag is skipped and the
        // priority-5 total-park tag may apply instead.
        if (poiDynamic != null && poiDynamic.total > 0) {
            int ecoRemainColor = ResourceUtils2.getColor(R.color.text_main_highlight);
            String ecoRemainText = "";
            int leftCount = poiDynamic.left;
            int totalCount = poiDynamic.total;
            // Only the enum half of the pair is used, and full and danger share one text and
            // color.
            Pair<?, ParkUtils.RecommendParkRemainLotType> pair = ParkUtils.calculateRemainParkingLotRatio(leftCount, totalCount);
            if (pair != null && pair.second != null) {
                switch (pair.second) {
                    case PARK_FULL:
                    case PARK_DANGER:
                        ecoRemainColor = ResourceUtils2.getColor(R.color.text_eco_danger);
                        ecoRemainText = "车位紧张";
                        break;
                    case PARK_WARN:
                        ecoRemainColor = ResourceUtils2.getColor(R.color.text_eco_warn);
                        ecoRemainText = "车位较少";
                        break;
                    case PARK_ENOUGH:
                        ecoRemainColor = ResourceUtils2.getColor(R.color.text_eco_success);
                        ecoRemainText = "车位充足";
                        break;
                    default:
                        break;
                }
            }
            // Added whenever the total is positive; if no level matched, the text stays empty and
            // the color stays the highlight color.
            tags.add(new ParkTag(2, ecoRemainText, ecoRemainColor));
        }

        if (poiParkInfo.poiParkRichInfo != null && !TextUtils.isEmpty(poiParkInfo.poiParkRichInfo.chargeTag)) {
            tags.add(new ParkTag(3, poiParkInfo.poiParkRichInfo.chargeTag, ResourceUtils2.getColor(R.color.text_eco_success)));
        }

        // A negative waitTimeType means there is no wait data, so no wait tag is built.
        if (poiDynamic != null && poiDynamic.waitTimeType >= 0) {
            Pair<?, Integer> pair = ParkUtils.getParkWaitStatusByType(poiDynamic.waitTimeType);
            // fall back to the danger color when the wait status has no color
            int waitTimeTagColor = ResourceUtils2.getColor(pair.second != null ? pair.second : R.color.text_eco_danger);
            int type = poiDynamic.waitTimeType;
            String text = poiDynamic.waitTimeDesc;
            // Type 0 shows the description alone; other types get the queueing prefix when a description is present.
            if (type != 0 && !TextUtils.isEmpty(text)) {
                text = "排队" + text;
            }
            // An empty description adds no wait tag, whatever the type.
            if (!TextUtils.isEmpty(text)) {
                int priority = 4;
                tags.add(new ParkTag(priority, text, waitTimeTagColor));
            }
        }

        // Example: a total of 0 with a totalParkTag yields the priority-5 tag, while a total of
        // 100 drops it in favour of the priority-2 tag.
        if (poiParkInfo.poiParkRichInfo != null && !TextUtils.isEmpty(poiParkInfo.poiParkRichInfo.totalParkTag) && (poiDynamic == null || poiDynamic.total <= 0)) {
            tags.add(new ParkTag(5, poiParkInfo.poiParkRichInfo.totalParkTag, ResourceUtils2.getColor(R.color.text_main_major_overlay)));
        }

        // Each priority is added at most once, so the sort order is fully set by the priority
        // numbers.
        tags.sort((o1, o2) -> compareByPriority(o1, o2));
        if (tags.isEmpty()) {
            result.isEmpty = true;
            return result;
        }
        result.isEmpty = false;

        // Example: with a navigation tag and a charge tag but no dynamic data, the first slot gets
        // priority 1 and the second gets priority 3.
        ParkTag first = tags.get(0);
        result.firstText = first.text;
        result.firstColor = first.color;

        // With a single tag, the second slot keeps its empty text and zero color.
        if (tags.size() > 1) {
            ParkTag second = tags.get(1);
            result.secondText = second.text;
            result.secondColor = second.color;
        }

        return result;
    }

    /**
     * Integer.compare gives ascending order without subtraction overflow.
     */
    public static int compareByPriority(ParkTag o1, ParkTag o2) {
        return Integer.compare(o1.priority, o2.priority);
    }
}

/*
 * create fills two maps from search data: POI id to heat level, and POI id to the (event type,
 * time) pairs from both of the POI's event lists. getStatusText then finds the newest event of the
 * requested type for a POI and turns its age into a short label. Only the verify type yields text;
 * unknown POIs, no matching event and other types all give an empty string.
 */
package poisearch;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.pangu.searchbiz.EventInfo;
import com.tencent.pangu.searchbiz.PoiEntry;
import com.tencent.pangu.searchbiz.PoiPopularity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按 POI 记录热度等级以及事件类型和时间
 */
public class PoiEventStatus {
    public final HashMap<String, String> levels = new HashMap<>();
    public final Map<String, List<Pair<String, Long>>> eventsByPoi = new HashMap<>();

    public static PoiEventStatus create(List<PoiPopularity> popularities, @Nullable List<PoiEntry> poiEntries) {
        PoiEventStatus status = new PoiEventStatus();
        if (popularities != null) {
            for (PoiPopularity e: popularities) {
                // A repeated POI id keeps the value of the last entry, both here and in
                // eventsByPoi.
                status.levels.put(e.poiId, e.level);
            }
        }
        if (poiEntries != null) {
            for (PoiEntry e : poiEntries) {
                List<Pair<String, Long>> events = new ArrayList<>(e.eventInfoList.size());
                for (EventInfo individual : e.eventInfoList) {
                    events.add(new Pair<>(individual.eventType, individual.eventTime));
                }
                // Both lists are merged into one, so a type found in both is later reduced to its
                // newest time.
                for (EventInfo individual : e.eventInfoSevenDaysList) {
                    events.add(new Pair<>(individual.eventType, individual.eventTime));
                }
                status.eventsByPoi.put(e.poiId, events);
            }
        }
        return status;
    }

    @NonNull
    public String getStatusText(String poiId, String eventType) {
        List<Pair<String, Long>> events = eventsByPoi.get(poiId);
        if (events == null) {
            return "";
        }
        Long timestamp = null;
        for (Pair<String, Long> event : events) {
            if (matchesEventType(event.first, eventType)) {
                if (timestamp == null) {
                    timestamp = event.second;
                } else {
                    timestamp = Math.max(timestamp, event.second);
                }
            }
        }
        if (timestamp == null) {
            return "";
        }
        switch (eventType) {
            case "verify":
                // Event times are compared in seconds. A future time gives a negative delta, which
                // falls through to the one-hour text.
                long delta = System.currentTimeMillis() / 1000 - timestamp;
                // The bounds are strict: exactly 604800 seconds still gives (604800 + 86399) /
                // 86400 = 7 days.
                if (delta > 604800) { // 一周外的，不显示
                    return "";
                } else if (delta > 86400) {
                    // Whole days round up: 200000 seconds ago gives 3.
                    return ((delta + 86399) / 86400) + "天内核实过";
                } else if (delta > 3600) {
                    // Whole hours round up: 7300 seconds ago gives 3.
                    return ((delta + 3599) / 3600) + "小时内核实过";
                } else {
                    return "1小时内核实过";
                }
            default:
                return "";
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter this status.
     */
    @NonNull
    public HashMap<String, String> getLevels() {
        return levels;
    }

    /**
     * source is the stored event type and expect is the requested one; only verify also accepts
     * verify_day.
     */
    public final boolean matchesEventType(String source, String expect) {
        if ("verify".equals(expect)) {
            return "verify".equals(source) || "verify_day".equals(source);
        } else {
            return source.equals(expect);
        }
    }
}

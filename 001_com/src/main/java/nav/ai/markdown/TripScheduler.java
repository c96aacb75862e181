/*
 * Finds trip day markers such as "Day 2" or the Chinese 第2天 form in rendered markdown and maps
 * each day number to where it appears. setEnabled stores a scheduler in the TextView's tag;
 * without one, scheduling and lookups do nothing. scheduleProcessing parses heading and bold spans
 * on a high-priority pool thread into a fresh scheduler. It then posts to the view's thread, which
 * copies the result into the tagged scheduler and turns character offsets into line-top Y
 * positions from the current layout.
 */
package nav.ai.markdown;

import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.taes.util.ThreadPool;
import com.tencent.wecarnavi.ai.R;

import io.noties.markwon.core.spans.HeadingSpan;
import io.noties.markwon.core.spans.StrongEmphasisSpan;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TripScheduler {
    /**
     * Group 1 holds the number from the English form and group 2 the number from the Chinese form;
     * either may be a range such as 2-4.
     */
    public static final Pattern DAY_PATTERN = Pattern.compile(
            "(?:Day\\s+(\\d+(?:-\\d+)?)|第(\\d+(?:-\\d+)?)天)",
            Pattern.CASE_INSENSITIVE
    );
    public static void applyPositions(TripScheduler scheduler, TextView view) {
        scheduler.computeYPositions(view);
    }

    public static void scheduleProcessing(@NonNull TextView view, @NonNull Spanned markdown) {
        Object t = view.getTag(R.id.navi_ai_trip_schedule_processor);
        if (t instanceof TripScheduler) {
            TripScheduler scheduler = (TripScheduler) t;
            ThreadPool.runHighPriorityTask(() ->{
                processAndApply(scheduler, markdown, view);
            });
        }
    }

    /**
     * Looks up the greatest day key not above the argument in the tagged scheduler and returns its
     * stored value, or -1 when there is no scheduler or no such key.
     */
    public static int getDayAtOffset(TextView view, int offset) {
        Object t = view.getTag(R.id.navi_ai_trip_schedule_processor);
        if (t instanceof TripScheduler) {
            TripScheduler scheduler = (TripScheduler) t;
            Map.Entry<Integer, Integer> e = scheduler.dayToOffset.floorEntry(offset);
            return e != null ? e.getValue() : -1;
        }
        return -1;
    }

    public static void processAndApply(TripScheduler scheduler, Spanned markdown, TextView view) {
        TripScheduler parsed = new TripScheduler();
        parsed.parseDaysFromSpans(markdown);
        // Parsing stays off the main thread, while the shared map is replaced and positions are
        // computed only on the view's thread, where the layout is read.
        view.post(() -> {
            scheduler.dayToOffset.clear();
            scheduler.dayToOffset.putAll(parsed.dayToOffset);
            applyPositions(scheduler, view);
        });
    }

    public static void setEnabled(@NonNull TextView view, boolean enable) {
        Object t = view.getTag(R.id.navi_ai_trip_schedule_processor);
        // Enabling an already enabled view keeps the existing scheduler and its map.
        if (t == null && enable) {
            view.setTag(R.id.navi_ai_trip_schedule_processor, new TripScheduler());
        } else if (t != null && !enable) {
            view.setTag(R.id.navi_ai_trip_schedule_processor, null);
        }
    }

    public void computeYPositions(TextView textView) {
        Layout layout = textView.getLayout();
        // Without a layout the map keeps raw character offsets instead of Y positions.
        if (layout == null) {
            return;
        }

        CharSequence text = textView.getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Map<Integer, Integer> dayToYPositionMap = new HashMap<>();

        for (Map.Entry<Integer, Integer> entry : dayToOffset.entrySet()) {
            int dayNumber = entry.getKey();
            int offset = entry.getValue();

            // Offsets outside the current text are dropped. Example: day 3 at offset 200 in a
            // 150-character text leaves no entry for day 3.
            if (offset >= 0 && offset < text.length()) {
                int line = layout.getLineForOffset(offset);
                int yPosition = layout.getLineTop(line);
                dayToYPositionMap.put(dayNumber, yPosition);
            }
        }
        // From here on the map holds pixel Y positions keyed by day number, not character offsets.
        dayToOffset.clear();

        TLog.d("TripScheduler", "dayToYPositionMap: " + dayToYPositionMap);

        dayToOffset.putAll(dayToYPositionMap);
    }

    /**
     * Maps a day number to a position: a character offset after parsing, and a line-top Y after
     * computeYPositions.
     */
    public final TreeMap<Integer, Integer> dayToOffset = new TreeMap<>();

    /**
     * Every match in the text gets the same offset, the start of the span holding the text, not
     * the position of the match.
     */
    public final void parseDays(String text, int offset, Map<Integer, Integer> map, boolean override) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        Matcher matcher = DAY_PATTERN.matcher(text);

        while (matcher.find()) {
            String dayStr = matcher.group(1);
            if (dayStr == null) {
                dayStr = matcher.group(2);
            }

            if (dayStr == null) {
                continue;
            }

            // For a range only the first day is stored, so "Day 2-4" gives day 2.
            if (dayStr.contains("-")) {
                String[] splits = dayStr.split("-");

                try {
                    int dayNumber = Integer.parseInt(splits[0].trim());
                    if (override || !map.containsKey(dayNumber)) {
                        map.put(dayNumber, offset);
                    }
                } catch (NumberFormatException e) {
                    TLog.w("TripScheduler", "Failed to parse day range: " + dayStr, e);
                }
            } else {
                try {
                    int dayNumber = Integer.parseInt(dayStr.trim());
                    if (override || !map.containsKey(dayNumber)) {
                        map.put(dayNumber, offset);
                    }
                } catch (NumberFormatException e) {
                    TLog.w("TripScheduler", "Failed to parse day: " + dayStr, e);
                }
            }
        }
    }

    public void parseDaysFromSpans(@NonNull Spanned markdown) {
        // The map is cleared first, so empty input leaves no days.
        dayToOffset.clear();
        if (TextUtils.isEmpty(markdown)) {
            return;
        }

        Map<Integer, Integer> dayToYPositionMap = new HashMap<>();
        HeadingSpan[] timeDayHeader = markdown.getSpans(0, markdown.length(), HeadingSpan.class);
        // Heading spans are parsed first with override, so bold-text matches cannot displace
        // them.
        for (HeadingSpan thematicBreakSpan : timeDayHeader) {
            int offset = markdown.getSpanStart(thematicBreakSpan);
            String thematicBreakText = markdown.subSequence(offset, markdown.getSpanEnd(thematicBreakSpan)).toString();
            // With override set, a later heading span naming the same day replaces an earlier
            // heading's offset.
            parseDays(thematicBreakText, offset, dayToYPositionMap, true);
        }

        StrongEmphasisSpan[] headingSpans = markdown.getSpans(0, markdown.length(), StrongEmphasisSpan.class);
        for (StrongEmphasisSpan span : headingSpans) {
            int offset = markdown.getSpanStart(span);
            String headingText = markdown.subSequence(offset, markdown.getSpanEnd(span)).toString();

            // Example: a heading "Day 1" at offset 0 and a bold "Day 1" at offset 50 leave day 1
            // at offset 0.
            parseDays(headingText, offset, dayToYPositionMap, false);
        }

        dayToOffset.putAll(dayToYPositionMap);
        TLog.d("TripScheduler", "Parsed days from spans: " + dayToOffset);
    }
}

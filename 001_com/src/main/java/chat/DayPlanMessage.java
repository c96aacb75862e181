/*
 * Holds a multi-day trip plan and the tab titles that page through it. loadGuide copies summaries
 * and appends trips into a GuideState, adding one title per trip after a fixed first tab.
 * selectDay records the chosen tab and maps it to that trip's dayIndex in GuideState.currentDay.
 * isSaveSupported reads the save flag of the first summary.
 */
package chat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tsdm.ai.bean.commonData.AiPlanRoute;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiTravelGuideData;

import java.util.ArrayList;
import java.util.List;

public class DayPlanMessage extends ChatMessage {
    public final GuideState guideData = new GuideState();
    public final List<String> dayTitles = new ArrayList<>();
    public int selectedDay = 0;

    public DayPlanMessage() {
        // Title 0 is a fixed tab with no trip behind it, which is why getCurrentDayIndex shifts
        // the tab index by one.
        dayTitles.add("总览");
    }

    /**
     * Summaries are replaced, but trips and titles are appended, so a second call adds further
     * days and titles.
     */
    public void loadGuide(CraftAiTravelGuideData data) {
        if (data != null) {
            if (data.guideSummary != null) {
                guideData.guideSummary = data.guideSummary;
            }
            if (data.trip != null) {
                guideData.trip.addAll(data.trip);
                for (AiTrip trip : data.trip) {
                    dayTitles.add("第" + trip.dayIndex + "天");
                }
            }
        }
    }

    /**
     * 获取第一个 GuideSummary 用于判断 isSaveSupported 等属性
     */
    public final @Nullable AiPlanRoute.GuideSummary getFirstSummary() {
        if (guideData.guideSummary != null && !guideData.guideSummary.isEmpty()) {
            return guideData.guideSummary.get(0);
        }
        return null;
    }

    @NonNull
    public DayPlanMessage.GuideState getGuideData() {
        return guideData;
    }

    public List<String> getDayTitles() {
        return dayTitles;
    }
    
    /**
     * 获取当前选中标签对应的行程序号
     */
    public int getCurrentDayIndex() {
        if (guideData.trip == null) {
            return 0;
        }
        // Example: titles [first tab, day 1, day 2] with two trips. selectedDay 0 gives tabIndex
        // -1 and returns 0; selectedDay 2 returns trip[1].dayIndex.
        int tabIndex = dayTitles.size() > guideData.trip.size() ? selectedDay - 1 : selectedDay;
        return tabIndex >= 0 ? guideData.trip.get(tabIndex).dayIndex : 0;
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public boolean isSaveSupported() {
        AiPlanRoute.GuideSummary firstSummary = getFirstSummary();
        return firstSummary != null && firstSummary.isSupportSave;
    }

    public void selectDay(int day) {
        selectedDay = day;
        guideData.currentDay = getCurrentDayIndex();
    }

    public static class GuideState extends CraftAiTravelGuideData {
        // 当前选中的行程序号
        public int currentDay = 0;

        /**
         * trip starts as an empty list so loadGuide can addAll into it.
         */
        public GuideState() {
            trip = new ArrayList<>();
        }
        public int getCurrentDay() {
            return currentDay;
        }

        public void setCurrentDay(int currentDay) {
            this.currentDay = currentDay;
        }
    }
}

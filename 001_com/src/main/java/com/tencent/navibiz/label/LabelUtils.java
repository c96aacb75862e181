/*
 * Turns restriction codes, rich tag ids and review tag names into label texts and colors, and adds
 * a CustomLabelTextView to a FlexboxLayout for the highest-priority tag. Tag descriptions, types
 * and priorities come from the rich_tag_config entry, fetched through the adapter service's config
 * manager. getRichTagInfo keeps the first non-empty result in a static field, and every lookup
 * method goes through it. The two label-building methods pick a winner by priority, then hand its
 * type to applyLabelStyle, which maps it to a label color.
 */
package com.tencent.navibiz.label;

import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.RichTagInfo;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.adapter.INaviAdapterService;
import com.tencent.pangu.searchbiz.RichReviewTag;
import com.tencent.pangu.searchbiz.RichTag;

import java.util.ArrayList;
import java.util.Iterator;

import app.skin3.ResourceUtils2;

public class LabelUtils {
    public static String logTag = "LabelUtils";
    /**
     * Set once the config has at least one tag and null until then, so lookups keep fetching until
     * a usable config arrives. Being volatile, a value stored by one thread is visible to others.
     */
    public static volatile RichTagInfo cachedRichTagInfo;
    /**
     * Maps a restriction code string to its Chinese text. Codes other than 1, 2, 3, 4, 6 and 7,
     * including 5, yield an empty string, as do null and empty input.
     */
    public static String getRestrictionText(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String text = "";
        switch (value) {
            case "1":
                text = "仅行人";
                break;
            case "2":
                text = "仅车行";
                break;
            case "3":
                text = "不可通行";
                break;
            case "4":
                text = "消防通道";
                break;
            case "6":
                text = "车不能进";
                break;
            case "7":
                text = "车不能出";
                break;
        }
        return text;
    }

    /**
     * Scans the configured tags in order and returns the description and priority of the first
     * entry whose tag id equals tag. Returns null when the config is missing or empty, or when no
     * entry matches.
     */
    public static Pair<String, Integer> getRichTagDescription(int tag) {
        RichTagInfo richTagInfo = getRichTagInfo();
        if (richTagInfo == null || richTagInfo.getRichTags() == null || richTagInfo.getRichTags().size() == 0) {
            TLog.e(logTag, "no rich_tag config");
            return null;
        } else {
            Iterator iterator = richTagInfo.getRichTags().iterator();

            while(iterator.hasNext()) {
                RichTagInfo.RichTagBean tagBean = (RichTagInfo.RichTagBean)iterator.next();
                if (tag == tagBean.getTag()) {
                    return new Pair(tagBean.getDescription(), tagBean.getPriority());
                }
            }

            return null;
        }
    }

    /**
     * Returns the cached config when present. Otherwise it fetches the config and caches it only
     * if it has tags, so a missing or empty config is fetched again next time. The fetched value
     * is returned even when it is empty.
     */
    public static RichTagInfo getRichTagInfo() {
        if (cachedRichTagInfo != null) {
            return cachedRichTagInfo;
        }
        INaviAdapterService adapterService = ServiceManager.getInstance().getAdapterService();
        RichTagInfo richTagInfo = null;
        if (adapterService != null) {
            richTagInfo =
                    (RichTagInfo)adapterService.getConfigManager().getConfigInfo("rich_tag_config", RichTagInfo.class);
        }
        if (richTagInfo != null && richTagInfo.getRichTags() != null && !richTagInfo.getRichTags().isEmpty()) {
            cachedRichTagInfo = richTagInfo;
        }
        return richTagInfo;
    }

    /**
     * Same scan as getRichTagDescription but returns the tag type. A result of -1 signals a
     * missing config or no match, and applyLabelStyle treats -1 as nothing to style.
     */
    public static int getRichTagType(int tag) {
        RichTagInfo richTagInfo = getRichTagInfo();
        if (richTagInfo == null || richTagInfo.getRichTags() == null || richTagInfo.getRichTags().size() == 0) {
            TLog.e(logTag, "no rich_tag config");
            return -1;
        } else {
            Iterator iterator = richTagInfo.getRichTags().iterator();

            while(iterator.hasNext()) {
                RichTagInfo.RichTagBean tagBean = (RichTagInfo.RichTagBean)iterator.next();
                if (tag == tagBean.getTag()) {
                    return tagBean.getTagType();
                }
            }

            return -1;
        }
    }

    /**
     * Looks a tag up by its description text instead of its id. Returns the type and priority of
     * the first entry with an equal description, or null.
     */
    public static Pair<Integer, Integer> getRichTagTypeAndPriority(String description) {
        RichTagInfo richTagInfo = getRichTagInfo();
        if (richTagInfo == null || richTagInfo.getRichTags() == null || richTagInfo.getRichTags().size() == 0) {
            TLog.e(logTag, "no rich_tag config");
            return null;
        } else {
            Iterator iterator = richTagInfo.getRichTags().iterator();

            while(iterator.hasNext()) {
                RichTagInfo.RichTagBean tagBean = (RichTagInfo.RichTagBean)iterator.next();
                if (description.equals(tagBean.getDescription())) {
                    return new Pair(tagBean.getTagType(), tagBean.getPriority());
                }
            }

            return null;
        }
    }

    /**
     * Picks a text color by restriction text and returns the color applied. It returns 0 without
     * touching the view when the text is empty or the view is null.
     */
    public static int setTagTextColor(String restrictionText, TextView targetTextView) {
        if (TextUtils.isEmpty(restrictionText) || targetTextView == null) return 0;

        int colorResId = -1;
        switch (restrictionText) {
            case "可充电":
                colorResId = 0;
                break;

            case "不可通行":
                colorResId = 1;
                break;
            case "车不能进":
                colorResId = 2;
                break;
            case "仅行人":
                colorResId = 3;
                break;
            case "车不能出":
                colorResId = 4;
                break;
            case "消防通道":
                colorResId = 5;
                break;

            case "仅车行":
                colorResId = 6;
                break;
        }
        int color = 0;
        // Only the charging text (0) and the impassable text (1) get their own colors. Values 2 to
        // 6 and the unmatched -1 all fall to the highlight color.
        if (colorResId == 0) {
            color = ResourceUtils2.getColor(R.color.text_eco_new_energy);
        } else if (colorResId == 1) {
            color = ResourceUtils2.getColor(R.color.text_eco_danger);
        } else {
            color = ResourceUtils2.getColor(R.color.text_main_highlight);
        }
        targetTextView.setTextColor(color);
        return color;
    }

    /**
     * Treats the argument as seconds, since it is subtracted from the current time divided by
     * 1000.
     */
    public static String formatChargeTime(long sourceLastModifiedTime) {
        long lastModified = sourceLastModifiedTime;
        long time = System.currentTimeMillis() / 1000 - lastModified;

        TLog.d(logTag, "showChargeTime lastModified=" + lastModified + " time=" + time);
        // An age of exactly zero seconds shows nothing.
        if (time == 0) {
            return "";
        }

        int intTime;
        String chargeTimeStr = "";
        // Each unit is integer division plus one, so 125 seconds gives 125/60 = 2, then "3分钟", and
        // 7200 seconds gives "3小时". The int sum is formed before the suffix is appended, so it
        // reads 3 and not 21. Ages of 30 days or more match no branch and return an empty string.
        if (time < 60L * 60L) {
            intTime = (int) (time / 60L);
            chargeTimeStr = intTime + 1 + "分钟";
        } else if (time < 60L * 60L * 24L) {
            intTime = (int) (time / (60L * 60L));
            chargeTimeStr = intTime + 1 + "小时";
        } else if (time < 60L * 60L * 24L * 30L) {
            intTime = (int) (time / (60L * 60L * 24L));
            chargeTimeStr = intTime + 1 + "天";
        }
        return chargeTimeStr;
    }

    /**
     * Finds the review tag whose name maps to the highest configured priority and appends one
     * label for it. Existing children are left in place, so each call adds another view.
     */
    public static void addReviewTagLabel(FlexboxLayout liFreeWayTags, ArrayList<RichReviewTag> labelList) {
        if (liFreeWayTags == null) {
            return;
        }
        if (labelList == null || labelList.size() == 0) {
            return;
        }

        // Starting at 0 means only priorities above 0 can win, and the strict greater-than keeps
        // the earliest tag on ties. Tags whose names are not in the config are skipped.
        int maxTagType = -1;
        int maxTagPriority= 0;
        RichReviewTag maxPriorityReviewTag = null;
        for (int i = 0; i < labelList.size(); i++) {
            RichReviewTag tag = labelList.get(i);
            if (tag == null) {
                continue;
            }
            Pair<Integer, Integer> richTagTypeAndPriority = getRichTagTypeAndPriority(tag.tagName);
            if (richTagTypeAndPriority != null) {
                if (richTagTypeAndPriority.second > maxTagPriority) {
                    maxTagType = richTagTypeAndPriority.first;
                    maxTagPriority = richTagTypeAndPriority.second;
                    maxPriorityReviewTag = tag;
                }
            }
        }

        // When no tag qualified, nothing is added.
        if (maxPriorityReviewTag != null) {
            View labelItemView = View.inflate(liFreeWayTags.getContext(),
                    R.layout.item_rich_info_label, null);
            CustomLabelTextView tvLabel = labelItemView.findViewById(R.id.tv_label);
            tvLabel.setText(maxPriorityReviewTag.tagName);

            // The type comes from the same lookup that gave the winning priority.
            applyLabelStyle(maxTagType, tvLabel);

            liFreeWayTags.addView(labelItemView);
        }
    }

    //更新标签栏
    public static void updateRichTagLabels(FlexboxLayout liFreeWayTags, ArrayList<RichTag> queryRichTags) {
        // Shows one label for the highest-priority rich tag. When the layout's first child holds a
        // tv_label, that view is reused and updated instead of being replaced.
        if (liFreeWayTags == null) {
            return;
        }
        int labelChildCount = liFreeWayTags.getChildCount();
        CustomLabelTextView currentLabelView = null;
        if (labelChildCount > 0) {
            View labelItemView = liFreeWayTags.getChildAt(0);
            if (labelItemView != null) {
                currentLabelView = labelItemView.findViewById(R.id.tv_label);
            }
        }
        // The first child is looked up before this check, but an empty or null list clears the
        // layout regardless.
        if (queryRichTags == null || queryRichTags.size() == 0) {
            liFreeWayTags.removeAllViews();
            return;
        }
        int maxTagType = -1;
        int maxTagPriority= 0;
        RichTag maxPriorityRichTag = null;
        // Same selection as addReviewTagLabel, but by tag id: only priorities above 0 count, and
        // the earliest tag wins ties.
        for (int i = 0; i < queryRichTags.size(); i++) {
            RichTag tag = queryRichTags.get(i);
            if (tag == null) {
                continue;
            }
            Pair<String, Integer> tagDescPair = getRichTagDescription(tag.tagType);
            if (tagDescPair != null) {
                if (tagDescPair.second > maxTagPriority) {
                    maxTagPriority = tagDescPair.second;
                    maxPriorityRichTag = tag;
                }
            }
        }

        if (maxPriorityRichTag != null) {
            // When no reusable label exists, the layout is cleared before the new item is added,
            // so this item becomes its only child.
            if (currentLabelView == null) {
                View labelItemView = View.inflate(liFreeWayTags.getContext(),
                        R.layout.item_rich_info_label, null);
                currentLabelView = labelItemView.findViewById(R.id.tv_label);
                liFreeWayTags.removeAllViews();
                liFreeWayTags.addView(labelItemView);
            }
            // The description is fetched again for the winner, and the empty-string fallback
            // covers a null result from that second lookup.
            Pair<String, Integer> maxPriorityTagDescPair = getRichTagDescription(maxPriorityRichTag.tagType);
            currentLabelView.setText(maxPriorityTagDescPair != null ? maxPriorityTagDescPair.first : "");
            int tagType = getRichTagType(maxPriorityRichTag.tagType);
            applyLabelStyle(tagType, currentLabelView);
        } else {
            // No configured tag had a positive priority, so any label already shown is removed.
            liFreeWayTags.removeAllViews();
        }
    }

    /**
     * Resets the label to SOLID before changing its color, because setLabelTextColor rebuilds the
     * background with the stored style. Types 0, 1 and 2 give gray, red and green, and 3 and 4
     * give blue. Other types store SOLID without rebuilding the background, and -1 or a null label
     * changes nothing.
     */
    public static void applyLabelStyle(int tagType, CustomLabelTextView label) {
        if (tagType == -1 || label == null) {
            return;
        }

        label.setBackgroundType(CustomLabelTextView.LabelType.SOLID);

        switch (tagType) {
            case 0:
                label.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
                break;
            case 1:
                label.setLabelTextColor(CustomLabelTextView.LabelColor.RED);
                break;
            case 2:
                label.setLabelTextColor(CustomLabelTextView.LabelColor.GREEN);
                break;
            case 3:
            case 4:
                label.setLabelTextColor(CustomLabelTextView.LabelColor.BLUE); // 高亮蓝色
                break;
            default:
                break;
        }
    }
}

/*
 * Base for selection results from speech or touch, built on the action code from SRData. It
 * records the chosen page, item and sub-item, the source of the choice, the display layout and an
 * optional filter list. Static helpers pack a signed page index and a signed item index into one
 * int id and unpack them again, so a single id can carry both.
 */
package com.tencent.wecarnavi.agent.ui.data;

import android.support.annotation.Keep;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

import java.util.List;

public abstract class SelectSRData extends SRData {

    public static final int IDX_NONE = -10;
    public static final int IDX_PRE_PAGE = -10;
    public static final int IDX_NEXT_PAGE = -11;
    public static final int IDX_LAST_PAGE = -12;
    /**
     * The page and item markers are negative, so they cannot be confused with real zero-based
     * indices.
     */
    public static final int IDX_LAST_ITEM = -20;            // 当前页的最后一项，不包括下一页

    public static final int ACTION_SELECT_ITEM = 100;
    public static final int ACTION_SELECT_PAGE = 200;
    public static final int ACTION_SELECT_FILTER = 400;
    public static final int ACTION_CANCEL_SELECT = 500;

    public static final int SELECTION_FROM_SR = 1;
    public static final int SELECTION_FROM_TRV = 2;

    public static final int SELECT_MODE_STKS = 1;
    public static final int SELECT_MODE_WEAK_STKS = 2;
    public static final int SELECT_MODE_DISABLED = 4;

    private static final String TAG = SelectSRData.class.getSimpleName();

    /**
     * New instances start in SELECT_MODE_STKS until setSelectMode changes the mode.
     */
    private int mSelectMode = SELECT_MODE_STKS;

    public void setSelectMode(int mode) {
        mSelectMode = mode;
    }

    public int getSelectMode() {
        return mSelectMode;
    }

    /**
     * Bit layout of the id: 0x4000 marks an encoded id, 0x2000 is the item sign, bits 8–12 hold
     * the item magnitude, 0x80 is the page sign, and bits 0–6 hold the page magnitude. For
     * example, makeDimenId(2, 3) is 0x4000 | 0x0300 | 0x02 = 0x4302.
     */
    public static int makeDimenId(int pageIdx, int itemIdx) {
        int id = 0x4000;                // 固定值

        if (itemIdx < 0) {
            // 0x6000 sets both the marker bit and the item sign bit 0x2000.
            id |= 0x6000;               // symbol bits
            // The item magnitude is masked to 5 bits, so the range is 0–31 and larger values wrap.
            // For example, -20 stores 20 and is encoded as 0x7400, while 33 would store 1.
            id |= ((0 - itemIdx) & 0x1f) << 8;
        } else {
            id |= (itemIdx & 0x1f) << 8;
        }

        if (pageIdx < 0) {
            id |= 0x0080;               // symbol bits
        }

        // The page magnitude is masked to 7 bits, giving a range of 0–127. For example, page 1
        // with item -20 gives 0x7401.
        id |= pageIdx < 0 ? (0 - pageIdx) & 0x7f : pageIdx & 0x007f;

        return id;
    }

    /**
     * Any id without the 0x4000 marker is returned unchanged, so plain indices pass through. Any
     * value with that bit set is decoded, and 0x7401 yields 1.
     */
    public static int getMainId(int id) {

        if ((id & 0x4000) != 0x4000) {
            return id;
        }

        int mainId = id & 0x007f;
        if (((id & 0x0080) >> 7) != 0) {
            // The page sign bit restores negatives, so makeDimenId(-1, 0) = 0x4081 decodes back to
            // -1.
            mainId = 0 - mainId;
        }
        return mainId;
    }

    /**
     * Masking with 0x1fff drops the marker and the item sign bit, and the shift by 8 leaves the
     * item magnitude. For example, 0x7401 gives 20, and because 0x2000 is set the result is -20.
     * An unmarked id returns IDX_NONE.
     */
    public static int getSubId(int id) {

        if ((id & 0x4000) != 0x4000) {
            return IDX_NONE;
        }

        int subId = (id & 0x1fff) >> 8;
        if (((id & 0x2000) >> 13) != 0) {
            subId = 0 - subId;
        }
        return subId;
    }

    @Keep
    public interface SelectItem {

        static final int IDX_NONE = -10;

        /**
         * 主 index
         * */
        public int getIndex();

        /**
         * 子 index
         */
        public int getSubIndex();

        /**
         * 搜索内容
         * */
        public List<SearchContent> getSearchContent();

        Wtoken getWtokenContent();
    }

    @Keep
    public static class SearchContent {
        String content;
        boolean needSeg;
        boolean multiHitSupport;

        public SearchContent(String content) {
            this.content = content;
            this.needSeg = true;
            this.multiHitSupport = true;
        }

        public SearchContent(String content, boolean needSeg) {
            this.content = content;
            this.needSeg = needSeg;
            this.multiHitSupport = true;
        }

        public SearchContent(String content, boolean needSeg, boolean isMultiHitSupport) {
            this.content = content;
            this.needSeg = needSeg;
            this.multiHitSupport = isMultiHitSupport;
        }

        public String getContent() {
            return content;
        }

        public boolean needSeg() {
            return needSeg;
        }

        public boolean isMultiHitSupport() { return multiHitSupport; }

    }

    @Keep
    public static class DisplayItem {
        public int position;        // page中的位置
        public int pagePosition;    // page的位置
        public int displayPosition;
        public int preDisplayPosition;  // 翻页前，用于语义优化
        public boolean filtered;       // 语义优化后是否筛选

        public DisplayItem(int position, int page, boolean filtered) {
            this.position = position;
            pagePosition = page;
            displayPosition = -1;
            preDisplayPosition = -1;
            this.filtered = filtered;
        }

        @Override
        public String toString() {
            return "position = " + position + ", pagePosition = " + pagePosition
                    + ", displayPosition = " + displayPosition
                    + ", preDisplayPosition = " + preDisplayPosition
                    + ", filtered = " + filtered;
        }
    }

    /**
     * All selections start at IDX_NONE. A source of 0 matches neither SELECTION_FROM_SR (1) nor
     * SELECTION_FROM_TRV (2).
     */
    public int mSelectedPage = IDX_NONE;
    public int mSelectedItem = IDX_NONE;
    public int mSelectedSubItem = IDX_NONE;
    public int mSelectionFrom = 0;
    private List<DisplayItem> mDisplayItemSet;
    private List<SelectItem> mSelectFilter;

    /**
     * setSelectedPage, setSelectedItem and setSelectFilter all overwrite mSelectionFrom, so it
     * reflects only the most recent of these calls.
     */
    public void setSelectedPage(int pageIdx, int from) {
        LogUtils2.log("Agent", "on selected page: " +  pageIdx + ",from:" + from);
        mSelectedPage = pageIdx;
        mSelectionFrom = from;
    }

    public int getSelectedPage() {
        return mSelectedPage;
    }

    public void setSelectedItem(int idx, int subIdx, int from) {
        LogUtils2.log("Agent", "on selected item: " +  idx + ", subIdx = " + subIdx + ",from:" + from);
        mSelectedItem = idx;
        mSelectedSubItem = subIdx;
        mSelectionFrom = from;
    }

    public int getSelectedItem() {
        return mSelectedItem;
    }

    public int getSelectedSubItem() {
        return mSelectedSubItem;
    }

    public int getSelectionFrom() {
        return mSelectionFrom;
    }

    public List<DisplayItem> getDisplayItems() { return mDisplayItemSet; }

    public void setDisplaySet(List<DisplayItem> items) {
        // The list reference is stored as given, so later changes by the caller are visible
        // through getDisplayItems.
        mDisplayItemSet = items;
    }

    public  List<SelectItem> getDisplayedItemList() {
        return null;
    }

    public void setSelectFilter(List<SelectItem> filter, int from) {
        mSelectFilter = filter;
        mSelectionFrom = from;
    }

    public List<SelectItem> getSelectFilter() {
        return mSelectFilter;
    }

    @Override
    public String toString() {
        // Only the action, page and item appear here. The sub-item, the source and the lists are
        // left out.
        return "select data: action = " + getAction()
                + ", mSelectedPage = " + mSelectedPage
                + ", mSelectedItem = " + mSelectedItem;
    }
}

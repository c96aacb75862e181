/*
 * Splits a growing list of items into pages of four items, or three when a page holds an item that
 * the subclass's hasRich flags as rich. addData appends to an internal list and resumes slicing
 * where the previous call stopped. PageCache remembers the first item of the page being built, the
 * next item to test and whether a rich item has been seen. Each Page is only a start and size
 * window over that shared list, and getListOnPage copies the window out. hasResumeData decides
 * whether a short tail is paged now or left for the next addData.
 */
package com.tencent.wecarnavi.mainui.fragment.h5;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理分屏数据
 * 分两种屏：
 * 1. 普通页，画4个点
 * 2. 大图页，画3个点
 */
public abstract class MultiScreenManager<T> {

    private final static String TAG = MapConst.WEB_TAG;

    public static final int COUNT_RICH = 3;         // 含大图时每页的数据个数
    public static final int COUNT_SIMPLE = 4;       // 普通页的数据个数


    /**
     * A window over the manager's own data list, covering items startPos to startPos+size-1;
     * pageNum is the page's position in the page list when it was added.
     */
    public class Page<T> {
        public final ArrayList<T> list;
        public final int pageNum;
        public final int startPos;
        public final int size;

        Page(ArrayList<T> list, int pageNum, int startPos, int size) {
            this.list = list;
            this.pageNum = pageNum;
            this.startPos = startPos;
            this.size = size;
        }

        @Override
        public String toString() {
            return "Page[pageNum:" + pageNum + "startPos:" + startPos + ", size:" + size +  "]";
        }
    }

    /**
     * 辅助缓存
     */
    class PageCache {
        /**
         * startPos is the first item of the page being built, index the next item to test, and
         * hasRich whether a tested item of that page is rich; addData and insertAPage keep
         * startPos <= index.
         */
        int startPos = 0;
        boolean hasRich = false;
        int index = 0;

        public void clear() {
            startPos = 0;
            hasRich = false;
            index = 0;
        }
    }

    final PageCache pageCache = new PageCache();
    private final ArrayList<Page> mScreens = new ArrayList();
    private final ArrayList<T> mDataList = new ArrayList<>();

    /**
     * 是否包含大图
     */
    abstract public boolean hasRich(T data);

    /**
     * 是否还有待续加载的数据
     */
    public abstract boolean hasResumeData();

    /**
     * 追加数据并切分成页
     *
     * @param dataList 追加到内部列表，不修改传入的列表
     */
    public void addData(ArrayList<T> dataList) {
        // 遍历列表，构造Page
        mDataList.addAll(dataList);

        int totalSize = mDataList.size();
        LogUtils2.debug(MapConst.WEB_TAG, "addData. totalSize=" + totalSize);
        // Example with ten items where only the fourth is rich and hasResumeData is false: items 0
        // to 2 only advance index. Item 3 makes count 4 against a limit of 3, so page [0-2] is
        // added, then page [3-5] holding the rich item, and items 6 to 9 become a full simple page
        // of four.
        while (pageCache.index < totalSize) {
            boolean myRich = hasRich(mDataList.get(pageCache.index));
            LogUtils2.debug(MapConst.WEB_TAG, "index=" + pageCache.index + ", myRich=" + myRich);
            pageCache.hasRich |= myRich;

            // Stops once three or fewer items remain after startPos. The tail then becomes the
            // last page, or it waits for more data when fewer than three remain and more is
            // expected. Because index has not moved, the same item is tested again on the next
            // call.
            if (handleIsLastPage()) {
                break;
            }

            // Number of items in the page so far, this one included.
            int count = pageCache.index - pageCache.startPos + 1;
            int dataCountOfPage = pageCache.hasRich ? COUNT_RICH : COUNT_SIMPLE;
            boolean isLastScreenOfCurPage = count <= dataCountOfPage;
            LogUtils2.debug(MapConst.WEB_TAG, "count=" + count + ", dataCountOfPage=" + dataCountOfPage);
            if (!pageCache.hasRich) {
                boolean isAFullPage = count >= dataCountOfPage;
                LogUtils2.debug(MapConst.WEB_TAG, "isAFullPage=" + isAFullPage + ", index=" + pageCache.index + ", hasRich=" + pageCache.hasRich);

                // Four simple items in a row close a simple page and move both startPos and index
                // past it.
                if (isAFullPage) {
                    insertAPage(dataCountOfPage, true, false);
                } else {
                    pageCache.index ++;
                }
            } else {
                // A rich item among the first three items closes a three-item page at once, so the
                // items after it in that page are never tested. If it is the fourth item, the
                // first three form their own page and the rich item starts the next three-item
                // page.
                insertAPage(COUNT_RICH, isLastScreenOfCurPage, myRich);

                if (!isLastScreenOfCurPage) {
                    if (handleIsLastPage()) {
                        break;
                    }

                    insertAPage(COUNT_RICH, true, true);
                }
            }
        }
    }

    /**
     * Appends a page of dataCountOfPage items from startPos and moves startPos past it. With
     * skipToEnd, the next test starts right after the page and the rich flag resets. Otherwise
     * index moves one step and hasRich carries over, which addData uses when the item just tested
     * begins the next page.
     */
    private void insertAPage(int dataCountOfPage, boolean skipToEnd, boolean hasRich) {
        int pageNum = mScreens.size();

        Page screen = new Page(mDataList, pageNum, pageCache.startPos, dataCountOfPage);
        LogUtils2.debug(MapConst.WEB_TAG, "insertPage. pageNum=" + pageNum + ", count=" + dataCountOfPage +  "[" + pageCache.startPos + " - " + (pageCache.startPos + dataCountOfPage - 1) + "]");

        mScreens.add(screen);
        if (skipToEnd) {
            pageCache.index = pageCache.startPos + dataCountOfPage;
            pageCache.hasRich = false;
        } else {
            pageCache.index ++;
            pageCache.hasRich = hasRich;
        }

        pageCache.startPos += dataCountOfPage;
        LogUtils2.debug(MapConst.WEB_TAG, "pageCache.startPos=" + pageCache.startPos + ", index=" + pageCache.index + ", hasRich=" + pageCache.hasRich);
    }

    // 剩余数据不超过COUNT_RICH时，把剩余数据作为最后一页插入
    private boolean handleIsLastPage() {
        // Items not yet in any page; inside the addData loop startPos <= index < size, so this is
        // at least 1 there and an inserted tail page is never empty.
        int dataLeft = mDataList.size() - pageCache.startPos;
        boolean isLastPage = dataLeft <= COUNT_RICH;
        LogUtils2.debug(MapConst.WEB_TAG, "isLastPage：" + isLastPage);
        // Fewer than three items left are paged now only when no more data will come; exactly
        // three are always paged, since three fits the limit of either kind of page.
        if (dataLeft < COUNT_RICH) {
            if(!hasResumeData()) {
                LogUtils2.warn(MapConst.WEB_TAG, "last data in List!");

                insertAPage(dataLeft, true, false);
            }
        } else if (dataLeft == COUNT_RICH) {
            LogUtils2.warn(MapConst.WEB_TAG, "last data in List!");

            insertAPage(dataLeft, true, false);
        }
        return isLastPage;
    }

    public Page getPage(int index) {
        // Returns null instead of throwing for an index outside the pages.
        return mScreens.size() > index && index >= 0 ? mScreens.get(index) : null;
    }

    public Page getLastPage() {
        int screenCount = mScreens.size();
        return screenCount >= 1 ? mScreens.get(screenCount - 1) : null;
    }

    public int getPageCount() {
        return mScreens.size();
    }

    /**
     * Copies the page's items into a new list, so callers can change it without touching the
     * internal data; returns null for an unknown index or for a window past the list end.
     */
    public ArrayList getListOnPage(int index) {
        Page screenOfPage = getPage(index);
        List<T> list = screenOfPage != null && screenOfPage.list != null &&
                screenOfPage.startPos < screenOfPage.list.size() &&
                screenOfPage.startPos + screenOfPage.size <= screenOfPage.list.size() ?
                screenOfPage.list.subList(screenOfPage.startPos, screenOfPage.startPos + screenOfPage.size) :
                null;
        return list != null ? new ArrayList(list) : null;
    }

    private Page addPage(ArrayList<T> dataList, int startPos, int count) {
        int screenIndex = mScreens.size();
        Page screen = new Page<T>(dataList, screenIndex, startPos, count);
        mScreens.add(screen);
        return screen;
    }

    /**
     * Clears pages, cache and data together; Page objects handed out earlier still point at the
     * emptied list.
     */
    public void clear() {
        mScreens.clear();
        pageCache.clear();
        mDataList.clear();
    }
}

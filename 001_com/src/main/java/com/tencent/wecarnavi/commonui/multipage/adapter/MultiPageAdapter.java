/*
 * Base PagerAdapter that splits data into screens through a MultiScreenManager and builds each
 * screen's page view on demand. Callers push data with addDataList, which reads the new page count
 * back from the manager and calls notifyDataSetChanged. ViewPager then calls instantiateItem,
 * which reuses a cached view from pageViews or inflates one and fills it with rows from
 * newListItem. When QueryParams are set, each filled page is tagged with a PageDetailHelper
 * holding AsrSelection entries, which getPageText, getPageData and getMainItems later read back.
 * Subclasses supply the row view, sub-items, JSON, text and header text for type T.
 */
package com.tencent.wecarnavi.commonui.multipage.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.commonui.multipage.AbsMultiPageListItem;
import com.tencent.wecarnavi.mainui.fragment.h5.MultiScreenManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.selection.AsrSelectionHolder;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.selection.AsrSelectionHolder.AsrSelection;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.trace.PerfTrace;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

/**
 * 多页多屏列表内容适配器基类
 *
 */
public abstract class MultiPageAdapter<T> extends PagerAdapter {
    protected final ArrayList<T> dataList = new ArrayList<T>();             // 数据列表
    /**
     * Keyed by screen number; filled in instantiateItem, removed in destroyItem and cleared by
     * reset.
     */
    protected final SparseArray<View> pageViews = new SparseArray<View>();  // 该表示所有页面View的集合

    protected AtomicBoolean resetFlag = new AtomicBoolean(false);      // 重置标记, defaultValue - false
    /**
     * While true, createPageView inflates the placeholder layout instead of rows. Only a non-empty
     * addDataList clears it, and reset does not set it back.
     */
    private boolean loading = true;                // 显示Loading提示, defaultValue - true
    /**
     * Value returned by getCount; set from the screen manager in addDataList, raised by
     * increasePageCount and zeroed by reset.
     */
    private AtomicInteger pageCount = new AtomicInteger(0);    // 该表示当前分页的数量, defaultValue - 0

    private LayoutInflater inflater;

    /**
     * Routes the manager's hasRich to hasRichItem and hasResumeData to the UI callback, answering
     * false when no callback is set.
     */
    private final MultiScreenManager<T> screenManager = new MultiScreenManager<T>() {

        @Override
        public boolean hasRich(T data) {
            return hasRichItem(data);
        }

        @Override
        public boolean hasResumeData() {
            return uiCallback != null && uiCallback.hasResumeData2();
        }
    };
    /**
     * Receives message 2 with the screen number after every instantiateItem; nothing is sent while
     * it is null.
     */
    private Handler handler;                     // (外部回调)消息处理器Handler
    protected Context context;                    // 该表示我们 传递 过来的 上下文
    protected String pageKey;
    protected QueryParams queryParams;
    private AbsMultiPageListItem.ItemClickListener itemClickListener = null;          // (外部回调)ITEM VIEW的点击回调
    private PageUiCallback uiCallback = null;          // (外部回调)页面UI回调
    private int pageState = 0;

    /**
     * webRef becomes pageKey, which setLogTag can later replace.
     */
    public MultiPageAdapter(Context context, String webRef, int fastType) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.pageKey = webRef;
    }

    /**
     * By default no item reports rich data; the screen manager asks this through hasRich.
     */
    public boolean hasRichItem(T o) {
        return false;
    }

    public void setQueryParams(QueryParams qryParams) {
        this.queryParams = qryParams;
    }

    @Override
    public int getCount() {
        return pageCount.get();
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return v == o;
    }

    public void setItemClickListener(AbsMultiPageListItem.ItemClickListener l) {
        itemClickListener = l;
    }

    public void setUiCallback(PageUiCallback cb) {
        uiCallback = cb;
    }

    public void addDataList(ArrayList<T> dataList) {
        StringBuilder logBuilder = new StringBuilder("addDataList.");

        // A null or empty list leaves the count and the loading flag unchanged and only logs.
        if (dataList != null && !dataList.isEmpty()) {
            screenManager.addData(dataList);
            final int newSize = screenManager.getPageCount();
            logBuilder.append("pageSize=" + newSize);
            // loading is cleared before the count is published and listeners are notified, so
            // pages created afterwards get rows instead of the placeholder.
            this.loading = false;
            pageCount.set(newSize);
            notifyDataSetChanged();
        }
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int screenNum) {
        return attachPageView(container, screenNum);
    }

    private Object attachPageView(ViewGroup container, int screenNum) {
        PerfTrace.begin("");
        StringBuilder logBuilder = new StringBuilder("instantiateItem, screenNum=" + screenNum);
        logBuilder.append(", oldPageSize:" + getCount());

        View pageView = null;

        // The cache is consulted only when screenNum is below the number of cached entries. For
        // example, with entries only at 3 and 4 (size 2), a request for 3 builds a new view, which
        // then replaces the entry at that key.
        if (screenNum < pageViews.size()) {
            pageView = pageViews.get(screenNum);
        }

        if (pageView == null) {
            pageView = createPageView(inflater, screenNum);
            logBuilder.append("\n create pageView in position:" + screenNum);
            pageViews.put(screenNum, pageView);
        }

        if (pageView != null) {
            // A View can have only one parent; without detaching, container.addView would throw
            // IllegalStateException.
            ViewGroup parent = (ViewGroup) pageView.getParent();
            if (parent != null) {
                parent.removeView(pageView);
            }

            container.addView(pageView);
        } else {
            logBuilder.append("\n screenNum=" + screenNum + " has no item!");
        }

        LogUtils2.logDebug("X5_chrom_n_h5_MultiPgList", logBuilder.append("\n newPageSize=" + getCount()).toString());

        // The message is sent even when no view could be built.
        sendPageMessage(2, screenNum, 0, null);

        PerfTrace.end("");
        // This view is also the key object matched by isViewFromObject; it may be null.
        return pageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int screenNum, Object object) {
        StringBuilder logBuilder = new StringBuilder("destroyItem, screenNum=" + screenNum);

        // Positions at or beyond the current count are left in the container and in the cache.
        if (screenNum < getCount()) {
            View pageView = pageViews.get(screenNum);
            logBuilder.append(" pageView=" + pageView);

            if (pageView != null) {
                container.removeView(pageView);
                pageViews.remove(screenNum);
                logBuilder.append(" mPageVies.remove:" + pageView);
            }
        }
        LogUtils2.logDebug("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    private View createPageView(LayoutInflater inflater, int screenNum) {
        ViewGroup pageView = null;
        StringBuilder logBuilder = new StringBuilder("createPageView, screenNum=" + screenNum);

        // Placeholder layout while loading; otherwise the row layout is inflated only if the
        // manager has a page for this number, so a missing page yields null.
        if (loading) {
            pageView = (ViewGroup) inflater.inflate(2130968761, null);
        } else {
            MultiScreenManager.Page screen = screenManager.getPage(screenNum);
            if (screen != null) {
                pageView = (ViewGroup) inflater.inflate(2130968764, null);
                // end is exclusive: startPos plus the page size.
                updateScreenView(screenNum, pageView, screen.list, screen.startPos, screen.startPos + screen.size);
                logBuilder.append("\n screen " + screenNum + ", start:" + screen.startPos + ", size:" + screen.size);
            }
        }

        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
        return pageView;
    }

    /**
     * Adds one page to the count without touching the screen manager.
     */
    public void increasePageCount() {
        StringBuilder logBuilder = new StringBuilder("increasePageCount, oldSize=" + getCount());
        this.pageCount.incrementAndGet();
        logBuilder.append("\n newPageSize:" + getCount());
        notifyDataSetChanged();
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    private void sendPageMessage(int msgId, int arg1, int arg2, Object obj) {
        if (handler != null) {
            handler.obtainMessage(msgId, arg1, arg2, obj).sendToTarget();
        }
    }

    /**
     * 刷新某一屏的数据
     */
    private ArrayList<T> updateScreenView(int screenNum, ViewGroup pageView, ArrayList<T> pageList, int start, int end) {
        // Builds rows for indices from start up to the smaller of end and the list size;
        // checkIndex is the row's position on the page. With start 4, end 7 and a list of 6, rows
        // are built for items 4 and 5 with checkIndex 0 and 1. Returns the items shown, or null
        // when the view or list is missing or empty.
        StringBuilder logBuilder = new StringBuilder("updateScreenView. screenNum=" + screenNum + ", startPos=" + start);
        ArrayList<T> listOnScreen = null;

        if (pageView != null && pageList != null && !pageList.isEmpty()) {
            int listSize = pageList.size();
            listOnScreen = new ArrayList<T>();
            // One helper per page, shared by all its rows and set as the page view's tag.
            PageDetailHelper helper = new PageDetailHelper();
            for (int i = start; i < listSize && i < end; ++i) {
                T itemData = pageList.get(i);
                int checkIndex = i - start;
                AbsMultiPageListItem itemView = createListItem(screenNum, itemData, checkIndex);
                int maxHeight = FastUiUtils.getDimension(2131300189);
                int minHeight = FastUiUtils.getDimension(2131300190);
                int itemViewHeight = maxHeight;
                // Rows get the taller height unless they have neither a sub-list nor rich info.
                if (!itemView.hasSubList() && !itemView.hasRichInfo()) {
                    itemViewHeight = minHeight;
                }
                logBuilder.append("\n itemView height=" + itemViewHeight);

                if (queryParams != null) {
                    pageView.setTag(helper);
                    AsrSelection mainItem = helper.createSelection(itemData, checkIndex);
                    logBuilder.append("\n mainItem=" + mainItem);
                    if (mainItem != null) {
                        mainItem.bindView(itemView);
                        // A sub-selection is bound only where the row has a sub-item view at the
                        // same index k.
                        for (int k = 0; k < mainItem.subSelections.size(); k++) {
                            AsrSelection subItem = (AsrSelection) mainItem.subSelections.get(k);
                            if (itemView.getSubItemView(k) != null) {
                                subItem.bindView(itemView);
                            }
                        }
                    }
                }

                ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
                // Existing params are reused with only the height changed; new ones fill the
                // width.
                if (layoutParams == null) {
                    layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemViewHeight);
                } else {
                    layoutParams.height = itemViewHeight;
                }

                pageView.addView(itemView, layoutParams);
                itemView.setItemClickListener(itemClickListener);
                listOnScreen.add(itemData);
            }

            // 设置回去
            if (queryParams != null) {
                pageView.setTag(helper);
            }

            logBuilder.append("\n display item count:" + listOnScreen.size());
        }

        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
        return listOnScreen;
    }

    private AbsMultiPageListItem createListItem(int screenNum, T itemData, int checkIndex) {
        AbsMultiPageListItem itemView = newListItem();
        itemView.setItemClickListener(itemClickListener);
        // The Integer tag lets refreshSkins find each row with findViewWithTag(j), which compares
        // tags by equals.
        itemView.setTag(checkIndex);
        itemView.setData(itemData, checkIndex);
        return itemView;
    }

    public abstract AbsMultiPageListItem newListItem();

    public void refreshSkins() {
        StringBuilder logBuilder = new StringBuilder("onInitSkins. ");

        // Walks only the cached pages, looking up each row by its on-page index from 0 to the page
        // size.
        for (int i = 0; i < pageViews.size(); ++i) {
            final int screenNum = pageViews.keyAt(i);
            View pageView = pageViews.valueAt(i);

            MultiScreenManager.Page screen = screenManager.getPage(screenNum);
            logBuilder.append("\n screenNum:" + screenNum + " screen:" + screen + ", pageView:" + pageView);
            if (pageView != null && screen != null) {
                for (int j = 0; j < screen.size; ++j) {
                    View itemView = pageView.findViewWithTag(j);
                    if (itemView instanceof AbsMultiPageListItem) {
                        logBuilder.append("\n onInitSkins index:" + j);
                        ((AbsMultiPageListItem) itemView).onInitSkins();
                    } else {
                        logBuilder.append("\n index:" + j + " , itemView is null!");
                    }
                }
            }
        }
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    public void setLogTag(String logTag) {
        this.pageKey = logTag;
    }

    /**
     * Does not call notifyDataSetChanged and leaves the loading flag as it is.
     */
    public void reset() {
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", "reset.");
        dataList.clear();
        pageViews.clear();
        resetFlag.set(false);

        screenManager.clear();
        pageCount.set(0);
    }

    /**
     * 选中某一分页时调用
     */
    public void selectPage(int screenNum, boolean needUp) {
        // needUp is only logged. The callback runs only when both the callback and the manager's
        // page exist.
        StringBuilder logBuilder = new StringBuilder("selectPage, screenNum:" + screenNum + ", forceUpdate:" + needUp);

        MultiScreenManager.Page screen = screenManager.getPage(screenNum);
        ArrayList<T> pageList = screenManager.getListOnPage(screenNum);

        logBuilder.append("\n onScreenDisplay. listSize:" + (pageList != null ? pageList.size() : 0));

        if (uiCallback != null && screen != null) {

            uiCallback.onPageSelected3(screenNum, pageList);
        } else {
            logBuilder.append("\n error! mUICallback:" + uiCallback + ", screen:" + screen);
        }
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    public void resumeMarkers(int screenNum) {
        // Same checks as selectPage, but reports the page list through onPageResumed.
        StringBuilder logBuilder = new StringBuilder("resumeMarkers, screenNum:" + screenNum);

        MultiScreenManager.Page screen = screenManager.getPage(screenNum);
        ArrayList<T> pageList = screenManager.getListOnPage(screenNum);

        logBuilder.append("\n onScreenDisplay. listSize:" + (pageList != null ? pageList.size() : 0));

        if (uiCallback != null && screen != null) {

            uiCallback.onPageResumed(pageList);
        } else {
            logBuilder.append("\n error! mUICallback:" + uiCallback + ", screen:" + screen);
        }
        LogUtils2.logInfo("X5_chrom_n_h5_MultiPgList", logBuilder.toString());
    }

    public void setHandler(Handler mHandler) {
        this.handler = mHandler;
    }

    public boolean isNearEnd(int screenNum) {
        MultiScreenManager.Page screen = screenManager.getPage(screenNum);
        // Example with a list of 20, startPos 16 and size 3: the pre-check gives 21 >= 20. loadNum
        // 3 gives 19 (not near end); with resume data loadNum becomes 5, giving 21 (near end).
        boolean ret = screen != null && screen.list != null && screen.startPos + screen.size + 2 >= screen.list.size();
        if (ret) {
            int loadNum = screen.size;
            if (uiCallback != null) {
                if (uiCallback.hasResumeData2()) {
                    loadNum += 2;
                }
            }
            ret = loadNum + screen.startPos >= screen.list.size();
        }
        return ret;
    }

    public String getPageText(int screenNum) {
        String ret = null;

        View pageView = pageViews.get(screenNum);
        // Text is available only when QueryParams are set and the page was built with a
        // PageDetailHelper tag.
        if (pageView != null && queryParams != null) {
            Object tag = pageView.getTag();
            if (tag instanceof PageDetailHelper) {
                PageDetailHelper helper = (PageDetailHelper) tag;
                ret = helper.pageText != null ? helper.pageText.toString() : null;
            }
        }
        return ret;
    }

    public SparseArray<T> getPageData(int screenNum) {
        SparseArray<T> ret = null;

        View pageView = pageViews.get(screenNum);
        if (pageView != null && queryParams != null) {
            Object tag = pageView.getTag();
            if (tag instanceof PageDetailHelper) {
                PageDetailHelper helper = (PageDetailHelper) tag;
                ret = helper.getItems();
            }
        }
        return ret;
    }

    public ArrayList<AsrSelection> getMainItems(int screenNum, String[] pageTags) {
        ArrayList<AsrSelection> ret = null;

        View pageView = pageViews.get(screenNum);
        // Unlike getPageText, this does not check queryParams, but the tag exists only on pages
        // filled while QueryParams were set.
        if (pageView != null) {
            Object tag = pageView.getTag();
            if (tag instanceof PageDetailHelper) {
                PageDetailHelper helper = (PageDetailHelper) tag;
                ret = helper.findSelections(pageTags);
            }
        }
        return ret;
    }

    public Class<T> getItemClass() {
        // Requires the concrete class to extend MultiPageAdapter directly with a real class
        // argument, as CityPageAdapter does with SearchCity. Otherwise the cast to
        // ParameterizedType fails.
        return (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public boolean isItemOfType(Object o) {
        return getItemClass().isInstance(o);
    }

    /**
     * Forwards the holder's callbacks to the adapter's abstract methods; buildText passes exCount
     * into buildPageText's third argument.
     */
    class PageDetailHelper extends AsrSelectionHolder<T> {

        public PageDetailHelper() {
            super(2);
        }

        @Override
        public List<T> loadSubItems(T parentItem) {
            return getSubItems(parentItem);
        }

        @Override
        public JSONObject buildJson(T srcItem, int checkedIndex) {
            return getItemJson(srcItem, checkedIndex);
        }

        @Override
        public String buildText(T srcItem, T firstEx, int exCount, int subIndex) {
            return buildPageText(srcItem, firstEx, exCount, subIndex);
        }
    }

    protected abstract String buildPageText(T srcItem, T firstItem, int exCount, int subIndex);

    protected abstract ArrayList<T> getSubItems(T item);

    public abstract JSONObject getItemJson(T item, int index);

    public abstract int getItemsPerPage();

    public abstract String getHeaderText(T data);

    public interface PageUiCallback<T> {
        /**
         * 选中某一分页的回调
         */
        void onPageSelected3(int screenNum, ArrayList<T> subList);

        void onPageResumed(ArrayList list);

        boolean hasResumeData2();
    }

    public ArrayList getPageList(int screenNum) {
        // Returns the screen manager's list for that page, which may be null.
        return screenManager.getListOnPage(screenNum);
    }

    /**
     * Shown code only checks whether an instance is set; that check decides whether pages record
     * selections.
     */
    public interface QueryParams<T> {
        int getAsrQueryType();

        String getDestPoiName();
    }

}

/*
 * Base for voice-driven list widgets that keep a selected-item state. handleAction routes each
 * SelectSRData by its action code: select (100 by default, via isSelectAction), page turn (200),
 * filter (400) and cancel (500) go to the shared handlers here, and every other code goes to the
 * subclass's handleData. Subclasses supply the paging model through getCurrentFragment,
 * getPageCount, getCurrentPage, setCurrentPage and getItemSetForPage. Before a selection, filter
 * or page change, the handlers cancel pending work and clear the current page's selection, so an
 * old highlight does not survive a new command. mInFilterMode, set by handleFilter, makes
 * handleSelectPage ignore page turns.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.anim.AnimInSRWidget;
import com.tencent.wecarnavi.agent.ui.common.util.CardIdGenerator;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/**
 *
 * 具有选中状态的 Widget， 复用选中态的逻辑<p>
 * 子类需求 {@link SelectSRData}
 *
 * 1. 子类 继承 SelectSRWidgetView<T extends SelectSRData><br>
 * 2. SelectSRWidgetView <strong>SELECT_ITEM</strong> 默认解析item点击<br>
 * 3. SelectSRWidgetView <strong>SELECT_PAGE</strong> 默认解析页面翻页<br>
 * 4. 其它动作由主页面解析处理
 *
 */
public abstract class SelectSRWidgetView<T extends SelectSRData> extends AnimInSRWidget<T> {

    /**
     * Static, so assigning it changes the layout that getLayoutResID returns for every instance
     * inflated after the assignment, unless a subclass overrides that method.
     */
    static public int sListWidgetLayout = R.layout.common_list_layout;
    private String TAG = this.getClass().getSimpleName();
    /**
     * Notified by notifyDisplayPoiSetChanged only while this card is the active one; it may stay
     * null, and the call checks for that.
     */
    protected PageChangeListener mPageChangeListener;

    public SelectSRWidgetView(Bundle args) {
        super(args);
    }

    /**
     * 子类自定义容器布局
     *
     * @return
     */
    @Override
    public int getLayoutResID() {
        return sListWidgetLayout;
    }

    /**
     * 根据通用SR逻辑解析语音动作<br>
     * <ul>
     * <li> 选中条目由 {@link #handleSelectItem(SelectSRData)} 处理
     * <li> 翻页由 {@link #handleSelectPage(SelectSRData)} 处理
     * <li> 筛选由 {@link #handleFilter(SelectSRData)} 处理
     * <li> 取消选中由 {@link #handleCancelSelection()} 处理
     * </ul>
     * 其余动作交由 {@link #handleData(SelectSRData)} 处理
     *
     * @param data
     */
    @Override
    public final void handleAction(T data) {
        // isSelectAction is tested first and can be overridden, so a subclass that widens it takes
        // those actions before the numeric codes below are compared; data must be non-null for
        // these comparisons.
        if (isSelectAction(data)) {       // 默认处理
            // Pending work is cancelled and the old highlight removed before the new item is
            // handled, so the new selection starts from a clean page.
            cancelPendingTask();
            clearItemSelection();
            handleSelectItem(data);
        } else if (data.getAction() == 200) {
            handleSelectPage(data);       // 翻页
        } else if (data.getAction() == 400) {
            handleFilter(data);           // 筛选
        } else if (data.getAction() == 500) {
            handleCancelSelection();      // 取消选中
        } else {
            handleData(data);
        }
    }


    /*************************
     * 子类实现
     **************************/

    /**
     * 子类处理{@link #handleAction(SelectSRData)} 中除选中、翻页、筛选、取消以外的动作数据
     *
     * @param data
     */
    public abstract void handleData(T data);


    /**
     * 获取当前页
     *
     * @return - 当前页视图
     */
    public abstract ListWidgetView getCurrentFragment();


    /**
     * example ListWidgetView， 重写该方法时需要处理具体逻辑 <br>
     * return new int[] { start, end }
     *
     * @param page
     * @return - idx: [), 即end对应的index不在处理范围内
     */
    public int[] getItemSetForPage(int page) {
        return null;
    }


    /**
     * 获取总页数
     *
     * @return
     */
    public abstract int getPageCount();


    /**
     * 获取当前页位置 (从0开始)
     *
     * @return
     */
    public abstract int getCurrentPage();

    /**
     * 翻页
     *
     * @param pageIdx
     */
    public abstract void setCurrentPage(int pageIdx);

    /**
     * 孩子进入/退出 过滤状态
     *
     * @param enter
     */
    public abstract void onFilterModeChange(boolean enter);

    /**
     * 子类拦截筛选动作, 若子类不处理需要重写{@link #inFilterMode()}
     *
     * @param data
     */
    public void handleFilter(T data) {
        LogUtils2.d("Agent", "handleFilter");
        // With no current page the filter action is dropped: filter mode stays unchanged and
        // onFilterModeChange is not called.
        if (getCurrentFragment() == null) {
        } else {
            cancelPendingTask();
            clearItemSelection();
            data.getSelectFilter();
            int from = data.getSelectionFrom();
            // The flag is set before onFilterModeChange, so the subclass already sees
            // inFilterMode() as true inside the callback; from then on handleSelectPage ignores
            // page turns.
            mInFilterMode = true;
            onFilterModeChange(true);
            int[] infoPage = getItemSetForPage(getCurrentPage());

        }
    }

    /**
     * 取消选中
     */
    public void handleCancelSelection() {
        cancelPendingTask();
        clearItemSelection();
    }

    /**
     * 取消子页面中所有耗时任务
     *
     * @return - true if pending task is cancelled success
     */
    public boolean cancelPendingTask() {
        // The default has no tasks and reports false; subclasses that start slow work override it.
        return false;
    }

    /**
     * 清除最新选中的id
     */
    public void clearItemSelection() {
        // Does nothing when there is no current page.
        ListWidgetView fragment = getCurrentFragment();
        if (fragment != null) {
            fragment.clearSelection();
        }
    }


    /**
     * 是否处于过滤模式
     *
     * @return
     */
    public boolean inFilterMode() {
        return mInFilterMode;
    }

    /**
     * Declared after its accessor; in this class only handleFilter sets it, and inFilterMode reads
     * it.
     */
    private boolean mInFilterMode = false;

    /**
     * 处理翻页
     *
     * @param data
     */
    public void handleSelectPage(SelectSRData data) {
        // In filter mode page turns are ignored before any selection or task is touched.
        if (inFilterMode()) {
            LogUtils2.d("Agent", "ignore select page action due to filter mode");
        } else {
            LogUtils2.d("Agent", data.toString());
            clearItemSelection();
            cancelPendingTask();
            // Relative codes count from the current page: on page 2, -11 gives 3 and -10 gives 1,
            // while -12 jumps to getPageCount() - 1, which is 4 for five pages; any other value is
            // taken as an absolute zero-based page.
            int selectedPage = getCurrentPage();
            final int from = data.getSelectionFrom();
            switch (data.getSelectedPage()) {
                case -12:   // 最后一页
                    selectedPage = getPageCount() - 1;
                    break;
                case -11:   // 下一页
                    selectedPage++;
                    break;
                case -10:   // 上一页
                    selectedPage--;
                    break;
                default:
                    selectedPage = data.getSelectedPage();
                    break;
            }
            int pageSize = getPageCount();
            int curPage = getCurrentPage();
            if (selectedPage != 1) {
                selectedPage++;
                Integer.toString(selectedPage);
            }

        }
    }

    /**
     * @param data 用户点击的item位置 [0~) 0表示第一个
     */
    public void handleSelectItem(SelectSRData data) {
        // The selected index is zero-based; -20 marks an out-of-range request.
        int idx = data.getSelectedItem();
        int from = data.getSelectionFrom();
        switch (data.getSelectedItem()) {
            case -20:   // 超出范围
                break;
            default:
                idx = data.getSelectedItem();
                break;
        }
        // The spoken ordinal is one-based, so index 0 gives "1"; index 1 uses a fixed character
        // instead of "2".
        String ordinal = idx == 1 ? "贰" : Integer.toString(idx + 1);

        if (idx == -20) {
            SkinResources.getTTS(R.string.agent_m1812);
        } else {

            SkinResources.getTTS(R.string.agent_m1811, ordinal);
        }


        ListWidgetView fragment = getCurrentFragment();
        Object displaySet = fragment == null ? null : fragment.getDisplaySet();
        if (displaySet != null) {
        }

        LogUtils2.d("Agent", "select item idx = " + idx);
    }


    /**
     * @param data
     * @return - true 解析选项
     */
    public boolean isSelectAction(T data) {
        // The default select code is 100. Override this to treat other codes as item selection;
        // handleAction tests it before 200, 400 and 500.
        return data.getAction() == 100;
    }

    /**
     * 子页面刷新数据完毕后后需要手动通知更新显示的poi范围
     *
     * @param page
     */
    public void notifyDisplayPoiSetChanged(int page, int itemSize) {
        // Only the card whose id equals the generator's active card id goes on. An empty id fails
        // the check, so such a card neither reads its page range nor notifies the listener.
        String layerToken = getCardId();
        String activeToken = CardIdGenerator.getInstance().getActiveCardId();
        if (!TextUtils.isEmpty(layerToken) && layerToken.equals(activeToken)) {
            int[] info = getItemSetForPage(page);
            // getItemSetForPage returns a half-open [start, end) pair, so end - start is the item
            // count; for example {5, 10} gives 5. The base returns null and takes the log branch.
            if (info != null && info.length == 2) {

                int start = info[0];
                int end = info[1];
                int num = end - start;
            } else {
                LogUtils2.e("Agent", "notifyDisplayPoiSetChanged return, info = " + (info == null ? "null" : info.length));
            }
            // For the active card the listener fires even when the page range is null or has the
            // wrong length.
            if (mPageChangeListener != null)
                mPageChangeListener.onPageChangeListener();
        } else {
            LogUtils2.e("Agent", "notifyDisplayPoiSetChanged return, cardId = " + layerToken + ", activeCardId = " + activeToken);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

        }
        return super.dispatchTouchEvent(ev);
    }


    @Keep
    public interface DayNightModelChangeCallBack {
        void onDayNightModelChange(View view);
    }

    /**
     * 子页面翻页事件触发监听
     *
     * @param listener 监听
     */
    @Keep
    public void setPageChangeListener(PageChangeListener listener) {
        this.mPageChangeListener = listener;
    }


    @Keep
    public interface PageChangeListener {
        /**
         * 翻页事件已被组件每一步处理完毕，可以通知主页外部组件做前端展示修改
         */
        void onPageChangeListener();
    }


}

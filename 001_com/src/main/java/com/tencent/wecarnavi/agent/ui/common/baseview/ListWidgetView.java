/*
 * Abstract list widget that shows a list of T through an inner adapter and adds selection,
 * highlight and entry animations on top. setDatas stores the data and builds a display set.
 * setDisplaySet keeps only unfiltered rows, numbers them and refreshes the adapter when positions
 * change, and each adapter row reaches its data item through its pagePosition. getView inflates
 * layouts chosen by the subclass and hands drawing to renderItem. It then applies entry,
 * selection-splash and highlight effects driven by mSelectedPosition, mSplashPosition and the
 * highlight set, while onViewCreated attaches the adapter and any click listener stored before the
 * list was bound.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import butterknife.BindView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.anim.SimpleAnimationListener;
import com.tencent.wecarnavi.agent.ui.common.anim.SimpleAnimatorListener;
import com.tencent.wecarnavi.agent.ui.common.sr.SRCommonListView;
import com.tencent.wecarnavi.agent.ui.common.sr.SRViewPager;
import com.tencent.wecarnavi.agent.ui.common.util.AnimUtils;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.ease.CubicEaseOutInterpolator;
import com.tencent.wecarnavi.agent.ui.log.ViewLogHelper;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * <p>带有ListView，可以自带browse and select
 *
 */
public abstract class ListWidgetView<T> extends WidgetView {

    public static int sItemBg = R.drawable.bg_base_listview_item;
    /**
     * Static, so assigning another layout changes what getLayoutResID returns for every instance
     * whose subclass does not override that method; the layout must contain a view with id
     * list_view for the binding to succeed.
     */
    public static int sListLayout = R.layout.layout_common_list;
    public static boolean sItemAnimEnable = false;

    /**
     * Called only when a row view must be inflated; recycled rows are reused whatever layout they
     * were first inflated with, because the adapter does not declare separate view types.
     */
    public abstract int getItemLayoutResID(int pos);

    // T 为列表数据类型，由 getItem 转换
    public abstract void renderItem(int pos, T t, View itemView, BaseViewHolder holder);

    private final String TAG = getClass().getSimpleName();
    /**
     * Gates only the timing logs in onLayout and getView; nothing in this class sets it to true.
     */
    private boolean debug = false;
    /**
     * Rows reach these items indirectly through each display item's pagePosition, so its size
     * bounds which pagePosition values are valid.
     */
    List<T> mDatas;
    /**
     * Visible rows in adapter order, rebuilt in place by setDisplaySet; while null the adapter
     * reports zero rows.
     */
    List<SelectSRData.DisplayItem> mDisplaySet;
    /**
     * Selected adapter row, or -1 for none; getView compares it with row positions, not data
     * indexes.
     */
    private int mSelectedPosition = -1;

    /**
     * Lets an item layout supply its own selection and highlight effect; when the row view
     * implements it, getView calls startItemSelectedAnim instead of building the alpha animations.
     */
    @Keep
    public interface CustomListWidgetViewItemView {

        void startItemSelectedAnim();
    }

    /**
     * Holds the adapter position whose selection splash has been started, so that rebinding
     * the same row does not restart it; -1 means none.
     */
    private int mSplashPosition = -1;

    @BindView(R.id.list_view)
    public SRCommonListView mListView;
    /**
     * Stored so a listener set before the view exists can be attached in onViewCreated.
     */
    AdapterView.OnItemClickListener mItemClickListener;
    /**
     * Current selection-splash set; before a new splash is built its listeners are removed, so an
     * older set's end callback can no longer reset mSplashPosition.
     */
    AnimatorSet mAnimSet;
    // 处理高亮的列表位置
    Map<ItemPosition, AnimatorSet> mHighlightAnimMap;
    /**
     * Read through getHighlights; this class only empties it, in clearHighlights, and never adds
     * to it.
     */
    private Set<ItemPosition> mHighlightPositions; // 高亮的项
    /**
     * One-shot switch for the row entry slide; getView turns it off once it animates the last row.
     */
    private boolean mItemAnimEnable = false;

    public ListWidgetView() {
        super(null);
    }

    /**
     * Position in a one- or two-level list; equals and hashCode both use index and subIndex, so it
     * works as a HashSet element and as a key in mHighlightAnimMap.
     */
    public static class ItemPosition {

        /**
         * Default for an unset level; the one-argument constructor leaves subIndex at it, so
         * ItemPosition(3) equals ItemPosition(3, INVALID_IDX).
         */
        public static int INVALID_IDX = -10;
        public int index = INVALID_IDX; // 一级列表索引
        public int subIndex = INVALID_IDX; // 二级列表索引

        public ItemPosition(int index) {
            this.index = index;
        }

        public ItemPosition(int index, int subIndex) {
            this.index = index;
            this.subIndex = subIndex;
        }

        @Override
        public boolean equals(Object o) {
            // For any other type the fallback is identity comparison, which is then always false.
            if (o instanceof ItemPosition) {
                return index == ((ItemPosition) o).index && subIndex == ((ItemPosition) o).subIndex;
            }

            return super.equals(o);
        }

        public String toString() {
            return "index = " + index + ", subIndex = " + subIndex;
        }

        @Override
        public int hashCode() {
            return Objects.hash(index, subIndex);
        }
    }

    /**
     * Tests whether adapter row index shows the entry ip refers to by comparing the row's
     * pagePosition with ip.index only; subIndex is ignored, so (2, 0) and (2, 1) both match a row
     * whose pagePosition is 2. Throws if index is outside mDisplaySet.
     */
    public boolean isPosition(int index, ItemPosition ip) {
        return mDisplaySet.get(index).pagePosition == ip.index;
    }

    /**
     * When the parent is an SRViewPager imposing an exact height and the first child is a list
     * that supports wrap height, the spec is relaxed to AT_MOST with the same size so the widget
     * may be shorter than the page; for example EXACTLY 600 becomes AT_MOST 600. Any other parent
     * or mode passes through unchanged.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewLogHelper.logModeAndSize(this, "begin", widthMeasureSpec, heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int size = MeasureSpec.getSize(heightMeasureSpec);

        if (getParent() != null && getParent() instanceof SRViewPager && mode == MeasureSpec.EXACTLY) {
            if (getChildCount() > 0 && getChildAt(0) instanceof SRCommonListView) {
                SRCommonListView listView = (SRCommonListView) getChildAt(0);
                if (listView.isWrapHeightSupport()) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewLogHelper.logModeAndSize(this, "end", widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {

        long onLayoutStaretTime = SystemClock.elapsedRealtime();

        super.onLayout(changed, left, top, right, bottom);

        long onLayoutSpends = SystemClock.elapsedRealtime() - onLayoutStaretTime;
        if (debug) {
            LogUtils2.log("Agent", "ListWidgetView, onLayout spend " + onLayoutSpends + "ms");
        }
    }

    /**
     * Adapter over mDisplaySet: the row count follows the display set, and each row's item is
     * mDatas at that row's pagePosition.
     */
    private BaseAdapter mAdapter = new BaseAdapter() {

        @Override
        public int getCount() {
            return mDisplaySet == null ? 0 : mDisplaySet.size();
        }

        @Override
        public Object getItem(int position) {
            // Requires mDatas to be set whenever mDisplaySet is non-null and every pagePosition to
            // lie within mDatas; otherwise the lookup throws.
            return mDisplaySet == null ? null : mDatas.get(mDisplaySet.get(position).pagePosition);
        }

        @Override
        public long getItemId(int position) {
            // Ids are adapter positions, so they do not stay with a data item when the display set
            // changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            long getViewStartTime = SystemClock.elapsedRealtime();

            // A recycled view already carries the BaseViewHolder set in its tag by the inflation
            // branch, so only newly inflated views get one.
            View itemView = convertView;
            if (itemView == null) {

                long inflaterStartTime = SystemClock.elapsedRealtime();
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(getItemLayoutResID(position), parent, false);
                long inflaterSpends = SystemClock.elapsedRealtime() - inflaterStartTime;
                if (debug) {
                    LogUtils2.e("Agent", "onLayout, inflater spend " + inflaterSpends + "ms for position " + position);
                }

                BaseViewHolder holder = new BaseViewHolder(itemView);
                itemView.setTag(holder);
            }

            T t = (T) getItem(position);
            BaseViewHolder holder = (BaseViewHolder) itemView.getTag();
            // Reset on every bind because a recycled view may have been hidden by the branch below
            // for unmarked rows.
            itemView.setVisibility(View.VISIBLE);
            long renderItemStartTime = SystemClock.elapsedRealtime();
            renderItem(position, t, itemView, holder);
            long renderItemSpends = SystemClock.elapsedRealtime() - renderItemStartTime;
            if (debug) {
                LogUtils2.log("Agent", "getView, renderItem spend " + renderItemSpends + "ms for position " + position);
            }

            if (mItemAnimEnable) {
                // The slide starts (position * 2 + 6) row heights below its place and ends at 0
                // over 1000 ms; row 0 starts 6 heights down and row 2 starts 10, so lower rows
                // travel farther in the same time.
                TranslateAnimation animation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0,
                        Animation.RELATIVE_TO_SELF, position * 2.0f + 6.0f, Animation.RELATIVE_TO_SELF, 0);
                // Binding the last row ends the one-shot entry animation, and wrap height is
                // turned on only 100 ms after that row's slide has finished.
                if (position == getCount() - 1) {
                    mItemAnimEnable = false;
                    animation.setAnimationListener(new SimpleAnimationListener() {
                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (mListView != null) {
                                mListView.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mListView != null) {
                                            mListView.setWrapHeightEnable(true);
                                        }
                                    }
                                }, 100);
                            }
                        }
                    });
                }
                animation.setInterpolator(new CubicEaseOutInterpolator(1000));
                animation.setDuration(1000);
                itemView.startAnimation(animation);

            } else {
                if (debug && position == getCount() - 1) {
                    LogUtils2.log("Agent", "List Render finish");
                }
                // Without the entry slide, wrap height is turned on directly at each bind.
                mListView.setWrapHeightEnable(true);
            }

            // 过滤后的子View的进场动画
            SelectSRData.DisplayItem displayItem = mDisplaySet.get(position);
            mListView.animChildInFilter(itemView, displayItem, position);

            // A row is highlighted when any highlight entry's index matches its pagePosition; the
            // first match becomes the key for the cached highlight animation.
            boolean highLightState = false;
            ItemPosition highLightIp = null;
            synchronized (this) {
                Set<ItemPosition> highLightPositions = getHighlights();
                if (highLightPositions != null) {
                    for (ItemPosition ip : highLightPositions) {
                        if (isPosition(position, ip)) {
                            highLightState = true;
                            highLightIp = ip;
                            break;
                        }
                    }
                }
            }
            boolean selectedState = position == getSelection();
            // Selected or highlighted rows are drawn activated.
            itemView.setActivated(selectedState | highLightState);
            if (selectedState) {
                // The splash plays only once per selection. mSplashPosition stays at this position
                // until the selection changes, so rebinding does not restart it.
                if (mSplashPosition != mSelectedPosition) {
                    // A custom row animates itself, and mSplashPosition is not set on this path,
                    // so each rebind of the selected custom row calls startItemSelectedAnim again.
                    if (itemView instanceof CustomListWidgetViewItemView) {
                        ((CustomListWidgetViewItemView) itemView).startItemSelectedAnim();
                    } else {
                        if (mAnimSet != null) {
                            mAnimSet.removeAllListeners();
                            mAnimSet = null;
                        }
                        // The splash waits 5 seconds, then dims the row's alpha from 1 to 0.25 and
                        // brings it back to 1, each step lasting AnimUtils.adjustDuration(200);
                        // the set plays animDim then animBright.
                        mAnimSet = new AnimatorSet();
                        final ObjectAnimator animDim = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.25f);
                        animDim.setDuration(AnimUtils.adjustDuration(200));
                        final ObjectAnimator animBright = ObjectAnimator.ofFloat(itemView, "alpha", 0.25f, 1.0f);
                        animBright.setDuration(AnimUtils.adjustDuration(200));
                        final ObjectAnimator animb1 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.4f);
                        animb1.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb2 = ObjectAnimator.ofFloat(itemView, "alpha", 0.4f, 1.0f);
                        animb2.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb3 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.54f);
                        animb3.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb4 = ObjectAnimator.ofFloat(itemView, "alpha", 0.54f, 1.0f);
                        animb4.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb5 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.6f);
                        animb5.setDuration(AnimUtils.adjustDuration(66));
                        final ObjectAnimator animb6 = ObjectAnimator.ofFloat(itemView, "alpha", 0.6f, 1.0f);
                        animb6.setDuration(AnimUtils.adjustDuration(66));

                        animDim.setStartDelay(5 * 1000);
                        mAnimSet.playSequentially(animDim, animBright);

                        // When the splash ends after the selection has moved to another row,
                        // mSplashPosition goes back to -1.
                        mAnimSet.addListener(new SimpleAnimatorListener() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                LogUtils2.log("Agent", "onAnimationEnd");
                                LogUtils2.log("Agent", "mSelectedPosition = " + mSelectedPosition);
                                if (mSplashPosition != mSelectedPosition) {
                                    mSplashPosition = -1;
                                }
                            }
                        });
                        // Set before starting, so a rebind during the 5 second delay already
                        // treats the splash as begun.
                        mSplashPosition = position; //只显示一次动画
                        mAnimSet.start();
                    }
                }
            } else if (highLightState) {
                if (itemView instanceof CustomListWidgetViewItemView) { // 自定义实现了CustomListWidgetViewItemView接口的控件
                    ((CustomListWidgetViewItemView) itemView).startItemSelectedAnim();
                } else {
                    // One animation set per highlighted ItemPosition is cached and retargeted to
                    // whichever view now shows that row, so recycling the row view reuses the
                    // cached set instead of building another.
                    AnimatorSet animSet = null;
                    if (mHighlightAnimMap != null && mHighlightAnimMap.containsKey(highLightIp)) {
                        animSet = mHighlightAnimMap.get(highLightIp);
                        if (animSet != null) {
                            animSet.setTarget(itemView);
                        }
                    }
                    if (animSet == null) {
                        animSet = new AnimatorSet();
                        final ObjectAnimator animDim = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.25f);
                        animDim.setDuration(AnimUtils.adjustDuration(200));
                        final ObjectAnimator animBright = ObjectAnimator.ofFloat(itemView, "alpha", 0.25f, 1.0f);
                        animBright.setDuration(AnimUtils.adjustDuration(200));
                        final ObjectAnimator animb1 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.4f);
                        animb1.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb2 = ObjectAnimator.ofFloat(itemView, "alpha", 0.4f, 1.0f);
                        animb2.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb3 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.54f);
                        animb3.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb4 = ObjectAnimator.ofFloat(itemView, "alpha", 0.54f, 1.0f);
                        animb4.setDuration(AnimUtils.adjustDuration(133));
                        final ObjectAnimator animb5 = ObjectAnimator.ofFloat(itemView, "alpha", 1.0f, 0.6f);
                        animb5.setDuration(AnimUtils.adjustDuration(66));
                        final ObjectAnimator animb6 = ObjectAnimator.ofFloat(itemView, "alpha", 0.6f, 1.0f);
                        animb6.setDuration(AnimUtils.adjustDuration(66));

                        // Eight steps in sequence: dim to 0.25 and back at 200 each, then dips to
                        // 0.4 and 0.54 and back at 133 each, and to 0.6 and back at 66 each, all
                        // passed through AnimUtils.adjustDuration; before adjustment that totals
                        // 1064 ms.
                        animSet.playSequentially(animDim, animBright, animb1, animb2, animb3, animb4, animb5, animb6);
                        if (mHighlightAnimMap == null) {
                            mHighlightAnimMap = new HashMap<>();
                        }
                        mHighlightAnimMap.put(highLightIp, animSet);
                    }
                    // A set still running is left alone, so rebinding mid-pulse does not restart
                    // it; once it has ended, a later bind plays it again.
                    if (!animSet.isStarted()) {
                        animSet.start();
                    }
                }
                mListView.setItemChecked(position, true);
            } else {
                // While more than two positions are highlighted, rows that are neither selected
                // nor highlighted are hidden: with three highlights a plain row becomes GONE, with
                // two it stays visible.
                if (mHighlightPositions != null) {
                    int length = mHighlightPositions.size();
                    if (length > 2) {
                        itemView.setVisibility(View.GONE);
                    }
                }

                mListView.setItemChecked(position, false);
            }

            if (debug) {
                long getViewSpends = SystemClock.elapsedRealtime() - getViewStartTime;
                LogUtils2.log("Agent", "ListWidgetView, getView total spend " + getViewSpends + "ms for position " + position);
            }

            return itemView;
        }
    };

    /**
     * Creates a subclass by name through the context's class loader and needs a public no-argument
     * constructor. A missing class or a failed or inaccessible constructor prints the stack trace
     * and yields null, while a class that is not a ListWidgetView fails with ClassCastException.
     */
    public static ListWidgetView instantiate(Context context, String className) {
        try {
            Class<?> c = context.getClassLoader().loadClass(className);
            return (ListWidgetView) c.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Builds one display item per data index, in order, and passes them to setDisplaySet; a null
     * list gives an empty display set. The extra adapter notification happens only once the view
     * exists.
     */
    public void setDatas(List<T> datas) {
        this.mDatas = datas;
        List<SelectSRData.DisplayItem> displaySet = new ArrayList<>();
        for (int i = 0; mDatas != null && i < mDatas.size(); i++) {
            displaySet.add(new SelectSRData.DisplayItem(-1, i, false));
        }
        setDisplaySet(displaySet);
        if (isViewCreated()) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setItemAnimEnable(boolean isEnable) {
        mItemAnimEnable = isEnable;
    }

    /**
     * The listener is always stored; if the list is already bound it is applied now, and a null
     * listener disables the list so rows stop responding to clicks.
     */
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.mItemClickListener = listener;
        if (isViewCreated()) {
            mListView.setOnItemClickListener(mItemClickListener);
            mListView.setEnabled(listener != null);
        }
    }

    /**
     * Rebuilds mDisplaySet in place: filtered items are dropped and the rest get consecutive
     * displayPosition values. Each keeps as preDisplayPosition the display position of the first
     * old row with the same pagePosition, and the passed-in items themselves are changed. Example:
     * five items with the second and fourth filtered leave three rows numbered 0, 1, 2.
     */
    public synchronized void setDisplaySet(List<SelectSRData.DisplayItem> displayList) {
        if (mDisplaySet == null) {
            mDisplaySet = new ArrayList<>();
        }
        // Snapshot taken before clearing, since the loop below needs the previous display
        // positions.
        List<SelectSRData.DisplayItem> oldDisplaySet = new ArrayList<>(mDisplaySet);
        mDisplaySet.clear();
        for (int i = 0; displayList != null && i < displayList.size(); i++) {
            SelectSRData.DisplayItem displayItem = displayList.get(i);
            if (displayItem.filtered) {
                continue;
            }
            displayItem.displayPosition = mDisplaySet.size();
            for (int j = 0; j < oldDisplaySet.size(); j++) {
                if (oldDisplaySet.get(j).pagePosition == displayItem.pagePosition) {
                    displayItem.preDisplayPosition = oldDisplaySet.get(j).displayPosition;
                    break;
                }
            }
            mDisplaySet.add(displayItem);
        }

        // The list counts as unchanged only when old and new sets have equal length and every row
        // keeps the same position and displayPosition; any length change forces a refresh.
        boolean positionChanged = true;
        if (mDisplaySet != null && oldDisplaySet.size() == mDisplaySet.size()) {
            positionChanged = false;
            for (int i = 0; i < oldDisplaySet.size(); i++) {
                SelectSRData.DisplayItem oldDisplayItem = oldDisplaySet.get(i);
                SelectSRData.DisplayItem newDisplayItem = mDisplaySet.get(i);
                if (oldDisplayItem.position != newDisplayItem.position
                        || oldDisplayItem.displayPosition != newDisplayItem.displayPosition) {
                    positionChanged = true;
                    break;
                }
            }
        }

        // 列表中无任何位置变动，不需要刷新列表
        if (!positionChanged) {
            LogUtils2.log("Agent", "setDisplaySet, no item position changed. ignore refresh list");
        } else {
            // With five data items and three shown rows the counts differ, so the filter animation
            // starts before the adapter refresh; this path needs mListView to be bound.
            if (mDatas != null && mDisplaySet.size() != mDatas.size()) {
                // 显示的数量和数据的数量不一致，表示列表发生了过滤，需执行 filter 动画
                mListView.startFilterAnim();
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    public synchronized List<SelectSRData.DisplayItem> getDisplaySet() {
        return mDisplaySet;
    }

    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns the live set rather than a copy, so callers iterating it share it with
     * clearHighlights.
     */
    public synchronized Set<ItemPosition> getHighlights() {
        return mHighlightPositions;
    }

    /**
     * Empties both the highlight positions and their cached animation sets, then refreshes so rows
     * drop the activated state; running sets are not stopped here.
     */
    synchronized void clearHighlights() {
        if (mHighlightPositions != null) {
            mHighlightPositions.clear();
        }
        if (mHighlightAnimMap != null) {
            mHighlightAnimMap.clear();
        }

        getAdapter().notifyDataSetChanged();
    }

    /**
     * On API 19 and above the call is ignored while the widget is detached; otherwise mListView
     * must be bound. The new row is checked, mSplashPosition is reset so that row's splash plays
     * once, and highlights are cleared before the refresh.
     */
    public void setSelection(int position) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !isAttachedToWindow()) {
            LogUtils2.log("Agent", "setSelection, position = " + position + ", but not attach to window, ignore it");
        } else {
            mSelectedPosition = position;
            mSplashPosition = -1;
            mListView.setItemChecked(mSelectedPosition, true);
            clearHighlights();
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Stops row clicks from being delivered; a later setOnItemClickListener with a non-null
     * listener enables the list again.
     */
    public void cancelClickEvent() {
        mListView.setEnabled(false);
    }

    public int getSelection() {
        return mSelectedPosition;
    }

    /**
     * The old row is unchecked before mSelectedPosition is reset, since that call needs the old
     * index; before view creation only the field is reset.
     */
    public void clearSelection() {
        if (isViewCreated()) {
            mListView.setItemChecked(mSelectedPosition, false);
            getAdapter().notifyDataSetChanged();
        }
        mSelectedPosition = -1;
    }

    /**
     * Runs after binding, so mListView is available here to receive the adapter and any listener
     * stored earlier.
     */
    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(mItemClickListener);
        mListView.setDrawingCacheEnabled(true);
        initSkin(false);
    }

    @Override
    public int getLayoutResID() {
        return sListLayout;
    }

    @Keep
    public interface DayNightModelChangeCallBack {

        @Keep
        void onDayNightModelChange(View view, Boolean isNight);
    }

    /**
     * Both skin paths also forward the skin to the list view, which exists only while bound.
     */
    @Override
    public void initSkin(boolean isRelayout) {
        super.initSkin(isRelayout);
        if (mListView != null) {
            mListView.initSkin(isRelayout);
        }
    }

    @Override
    public void initDayNightSkin(boolean isRelayout) {
        super.initDayNightSkin(isRelayout);
        if (mListView != null) {
            mListView.initSkin(isRelayout);
        }
    }
}

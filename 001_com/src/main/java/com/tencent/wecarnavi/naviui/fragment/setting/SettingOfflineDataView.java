/*
 * A RelativeLayout that lists offline map data from OfflineDataManager in a swipe-menu expandable
 * list, or shows a tip panel with a spinning icon in place of the list. On attach it registers one
 * listener with OfflineDataManager and a shared DataStatusListener with ExtDataUpdateManager and
 * AssistManager, rebuilds the display items and decides between tip and list; on detach it
 * unregisters them. Download callbacks either rebuild displayItems through collectDisplayItems and
 * notify the adapter, or redraw the single visible row whose tag matches the item id. Swipe-menu
 * clicks map a list position back to dataList and cancel that item's task.
 */
package com.tencent.wecarnavi.naviui.fragment.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.offlinedata.OfflineDataItem;
import com.tencent.wecarnavi.navisdk.api.offlinedata.OfflineDataListener;
import com.tencent.wecarnavi.navisdk.api.offlinedata.OfflineDataManager;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler2;
import com.tencent.wecarnavi.naviui.NaviUiResources;
import com.tencent.wecarnavi.naviui.dataupdate.DataStatusListener;
import com.tencent.wecarnavi.naviui.dataupdate.assist.AssistManager;
import com.tencent.wecarnavi.naviui.extDataUpdate.ExtDataUpdateManager;
import com.tencent.wecarnavi.naviui.fragment.navidata.adapter.OfflineDataAdapter;
import com.tencent.wecarnavi.naviui.utils.IconUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenu;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuCreator;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuExpandableListView;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuItem;
import com.tencent.wecarnavi.naviui.widget.swipemenulistview.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class SettingOfflineDataView extends RelativeLayout {
    /**
     * Kept from init and used later to build swipe menu items and to load the tip icon animation.
     */
    private Context context;

    // data
    private List<OfflineDataItem> dataList;
    /**
     * collectDisplayItems clears and refills this same list object rather than replacing it; it is
     * the object handed to each new adapter in refreshView.
     */
    List<OfflineDataItem> displayItems = new ArrayList<>();
    /**
     * Replaced by a new instance on every refreshView call, so nothing should keep an older
     * adapter reference.
     */
    OfflineDataAdapter adapter;

    // ui
    private View rootView;
    private SwipeMenuExpandableListView listView;
    /**
     * Shown in place of listView by showTip, and swapped back by hideTip; only one of the two is
     * visible after either runs.
     */
    private LinearLayout tipContainer;
    private ImageView tipIcon;
    private TextView tipText;
    private TextView subTipText;

    // animation
    private Animation loadingAnimation;

    /**
     * May stay null; groupClickListener checks it before calling.
     */
    private TabListener tabListener;

    /**
     * Installed with setListener in onAttachedToWindow and cleared with null in
     * onDetachedFromWindow, so callbacks reach this view only while it is attached.
     */
    private OfflineDataListener downloadListener = new OfflineDataListener() {
        @Override
        public final void onDataChanged() {
            if (adapter != null) {
                // collectDisplayItems only refills when the list is scrolled to its top row, so
                // away from the top this redraws with the previous displayItems.
                collectDisplayItems();
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onItemUpdated(OfflineDataItem item) {

            // Only a row currently held by the list can be found by its tag, so an item scrolled
            // out of view is not touched here and shows its new state when it is next bound.
            if (listView != null) {
                View view = listView.findViewWithTag(item.id);
                if (view != null && view instanceof SwipeMenuLayout) {
                    // Rows are wrapped in SwipeMenuLayout; the ViewHolder sits on the wrapped
                    // content view, not on the wrapper.
                    OfflineDataAdapter.ViewHolder holder = (OfflineDataAdapter.ViewHolder) ((SwipeMenuLayout) view)
                                    .getContentView().getTag();
                    adapter.updateItem(holder, item);

                    new StringBuilder("update: ").append(item.name).append(
                                    "// progress = ").append(item.progress);

                }
            }

            switch (item.status) {
                case 0:

                    new StringBuilder("update: STATUS_UNDOWNLOAD ").append(item.name);

                    break;

                case 1:

                    new StringBuilder("update: STATUS_DOWNLOADING ").append(item.name);

                    break;

                case 2:

                    new StringBuilder("update: STATUS_DOWNLOADED ").append(item.name);

                    break;

                case 3:

                    new StringBuilder("update: STATUS_HAS_UPDATE ").append(item.name);

                    break;

                case 4:

                    new StringBuilder("update: STATUS_UPDATING ").append(item.name);

                    break;

                case 5:

                    new StringBuilder("update: STATUS_DOWNLOAD_WAIT ").append(item.name);

                    break;

                case 7:

                    new StringBuilder("update: STATUS_DOWNLOAD_PAUSE ").append(item.name);

                    break;

                case 8:

                    new StringBuilder("update: STATUS_UPDATE_WAIT ").append(item.name);

                    break;

                case 9:

                    new StringBuilder("update: STATUS_UPDATE_PAUSE ").append(item.name);

                    break;
            }
        }

        @Override
        public final void onError(String msg) {
            // The message is shown as given, with no formatting.
            ToastUtils.show(msg);
        }

        @Override
        public final void onRequestFailed(OfflineDataItem item) {
            // Same refresh as onDataChanged, so the failed item's status is redrawn before the
            // toast appears.
            if (adapter != null) {
                collectDisplayItems();
                adapter.notifyDataSetChanged();
            }
            switch (item.status) {
                case 0:

                    new StringBuilder("update: STATUS_UNDOWNLOAD ").append(
                                    item.name);

                    break;

                case 1:

                    new StringBuilder("update: STATUS_DOWNLOADING ").append(
                                    item.name);

                    break;

                case 2:

                    new StringBuilder("update: STATUS_DOWNLOADED ").append(
                                    item.name);

                    break;

                case 3:

                    new StringBuilder("update: STATUS_HAS_UPDATE ").append(
                                    item.name);

                    break;

                case 4:

                    new StringBuilder("update: STATUS_UPDATING ").append(
                                    item.name);

                    break;

                case 5:

                    new StringBuilder("update: STATUS_DOWNLOAD_WAIT ").append(
                                    item.name);

                    break;

                case 7:

                    new StringBuilder("update: STATUS_DOWNLOAD_PAUSE ").append(
                                    item.name);

                    break;

                case 8:

                    new StringBuilder("update: STATUS_UPDATE_WAIT ").append(
                                    item.name);

                    break;

                case 9:

                    new StringBuilder("update: STATUS_UPDATE_PAUSE ").append(
                                    item.name);

                    break;
            }

            // The toast names the failed item by inserting item.name into the request-failure
            // string.
            ToastUtils.show(IconUtils.formatString(NaviUiResources.string.n_offlinedata_request_fail, item.name));
        }

        @Override
        public final void onDownloadFailed(OfflineDataItem item) {
            if (adapter != null) {
                collectDisplayItems();
                adapter.notifyDataSetChanged();
            }

            switch (item.status) {
                case 0:

                    new StringBuilder("update: STATUS_UNDOWNLOAD ").append(
                                    item.name);

                    break;

                case 1:

                    new StringBuilder("update: STATUS_DOWNLOADING ").append(
                                    item.name);

                    break;

                case 2:

                    new StringBuilder("update: STATUS_DOWNLOADED ").append(
                                    item.name);

                    break;

                case 3:

                    new StringBuilder("update: STATUS_HAS_UPDATE ").append(
                                    item.name);

                    break;

                case 4:

                    new StringBuilder("update: STATUS_UPDATING ").append(
                                    item.name);

                    break;

                case 5:

                    new StringBuilder("update: STATUS_DOWNLOAD_WAIT ").append(
                                    item.name);

                    break;

                case 7:

                    new StringBuilder("update: STATUS_DOWNLOAD_PAUSE ").append(
                                    item.name);

                    break;

                case 8:

                    new StringBuilder("update: STATUS_UPDATE_WAIT ").append(
                                    item.name);

                    break;

                case 9:

                    new StringBuilder("update: STATUS_UPDATE_PAUSE ").append(
                                    item.name);

                    break;
            }

            // Same pattern as onRequestFailed but with the download-failure string.
            ToastUtils.show(IconUtils.formatString(NaviUiResources.string.n_offlinedata_download_fail, item.name));
        }

        @Override
        public final void onTipShow() {
            // updateHint may still hide the tip, since it re-checks assist, external update and
            // local data state itself.
            updateHint();
        }

        @Override
        public final void onTipHide() {
            hideTip();
        }
    };

    public void setTabListener(TabListener listener) {
        this.tabListener = listener;
    }

    /**
     * Scrolls the expanded group to the top of the list, but only when it has children; expanding
     * an empty group leaves the scroll position alone.
     */
    private ExpandableListView.OnGroupExpandListener groupExpandListener = new ExpandableListView.OnGroupExpandListener() {
        public final void onGroupExpand(int groupPosition) {
            if (adapter.getChildrenCount(groupPosition) > 0) {
                listView.setSelectedGroup(groupPosition);
            }
        }
    };

    /**
     * View types 1 and 2 each get exactly one menu item, cancel or delete, with the same
     * background and width; every other type gets no items. Because each menu holds a single item,
     * its index is always 0, which is what menuItemClickListener acts on.
     */
    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void create(SwipeMenu menu) {
            switch (menu.viewType) {
                case 1:
                    SwipeMenuItem cancelItem = new SwipeMenuItem(context);
                    cancelItem.background = NaviUiResources.drawable.n_offlinedata_bg_delete_selector;
                    cancelItem.width = (IconUtils.getDimension(
                            NaviUiResources.dimen.n_offlinedata_listview_item_right_width));
                    cancelItem.title = IconUtils.getString(NaviUiResources.string.n_offlinedata_cancel);
                    cancelItem.titleColor = IconUtils.getColor(NaviUiResources.color.n_common_main_text_color);
                    cancelItem.titleSize = IconUtils.getDimension(NaviUiResources.dimen.n_common_item_subtitle_textsize);
                    menu.addMenuItem(cancelItem);
                    break;
                case 2:
                    SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                    deleteItem.background = NaviUiResources.drawable.n_offlinedata_bg_delete_selector;
                    deleteItem.width = (IconUtils.getDimension(
                            NaviUiResources.dimen.n_offlinedata_listview_item_right_width));
                    deleteItem.title = IconUtils.getString(NaviUiResources.string.n_offlinedata_delete);
                    deleteItem.titleSize = IconUtils.getDimension(NaviUiResources.dimen.n_common_item_subtitle_textsize);
                    deleteItem.titleColor = IconUtils.getColor(NaviUiResources.color.n_common_main_text_color);
                    menu.addMenuItem(deleteItem);
                    break;
                default:
                    break;
            }
        }
    };

    private SwipeMenuExpandableListView.OnMenuItemClickListener menuItemClickListener = new SwipeMenuExpandableListView
            .OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(int itemPosition, int childPosition, int index) {
            // 下面步骤，把item映射到正确的位置
            // 减1去掉顶部的额外分组
            if (displayItems.size() > 0) {
                // For example, with displayItems non-empty, list position 3 becomes dataList index
                // 2; with it empty, position 3 stays index 3.
                itemPosition -= 1;
            }
            // Positions outside dataList after the shift are ignored and nothing is cancelled.
            if (itemPosition < dataList.size() && itemPosition >= 0) {
                OfflineDataItem item = dataList.get(itemPosition);
                // A child position outside the children range, negative included, leaves the group
                // item itself selected, so the cancel goes to the group's id.
                if (item.children != null && childPosition < item.children.size() && childPosition >= 0) {
                    item = dataList.get(itemPosition).children.get(childPosition);
                }


                // Index 0 covers both the cancel and the delete item, so both end in cancelTask on
                // the item's id.
                switch (index) {
                    case 0:
                        // cancel / delete
                        OfflineDataManager.getInstance().cancelTask(item.id);
                        break;
                    default:
                        break;
                }
            }

            // Always false, whatever was clicked.
            return false;
        }
    };

    /**
     * One instance is registered with both ExtDataUpdateManager and AssistManager, so their status
     * codes share this switch: 1 and 5 re-evaluate the tip, 3, 4, 7, 8, 9 and 13 hide it, and any
     * other value is ignored.
     */
    private DataStatusListener dataUpdateListener = new DataStatusListener() {
        @Override
        public void onStatusChanged(int status, int extract) {
            switch (status) {
                case 1:
                case 5:
                    updateHint();
                    break;
                case 3:
                case 4:
                case 7:
                case 8:
                case 9:
                case 13:
                    hideTip();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onProgressChanged(float progress) {

        }
    };

    /**
     * All three constructors end in init, so inflation and listener wiring are the same however
     * the view is created.
     */
    public SettingOfflineDataView(Context context) {
        super(context);
        init(context);
    }

    public SettingOfflineDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SettingOfflineDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        context = ctx;

        // Inflating with this view as root attaches the layout to it and returns this view, so
        // rootView is the view itself.
        rootView = LayoutInflater.from(context).inflate(NaviUiResources.layout.n_setting_offline_data_layout, this);

        listView = (SwipeMenuExpandableListView) rootView.findViewById(NaviUiResources.id.n_offlinedata_listview);

        tipContainer = (LinearLayout) rootView.findViewById(NaviUiResources.id.n_offline_data_tip_container);
        tipIcon = (ImageView) rootView.findViewById(NaviUiResources.id.n_tip_iv);
        tipText = (TextView) rootView.findViewById(NaviUiResources.id.n_offline_data_tip_tv);
        subTipText = (TextView) rootView.findViewById(NaviUiResources.id.n_offline_data_sub_tip_tv);

        // Must follow the findViewById calls, since refreshView styles rootView and the tip texts
        // and sets the adapter on listView.
        refreshView();

        listView.setMenuCreator(swipeMenuCreator);

        listView.setOnMenuItemClickListener(menuItemClickListener);
        listView.setOnGroupExpandListener(groupExpandListener);
        listView.setOnGroupClickListener(groupClickListener);
        // Only at the top row, displayItems is rebuilt, and the adapter is notified only when it
        // goes from empty to non-empty or back, which is when the extra top group counted by
        // menuItemClickListener appears or disappears.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem == 0) {
                    int oldSize = displayItems.size();
                    collectDisplayItems();
                    if ((oldSize == 0 && displayItems.size() > 0)
                            || (oldSize > 0 && displayItems.size() == 0)) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }

    /**
     * Public so it can be called again after construction; each call re-applies colours, re-reads
     * the data list from OfflineDataManager and sets a new adapter, dropping the list's previous
     * adapter.
     */
    public final void refreshView() {
        IconUtils.setBackgroundRes(rootView, NaviUiResources.color.n_maphomemore_content_bg);
        IconUtils.setTextColorRes(tipText, NaviUiResources.color.common_text_main_color);
        IconUtils.setTextColorRes(subTipText, NaviUiResources.color.common_text_sub_color);

        dataList = OfflineDataManager.getInstance().getDataList();
        adapter = new OfflineDataAdapter(dataList, displayItems);
        listView.setAdapter(adapter);
    }

    /**
     * Adds nothing to the default handling.
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Data may have changed while detached, so the list and the tip are rebuilt right after
        // the listeners are registered.
        OfflineDataManager.getInstance().setListener(downloadListener);
        ExtDataUpdateManager.getInstance().addListener(dataUpdateListener);
        AssistManager.getInstance().addListener(dataUpdateListener);
        if (null != adapter) {
            collectDisplayItems();
            adapter.notifyDataSetChanged();
        }
        updateHint();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Passes null instead of removing a specific listener, which also clears any listener
        // another view set after this one.
        OfflineDataManager.getInstance().setListener(null);
        ExtDataUpdateManager.getInstance().removeListener(dataUpdateListener);
        AssistManager.getInstance().removeListener(dataUpdateListener);
    }

    /**
     * Group type 4 triggers the home-tab callback and a statistics event; returning false lets the
     * list still expand or collapse the group as usual.
     */
    private ExpandableListView.OnGroupClickListener groupClickListener = new ExpandableListView.OnGroupClickListener() {
        @Override
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            if (adapter.getGroupType(groupPosition) == 4) {
                if (tabListener != null) {
                    tabListener.onHomeTabClicked();
                }
                StatisticsManager.getInstance().reportEventWithParams("home", "1163", null);
            }
            return false;
        }
    };

    /**
     * 收集可显示的离线数据项
     */
    final void collectDisplayItems() {
        // 如果当前ListView的第一个item是可见，则采集data，否则不更新界面
        if (listView.getFirstVisiblePosition() <= 0) {
            // Rebuilt from scratch each time, so duplicates cannot build up across calls.
            displayItems.clear();

            for (int i = 0; i < dataList.size(); ++i) {
                OfflineDataItem item = dataList.get(i);
                // Group items are taken as themselves when displayable; for other items only their
                // displayable children are taken, skipping type 6. For example, a non-group item
                // with children A of type 6 and B displayable adds only B.
                if (item.isGroup()) {
                    if (item.isDisplayable()) {
                        displayItems.add(item);
                    }
                } else {
                    // A non-group item with null children adds nothing.
                    if (item.children != null) {
                        for (int j = 0; j < item.children.size(); ++j) {
                            OfflineDataItem child = item.children.get(j);
                            if (child.type != 6 && child.isDisplayable()) {
                                displayItems.add(child);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Checks run in priority order: a connected assist link wins, then external update status 2,
     * then missing local data; if none holds, the tip is hidden. So with assist connected and no
     * local data, the assist hint is shown, not the initial hint.
     */
    private void updateHint() {
        if (AssistManager.getInstance().isConnected()) {
            showTip(NaviUiResources.string.setting_offline_data_update_hint, NaviUiResources.string.setting_offline_data_assist_hint);
        } else if (ExtDataUpdateManager.getInstance().status == 2) {
            showTip(NaviUiResources.string.setting_offline_data_update_hint, NaviUiResources.string.setting_offline_data_upan_hint);
        } else if (!OfflineDataManager.getInstance().hasLocalData()) {
            showTip(NaviUiResources.string.setting_offline_data_initial_hint, NaviUiResources.string.setting_offline_data_initial_sub_hint);
        } else {
            hideTip();
        }
    }

    /**
     * Does nothing when either string resolves empty, so the tip keeps whatever state it had. The
     * view changes are posted through TaskHandler2 rather than made directly in the caller.
     */
    private void showTip(final int title, final int subTitle) {
        String titleStr = IconUtils.getString(title);
        String subTitleStr = IconUtils.getString(subTitle);
        if (TextUtils.isEmpty(titleStr) || TextUtils.isEmpty(subTitleStr)) {
            return;
        }

        final String finalTitle = titleStr;
        final String finalSubTitle = subTitleStr;
        final TaskHandler2 mTaskHandler = new TaskHandler2();
        mTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                tipText.setText(finalTitle);
                subTipText.setText(finalSubTitle);

                // The list swap and the spin are only set up when the tip is not yet visible, so
                // repeated calls while it is showing only change the texts and do not restart the
                // animation.
                if (tipContainer.getVisibility() != View.VISIBLE) {
                    listView.setVisibility(View.GONE);
                    tipContainer.setVisibility(View.VISIBLE);
                    // Clearing first means the icon never runs two animations at once when the tip
                    // is shown again after being hidden.
                    tipIcon.clearAnimation();

                    loadingAnimation = AnimationUtils.loadAnimation(context, NaviUiResources.anim
                            .n_loading_animation);
                    // A linear interpolator keeps the spin at a steady speed instead of easing at
                    // each cycle.
                    loadingAnimation.setInterpolator(new LinearInterpolator());
                    tipIcon.startAnimation(loadingAnimation);
                }
            }
        });
    }

    /**
     * Posted through TaskHandler2 like showTip, so a hide queued after a show is applied after it.
     * The adapter is notified before the list is made visible again so it redraws with current
     * data.
     */
    private void hideTip() {
        final TaskHandler2 mTaskHandler = new TaskHandler2();
        mTaskHandler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                listView.setVisibility(View.VISIBLE);
                tipContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Implemented by the host to react when the group of type 4 is clicked.
     */
    public interface TabListener {
        void onHomeTabClicked();
    }
}

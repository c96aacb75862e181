/*
 * Shows driving-restriction rules in two tabs, local and outside, each backed by its own ListView,
 * and acts as the view side of a LimitCityPresenter. The presenter pushes status codes through
 * onStateChanged. Only the success state reveals the tabs and loads the current tab's list; other
 * states are left to the loading/error view. Each tab's adapter is created lazily, on its first
 * refresh, from the presenter's rules for that tab index. So setPresenter must be called before
 * any refresh for lists to appear. Tab holders, list views, adapters and names are kept in sparse
 * arrays keyed by tab index 0 and 1.
 */
package com.tencent.wecarnavi.mainui.fragment.limit;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.mainui.widget.CommonLoadingErrorView;
import com.tencent.wecarnavi.navisdk.api.settings.jce.LimitRuleInfo;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.limit.model.LimitRuleSet;
import com.tencent.wecarnavi.navisdk.fastui.limit.presenter.LimitCityPresenter;
import com.tencent.wecarnavi.navisdk.fastui.limit.view.LimitCityView;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;
import java.util.Observable;

public class LimitCityDetailView extends RelativeLayout implements PoiTitleBar.OnTitleClickListener, LimitCityView {

    private View rootView;
    private PoiTitleBar titleBar;
    private TabHost tabHost;
    private CommonLoadingErrorView loadingErrorView;
    /**
     * Maps status codes received from the presenter to states passed to the loading/error view.
     */
    private final SparseArray<Integer> stateCodes = new SparseArray<>();
    /**
     * Index of the selected tab; onStateChanged refreshes this tab.
     */
    private int currentTabIndex = 0;
    private final SparseArray<LimitTabHolder> tabHolders = new SparseArray<>();
    private final SparseArray<ListView> listViews = new SparseArray<>();
    /**
     * Null for a tab until refreshLimitList first builds its LimitRuleAdapter.
     */
    private final SparseArray<BaseAdapter> adapters = new SparseArray<>();
    private final SparseArray<String> tabNames = new SparseArray<>();
    private TextView emptyView;
    LimitCityPresenter presenter;

    // 错误事件监听器
    private CommonLoadingErrorView.ClickEventListener errorClickListener = new CommonLoadingErrorView.ClickEventListener() {
        @Override
        public void onEvent(int event) {
            switch (event) {
                // Event 1 is the retry action; nothing happens unless a presenter exists and it
                // reports that a retry is allowed.
                case 1:
                    if (presenter != null && presenter.canRetry()) {
                        // Retrying moves the view back to state 1 and asks the presenter to reload.
                        onStateChanged(1);
                        presenter.refreshLimitRules();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Rows whose tag is not a LimitRuleAdapter.ViewHolder, or lists with another adapter
            // type, are ignored.
            Adapter adapter = parent.getAdapter();
            if (adapter instanceof LimitRuleAdapter) {
                LimitRuleAdapter ruleAdapter = (LimitRuleAdapter) adapter;
                Object tag = view.getTag();
                if (tag instanceof LimitRuleAdapter.ViewHolder) {
                    ruleAdapter.onItemClicked((LimitRuleAdapter.ViewHolder) tag, position);
                }
            }
        }
    };

    /**
     * 监听切换Tab事件
     */
    private final TabHost.OnTabChangeListener tabChangeListener = new TabHost.OnTabChangeListener() {
        @Override
        public void onTabChanged(String tabId) {
            // The old tab is unstyled using the saved index before currentTabIndex is overwritten;
            // the new tab is then styled and its list refreshed.
            setTabSelected(tabHolders.get(currentTabIndex), false);
            tabHost.setCurrentTabByTag(tabId);
            currentTabIndex = tabHost.getCurrentTab();
            setTabSelected(tabHolders.get(currentTabIndex), true);
            refreshLimitList(currentTabIndex);
        }
    };

    public LimitCityDetailView(Context context) {
        super(context);
        init(context);
    }

    public LimitCityDetailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LimitCityDetailView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Names must be filled in before initViews, because addTab reads them for the indicator
        // title and the tab tag.
        tabNames.put(0, TAB_NAME_LOCAL);
        tabNames.put(1, TAB_NAME_OUTSIDE);

        // 通知状态 -> 界面状态
        stateCodes.put(1, 1);
        // Codes 1 to 3 map to themselves; any other code makes stateCodes.get return -1.
        stateCodes.put(2, 2);
        stateCodes.put(3, 3);

        rootView = inflate(context, R.layout.limit_city_detail, this);
        initViews(rootView);
    }

    /**
     * 设置Tab样式
     *
     * @param holder
     * @param selected
     */
    private void setTabSelected(LimitTabHolder holder, boolean selected) {
        if (holder != null) {
            holder.setSelected(selected);
        }
    }

    protected void initViews(View v) {
        titleBar = (PoiTitleBar) v.findViewById(R.id.restrict_detail_title_bar);
        titleBar.setTitleClickListener(this);
        ListView tab1ListView = (ListView) v.findViewById(R.id.local_city_limit_list);
        ListView tab2ListView = (ListView) v.findViewById(R.id.outside_city_limit_list);
        this.emptyView = (TextView) v.findViewById(R.id.limit_list_empty_view);
        tabHost = (TabHost) v.findViewById(R.id.tab_host);
        // setup() is needed before addTab when a TabHost is found by id rather than hosted by a
        // TabActivity.
        tabHost.setup();

        Context context = v.getContext();
        // 进行初始化
        addTab(context, 0, true, tab1ListView, null);
        addTab(context, 1, false, tab2ListView, null);

        tabHost.setCurrentTab(0);
        // The change listener is attached after setCurrentTab(0), so the initial selection does
        // not trigger a refresh.
        tabHost.setOnTabChangedListener(tabChangeListener);
        tabHost.getTabWidget().setDividerDrawable(null);
        loadingErrorView = (CommonLoadingErrorView) v.findViewById(R.id.limit_loading_error_view);
        loadingErrorView.setClickListener(errorClickListener);
    }

    private void addTab(Context context, int tab, boolean selected, ListView list, BaseAdapter adapter) {
        View indicator = LayoutInflater.from(context).inflate(R.layout.limit_tab_item, null);
        LimitTabHolder holder = new LimitTabHolder(indicator);
        String tabName = tabNames.get(tab);
        holder.setTitle(tabName);
        holder.setSelected(selected);
        // The tab name doubles as the tab tag, which the change listener receives as tabId.
        tabHost.addTab(tabHost.newTabSpec(tabName).setContent(list.getId()).setIndicator(holder.getView()));
        tabHolders.put(tab, holder);
        listViews.put(tab, list);
        adapters.put(tab, adapter);
    }

    public void setPresenter(LimitCityPresenter presenter) {
        this.presenter = presenter;
    }

    public void onInitSkin() {

        titleBar.onInitSkins();
        // Restyles each tab, and notifies existing adapters so their rows are rebound.
        refreshTabs();
        loadingErrorView.onInitSkins();
        FastUiUtils.setBackground((View) emptyView, R.color.sdk_more_bg_color_floating);
        FastUiUtils.setTextColor(emptyView, R.color.common_text_color_second_floating);
    }

    private void refreshTabs() {
        int numOfTabs = tabHost.getTabWidget().getTabCount();
        for (int i = 0; i < numOfTabs; i++) {
            LimitTabHolder holder = tabHolders.get(i);
            if (holder != null) {
                holder.onInitSkin();
            }

            ListView listView = listViews.get(i);
            if (listView != null) {
                FastUiUtils.setBackgroundColor(listView, R.color.sdk_more_bg_color_floating);
            }

            BaseAdapter adapter = adapters.get(i);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void refreshLimitList(int tabIndex) {
        LogUtils2.debug("LimitCityDetailView", "refreshLimitList,tabIndex=" + tabIndex);

        View currentView = listViews.get(tabIndex);
        if (currentView instanceof ListView) {
            ListView currentListView = (ListView) currentView;
            BaseAdapter adapter = adapters.get(tabIndex);
            if (null != presenter) {
                presenter.refreshLimitRules();
            }
            int tabNameId = tabIndex == 0 ? R.string.n_limit_detail_tab_local : R.string.n_limit_detail_tab_outside;
            // The empty text is built from three strings, with the local or outside tab label in
            // the middle; index 0 means local and any other index means outside.
            final String emptyNotifyText = FastUiUtils.getString(R.string.n_limit_detail_list_empty) + FastUiUtils.getString(tabNameId) + FastUiUtils.getString(R.string.n_limit_rules);
            emptyView.setText(emptyNotifyText);
            currentListView.setEmptyView(emptyView);
            // The first refresh with a presenter creates and attaches the adapter and click
            // listener; later refreshes only notify it. Without a presenter the list stays empty.
            if (null == adapter && null != presenter) {
                ArrayList<LimitRuleInfo> tempList = presenter.getLimitRules(tabIndex);
                LimitRuleSet set = presenter.getRuleSet();
                adapter = new LimitRuleAdapter(tempList,set);
                adapters.put(tabIndex, adapter);
                currentListView.setAdapter(adapter);
                currentListView.setOnItemClickListener(itemClickListener);
            } else if (null != adapter) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 根据不同的状态展示不同的界面
     *
     * @param state
     */
    @Override
    public void onStateChanged(int state) {
        final int viewState = stateCodes.get(state, -1);

        if (state == -1) {
            LogUtils2.error("LimitCityDetailView", "state error:" + state);
            return;
        }

        // Only view state 2 shows the tab host and refreshes the current tab's list; every other
        // state hides the tabs and leaves the display to the loading/error view.
        boolean isSuccess = (2 == viewState);
        tabHost.setVisibility(isSuccess ? VISIBLE : GONE);
        if (isSuccess) {
            refreshLimitList(currentTabIndex);
        }
        loadingErrorView.showState(viewState);
    }

    @Override
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    public void update(Observable observable, Object o) {

    }

    @Override
    public void onTitleClicked(View v, int tag, boolean isChooseable) {
        // 1: 左侧关闭
        if (tag == 1 && null != presenter) {
            presenter.onCloseClicked();
        }
    }
}

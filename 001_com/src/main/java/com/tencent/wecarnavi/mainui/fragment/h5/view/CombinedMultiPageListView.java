/*
 * A compound RelativeLayout that shows POI search results in one of four mutually exclusive
 * states: the result list, a loading spinner, a no-result panel and a no-data panel, under a title
 * bar with a filter tab bar and a preference popup. A ListDetailPresenter given through
 * setPresenter drives these states through the ListDetailView methods, and most list queries and
 * data reports are forwarded to the inner MultiPageListView. A filter tab change and a confirmed
 * preference popup both call searchByPreference with the current tab filter string and the stored
 * preference string. Showing the no-result panel registers a voice wakeup scene whose callback
 * navigates back, and detaching from the window unregisters it.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.commonui.multipage.MultiPageListView;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.DefaultListPresenter;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.PoiSearchPresenter;
import com.tencent.wecarnavi.mainui.widget.LoadingView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrInteractor;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPresenter;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.clientsdk.interfaces.IWakeupCallback;
import com.tencent.wecarspeech.clientsdk.model.SubWakeupScene;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Observable;

/**
 * Acts as the list view for the presenter, as the click target for the no-result button and as the
 * title bar's click listener.
 */
public class CombinedMultiPageListView extends RelativeLayout implements View.OnClickListener, PoiTitleBar.OnTitleClickListener, ListDetailView {

    /**
     * Log tag used by updateDataList.
     */
    private static final String TAG = "X5_chrom_n_h5";


    /** 上下文 */
    private Context mContext;
    private ViewGroup mMainView;

    private PoiTitleBar mPoiTitleBar;
    private LinearLayout mNoResultView;
    private TextView mNoResultBtn;
    private TextView mNoResultTv;
    private ImageView mNoResultIc;
    /**
     * Inner paged list that holds the actual data; every data query and report below is delegated
     * to it.
     */
    MultiPageListView mMultiPageListView = null;
    private LoadingView mLoadingView;
    private NoDataResultView mNoDataResultView;
    
    private SearchPreferenceView mSearchPreferenceView;

    /**
     * Preference groups as (group name, option labels), kept so the popup can be rebuilt after it
     * is closed.
     */
    private List<Pair<String, List<String>>> mPreferenceList;
    /**
     * Mirrors mPreferenceList group by group with one selection flag per option, so a group with
     * three options has three flags, all false until the user confirms a selection.
     */
    private List<Pair<String, List<Boolean>>> mPreferenceSelectList;

    /**
     * Last confirmed preference filter; it is sent with every search next to the tab filter
     * string, and it stays empty until the user confirms the popup.
     */
    private String mPreferenceFilterStr = "";
    private SearchOptionView mSearchOptionView;
    private View mSearchOptionDivider;

    /**
     * Reset to false each time the list is cleared.
     */
    private boolean isFirstSpeak = false;

    /**
     * Null until setPresenter(ListDetailPresenter) runs; the tab-change, switch-city and
     * preference-confirm callbacks call it without a null check, so it must be set before those UI
     * events can happen.
     */
    ListDetailPresenter mPresenter;

    public CombinedMultiPageListView(Context context) {
        super(context);
        init(context);
    }

    public CombinedMultiPageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // With attachToRoot true, inflate returns this view itself, so mMainView is this layout
        // with the inflated children added to it.
        mMainView = (ViewGroup) LayoutInflater.from(mContext).inflate(2130968756, this, true);
        onFindViews(mMainView);
    }

    private void onFindViews(View mainView) {
        // 标题栏
        mPoiTitleBar = (PoiTitleBar) mainView.findViewById(R.id.poi_title_bar);
        mPoiTitleBar.setTitleClickListener(this);
        // mTouchListener is a field initializer, so it is already assigned when the constructor
        // reaches this point; it consumes touches on the title bar so they do not reach the views
        // underneath.
        mPoiTitleBar.setOnTouchListener(mTouchListener);

        // 筛选
        mSearchOptionView = (SearchOptionView) mainView.findViewById(R.id.search_option_view);
        mSearchOptionView.setTabChangeListener(mTabChangeListener);
        mSearchOptionDivider = mainView.findViewById(R.id.search_option_divider);

        // 无结果
        mNoResultView = (LinearLayout) mainView.findViewById(R.id.no_result);
        mNoResultIc = (ImageView) mainView.findViewById(R.id.no_result_ic);
        mNoResultTv = (TextView) mainView.findViewById(R.id.no_result_text);
        mNoResultBtn = (TextView) mainView.findViewById(R.id.no_result_text_btn);
        mNoResultBtn.setOnClickListener(this);
        mMultiPageListView = (MultiPageListView) mainView.findViewById(R.id.multi_page_list_view);

        mNoResultView.setOnTouchListener(mTouchListener);

        mNoDataResultView = (NoDataResultView) mainView.findViewById(R.id.no_data_result_v2);

        // 搜索中
        mLoadingView = (LoadingView) mainView.findViewById(R.id.loading);
        mLoadingView.setOnTouchListener(mTouchListener);

        // Routes the no-data panel's two buttons to the system network settings and to
        // presenter.switchCity.
        mNoDataResultView.setNoDataResultListener(new NoDataResultView.NoDataResultListener() {
            @Override
            public void onSetNetwork() {
                NetworkUtil.getInstance().showNetworkSetting(CombinedMultiPageListView.this);
            }

            @Override
            public void onSwitchCity() {
                mPresenter.switchCity();
            }
        });
        
        initLayout();
    }

    private void initLayout() {
        // Replaces the title bar's layout params with full width and a fixed height taken from a
        // dimension resource.
        int titleBarHeight = FastUiUtils.getDimen(2131300579);
        LayoutParams titleBarLp = new LayoutParams(LayoutParams.MATCH_PARENT, titleBarHeight);
        mPoiTitleBar.setLayoutParams(titleBarLp);
        
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // This callback also fires when an ancestor's visibility changes; only a change to this
        // view itself is forwarded, and the inner list receives its own current visibility.
        if (changedView == this) {
            mMultiPageListView.onVisibilityChanged(mMultiPageListView, mMultiPageListView.getVisibility());
        }
    }
    
    @Override
    public void setRightViewSelected(boolean show) {
        mPoiTitleBar.setRightViewSelected(show);
    }

    public void showFilterText(String filterKeyword) {
        mPoiTitleBar.showRightView(true, filterKeyword);
    }

    @Override
    public void updateDataList(ArrayList list, boolean showMoreView, final Class dataClass, String reqKey) {
        StringBuilder log = new StringBuilder("refreshDataList. ");
        if (list != null && !list.isEmpty()) {
            int errorCode;
            if (mPresenter != null) {
                errorCode = mPresenter.getSearchErrorCode();
            } else {
                // Without a presenter the error code falls back to -1 before the tip lookup.
                errorCode = -1;
            }
            // Error code 2 is also reported as data event 1017.
            if (errorCode == 2) {
                startDataReport("poiresult", "1017", null);
            }
            String errorInfo = NaviCore.getSearchService().getSearchErrorTip(errorCode);
            // A non-empty tip for the error code is shown as the title bar subtitle; otherwise the
            // subtitle is cleared.
            if (!TextUtils.isEmpty(errorInfo)) {
                mPoiTitleBar.setSubtitle(errorInfo, true);
            } else {
                mPoiTitleBar.setSubtitle(null, false);
            }
            mNoResultView.setVisibility(View.GONE);
            mNoDataResultView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.INVISIBLE);
            // Stops the animation started by showSearchLoading; each state method except
            // showSearchLoading calls startLoading(false).
            mLoadingView.startLoading(false);
            mMultiPageListView.refreshDataList(list, showMoreView, dataClass, reqKey);
            mMultiPageListView.setVisibility(View.VISIBLE);
        }
        LogUtils2.i(TAG, log.toString());
    }

    @Override
    public ArrayList getPageData(int page){
        return mMultiPageListView.getPageData(page);
    }

    @Override
    public void showNoResultView(boolean showUploadBtn, String tips) {
        clearDataList();
        mMultiPageListView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.INVISIBLE);
        mLoadingView.startLoading(false);
        mNoDataResultView.setVisibility(View.GONE);
        mNoResultView.setVisibility(View.VISIBLE);
        int uploadBtnVisible = showUploadBtn ? View.VISIBLE : View.GONE;
        // The upload button is shown only when showUploadBtn is true.
        mNoResultBtn.setVisibility(uploadBtnVisible);
        mNoResultTv.setText(tips);
        // Registers the voice wakeup scene, so a wakeup in this state navigates back; each call
        // builds a new scene and stores it in mAsrWakeupScene.
        registerAsrScene();
        startDataReport("poiresult", "1018", null);
    }



    @Override
    public void showNoDataView(String city) {
        mNoResultView.setVisibility(View.GONE);
        mNoDataResultView.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.INVISIBLE);
        mLoadingView.startLoading(false);
        mMultiPageListView.setVisibility(View.GONE);
        mNoDataResultView.showCityNoData(city);

    }



    @Override
    public void setMainTitle(String title) {
        mPoiTitleBar.setTitle(title);
        // The right-side filter is offered only when the network is connected and the title
        // contains a given string resource; title must be non-null because contains is called on
        // it.
        boolean showFilterHotWord = NetworkUtil.isNetworkConnected() && title.contains(FastUiUtils.getString(2131231386));
        if (showFilterHotWord) {
            startDataReport("poiresult", "1013", null);
        }
        mPoiTitleBar.showRightView(showFilterHotWord);
    }

    @Override
    public void showSearchLoading() {
        mMultiPageListView.setVisibility(View.GONE);
        mNoResultView.setVisibility(View.GONE);
        mNoDataResultView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        // Paired with startLoading(false) in the other state methods, which stop the spinner
        // again.
        mLoadingView.startLoading(true);
    }

    @Override
    public void clearDataList() {
        isFirstSpeak = false;
        mMultiPageListView.clearDataList();
    }

    @Override
    public String getAsrStringByItem(Object item) {
        return mMultiPageListView.getAsrStringByItem(item);
    }

    @Override
    public Class getListDataClass() {
        return mMultiPageListView.getListDataClass();
    }

    /**
     * Returns the inner list's presenter, which may be the one set through
     * setPresenter(ListPresenter) rather than mPresenter.
     */
    public ListPresenter getPresenter() {
        return mMultiPageListView.getPresenter();
    }

    @Override
    public void startDataReport(String category, String eventName, Map<String, String> values) {
        mMultiPageListView.startDataReport(category, eventName, values);
    }

    public int getPageNumber() {
        return mMultiPageListView.getPageNumber();
    }
    
    @Override
    public void setAsrInteractor(AsrInteractor asrInteractor) {
        mMultiPageListView.setAsrInteractor(asrInteractor);
    }

    /**
     * Only this overload sets mPresenter, which the null checks and callbacks in this class use.
     */
    public void setPresenter(ListDetailPresenter presenter) {
        mPresenter = presenter;
        mMultiPageListView.setPresenter(presenter);
    }

    /**
     * 显示筛选栏
     * @param tabNames 筛选栏名称
     * @param tabStatus 筛选栏状态
     */
    @Override
    public void showSearchOptionBar(String[] tabNames, boolean[] tabStatus){
        // A null or empty tabNames hides the bar and its divider and clears the tabs; otherwise
        // tabStatus is passed on with the names.
        if (tabNames != null && tabNames.length > 0) {
            mSearchOptionView.setVisibility(View.VISIBLE);
            mSearchOptionDivider.setVisibility(View.VISIBLE);
            mSearchOptionView.showTabs(tabNames, tabStatus);
        } else {
            mSearchOptionView.setVisibility(View.GONE);
            mSearchOptionDivider.setVisibility(View.GONE);
            mSearchOptionView.clear();
        }
    }

    // 筛选栏切换时，按当前筛选条件和搜索偏好重新搜索
    private SearchOptionView.SearchOptionTabChangeListener mTabChangeListener = new SearchOptionView.SearchOptionTabChangeListener() {
        @Override
        public void onTabChanged() {
            mPresenter.searchByPreference(mSearchOptionView.getFilterStr(), mPreferenceFilterStr);
        }
    };

    ////////////////////////////////////////////////  搜索偏好筛选条件选择  ////////////////////////////////////////////////
    @Override
    public void showSearchPreferenceView(List<Pair<String, List<String>>> preferenceList) {
        if (preferenceList == null) {
            mPoiTitleBar.getRightImage().setVisibility(View.GONE);
        } else {
            mPreferenceSelectList = new ArrayList<>();
            for (int i = 0; i < preferenceList.size(); i++) {
                List<Boolean> oneGroupList = new ArrayList<>();
                for (int j = 0; j < preferenceList.get(i).second.size(); j++) {
                    oneGroupList.add(false);
                }
                mPreferenceSelectList.add(new Pair<String, List<Boolean>>(preferenceList.get(i).first, oneGroupList));
            }
            createSearchPreferenceView(preferenceList, mPreferenceSelectList);
            mPoiTitleBar.getRightView().setVisibility(View.GONE);
            mPoiTitleBar.getRightImage().setVisibility(View.VISIBLE);
            FastUiUtils.setImageSkin(mPoiTitleBar.getRightImage(), 2130838291);
            mPoiTitleBar.getRightImage().setSelected(false);
            // Stored after the popup is filled so that a later title click can rebuild it from the
            // same lists.
            mPreferenceList = preferenceList;
        }
    }

    private void createSearchPreferenceView(List<Pair<String, List<String>>> preferenceList,
                                            final List<Pair<String, List<Boolean>>> preferenceSelectList) {
        // The popup is created lazily; closing or confirming dismisses it and nulls the field, so
        // the next call builds a new one. setData runs on every call, whether the popup is new or
        // reused.
        if (mSearchPreferenceView == null) {
            mSearchPreferenceView = new SearchPreferenceView(mContext, 2131427564);
            mSearchPreferenceView.setPreferenceCloseListener(new SearchPreferenceView.PreferenceListener() {
                @Override
                public void onPreferenceClosed() {
                    mSearchPreferenceView.dismiss();
                    mSearchPreferenceView = null;
                }

                @Override
                public void onPreferenceReset() {
                    mSearchPreferenceView.reset();
                }

                @Override
                public void onPreferenceSet(String filterStr, List<Pair<String, List<Boolean>>> preferenceSelectList) {
                    // A selection is accepted only while the network is connected; offline, a
                    // toast is shown and the popup stays open with the previous filter still in
                    // effect.
                    if (NetworkUtil.isNetworkConnected()) {
                        mSearchPreferenceView.dismiss();
                        mSearchPreferenceView = null;
                        mPreferenceFilterStr = filterStr;
                        // The preference icon is shown as selected only when the confirmed filter
                        // string is non-empty.
                        mPoiTitleBar.getRightImage().setSelected(!TextUtils.isEmpty(filterStr));
                        mPresenter.searchByPreference(mSearchOptionView.getFilterStr(), mPreferenceFilterStr);
                        // Saved after the search so that reopening the popup shows the confirmed
                        // selection.
                        mPreferenceSelectList = preferenceSelectList;
                    } else {
                        ToastUtils.show(FastUiUtils.getString(2131231714), 1, 0, FastUiUtils.getDimen(R.dimen.tp_24));
                    }
                }
            });
        }
        mSearchPreferenceView.setData(preferenceList, preferenceSelectList);
    }
    ////////////////////////////////////////////////  搜索偏好筛选条件选择  ////////////////////////////////////////////////


    public void setPresenter(ListPresenter presenter) {
        mMultiPageListView.setPresenter(presenter);
    }

    /**
     * Re-applies skin resources to every child; the popup is re-skinned only if it currently
     * exists.
     */
    public void onInitSkins() {
        mPoiTitleBar.onInitSkins();
        FastUiUtils.setImageSkin(mPoiTitleBar.getRightImage(), 2130838291);
        if (mSearchPreferenceView != null) {
            mSearchPreferenceView.onInitSkin();
        }
        mSearchOptionView.onInitSkin();
        FastUiUtils.setViewSkin(mSearchOptionDivider, 2131558765);
        FastUiUtils.setViewSkin(mNoResultView, 2131558753);
        FastUiUtils.setViewSkin(mLoadingView, 2131558753);
        FastUiUtils.setImageSkin(mNoResultIc, 2130838775);
        FastUiUtils.setTextSkin(mNoResultTv, 2131558866);
        FastUiUtils.setTextSkin(mNoResultBtn, 2131558864);
        FastUiUtils.setViewDrawable(mNoResultBtn, R.drawable.n_common_new_ui_btn_solid_selector);

        mMultiPageListView.refreshTipViews();
        mLoadingView.updateStyle();
        mNoDataResultView.onInitSkins();
    }

    public boolean handleGoBack() {
        // Reports the back event as not handled.
        return false;
    }
    
    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof PoiSearchResult2) {
            PoiSearchResult2 result = (PoiSearchResult2) data;
            String[] tagsStrNew = {"", "", ""};
            boolean[] tagsStatusNew = {false, false, true};
        }

        // The observable is forwarded to the inner list only when it is a DefaultListPresenter or
        // a PoiSearchPresenter.
        if (observable instanceof DefaultListPresenter) {
            mMultiPageListView.update(observable, data);
        }
        if (observable instanceof PoiSearchPresenter) {
            mMultiPageListView.update(observable, data);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the no-result panel's button is handled: it reports event 1019 and then goes back.
        switch (v.getId()) {
            case R.id.no_result_text_btn:
                startDataReport("poiresult", "1019", null);
                onBackPressed();
                break;
        }
    }

    private OnTouchListener mTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Consumes every touch so taps on the title bar and the overlay panels do not fall
            // through to views beneath.
            return true;
        }
    };

    public void onBackPressed() {
        // Does nothing until a ListDetailPresenter has been set.
        if (mPresenter != null) {
            mPresenter.onBackPressed();
        }
    }

    @Override
    public void onTitleClicked(View view, int clickedID, boolean isSelected) {
        // 1 goes back, 2 reports event 1015 and toggles the filter through the presenter, and 3
        // opens the preference popup.
        switch (clickedID) {
            case 1:
                onBackPressed();
                break;
           
            case 2:
                startDataReport("poiresult", "1015", null);
                if (mPresenter != null) {
                    mPresenter.onFilterClicked(isSelected, true);
                }
                break;
            case 3:
                // The popup can open only after showSearchPreferenceView has stored a non-null
                // preference list.
                if (mPreferenceList == null || mPreferenceSelectList == null) {
                    break;
                }
                if (mSearchPreferenceView == null) {
                    createSearchPreferenceView(mPreferenceList, mPreferenceSelectList);
                }
                mSearchPreferenceView.show();
                break;
        }

    }
    
    /**
     * Set by registerAsrScene and cleared by unregisterAsrScene.
     */
    private SubWakeupScene mAsrWakeupScene;

    private void registerAsrScene() {
        LogUtils2.d("Agent", "registerAsrScene");
        // Without a map scene id no scene is registered and mAsrWakeupScene keeps its previous
        // value.
        if (TextUtils.isEmpty(TMapAutoAgent.getInstance().getMapSceneId())) {
            LogUtils2.e("Agent", "MapSceneId is empty");
            return;
        }
        mAsrWakeupScene = new SubWakeupScene(TMapAutoAgent.getInstance().getMapSceneId(), false);
        // The single wakeup event's callback navigates back exactly as the title bar's back button
        // does.
        mAsrWakeupScene.addWakeupEvent(TMapAutoAgent.getInstance().generateWakeUpEvent("", new HashSet<String>(Arrays.asList("")), new IWakeupCallback() {
            @Override
            public void onWakeup(long sessionId, String word, String corpus) {
                LogUtils2.d("Agent", "onWakeup " + sessionId + " " + word);
                onBackPressed();
            }
        }));
        TMapAutoAgent.getInstance().registerSubWakeupScene(mAsrWakeupScene);
    }

    private void unregisterAsrScene() {
        LogUtils2.d("Agent", "unregisterAsrScene");
        if (mAsrWakeupScene != null) {
            // Unregisters by scene id and nulls the field, so a repeated call does nothing.
            TMapAutoAgent.getInstance().unregisterSubWakeupScene(mAsrWakeupScene.getSceneId());
            mAsrWakeupScene = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the wakeup scene so its callback cannot navigate back once the view has left
        // the window.
        unregisterAsrScene();
    }

    public MultiPageListView getMultiPageListView() {
        return mMultiPageListView;
    }
}

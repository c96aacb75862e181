/*
 * Switches one screen between a POI result list and a POI detail page. List work goes to
 * combinedListPresenter and detail work goes to mDetailPresenter. registerView(ListDetailView2)
 * takes the list and detail subviews from the host view and creates the POI operate model, and
 * init(fragment) holds the host fragment through a weak reference. onInitData then reads the
 * source tag and the starting page from the bundle. mCurrentPageType is the page on screen (1
 * list, 2 detail) and mPageType is the page that back navigation returns to; going back tries the
 * detail web view first, then mPageType, and only then the host fragment.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wecarnavi.mainui.base.HostFragment;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.common.base.BasePresenter;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.ListDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailViewListener;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView2;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView3;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPageView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.PoiDetailUiListener;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultListDetailPresenter extends BasePresenter implements ListDetailPresenter {
    /**
     * The page that onBackPressed and detail click type 6 fall back to. A fresh onInitData sets it
     * from "list_page_type" (default 1), and showDetailPage sets it to 2 when saveForResume is
     * true.
     */
    private int mPageType;
    private final String TAG = "X5_chrom_n_h5";
    ListPageView mListView;
    ListDetailViewListener mDetailView;
    int mIndex = -1;
    private WeakReference<HostFragment> mFragmentRef = null;
    PoiOperatePresenter mPoiSearchPresenter = null;

    // 来源
    String mFrom;
    private int mAsrQueryType;
    private String keyword,mPassKeyword;
    /**
     * One-shot zoom report flags for the list and detail pages: 0 means not yet reported.
     * onZoomViewClicked sets a flag to 1 and uninit resets both to 0.
     */
    AtomicInteger mListZoomReort = new AtomicInteger(0);
    AtomicInteger mDetailZoomReort = new AtomicInteger(0);


    /**
     * Sends at most one zoom report per page kind between uninit calls. Example: two zoom clicks
     * on the list send "poiresult"/"1008" once, and a later click on the detail page still sends
     * "richinfo"/"1003" once. Before the first showPage, mCurrentPageType is 0, so a click then
     * counts as a detail click.
     */
    public void onZoomViewClicked() {
        boolean isList = mCurrentPageType == 1;
        if(isList && mListZoomReort.get() == 0) {
            mListZoomReort.set(1);
            mView.startDataReport("poiresult", "1008", null);
        } else if(!isList && mDetailZoomReort.get() == 0) {
            mDetailZoomReort.set(1);
            mView.startDataReport("richinfo", "1003", null);
        }
    }

    /**
     * Anonymous CombinedListPresenter that owns the list logic. Most overrides forward to
     * mListPresenter, and showDetailPage and selectPoiForPurpose also drive this outer presenter.
     */
    CombinedListPresenter combinedListPresenter = new CombinedListPresenter() {

        @Override
        public void resumeMarkers(ArrayList<SearchPoi> poiData) {
            mListPresenter.resumeMarkers(poiData);
        }

        @Override
        public void setPoiSearchModel(PoiOperatePresenter poiSearchModel) {
            mListPresenter.setPoiSearchModel(poiSearchModel);
        }

        // Builds the detail bundle from the current query state plus the chosen POI and its list
        // position. It switches to the detail page if needed and starts the detail presenter with
        // restore=false. With saveForResume true, mPageType becomes 2, so back navigation then
        // stays on the detail page instead of returning to the list.
        @Override
        public void showDetailPage(SearchPoi poi, int position, boolean saveForResume) {
            if(DefaultListDetailPresenter.this.mPoiSearchPresenter != null) {
                DefaultListDetailPresenter.this.mPoiSearchPresenter.handleMsg(4, 1, null);
            }
            Bundle bun = new Bundle();
            bun.putInt("queryType", DefaultListDetailPresenter.this.mAsrQueryType);
            bun.putString("keyword", DefaultListDetailPresenter.this.keyword);
            bun.putString("PASS_KEYWORD", DefaultListDetailPresenter.this.mPassKeyword);
            bun.putString("FRAG_FROM", DefaultListDetailPresenter.this.mFrom);
            bun.putInt("select_index", position);
            bun.putParcelable("poi", poi);
            bun.putBoolean("pass_poi_set", mListPresenter.isPassPoiSet());

            // Nothing is shown until registerView has created mDefaultOperateModel. Before that,
            // the call above is skipped as well, since mPoiSearchPresenter is created there too.
            if(DefaultListDetailPresenter.this.mDefaultOperateModel != null) {
                // Switching only when not already on detail avoids a repeated "richinfo"/"1001"
                // report. mPageType changes only together with a real switch.
                if(DefaultListDetailPresenter.this.mCurrentPageType != 2) {
                    DefaultListDetailPresenter.this.showPage(2);
                    if(saveForResume) {
                        DefaultListDetailPresenter.this.mPageType = 2;
                    }
                }
                DefaultListDetailPresenter.this.mDetailPresenter.onInitData(false, bun);
            }
        }

        @Override
        public void handleAsrSelectPoi(SearchPoi poi, int index, boolean fromAsr, boolean auto) {
            mListPresenter.handleAsrSelectPoi(poi, index, fromAsr, auto);
        }

        // The public entry uses fromList=true and isPoiSetSelect=false through the two private
        // overloads.
        @Override
        public void selectPoiForPurpose(SearchPoi poi, String purpose) {
            selectPoiForPurpose(poi, purpose, false);
        }

        private void selectPoiForPurpose(SearchPoi poi, String purpose, boolean isPoiSetSelect) {
            selectPoiForPurpose(poi, purpose, true, isPoiSetSelect);
        }

        // Does nothing until registerView has created mPoiSearchPresenter. The list selection is
        // sent to the outer app with index 0 because the point was not picked by its list
        // position.
        private void selectPoiForPurpose(SearchPoi poi, String purpose,  boolean fromList, boolean isPoiSetSelect) {
            if(DefaultListDetailPresenter.this.mPoiSearchPresenter != null) {
                DefaultListDetailPresenter.this.mPoiSearchPresenter.setPoiForPurpose(poi, purpose, fromList, isPoiSetSelect);
                // 多结果选点出来的，需要模拟触发选中列表页返回的数据包
                mListPresenter.sendOuterAppSelectedItem(poi, 0, false);
            }
        }

        @Override
        public void searchByPreference(String itemTitle, String itemKey) {
            mListPresenter.searchByPreference(itemTitle, itemKey);
        }

        @Override
        public void switchCity() {
            mListPresenter.switchCity();
        }

        @Override
        public void onShowAsrTip(boolean show) {
            // mView is null before registerView(ListDetailView2) and after unRegisterView, so the
            // tip request is dropped then.
            if(mView != null) {
                DefaultListDetailPresenter.this.mView.showAsrTip(show);
            }
        }
    };

    @Override
    public void onMainItemClicked(Object selectedItem, int index, boolean fromAsr) {
        combinedListPresenter.onMainItemClicked(selectedItem, index, fromAsr);
    }

    @Override
    public void onSubItemClicked(Object parentData, Object data, int index) {
        combinedListPresenter.onSubItemClicked(parentData, data, index);
    }

    @Override
    public void onFilterClicked(boolean isAll, boolean isAllClicked) {
        combinedListPresenter.onFilterClicked(isAll, isAllClicked);
    }

    /**
     * Always returns false.
     */
    public boolean handleGoBack() {
        return false;
    }

    @Override
    public void onScreenDisplayed(int screenStyle, ArrayList selectedArr) {
        combinedListPresenter.onScreenDisplayed(screenStyle, selectedArr);
    }

    @Override
    public void resumeMarkers(ArrayList<SearchPoi> poiData) {
        combinedListPresenter.resumeMarkers(poiData);
    }

    @Override
    public boolean doResumeSearch() {
        return combinedListPresenter.doResumeSearch();
    }

    @Override
    public boolean canResumeSearch() {
        return combinedListPresenter.canResumeSearch();
    }

    /**
     * Detail presenter whose goBackListPage is routed to this class, so a return to the list also
     * updates visibility and mCurrentPageType.
     */
    DefaultDetailPresenter mDetailPresenter = new DefaultDetailPresenter() {
        @Override
        public void goBackListPage(Bundle bun) {
            DefaultListDetailPresenter.this.goBackListPage(bun);
        }
    };

    /**
     * Registers the view with the detail presenter only. The ListDetailView2 overload is the one
     * that wires both subviews.
     */
    public void registerView(ListDetailViewListener view) {
        mDetailPresenter.registerView(view);
    }

    public void unRegisterView(ListDetailViewListener view) {
        mDetailPresenter.unRegisterView(view);
    }

    @Override
    public void searchByPoint(LatLng geoPoint) {
        mDetailPresenter.searchByPoint(geoPoint);
    }

    @Override
    public void searchByPoiId(String id) {
        mDetailPresenter.searchByPoiId(id);
    }

    @Override
    public void setPoiFav(SearchPoi poi) {
        mDetailPresenter.setPoiFav(poi);
    }

    public void setPoiForPurpose(SearchPoi poi, String purpose) {
        mDetailPresenter.setPoiForPurpose(poi, purpose);
    }

    /**
     * Returns whether the back press was handled. On the detail page a web view history step wins
     * and ret stays true. Otherwise, if the visible page differs from mPageType, that page is
     * shown again; the list selection is cleared when that page is the list. Otherwise the
     * HostFragment gets goBack with the keyword, and the result is false if the fragment is gone.
     * Example: mPageType 1 on the detail page with no web history shows the list and returns true.
     */
    @Override
    public boolean onBackPressed() {
        boolean ret = true;
        if(mCurrentPageType == 2 && mDetailView.webviewGoBack()) {
            // 详情页的网页返回
        } else if(mCurrentPageType != mPageType) {
            if(mPageType == 1 && mPoiSearchPresenter != null) {
                mPoiSearchPresenter.selectPoi(-1, true);
            }
            showPage(mPageType);
        } else {
            Bundle bun = new Bundle();
            bun.putString("keyword", keyword);
            ret = mFragmentRef != null && mFragmentRef.get() != null ? mFragmentRef.get().goBack(bun) : false;
        }
        return ret;
    }

    /**
     * Only a "city" entry is acted on: the list searches again in that city. A null result or
     * other keys are ignored.
     */
    public void onBackFromOtherFragment(Bundle result) {
        if(result != null) {
            if(result.containsKey("city")) {
                SearchCity city = result.getParcelable("city");
                combinedListPresenter.searchByCity(city);
            }
        }
    }

    /**
     * The page currently visible. It stays 0 until the first showPage.
     */
    private int mCurrentPageType;


    /**
     * The true flag reaches the list presenter's onInitData as its restore argument.
     */
    @Override
    public void goBackListPage(Bundle bun) {
        showPage(1, true, bun);
    }


    @Override
    public void setPoiSearchModel(PoiOperatePresenter poiSearchModel) {
        combinedListPresenter.setPoiSearchModel(poiSearchModel);
    }

    public void selectPoi(int data, boolean fromList) {
        if(mPoiSearchPresenter != null) {
            mPoiSearchPresenter.selectPoi(data, fromList);
        }
    }

    /**
     * mView is set before super.registerView, and the list and detail subviews are taken from it.
     * The operate model is created on the first registration only, so later registrations reuse it
     * and mPoiSearchPresenter. If init already stored a fragment, this call passes it to the view
     * and to the operate model. When init runs afterwards instead, it passes the fragment to the
     * view but only re-inits mPoiSearchPresenter.
     */
    public void registerView(ListDetailView2 view) {
        mView = view;
        super.registerView(view);
        if(mView != null) {
            mListView = mView.getListView();
            combinedListPresenter.registerView(mListView);
            mDetailView = mView.getDetailView();
            mDetailPresenter.registerView(mDetailView);
            mDetailView.setUiListener(mPoiDetailUiListener);

            if(mDefaultOperateModel == null) {
                mDefaultOperateModel = new DefaultPoiOperateModel(mView);
                mPoiSearchPresenter = mDefaultOperateModel.getPoiOperateModel();
            }

            if(mFragmentRef != null) {
                mView.setFragment(mFragmentRef.get());
                mDefaultOperateModel.init(mFragmentRef.get());
            }
        }
    }

    /**
     * Unregisters the stored subviews, not ones taken from the argument. The operate model and
     * mPoiSearchPresenter are kept for the next registration.
     */
    public void unRegisterView(ListDetailView2 view) {
        super.unRegisterView(view);
        combinedListPresenter.unRegisterView(mListView);
        mDetailPresenter.unRegisterView(mDetailView);
        mView = null;
    }

    public void registerView(ListDetailView3 view) {
        combinedListPresenter.registerView(view);
    }

    public void unRegisterView(ListDetailView3 view) {
        combinedListPresenter.unRegisterView(view);
    }

    /**
     * Both keywords are read on every call under the "KEYWORD" and "PASS_KEYWORD" keys. On
     * restore, the source tag, query type and mPageType keep their earlier values and the page is
     * not switched. The bundle then goes to whichever presenter owns the page now shown.
     */
    public void onInitData(boolean restore, Bundle bun) {
        keyword = bun.getString("KEYWORD");
        mPassKeyword = bun.getString("PASS_KEYWORD");

        if(mView != null) {
            combinedListPresenter.registerView(mListView);

            mDetailPresenter.registerView(mDetailView);

        }

        if(!restore) {
            // Defaults to "nearby_search", then refines three sources. Example: "from_favourite"
            // with favorite_edit "edit_comp" becomes "from_favourite_office", and any other
            // favorite_edit value leaves mFrom unchanged.
            mFrom = bun.getString("FRAG_FROM", "nearby_search");
            mAsrQueryType = bun.getInt("queryType", 0);

            if("from_favourite".equals(mFrom)) {
                String fromAdd = bun.getString("favorite_edit");
                if("edit_home".equals(fromAdd)) {
                    mFrom = "from_favourite_home";
                } else if("edit_comp".equals(fromAdd)) {
                    mFrom = "from_favourite_office";
                }
            } else if("from_search_for_favorite".equals(mFrom)) {
                String fromAdd = bun.getString("favorite_edit");
                if("edit_home".equals(fromAdd)) {
                    mFrom = "from_search_for_favorite_home";
                } else if("edit_comp".equals(fromAdd)) {
                    mFrom = "from_search_for_favorite_office";
                }
            } else if("from_routeplan".equals(mFrom)) {
                // set_dest 2, 0 and 1 map to the dest, start and pass tags. A missing value (-1)
                // or any other value keeps "from_routeplan".
                int setDestIndex = bun.getInt("set_dest", -1);
                if(setDestIndex == 2) {
                    mFrom = "from_routeplan_set_dest";
                } else if(setDestIndex == 0) {
                    mFrom = "from_routeplan_set_start";
                } else if(setDestIndex == 1) {
                    mFrom = "from_routeplan_set_pass";
                }
            }
            mPageType = bun.getInt("list_page_type", 1);
            showPage(mPageType);
        }

        if(mCurrentPageType == 1) {
            combinedListPresenter.onInitData(restore, bun);
        } else {
            mDetailPresenter.onInitData(restore, bun);
        }
        // Runs after mFrom is settled, so the operate presenter gets the refined tag. It is
        // skipped before registerView has created the presenter.
        if(mPoiSearchPresenter != null) {
            mPoiSearchPresenter.init(mFrom);
        }
    }

    /**
     * Uses mListView and mDetailView without checks, so registerView(ListDetailView2) must come
     * first. Any value other than 1 shows the detail page and sends "richinfo"/"1001" every time.
     */
    private void showPage(int pageType) {
        LogUtils2.log(TAG, "showPage:" + pageType);
        mCurrentPageType = pageType;
        if(mCurrentPageType == 1) {
            mDetailView.setVisibility(View.GONE);
            mListView.setVisibility(View.VISIBLE);
        } else {
            if(mView != null) {
                mView.startDataReport("richinfo", "1001", null);
            }
            mDetailView.setVisibility(View.VISIBLE);
            mListView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getSearchErrorCode() {
        return combinedListPresenter.getSearchErrorCode();
    }

    DefaultPoiOperateModel mDefaultOperateModel;
    ListDetailView2 mView;

    /**
     * Drops any earlier weak reference first. Only a HostFragment is stored; another Fragment type
     * leaves mFragmentRef null but still reaches mView.setFragment. Once the operate model exists,
     * mPoiSearchPresenter is re-inited with the current mFrom.
     */
    public void init(Fragment fragment) {
        if(mFragmentRef != null) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
        if(fragment instanceof HostFragment) {
            mFragmentRef = new WeakReference<>((HostFragment) fragment);
            combinedListPresenter.setFragment((HostFragment) fragment);
        }
        if(mView != null) {
            mView.setFragment(fragment);
        }
        if(mDefaultOperateModel != null) {
            mPoiSearchPresenter.init(mFrom);
        }
    }


    /**
     * Uses mPoiSearchPresenter without a check, so registerView(ListDetailView2) must have run.
     * Resetting the zoom flags lets the next session report zoom clicks again.
     */
    public void uninit() {
        if(mFragmentRef != null) {
            mFragmentRef.clear();
            mFragmentRef = null;
        }
        if(mView != null) {
            mView.setFragment(null);
        }
        mPoiSearchPresenter.uninit();
        mListZoomReort.set(0);
        mDetailZoomReort.set(0);
    }

    /**
     * Data is loaded before visibility changes. pageType 2 goes to the detail presenter and any
     * other value to the list presenter, and saveForResume is passed as the restore flag.
     */
    @Override
    public void showPage(int pageType, boolean saveForResume, Bundle bun) {
        if(pageType == 2) {
            mDetailPresenter.onInitData(saveForResume, bun);
        } else {
            combinedListPresenter.onInitData(saveForResume, bun);
        }
        showPage(pageType);
    }

    /**
     * Null when init never stored a HostFragment or the fragment has been collected.
     */
    public Fragment getFragment() {
        return mFragmentRef != null ? mFragmentRef.get() : null;
    }

    /**
     * Installed on the detail view by registerView, which creates mPoiSearchPresenter in the same
     * call, so the callbacks can use it.
     */
    private PoiDetailUiListener mPoiDetailUiListener = new PoiDetailUiListener() {
        @Override
        public boolean onDetailPoiClicked(SearchPoi poi, int type) {
            boolean ret = false;
            // Only type 6 is handled; it follows the last two branches of onBackPressed without
            // the web view step, and calls goBack without a bundle. Other types return false.
            switch(type) {
                case 6: {
                    if(mCurrentPageType != mPageType) {
                        if(mPageType == 1) {
                            mPoiSearchPresenter.selectPoi(-1, true);
                        }
                        showPage(mPageType);
                    } else {
                        if(mFragmentRef != null && mFragmentRef.get() != null) {
                            mFragmentRef.get().goBack();
                        }
                    }
                    ret = true;
                    break;
                }

            }
            return ret;
        }

        public boolean onDetailSubPoiClicked(SearchPoi poi, Poi selectSub, int position) {
            return false;
        }

        @Override
        public boolean onMapPoiClicked(SearchPoi poi, String extData, int resultType) {
            // Shows the detail page without changing mPageType, so back returns to the earlier
            // page. Returning false leaves the click for other handlers.
            showPage(2);
            return false;
        }

        @Override
        public boolean goNavi(SearchPoi poi) {
            return false;
        }
    };

    private void showPoiMarker(boolean user模式, LatLng userLatLng, boolean toBestZoomLevel) {
    }

    /**
     * 注册视图
     * 
     * @param view
     *            视图
     */
    public void registerView(ListPageView view) {
        // Registers the view with the list presenter only.
        combinedListPresenter.registerView(view);
    }

    public void unRegisterView(ListPageView view) {
        combinedListPresenter.unRegisterView(view);
    }

    /**
     * 设置结果集
     * 
     * @param result
     *            结果集
     */
    public void setSearchResult(PoiSearchResult2 result) {
        combinedListPresenter.setSearchResult(result);
    }

    @Override
    public void showDetailPage(SearchPoi poi, int position, boolean saveForResume) {
        combinedListPresenter.showDetailPage(poi, position, saveForResume);
    }

    @Override
    public void handleAsrSelectPoi(SearchPoi poi, int index, boolean fromAsr, boolean auto) {
        combinedListPresenter.handleAsrSelectPoi(poi, index, fromAsr, auto);
    }

    @Override
    public void selectPoiForPurpose(SearchPoi poi, String purpose) {
        combinedListPresenter.selectPoiForPurpose(poi, purpose);
    }

    @Override
    public void searchByPreference(String itemTitle, String itemKey) {
        combinedListPresenter.searchByPreference(itemTitle, itemKey);
    }

    @Override
    public void switchCity() {
        combinedListPresenter.switchCity();
    }

    /**
     * Null until registerView(ListDetailView2) has created the operate model.
     */
    @Override
    public PoiOperatePresenter getPoiOperateModel() {
        return mPoiSearchPresenter;
    }

    /**
     * True for seven home-map source tags only. A null argument gives false, because equals is
     * called on the literals.
     */
    private boolean isFromMapHome(String from) {
        return "from_home_long_click".equals(from) || "from_home_click_poi".equals(from)
                || "from_home_click_target".equals(from) || "from_home_click_company".equals(from)
                || "from_home_click_home".equals(from) || "from_home_click_favorite".equals(from)
                || "from_home_click_location".equals(from);
    }

    @Override
    public String getDataReportParam(String param) {
        return combinedListPresenter.getDataReportParam(param);
    }
}

/*
 * Runs a paged POI and city search list for a host fragment. Searches go out through a
 * PoiSearchModel, and results come back on mSearchResultListener, which posts them to the main
 * looper. Each page is then routed to a city chooser, a single-POI detail page, or the list view.
 * A search starts either from a bundle passed to onInitData or from an external search task, which
 * MainActivity looks up by the bundle's "search_task_id". For "from_ASR" sessions, the code speaks
 * prompts, sends status bundles through AsrMessenger, and turns each pick into navigation or a
 * purpose selection via PoiOperatePresenter. Keyword, city, coordinate, filter and the last result
 * page are shared across searches and paging. Register the view before setPoiSearchModel and
 * onInitData, because those paths use mView directly.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.presenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.view.Gravity;

import com.tencent.wecarnavi.MainActivity;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.multipage.adapter.CityPageAdapter;
import com.tencent.wecarnavi.commonui.multipage.adapter.MultiPageAdapter;
import com.tencent.wecarnavi.commonui.multipage.adapter.PoiPageAdapter;
import com.tencent.wecarnavi.mainui.base.HostFragment;
import com.tencent.wecarnavi.mainui.fragment.city.CityListFragment;
import com.tencent.wecarnavi.mainui.fragment.h5.util.RichInfoTTSUtils;
import com.tencent.wecarnavi.mainui.handler.MainHandler;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.SearchErrorInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.SearchResultListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.District;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCatalogType;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.common.presenter.BasePresenter;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.business.report.BusinessReporter;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.compositeui.map.datastruct.LatLng;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapViewManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.asr.AsrDataManager;
import com.tencent.wecarnavi.navisdk.fastui.asr.message.AsrMessenger;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.model.ExtSearchTask;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.model.AsrSelectionHolder;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.model.PoiSearchModel;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrInteractor;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView3;
import com.tencent.wecarnavi.navisdk.utils.common.DistanceUtil;
import com.tencent.wecarnavi.navisdk.utils.common.DistrictUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.perf.PerfTrace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Abstract presenter; subclasses supply the UI actions (title, loading, no-result, no-data, detail
 * page, filter toggle, ASR tip). As a Handler.Callback, it only backs mHandler, which this class
 * uses purely for post().
 */
public abstract class DefaultListPresenter extends BasePresenter implements Handler.Callback, ListPresenter {
    public static final String TAG = "X5_chrom_n_h5_MultiPgList";
    /**
     * Latest bundle given to onInitData. getExtSearchTaskId reads its "search_task_id", so it must
     * be stored before any external task lookup.
     */
    Bundle mBundle = null;

    /**
     * Weak so the presenter does not keep the fragment reachable. It is used to go back and to
     * reach MainActivity's external search tasks; a cleared reference silently disables both.
     */
    WeakReference<HostFragment> mFragmentWeakRef;
    /**
     * Current list view, or null after unRegisterView; most UI calls check it first.
     */
    ListDetailView3 mView;
    /**
     * Handles overlays, markers, navigation and purpose selection; injected through
     * setPoiSearchModel and may be null until then.
     */
    PoiOperatePresenter mPoiOperatePresenter;
    /**
     * City chosen for city-scoped searches and spoken in prompts; null makes doSearch fall back to
     * nearby search or PoiSearchModel.getDefaultCity().
     */
    private SearchCity mSearchCity = null;
    /**
     * Reference point from the bundle's "coordinate". It is used for POI distances and the point
     * marker; when null, a nearby search uses the last valid location instead.
     */
    private LatLng mCoordinate;
    /**
     * Whether the sale filter tag is applied. onFilterClicked changes it only when a search
     * actually starts, and paging reuses it.
     */
    private boolean mOnlySale;

    /**
     * Last accepted page. Null means the next result is treated as a first page (see
     * handleNoResult). Paging reads its errorInfo.pageIndex and isLastPage, and getTTS reads its
     * type and list size.
     */
    private PoiSearchResult2 mLastResultPage = null;
    /**
     * Makes onShowAsrTip(true) fire at most once per unInit cycle.
     */
    private boolean hasShowAsrTips = false;
    /**
     * ASR query type taken from the external task; 0 outside ASR. It selects branches in prompts,
     * selection handling and status bundles.
     */
    int mAsrQueryType = 0;
    int mSessionId = -1;
    /**
     * Echoed as "TAG" in every status bundle sent through AsrMessenger.
     */
    String mAsrTag = null;
    /**
     * Origin key of the search. "from_ASR" marks an ASR session, and "nearby_search" routes
     * doSearch to nearby search; resetFrom may replace it with a more specific key.
     */
    private String mFrom;
    /**
     * Ensures the ASR prompt is spoken once per list. refreshDataList clears it whenever the list
     * is replaced.
     */
    private boolean hasShownBefore = false;
    private String mKeyword;
    /**
     * For query type 7, mPassKeyword names the stop to pick first; mPassPoi holds that pick and
     * mDestPoi the later destination pick.
     */
    private String mPassKeyword;
    private SearchPoi mPassPoi;
    private SearchPoi mDestPoi;
    /**
     * Assist parameter of the form "f_tag_str=..." built by searchByPreference. It is passed to
     * every search; while it is set, a single first-page result stays in the list instead of
     * jumping to details.
     */
    private String mStrAssistParam;
    /**
     * Raw tab string last parsed by handleSearchOption. While it is non-empty, later non-empty tab
     * strings are ignored.
     */
    private String mStrTabs;
    private String mTab;
    /**
     * Parallel arrays: tab labels from the "top" group and which of them match mTab.
     */
    private String[] mTopList;
    private boolean[] mTopSelectList;
    /**
     * Non-"top" option groups as (group name, options). Entries are appended while parsing and
     * reset only when an empty tab string arrives.
     */
    private List<Pair<String, List<String>>> mPreferenceList = new ArrayList<Pair<String, List<String>>>();
    /**
     * Separators for tab strings. For example, "top:a,b@brand:x,y" splits on "@" into groups, on
     * ":" into name and options, and on "," into options.
     */
    private static final String SEARCH_TYPE_SPLITE_REGEX = ":";
    private static final String SEARCH_LIST_SPLITE_REGEX = "@";
    private static final String SEARCH_OPTION_SPLITE_REGEX = ",";
    private static final String SEARCH_TAB_PREFIX = "top";

    /**
     * Bound to the main looper, so search results posted here are processed on the UI thread.
     */
    MainHandler mHandler = new MainHandler(Looper.getMainLooper(), this);

    /**
     * mark current show data with which page num
     */
    private int mMarkerPageNum = -1;

    /**
     * ASR交互接口
     */
    protected AsrInteractor mAsrInteractor = new AsrInteractor() {
        // If asrStr is empty, the method only logs. Otherwise it sends message 3009 carrying the
        // input type and ASR string. Before that, in an ASR session, it speaks getTTS() once per
        // displayed list.
        @Override
        public void registerAsrOfScreen(int screenNum, String asrStr, int inputType, SparseArray coordinate) {
            StringBuilder builder = new StringBuilder("addAsrControl.");
            if (!TextUtils.isEmpty(asrStr)) {
                Bundle extInfo = new Bundle();
                builder.append("\n screenNum：" + screenNum);
                extInfo.putInt("RESULT_TYPE", inputType);
                extInfo.putString("RESULT", asrStr);
                // hasShownBefore is reset in refreshDataList on every full refresh, so a new list
                // gets its prompt spoken again on the next registration.
                if (!hasShownBefore && isFromAsr()) {
                    String tts = getTTS();
                    TtsManager.getInstance().speak(tts, true);
                    hasShownBefore = true;
                    builder.append("\n tts:" + tts);
                }

                AsrMessenger.getInstance().sendMessage(3009, -1, extInfo);
            }
            LogUtils2.i(TAG, builder.toString());
        }

        // Commands -5 and -4 turn the sale filter off and on respectively. They only act when
        // mKeyword contains the n_poi_keyword_near string, and pass showLoading false so the
        // offline check in onFilterClicked applies.
        @Override
        public void onAsrCmdReceived(int cmd) {
            StringBuilder builder = new StringBuilder("onAsrCmdReceived:" + cmd);
            switch (cmd) {
                case -5:
                    if (!TextUtils.isEmpty(mKeyword) && mKeyword.contains(FastUiUtils.getString(R.string.n_poi_keyword_near)))
                        onFilterClicked(false, false);
                    break;
                case -4:
                    if (!TextUtils.isEmpty(mKeyword) && mKeyword.contains(FastUiUtils.getString(R.string.n_poi_keyword_near)))
                        onFilterClicked(true, false);
                    break;
                default:
                    break;
            }
            LogUtils2.i(TAG, builder.toString());
        }

        // Sends a 3012 status bundle with the session tag and status. The title goes under "CITY"
        // when the query type is 1, otherwise under "POI", and tts is added only when non-empty.
        @Override
        public void feedbackStatus(String title, int status, String tts) {
            Bundle extInfo = new Bundle();
            extInfo.putString("TAG", mAsrTag);
            extInfo.putInt("STATUS", status);
            if (!TextUtils.isEmpty(title)) extInfo.putString((mAsrQueryType == 1) ? "CITY" : "POI", title);
            if (!TextUtils.isEmpty(tts)) extInfo.putString("TTS", tts);
            AsrMessenger.getInstance().sendMessage(3012, -1, extInfo);
            LogUtils2.i(TAG, "sendOuterAppSelectedItem extBundle:" + extInfo);
        }

        // Null selections or items are ignored. POIs go to the ASR selection flow in ASR sessions,
        // otherwise straight to a purpose selection with navigation requested. Cities trigger a
        // new search in that city.
        @Override
        public void onAsrSelectItem(AsrSelectionHolder.AsrSelection selection) {
            if (selection != null && selection.item != null) {
                if (selection.item instanceof SearchPoi) {
                    if (isFromAsr()) handleAsrSelectPoi((SearchPoi) selection.item, selection
                            .index, selection.needSelectEntrance, true);
                    else selectPoiForPurpose((SearchPoi) selection.item, mFrom, true);
                } else if (selection.item instanceof SearchCity) {
                    // Resolves to the private searchByCity of this anonymous class, not the outer
                    // public one, so status 3 is sent first.
                    searchByCity((SearchCity) selection.item);
                }
            }
        }

        // Sends status 3, stores the city, and re-searches it. For query type 7 with no pass POI
        // picked and an ordinary pass keyword, it searches the pass keyword instead of mKeyword.
        // Nothing is searched while mPoiOperatePresenter is null.
        private void searchByCity(SearchCity city) {
            sendOuterAppSelectedItem(null, 3, false);
            mSearchCity = city;
            if (mPoiOperatePresenter != null && city != null) {
                String keyword = mKeyword;
                if (isFromAsr() && !isPassPoiSet() && mAsrQueryType == 7
                        && !PoiConverter.isSpecialKeyword(mPassKeyword)) keyword = mPassKeyword;
                searchKeywordInCity(city, keyword);
            }
        }

        // Replaces the whole list (refresh true) with the given items, keeping the view's current
        // item class and origin.
        @Override
        public void onAsrSelectItemList(ArrayList poiList) {
            if (mView != null) mView.updateDataList(poiList, true, mView.getListDataClass(), mFrom);
        }

        @Override
        public void onAsrSelectCommand(String cmd) {
        }

        @Override
        public int getAsrQueryType() {
            return mAsrQueryType;
        }

        @Override
        public String getDestPoiName() {
            return mDestPoi != null ? mDestPoi.getName() : null;
        }

        // Delegates to the outer method of the same name, so prompts and selection logic share one
        // rule.
        @Override
        public boolean isPassPoiSet() {
            return DefaultListPresenter.this.isPassPoiSet();
        }
    };

    /**
     * A pass POI counts as set only when it exists and its view coordinate is valid, so a pass POI
     * without a usable position behaves as unset.
     */
    public boolean isPassPoiSet() {
        return mPassPoi != null && mPassPoi.getViewCoordinate().isValid();
    }

    /**
     * Called by the search model, or directly by initExtSearchResult when an external task already
     * holds its result. It ends the "poisearch" trace started in searchByName or searchNearby,
     * then posts setSearchResult to mHandler. The post defers processing until after the current
     * main-thread work, such as the rest of onInitData.
     */
    private SearchResultListener mSearchResultListener = new SearchResultListener() {
        @Override
        public void onResult(final PoiSearchResult2 poiResultPage) {
            LogUtils2.i(TAG, "onResult. PoiResultPage:" + poiResultPage);
            PerfTrace.end("poisearch");
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    setSearchResult(poiResultPage);
                }
            };
            mHandler.post(task);
            BusinessReporter.getInstance().report("req_search_showui", "1001", null);
        }
    };

    /**
     * Built in a field initializer; mSearchResultListener is declared above it, so it is already
     * non-null here.
     */
    private final PoiSearchModel mSearchModel = new PoiSearchModel(mSearchResultListener);

    /**
     * Registers the view current at call time with the operate presenter, so call this after
     * registerView.
     */
    @Override
    public void setPoiSearchModel(PoiOperatePresenter poiOperatePresenter) {
        mPoiOperatePresenter = poiOperatePresenter;
        mPoiOperatePresenter.registerView(mView);
    }

    /**
     * Fills mFromMap; its field initializer has already run, so the map exists.
     */
    public DefaultListPresenter() {
        initFromMap();
    }

    /**
     * Drops any previous fragment reference before wrapping the new one.
     */
    public void setFragment(HostFragment fragment) {
        if (mFragmentWeakRef != null && mFragmentWeakRef.get() != null) {
            mFragmentWeakRef.clear();
        }
        mFragmentWeakRef = new WeakReference<HostFragment>(fragment);
        LogUtils2.i(TAG, "setFragment.");
    }

    /**
     * Removes the external task first, so later searches are no longer gated by it, and notifies
     * observers with message 1 before any checks. A missing page, a result code other than
     * -2147483647, or an empty list goes to handleNoResult. Accepted pages become mLastResultPage,
     * with the previous page kept for handleDetailJump. Result type 1 shows a city list, type 2 a
     * district-conflict city list, and anything else POIs.
     */
    public void setSearchResult(PoiSearchResult2 poiResultPage) {
        clearExtTask();

        //call UI related stuff
        notifyChange(BaseMessages.obtain(1));

        if (poiResultPage == null || poiResultPage.resultCode != -2147483647) {
            handleNoResult(poiResultPage);
            return;
        }
        // Counted before hasResult, because handleDetailJump needs the POI count even for non-POI
        // result types.
        int count = poiResultPage.poiList != null ? poiResultPage.poiList.size() : 0;
        if (!hasResult(poiResultPage)) {
            handleNoResult(poiResultPage);
            return;
        }

        // Only the first accepted page of an ASR session shows the tip.
        if (!hasShowAsrTips && "from_ASR".equals(mFrom)) {
            hasShowAsrTips = true;
            onShowAsrTip(true);
        }

        PoiSearchResult2 lastResultPage = mLastResultPage;
        mLastResultPage = poiResultPage;
        if (1 == poiResultPage.resultType) {
            // 待条件结果
            setSearchCityList(poiResultPage.cityList);
        } else if (2 == poiResultPage.resultType) {
            handleDistrictConflictResult(poiResultPage);
        } else {
            handleResult(lastResultPage, poiResultPage, count);
        }
    }

    /**
     * Tags every city with a "districtConflict" extra. When such a city is clicked,
     * onMainItemClicked replaces its name with the one derived from its district ID before
     * searching.
     */
    private void handleDistrictConflictResult(PoiSearchResult2 pResultPage) {
        // 需要选择区域的结果
        if (pResultPage.cityList != null && !pResultPage.cityList.isEmpty()) {
            for (int i = 0; i < pResultPage.cityList.size(); ++i) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("districtConflict", true);
                pResultPage.cityList.get(i).extra = bundle;
            }
        }
        setSearchCityList(pResultPage.cityList);
    }

    /**
     * Tab options are parsed only while mStrTabs is empty, so the first non-empty tab string of a
     * session sticks. An empty tab string clears the option bar and preferences. Page 1 goes to
     * handleDetailJump, later non-empty pages are appended without refreshing, and an empty later
     * page counts as no result.
     */
    private void handleResult(PoiSearchResult2 lastResultPage, PoiSearchResult2 poiResultPage, int count) {
        if (!TextUtils.isEmpty(poiResultPage.searchTabs) && TextUtils.isEmpty(mStrTabs)) {
            mStrTabs = poiResultPage.searchTabs;
            handleSearchOption(poiResultPage.searchTabs);
        } else if (TextUtils.isEmpty(poiResultPage.searchTabs)) {
            mStrTabs = poiResultPage.searchTabs;
            handleSearchOption(poiResultPage.searchTabs);
        }

        if (poiResultPage.errorInfo != null) {
            String pageIndex = "" + poiResultPage.errorInfo.pageIndex;
        }

        if (poiResultPage.errorInfo != null && poiResultPage.errorInfo.pageIndex == 1) {
            // 结果为1个直接跳转到详情页面
            handleDetailJump(lastResultPage, poiResultPage, count);
        } else if (poiResultPage.poiList != null && !poiResultPage.poiList.isEmpty()) {
            addSearchPoiResult(poiResultPage);
        } else {
            handleNoResult(poiResultPage);
        }
    }

    /**
     * Exactly one POI on the first page: an ASR session may first swap a shown city list for it,
     * then selects it at index 0 with navigation forced. Outside ASR, the POI's distance to
     * mCoordinate is set and its detail page opens, unless an assist parameter is active, in which
     * case the single POI stays in the list. More than one POI always refreshes the list.
     */
    private void handleDetailJump(PoiSearchResult2 lastResultPage, PoiSearchResult2 poiResultPage, int count) {
        if (count == 1) {
            SearchPoi curPoi = poiResultPage.poiList.get(0);
            if (isFromAsr()) {
                handleLastCityList(lastResultPage, poiResultPage);
                handleAsrSelectPoi(curPoi, 0, false, true);
            } else {
                if (TextUtils.isEmpty(mStrAssistParam)) {
                    if (mCoordinate != null) {
                        // Distance between the POI's view coordinate and the reference point,
                        // narrowed to float. When mCoordinate is null, the POI keeps whatever
                        // distance it had.
                        float distance = (float) (DistanceUtil.getDistance(
                                curPoi.getViewCoordinate(), mCoordinate));
                        curPoi.setDistanceToPoint(distance);
                    }

                    //call UI related stuff
                    showDetailPage(curPoi, -1, true);
                } else {
                    //poi list
                    //call UI related stuff
                    setSearchPoiList(poiResultPage.poiList);
                }
            }
        } else {
            //poi list
            //call UI related stuff
            setSearchPoiList(poiResultPage.poiList);
        }
    }

    /**
     * Only when the previous page was a city list (type 1) and the new one is POIs (type 0), the
     * list is replaced with the POIs so the screen no longer shows cities.
     */
    private void handleLastCityList(PoiSearchResult2 lastResultPage, PoiSearchResult2 resultPage) {
        if (lastResultPage != null && lastResultPage.resultType == 1 && resultPage != null
                && resultPage.resultType == 0) {
            LogUtils2.i(TAG, "handleLastCityList， refresh with searchPoiList");
            setSearchPoiList(resultPage.poiList);
        }
    }

    private boolean isFromAsr() {
        return "from_ASR".equals(mFrom);
    }

    /**
     * Type 0 needs a non-empty poiList; every other type needs a non-empty cityList. For example,
     * a type 2 page with an empty cityList returns false even if poiList has entries.
     */
    private boolean hasResult(PoiSearchResult2 poiResultPage) {
        boolean hasResult = true;
        if (poiResultPage == null) {
            hasResult = false;
        } else if (poiResultPage.resultType == 0) {
            if (poiResultPage.poiList == null || poiResultPage.poiList.size() <= 0) hasResult = false;
        } else {
            if (poiResultPage.cityList == null || poiResultPage.cityList.size() <= 0) hasResult = false;
        }
        return hasResult;
    }

    /**
     * For example, "top:a,b@brand:x" gives mTopList {a,b} and one preference ("brand", [x]).
     * Segments without ":" are skipped, and text after a second ":" in a segment is dropped by the
     * split. Preferences append to mPreferenceList, which only the empty-string branch resets.
     */
    private void handleSearchOption(String strTabs) {
        if (TextUtils.isEmpty(strTabs)) {
            mTopList = null;
            mTopSelectList = null;
            mPreferenceList = new ArrayList<Pair<String, List<String>>>();
            if (mView != null) {
                mView.showSearchOptionBar(null, null);
                mView.showSearchPreferenceView(null);
            }
        } else {
            String[] searchList = strTabs.split(SEARCH_LIST_SPLITE_REGEX);
            for (String search : searchList) {
                String[] searchType = search.split(SEARCH_TYPE_SPLITE_REGEX);
                if (searchType.length < 2) continue;

                if (SEARCH_TAB_PREFIX.equals(searchType[0])) {
                    mTopList = searchType[1].split(SEARCH_OPTION_SPLITE_REGEX);
                    mTopSelectList = new boolean[mTopList.length];
                    handleSelectList();
                } else {
                    // Arrays.asList returns a fixed-size view of the split array, so the option
                    // lists must not be resized.
                    List<String> optionList = Arrays.asList(searchType[1].split
                            (SEARCH_OPTION_SPLITE_REGEX));
                    Pair<String, List<String>> optionItem = new Pair<String, List<String>>
                            (searchType[0], optionList);
                    mPreferenceList.add(optionItem);
                }
            }
            if (mView != null) mView.showSearchPreferenceView(mPreferenceList);
        }
    }

    /**
     * Marks every label equal to mTab as selected; with no mTab, nothing is selected. The bar is
     * then redrawn with the labels and flags.
     */
    private void handleSelectList() {
        for (int i = 0; i < mTopList.length; i++) {
            if (!TextUtils.isEmpty(mTab) && mTab.equals(mTopList[i])) mTopSelectList[i] = true;
            else mTopSelectList[i] = false;
        }
        if (mView != null) mView.showSearchOptionBar(mTopList, mTopSelectList);
    }

    /**
     * With no accepted page yet, error code 6 chooses a message. An errorInfo code other than "0"
     * with a message shows that message. Code "0" shows the network-exception text, as does a
     * missing message or code when the origin is "nearby_search". Otherwise, or without code 6,
     * the no-result view appears. After an accepted page, it toasts "no more results" and sends
     * message 2, and shows the no-result view only if that page was a city list. ASR sessions also
     * report the failure.
     */
    private void handleNoResult(PoiSearchResult2 resultPage) {
        if (mLastResultPage == null) {
            if (resultPage != null && resultPage.errorCode == 6) {
                String msg = null;
                SearchErrorInfo errorInfo = resultPage.errorInfo;
                if (errorInfo != null) {
                    if (!TextUtils.isEmpty(errorInfo.message) && !TextUtils.isEmpty(errorInfo.code)) {
                        if (!errorInfo.code.equalsIgnoreCase("0"))
                            msg = errorInfo.message;
                        else
                            msg = FastUiUtils.getString(R.string.n_tip_ask_network_exception);
                    } else {
                        if ("nearby_search".equals(mFrom)) msg = FastUiUtils.getString(R.string
                                .n_tip_ask_network_exception);
                    }
                }
                // call UI related stuff.
                if (!TextUtils.isEmpty(msg)) showNoDataView(msg);
                else
                    //call UI related stuff.
                    showNoResultView(mOnlySale);
            } else {
                //call UI related stuff.
                showNoResultView(mOnlySale);
            }
        } else {
            // Without a view, a failed later page shows nothing and sends no message 2.
            if (mView != null) {
                ToastUtils.show(mView.getContext(), FastUiUtils.getString(R.string.n_search_no_more_result));
                notifyChange(BaseMessages.obtain(2));
                // for city list
                if (mLastResultPage.resultType == 1) {
                    //call UI related stuff.
                    showNoResultView(mOnlySale);
                }
            }
        }
        if (isFromAsr()) handleAsrNoResult(resultPage);
    }

    /**
     * Reports status 4, or 0 for query type 7. The spoken text names errorInfo.keyword, falling
     * back to errorInfo.query. It is spoken and added as "TTS" only when errorInfo exists, and
     * "RESULT_CODE" only when a page exists.
     */
    private void handleAsrNoResult(PoiSearchResult2 resultPage) {
        int status = 4;
        String strResultCode = "";
        if (resultPage != null) {
            SearchErrorInfo errorInfo = resultPage.errorInfo;
            if (errorInfo != null) {
                String msg = TextUtils.isEmpty(errorInfo.keyword) ? errorInfo.query : errorInfo.keyword;
                strResultCode = FastUiUtils.formatString(R.string
                        .n_asr_poi_search_has_no_result, msg);
            }
        }

        switch (mAsrQueryType) {
            case 7:
                status = 0;
                break;
        }

        Bundle extInfo = new Bundle();
        extInfo.putString("TAG", mAsrTag);
        extInfo.putInt("STATUS", status);
        extInfo.putInt("FROM", mAsrQueryType);
        extInfo.putString("KEYWORD", mKeyword);
        if (resultPage != null) extInfo.putInt("RESULT_CODE", resultPage.resultCode);
        if (!TextUtils.isEmpty(strResultCode)) {
            extInfo.putString("TTS", strResultCode);
            TtsManager.getInstance().speak(strResultCode, false);
        }
        AsrMessenger.getInstance().sendMessage(3012, -1, extInfo);
    }

    /**
     * Backs out through the host fragment; does nothing once the fragment is gone.
     */
    private void goBack() {
        if (mFragmentWeakRef != null) {
            HostFragment fragment = mFragmentWeakRef.get();
            if (fragment != null) fragment.onBackPressed();
        }
    }

    /**
     * Gives the view the ASR interactor before base registration, so ASR callbacks from the view
     * reach this presenter.
     */
    public void registerView(ListDetailView3 v) {
        mView = v;
        mView.setAsrInteractor(mAsrInteractor);
        super.registerView(v);
    }

    /**
     * Clears mView only when it is the view being removed, so a stale unregister cannot drop a
     * newer view.
     */
    public void unRegisterView(ListDetailView3 v) {
        if (mView == v) {
            mView = null;
        }
        super.unRegisterView(v);
    }

    public boolean handleGoBack() {
        return false;
    }

    /**
     * Only lists of SearchPoi with an operate presenter get markers. The overlay is redrawn only
     * when the displayed page number changes, so showing page 0 twice redraws once. Setting
     * mMarkerPageNum to -1 elsewhere forces the next call to redraw. The point marker is added
     * only when a reference coordinate exists.
     */
    @Override
    public void onScreenDisplayed(int screenNum, ArrayList dataList) {
        if (mView == null || !mView.getListDataClass().isAssignableFrom(SearchPoi.class) ||
                mPoiOperatePresenter == null) {
            LogUtils2.d(TAG, "error! mView:" + mView);
            return;
        }

        if (mMarkerPageNum != screenNum) {
            mMarkerPageNum = screenNum;
            LogUtils2.d(TAG, "refresh marker, screenNum:" + screenNum);
            mPoiOperatePresenter.addPoiOverlay(dataList, -1);
            if (mCoordinate != null) resumeMarkers(dataList);
        } else {
            LogUtils2.d(TAG, "Not refresh marker, current screenNum=" + screenNum);
        }
    }

    /**
     * Re-shows the reference-point marker together with the given POIs; needs both the operate
     * presenter and mCoordinate.
     */
    @Override
    public void resumeMarkers(ArrayList<SearchPoi> dataList) {
        if (mPoiOperatePresenter != null && mCoordinate != null) {
            mPoiOperatePresenter.showPointMarker(mCoordinate, dataList);
        }
    }

    /**
     * Loads the next page after mLastResultPage, reusing the filter, assist parameter, city and
     * coordinate. It uses the 9-argument doSearch with isUserConfirmed true and clear false, so a
     * pending external task does not block it and no loading view appears. For query type 7 with
     * no pass POI and an ordinary pass keyword, it pages through the pass keyword. Like
     * canResumeSearch, it expects mLastResultPage.errorInfo to be set.
     */
    @Override
    public boolean doResumeSearch() {
        if (mView == null || !mView.getListDataClass().isAssignableFrom(SearchPoi.class)) {
            return false;
        }
        boolean resumed = false;
        StringBuilder builder = new StringBuilder("startResumeSearch. ");
        if (mLastResultPage != null) {
            if (mLastResultPage.isLastPage) {
                builder.append("\n All page display finished!");
                ToastUtils.show(mView.getContext(), "已展示检索结果的最后一页!");
            } else {
                // The filter tag is the same string onFilterClicked uses for the sale filter.
                String filterTag = mOnlySale ? "f_buss=优惠" : null;
                String keyword = mKeyword;
                boolean shouldSearchInCity = PoiConverter.isSpecialKeyword(mPassKeyword);
                if (!TextUtils.isEmpty(mPassKeyword)
                        && mPassPoi == null
                        && !shouldSearchInCity
                        && isFromAsr() && mAsrQueryType == 7) {
                    keyword = mPassKeyword;
                }
                setTitle(keyword);
                doSearch(true, false, keyword, mSearchCity, filterTag, mStrAssistParam,
                        mCoordinate, mLastResultPage.errorInfo.pageIndex + 1, mFrom);
                resumed = true;
            }
        }
        LogUtils2.d(TAG, builder.append("\n success:" + resumed).toString());
        return resumed;
    }

    /**
     * Same conditions doResumeSearch depends on, including a non-null errorInfo for the page
     * index.
     */
    @Override
    public boolean canResumeSearch() {
        return mView != null && mView.getListDataClass().isAssignableFrom(SearchPoi.class) &&
                mLastResultPage != null && mLastResultPage.errorInfo != null && !mLastResultPage.isLastPage;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * If the external task already holds a result, it is fed through the listener, which posts it
     * to the UI thread. Otherwise the listener is registered on the task for later delivery.
     * Returns null when no task is found.
     */
    private ExtSearchTask initExtSearchResult() {
        ExtSearchTask extTask = getExtTask();
        if (extTask != null) {
            PoiSearchResult2 result = extTask.getResult();
            boolean hasResult = (result != null);
            if (hasResult) mSearchResultListener.onResult(result);
            else extTask.setResultListener(mSearchResultListener);
        }
        return extTask;
    }

    /**
     * A fresh init resets state, picks up any external task, and then reads the origin, defaulting
     * to "nearby_search". A bundle with "TAG" is treated as an ASR start, otherwise as a plain
     * search. A ready task result is processed only after this method returns, because it is
     * posted, so it already sees mFrom and the ASR fields. Resume skips all of this.
     */
    public void onInitData(boolean fromResume, Bundle bundle) {
        LogUtils2.i(TAG, "onInitData.");
        mBundle = bundle;

        if (!fromResume) {
            unInit();
            ExtSearchTask extTask = initExtSearchResult();
            mFrom = bundle.getString("FRAG_FROM", "nearby_search");

            if (bundle.containsKey("TAG")) handleASRInit(extTask);
            else handleSearchData(bundle);
        } else handleResume(bundle);
    }

    /**
     * Sends message 3 and resumes the operate presenter. For query type 7, when coming back with
     * "from_detail", the flag is cleared first so later resumes do not re-select the bundled POI.
     */
    private void handleResume(Bundle bundle) {
        if (mView != null) mView.update(this, BaseMessages.obtain(3));
        if (mPoiOperatePresenter != null) mPoiOperatePresenter.onResume(false);
        if (mAsrQueryType == 7) {
            if (bundle.getBoolean("from_detail", false)) {
                bundle.putBoolean("from_detail", false);
                SearchPoi poi = bundle.getParcelable("poi");
                handleAsrSelectPoi(poi, -1, false, false);
            }
        }
    }

    /**
     * Clears the list and last page, then sets keyword, origin and title. A bundled "poi_list" is
     * shown as is. A "search_tab" starts a preference search on that tab. Otherwise a first-page
     * search runs with the bundled coordinate and sale flag, using showLoading true so the offline
     * check is skipped.
     */
    private void handleSearchData(Bundle bundle) {
        LogUtils2.i(TAG, "handleSearchData.");
        clearData();
        mKeyword = bundle.getString("keyword");
        resetFrom(bundle);
        setTitle(mKeyword);

        if (bundle.containsKey("poi_list")) {
            setSearchPoiList(bundle.getParcelableArrayList("poi_list"));
        } else if (bundle.containsKey("search_tab")) {
            mTab = bundle.getString("search_tab");
            // For a tab "x" this passes "top:x" with an empty type, giving the assist parameter
            // "f_tag_str=top:x".
            searchByPreference(SEARCH_TAB_PREFIX + SEARCH_TYPE_SPLITE_REGEX + mTab, "");
        } else {
            mCoordinate = bundle.getParcelable("coordinate");
            mOnlySale = bundle.getBoolean("only_sale", false);
            onFilterClicked(mOnlySale, true);
        }
    }

    /**
     * Copies the session, tag, query type, keywords and pass POI from the external task; the
     * search results themselves arrive through initExtSearchResult. A missing task, or an empty
     * keyword and pass keyword, is logged and leaves the fragment via goBack.
     */
    private void handleASRInit(ExtSearchTask extTask) {
        String errMsg = null;
        if (extTask == null) errMsg = "extTask is NULL!";
        else {
            mSessionId = extTask.getSessionId();
            mAsrTag = extTask.getAsrTag();
            mAsrQueryType = extTask.getAsrQueryType();
            mKeyword = extTask.getKeyword();
            mPassKeyword = extTask.getPassKeyword();
            mPassPoi = extTask.getPassPoi();
            if (TextUtils.isEmpty(mKeyword) && TextUtils.isEmpty(mPassKeyword)) {
                errMsg = "mKeyword and mPassKeyword both are empty!";
            } else setTitle(extTask.getTitle());
        }

        if (!TextUtils.isEmpty(errMsg)) {
            LogUtils2.e(TAG, errMsg);
            goBack();
        }
    }

    /**
     * Maps a generic origin joined with its sub-parameter to a specific origin key; resetFrom
     * consults it.
     */
    private HashMap<String, String> mFromMap = new HashMap<>();

    private void initFromMap() {
        mFromMap.put("from_favouriteedit_home", "from_favourite_home");
        mFromMap.put("from_favouriteedit_comp", "from_favourite_office");
        mFromMap.put("from_search_for_favoriteedit_home", "from_search_for_favorite_home");
        mFromMap.put("from_search_for_favoriteedit_comp", "from_search_for_favorite_office");
        mFromMap.put("from_routeplan2", "from_routeplan_set_dest");
        mFromMap.put("from_routeplan0", "from_routeplan_set_start");
        mFromMap.put("from_routeplan1", "from_routeplan_set_pass");
    }

    /**
     * For example, origin "from_routeplan" with set_dest 2 looks up "from_routeplan2" and becomes
     * "from_routeplan_set_dest". A missing parameter builds a key such as "from_routeplan-1" or
     * one ending in "null", which has no entry, so mFrom stays unchanged.
     */
    private void resetFrom(Bundle bundle) {
        String from = null;
        if ("from_favourite".equals(mFrom)) {
            String favoriteEdit = bundle.getString("favorite_edit");
            from = mFromMap.get("from_favourite" + favoriteEdit);
        } else if ("from_search_for_favorite".equals(mFrom)) {
            String favoriteEdit = bundle.getString("favorite_edit");
            from = mFromMap.get("from_search_for_favorite" + favoriteEdit);
        } else if ("from_routeplan".equals(mFrom)) {
            int routePlanType = bundle.getInt("set_dest", -1);
            from = mFromMap.get("from_routeplan" + routePlanType);
        }
        if (!TextUtils.isEmpty(from)) mFrom = from;
    }

    /**
     * Appends a later page to the list without refresh, so spoken-prompt and marker state are
     * kept.
     */
    public void addSearchPoiResult(PoiSearchResult2 result) {
        if (result != null) {
            refreshDataList(result.poiList, false, PoiPageAdapter.class);
        }
    }

    public void setSearchPoiList(ArrayList<SearchPoi> poiList) {
        refreshDataList(poiList, true, PoiPageAdapter.class);
    }

    public void setSearchCityList(ArrayList<SearchCity> cityList) {
        refreshDataList(cityList, true, CityPageAdapter.class);
    }

    /**
     * A full refresh re-enables the spoken prompt and forces a marker redraw. An empty list shows
     * the no-result view. Otherwise distances are filled in, the view is updated with the given
     * adapter class, and after a refresh page 0's markers are drawn immediately. Without a view,
     * nothing happens beyond the log.
     */
    private void refreshDataList(ArrayList dataList, boolean refresh, Class<? extends MultiPageAdapter> clz) {
        if (refresh) {
            hasShownBefore = false;
            mMarkerPageNum = -1;
        }

        StringBuilder builder = new StringBuilder("refreshDataList. ");
        if (mView != null) {
            if (dataList == null || dataList.isEmpty()) {
                showNoResultView(mOnlySale);
            } else {
                handleDataList(dataList);
                mView.updateDataList(dataList, refresh, clz, mFrom);
                if (refresh) onScreenDisplayed(0, mView.getPageData(0));
            }
        } else {
            builder.append("\n Error! mView is null!");
        }
        LogUtils2.i(TAG, builder.toString());
    }

    /**
     * Runs only when a reference coordinate exists and the first item is a SearchPoi; every item
     * is then cast to SearchPoi. A distance of exactly 0 is stored as 1.0, so a POI at the
     * reference point is saved with distance 1.0.
     */
    private void handleDataList(ArrayList dataList) {
        if (mCoordinate != null && dataList != null && !dataList.isEmpty() && dataList.get(0)
                instanceof SearchPoi) {
            for (int i = 0; i < dataList.size(); i++) {
                SearchPoi poi = (SearchPoi) dataList.get(i);
                float distance = (float) (DistanceUtil.getDistance(poi.getViewCoordinate(), mCoordinate));
                if (distance == 0) distance = (float) 1.0;
                poi.setDistanceToPoint(distance);
                dataList.set(i, poi);
            }
        }
    }

    /**
     * 判断搜索异常时，返回的errorCode码用于控制其余逻辑显示
     */
    @Override
    public int getSearchErrorCode() {
        // -1 until a page has been accepted.
        return mLastResultPage != null ? mLastResultPage.errorCode : -1;
    }

    /**
     * Resets keyword, city, session and ASR fields, the origin and the assist parameter, empties
     * the view's list, and forces a marker redraw; mView must be registered.
     */
    void unInit() {
        mSearchCity = null;
        mKeyword = null;
        mPassKeyword = null;
        mDestPoi = null;
        mSessionId = -1;
        mAsrTag = null;
        mFrom = null;
        hasShowAsrTips = false;
        mAsrQueryType = 0;
        hasShownBefore = false;
        mStrAssistParam = null;
        mView.clearDataList();
        mMarkerPageNum = -1;
    }

    /**
     * Forgetting the last page makes the next result count as a first page for handleNoResult and
     * paging; mView must be registered.
     */
    private void clearData() {
        mView.clearDataList();
        mMarkerPageNum = -1;
        mLastResultPage = null;
    }

    /**
     * POIs go to onPoiClicked. A city tagged with "districtConflict" first gets its name from
     * DistrictUtils2 for its district ID, then mKeyword is searched in that city.
     */
    @Override
    public void onMainItemClicked(Object item, int index, boolean fromASR) {
        StringBuilder builder = new StringBuilder("onMainItemClicked. index:" + index);
        if (item instanceof SearchPoi) onPoiClicked((SearchPoi) item, index, fromASR);
        else if (item instanceof SearchCity) {
            SearchCity city = (SearchCity) item;
            boolean needSelect = city.extra != null && city.extra.getBoolean
                    ("districtConflict", false);
            if (needSelect) city.cityName = DistrictUtils2.getCityName(city.districtID);
            searchKeywordInCity(city, mKeyword);
        }
        LogUtils2.i(TAG, builder.toString());
    }

    /**
     * Only POI sub-items act, and they need an operate presenter, since it is used unchecked here.
     */
    @Override
    public void onSubItemClicked(Object mainItem, Object subItem, int index) {
        if (subItem instanceof SearchPoi)
            mPoiOperatePresenter.setPoiForPurpose((SearchPoi) subItem, mFrom);
    }

    /**
     * With showLoading false and no network, nothing is searched, and only turning the filter on
     * shows a toast. Otherwise the list is cleared and a first-page search starts. mOnlySale and
     * the toggle change only if doSearch reports a start; a pending external task keeps it from
     * starting.
     */
    @Override
    public void onFilterClicked(boolean checked, boolean showLoading) {
        if (!showLoading && !NetworkUtil.isNetworkAvailable()) {
            if (mView != null && checked)
                ToastUtils.showWithGravity(mView.getContext(), FastUiUtils.getString(R.string.n_tip_ask_no_network), 0,
                        Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        } else {
            clearData();
            String strFilterTag = checked ? "f_buss=优惠" : null;

            boolean bIsStart = doSearch(true, mKeyword, null, strFilterTag, mStrAssistParam,
                    mCoordinate, 1, mFrom);
            LogUtils2.i(TAG, "start=" + bIsStart);
            if (bIsStart) {
                mOnlySale = checked;
                setRightViewSelected(checked);
            }
        }
    }

    /**
     * A non-ASR click reports the action and opens the detail page. An ASR click in an ASR session
     * goes to the ASR selection with navigation forced. An ASR click in any other session selects
     * the POI for the current purpose.
     */
    private void onPoiClicked(SearchPoi poi, int index, boolean isFromAsr) {
        StringBuilder builder = new StringBuilder("onPoiClicked. index:" + index);
        if (!isFromAsr) {
            userActionPOISearch(poi);
            //call UI related stuff
            showDetailPage(poi, index, false);
        } else if (isFromAsr()) {
            builder.append("\n from outer App! ");
            // Passes the click's ASR flag as forceNavi and false as fromOuterApp.
            handleAsrSelectPoi(poi, index, false, isFromAsr, false);
        } else {
            selectPoiForPurpose(poi, mFrom);
        }
        LogUtils2.i(TAG, builder.toString());
    }

    /**
     * Reports a search start only for POIs that carry rich info.
     */
    private void userActionPOISearch(SearchPoi poi) {
        if (poi != null && !TextUtils.isEmpty(poi.getRichInfo())) {
            HashMap<String, String> paramsMap = new HashMap<>();
            paramsMap.put("search_from", "1004");
            BusinessReporter.getInstance().report("req_search_start", "1004", paramsMap);
        }
    }

    /**
     * Prompt for the current list. City-list pages (types 1 and 2) ask for a city. A single-POI
     * page returns null. Otherwise a "in city" prefix, when a city is chosen, is joined with a
     * query-type-specific phrase. For type 6 with a known destination and no city, the prefix is
     * the pass-set text. Type 7 names the pass keyword until a pass POI is set or the keyword is
     * special. Type 15 uses getSurroundTts.
     */
    public String getTTS() {
        String tts = null;
        int asrQueryType = mAsrQueryType;
        String keyword = mKeyword;
        String passKeyword = mPassKeyword;
        int displayType = mLastResultPage == null ? -1 : mLastResultPage.resultType;
        boolean showCityList = 1 == displayType || 2 == displayType;
        boolean isSinglePoi = mLastResultPage != null && mLastResultPage.poiList != null &&
                mLastResultPage.poiList.size() == 1;
        if (showCityList) {
            tts = FastUiUtils.formatString(R.string.n_asr_list_select_city, keyword);
        } else if (!isSinglePoi) {
            String inCity = mSearchCity != null ? ((SearchCity) mSearchCity).cityName : null;

            String destPoiName = mAsrInteractor.getDestPoiName();
            String cityTts = !TextUtils.isEmpty(inCity) ? FastUiUtils.formatString(R.string.n_asr_list_in_city,
                    inCity) : "";

            String poiTts;
            switch (asrQueryType) {
                case 1:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_poi, keyword);
                    break;
                case 5:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_dest, keyword);
                    break;
                case 9:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_home_poi, keyword);
                    break;
                case 10:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_company_poi, keyword);
                    break;
                case 11:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_poi, keyword);
                    break;
                case 14:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_poi, keyword);
                    break;
                case 6: {
                    if (!TextUtils.isEmpty(destPoiName)) {
                        if (TextUtils.isEmpty(cityTts))
                            cityTts = FastUiUtils.formatString(R.string.n_asr_list_pass_set, destPoiName);
                        poiTts = FastUiUtils.formatString(R.string.n_asr_list_set_dest_select_pass, keyword);
                    } else {
                        poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_poi, keyword);
                    }
                    break;
                }
                case 7:
                    if (PoiConverter.isSpecialKeyword(passKeyword) || mAsrInteractor.isPassPoiSet()) {
                        poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_dest, keyword);
                    } else {
                        poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_pass, passKeyword);
                    }
                    break;
                case 15: {
                    poiTts = getSurroundTts(keyword, mLastResultPage);
                    break;
                }
                default:
                    poiTts = FastUiUtils.formatString(R.string.n_asr_list_select_poi, keyword);
            }

            tts = cityTts + poiTts;
        }
        return tts;
    }

    /**
     * Needs both a last page and the ASR extra bundle; otherwise a generic select-and-go prompt is
     * used. The range text is empty when RANGE is 0, else poi_range plus poi_unit plus a fixed
     * suffix. Which string is chosen depends on whether any POI lies within RANGE.
     */
    private String getSurroundTts(String destKeyword, PoiSearchResult2 lastPage) {
        String asrText;
        Bundle extra = AsrDataManager.getInstance().getExtraBundle();
        if (lastPage != null && extra != null) {
            String passKeyword = extra.getString("PASS_KEYWORD", "");
            String rangeUnit = extra.getString("poi_range", "");
            String unit = extra.getString("poi_unit", "");
            int RANGE = extra.getInt("RANGE", 0);
            boolean isWithIn = isWithinDistance(RANGE, lastPage.poiList);
            if (isWithIn) {
                asrText = String.format(FastUiUtils.getString(R.string.n_asr_list_select_dest_no_overstep_range),
                        passKeyword, RANGE == 0 ? "" : (rangeUnit + unit + "内"), destKeyword);
            } else {
                asrText = String.format(FastUiUtils.getString(R.string.n_asr_list_select_dest_overstep_range),
                        passKeyword, RANGE == 0 ? "" : (rangeUnit + unit + "内"), destKeyword);
            }
        } else {
            asrText = FastUiUtils.formatString(R.string.n_asr_list_select_and_go_poi, destKeyword);
        }

        return asrText;
    }

    /**
     * A range of 0 always counts as within. Otherwise the result is true as soon as one POI's
     * distance to center is at most range; for example, range 500 with distances [800, 450] gives
     * true. list must be non-null when range is non-zero.
     */
    private boolean isWithinDistance(int range, ArrayList<SearchPoi> list) {
        boolean isWithIn = false;
        if (range != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getDistanceToCenter() <= range) {
                    isWithIn = true;
                    break;
                }
            }
        } else {
            isWithIn = true;
        }
        return isWithIn;
    }

    /**
     * Public entry that never forces navigation.
     */
    public void handleAsrSelectPoi(SearchPoi poi, int selectedIndex, boolean needSelect, boolean fromOuterApp) {
        handleAsrSelectPoi(poi, selectedIndex, needSelect, false, fromOuterApp);
    }

    /**
     * Nothing happens without an operate presenter or a POI. Type 7 with an ordinary pass keyword
     * takes two picks. The first stores the pass POI and re-searches mKeyword around it from a
     * clean first page. The second stores the destination and navigates through both. Type 7 with
     * a special keyword navigates to the POI directly. Type 6 adds the POI to a known destination
     * or to the current route's pass list. Types 14 and 15 navigate only when an entrance is
     * needed or navigation is forced, otherwise they open details. Every other type selects the
     * POI for its purpose.
     */
    private void handleAsrSelectPoi(SearchPoi curPoi, int selectIndex, boolean needSelectEntrance, boolean forceNavi,
                                    boolean fromOuterApp) {
        if (mPoiOperatePresenter == null || curPoi == null) return;

        switch (mAsrQueryType) {
            case 7:
                sendOuterAppSelectedItem(null, 3, false);
                if (!PoiConverter.isSpecialKeyword(mPassKeyword)) {
                    if (mPassPoi == null) {
                        mPassPoi = curPoi;
                        mSearchCity = null;
                        // A keyword recognized as a nearby keyword switches the follow-up search
                        // to nearby mode around the pass POI.
                        String from = PoiConverter.isNearbyKeyword(mKeyword) ? "nearby_search" : mFrom;
                        setTitle(mKeyword);
                        // Forcing a marker redraw and dropping the last page makes the follow-up
                        // results behave as a new first search.
                        mMarkerPageNum = -1;
                        mLastResultPage = null;
                        doSearch(true, mKeyword, null, null, mStrAssistParam, mPassPoi
                                .getViewCoordinate(), 1, from);
                    } else {
                        mDestPoi = curPoi;
                        ArrayList list = new ArrayList();
                        list.add(mPassPoi);
                        list.add(curPoi);
                        mPoiOperatePresenter.goNavi(list, mFrom, true, FastUiUtils.formatString(R.string.n_rp_tip_multi_dest, mDestPoi.getName(), mPassPoi.getName()));
                    }
                } else {
                    mPoiOperatePresenter.goNavi(curPoi, null, mPassKeyword);
                }
                break;
            case 6: {
                if (mDestPoi != null) {
                    ArrayList<SearchPoi> poiList = new ArrayList<>();
                    poiList.add(curPoi);
                    poiList.add(mDestPoi);
                    mPoiOperatePresenter.goNavi(poiList, true, FastUiUtils.formatString(R.string.n_rp_tip_multi_dest,
                            mDestPoi.getName(), curPoi.getName()));
                } else {
                    // With no destination picked yet and no pass POIs in the route plan, the POI
                    // is simply selected for its purpose. With pass POIs, it is put at the front
                    // of a copy of that list and navigation starts.
                    List curPassList = NaviCore.getRoutePlanManager().getPassPoiList();
                    if (curPassList == null || curPassList.isEmpty()) {
                        selectPoiForPurpose(curPoi, mFrom, false, needSelectEntrance);
                    } else {
                        ArrayList passPoiList = new ArrayList(curPassList);
                        passPoiList.add(0, PoiConverter.convertPoi((Poi) curPoi));
                        mPoiOperatePresenter.goNavi(passPoiList, mFrom, true,
                                FastUiUtils.formatString(R.string.n_rp_tip_rp_no_route, "前往"
                                        + curPoi.getName()));
                    }
                }
                break;
            }
            case 15:
                if (needSelectEntrance || forceNavi) {
                    mPoiOperatePresenter.goNavi(curPoi, mFrom, true, true, null, FastUiUtils.formatString(R.string.n_rp_tip_rp, "前往" + curPoi.getName()));
                } else {
                    handleAsrSurroundSearch(curPoi, selectIndex);
                }
                break;
            case 14:
                if (needSelectEntrance || forceNavi) {
                    mPoiOperatePresenter.goNavi(curPoi, mFrom, true, true, null, FastUiUtils.formatString(R.string.n_rp_tip_rp, "前往" + curPoi.getName()));
                } else {
                    asrGoDetailPage(curPoi, selectIndex);
                }
                break;
            default:
                selectPoiForPurpose(curPoi, mFrom, true, fromOuterApp);
                break;
        }
    }

    /**
     * Header types 1, 2, 3 and 6 open the detail page with a spoken summary; any other header type
     * navigates straight to the POI. Does nothing when no page has been accepted.
     */
    private void handleAsrSurroundSearch(SearchPoi destPoi, int selectedIndex) {
        if (mLastResultPage != null) {
            int bannerType = mLastResultPage.headerType;
            switch (bannerType) {
                case 1:
                case 2:
                case 3:
                case 6:
                    asrGoDetailPage(destPoi, selectedIndex);
                    break;
                default:
                    mPoiOperatePresenter.goNavi(destPoi, mFrom, true, false, null, FastUiUtils.formatString(R.string.n_rp_tip_rp, "前往" + destPoi.getName()));
                    break;
            }
        }
    }

    /**
     * Hides the ASR tip and selects the POI without navigation or detail-first.
     */
    private void selectPoiForPurpose(SearchPoi poi, String from) {
        onShowAsrTip(false);
        selectPoiForPurpose(poi, from, false);
    }

    /**
     * Goes to the home page, with detail-first off.
     */
    private void selectPoiForPurpose(SearchPoi poi, String from, boolean needNavi) {
        selectPoiForPurpose(poi, from, true, needNavi, false);
    }

    private void selectPoiForPurpose(SearchPoi poi, String from, boolean needNavi,
                                     boolean detailFirst) {
        selectPoiForPurpose(poi, from, true, needNavi, detailFirst);
    }

    /**
     * Reports status 0 with the POI's ASR title before handing the POI to the operate presenter;
     * both steps are skipped without a presenter.
     */
    private void selectPoiForPurpose(SearchPoi poi, String from, boolean gotoHomePage, boolean needNavi,
                                     boolean detailFirst) {
        if (mPoiOperatePresenter != null) {
            sendOuterAppSelectedItem(poi, 0, false);
            mPoiOperatePresenter.setPoiForPurpose(poi, from, mAsrQueryType, gotoHomePage, needNavi, detailFirst);
        }
    }

    /**
     * Shorthand without an error prompt.
     */
    public void sendOuterAppSelectedItem(Object selectedItem, int status, boolean showPolicy) {
        sendOuterAppSelectedItem(selectedItem, status, showPolicy, null);
    }

    /**
     * The title comes from the view's ASR text for the item and goes under "CITY" for query type
     * 1, otherwise under "POI". With showPolicy, the fragment is left after the message is sent.
     */
    public void sendOuterAppSelectedItem(Object selectedItem, int status, boolean showPolicy, String errorTTS) {
        Bundle extInfo = new Bundle();
        extInfo.putString("TAG", mAsrTag);
        extInfo.putInt("STATUS", status);
        if (selectedItem != null) {
            String title = mView != null ? mView.getAsrStringByItem(selectedItem) : null;
            extInfo.putString((mAsrQueryType == 1) ? "CITY" : "POI", title);
        }
        if (!TextUtils.isEmpty(errorTTS)) extInfo.putString("TTS", errorTTS);
        AsrMessenger.getInstance().sendMessage(3012, -1, extInfo);
        LogUtils2.i(TAG, "sendOuterAppSelectedItem extBundle:" + extInfo);
        if (showPolicy) goBack();
    }

    /**
     * Speaks a summary first and always opens the detail page, even when the POI has no alias or
     * address and nothing is spoken. For query type 14, a POI outside the current district's city
     * names province, city and district. A matching city also counts when the district name is the
     * POI's city plus a fixed suffix. Route types 271013 and 271014 name the district, and other
     * POIs the address. Without location or city info, the go-navi prompt is used.
     */
    private void asrGoDetailPage(SearchPoi poi, int selectedIndex) {
        String address = poi.getAlias();
        if (TextUtils.isEmpty(address)) address = poi.getAddress();
        if (!TextUtils.isEmpty(address)) {
            int poiTypeRp = poi.getRoutePoiType();
            if (mAsrQueryType == 14) {
                String tts;
                District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
                SearchPoi.PoiCityInfo info = poi.getmCityInfo();
                if (district != null && info != null) {
                    if (!district.cityName.equals(poi.getmCityInfo().city)
                            && !district.cityName.equals(info.city + "市")) {
                        tts = FastUiUtils.formatString(R.string.n_asr_list_show_detail_not_current_city,
                                poi.getName(), (info.province + info.city + info.district));
                    } else if (poiTypeRp == 271013 || poiTypeRp == 271014) {
                        tts = FastUiUtils.formatString(R.string.n_asr_list_show_detail, poi.getName(), info.district);
                    } else {
                        tts = FastUiUtils.formatString(R.string.n_asr_list_show_detail, poi.getName(), address);
                    }
                } else {
                    tts = FastUiUtils.getString(R.string.n_asr_list_go_navi);
                }
                TtsManager.getInstance().speak(tts, false);
            } else if (mAsrQueryType == 15) {
                // For route types 271013 and 271014, the district is spoken when known; other
                // type-15 POIs get a rich-info prompt keyed by the last page's header type.
                if (poiTypeRp == 271013 || poiTypeRp == 271014) {
                    SearchPoi.PoiCityInfo info = poi.getmCityInfo();
                    String tts = info != null && !TextUtils.isEmpty(info.district)
                            ? FastUiUtils.formatString(R.string.n_asr_list_show_detail, poi.getName(), info.district)
                            : FastUiUtils.getString(R.string.n_asr_list_go_navi);
                    TtsManager.getInstance().speak(tts, false);
                } else RichInfoTTSUtils.playRichTts(mLastResultPage.headerType, poi);
            } else {
                String tts = FastUiUtils.getString(R.string.n_asr_list_go_navi);
                TtsManager.getInstance().speak(tts, false);
            }
        }

        showDetailPage(poi, selectedIndex, false);
    }

    //call UI related stuff.
    public abstract void showNoResultView(boolean sortByPoiCount);

    /**
     * Shown by handleNoResult with a specific error message instead of the generic no-result view.
     */
    public abstract void showNoDataView(String msg);

    //call UI related stuff.
    public abstract void showSearchLoading();

    //call UI related stuff.
    public abstract void showDetailPage(SearchPoi poi, int index, boolean needNavi);

    /**
     * Stores the city even when no keyword is set, but only searches with one.
     */
    public void searchByCity(SearchCity city) {
        mSearchCity = city;
        if (!TextUtils.isEmpty(mKeyword)) searchKeywordInCity(city, mKeyword);
    }

    /**
     * An empty keyword is ignored entirely, leaving mSearchCity unchanged.
     */
    private void searchKeywordInCity(SearchCity city, String keyword) {
        if (!TextUtils.isEmpty(keyword)) {
            mSearchCity = city;
            doSearch(true, keyword, city, null, mStrAssistParam, mCoordinate, 1, mFrom);
        }
    }

    //call UI related stuff.
    public abstract void setTitle(String title);

    /**
     * isUserConfirmed is false, so the search starts only when no external task is pending.
     */
    private boolean doSearch(boolean clear, String keyword, SearchCity city, String filterTag, String assistParam,
                             LatLng coordinate, int pageIndex, String from) {
        return doSearch(false, clear, keyword, city, filterTag, assistParam, coordinate,
                pageIndex, from);
    }

    /**
     * For a "nearby_search" origin, a nearby search runs when no city was chosen, the current
     * district is unknown, or the chosen city has the current district's name. Otherwise it
     * searches by name in the chosen city or the default one. For example, origin "nearby_search",
     * chosen city "A" and current city "B" give a name search in "A". Returns whether a request
     * was sent.
     */
    private boolean doSearch(boolean isUserConfirmed, boolean clear, String keyword, SearchCity
            city, String filterTag, String assistParam, LatLng coordinate, int pageIndex, String fromPath) {
        boolean ret;
        District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
        if ("nearby_search".equals(fromPath) && (city == null || district == null || district
                .cityName.equals(city.cityName))) {
            ret = searchNearby(isUserConfirmed, clear, keyword, getPoiTypeId(keyword), filterTag,
                    assistParam, coordinate, pageIndex);
        } else {
            SearchCity city1 = city != null ? city : PoiSearchModel.getDefaultCity();
            ret = searchByName(isUserConfirmed, clear, keyword, city1, filterTag, assistParam, pageIndex,
                    fromPath);
        }
        return ret;
    }

    /**
     * With clear set, the loading view appears even when the request is then held back. The
     * request goes out only when user-confirmed or when no external task is pending, which holds
     * once clearExtTask has run on a result. The perf trace ends in mSearchResultListener.
     */
    private boolean searchByName(boolean isUserConfirm, boolean clear, String keyword, SearchCity city, String filterTag,
                                 String assistParam, int pageIndex, String fromPath) {
        boolean bIsStart = false;
        if (clear) showSearchLoading();
        LogUtils2.i(TAG, "searchByName.");
        if (isUserConfirm || getExtTask() == null) {
            bIsStart = true;
            LogUtils2.i(TAG, "doSearchByName.");
            mSearchModel.searchByName(keyword, city, pageIndex, fromPath, filterTag, assistParam);
            PerfTrace.begin("poisearch");
        }
        return bIsStart;
    }

    /**
     * Overload that fixes userConfirmed to false and drops the start flag.
     */
    private void searchNearby(boolean clear, String keyword, int poiTypeId, String filterTag, String assistParam,
                              LatLng coordinate, int pageIndex) {
        searchNearby(false, clear, keyword, poiTypeId, filterTag, assistParam, coordinate, pageIndex);
    }

    /**
     * Same gating as searchByName. The catalog uses the keyword as name and parameter and its
     * catalog ID (0 if unknown). Its map center is the current map view's center, and its position
     * is the given coordinate or the last valid location.
     */
    private boolean searchNearby(boolean userConfirmed, boolean clear, String keyword, int poiTypeId, String filterTag,
                                 String assistParam, LatLng coordinate, int pageIndex) {
        boolean bIsStart = false;
        if (clear) showSearchLoading();
        LogUtils2.i(TAG, "searchNearby.");
        if (userConfirmed || getExtTask() == null) {
            bIsStart = true;

            SearchCatalogType catalogType = new SearchCatalogType();
            catalogType.catalogId = poiTypeId;
            catalogType.catalogName = keyword;
            catalogType.catalogParam = keyword;
            catalogType.mapCenter = (MapViewManager.getInstance().getMapView()).getMap().getCenter();
            if (coordinate == null) {
                catalogType.pos = TNGeoLocationManager.getInstance().getLastValidLocation();
            } else {
                catalogType.pos = coordinate;
            }

            LogUtils2.i(TAG, "doSearchNearby.");
            mSearchModel.searchNearby(catalogType, pageIndex, filterTag, assistParam);
            PerfTrace.begin("poisearch");
        }
        return bIsStart;
    }

    //call UI related stuff
    public abstract void setRightViewSelected(boolean selected);

    //call UI related stuff
    public abstract void onShowAsrTip(boolean show);

    /**
     * -1 when there is no bundle or no task ID in it.
     */
    private long getExtSearchTaskId() {
        long taskId = -1;
        if (mBundle != null) {
            taskId = mBundle.getLong("search_task_id", -1);
        }
        return taskId;
    }

    /**
     * Needs a live fragment whose activity is MainActivity; otherwise it returns null, which lets
     * searches run ungated.
     */
    private ExtSearchTask getExtTask() {
        long taskId = getExtSearchTaskId();
        if (taskId != -1 && mFragmentWeakRef != null && mFragmentWeakRef.get() != null) {
            FragmentActivity activity = mFragmentWeakRef.get().getActivity();
            if (activity instanceof MainActivity) {
                return ((MainActivity) activity).getExtSearchTask(taskId);
            }
        }
        return null;
    }

    /**
     * Removing the task on every result lets later searches pass the gate in searchByName and
     * searchNearby.
     */
    private void clearExtTask() {
        long taskId = getExtSearchTaskId();
        if (taskId != -1 && mFragmentWeakRef != null) {
            HostFragment fragment = mFragmentWeakRef.get();
            if (fragment != null) {
                FragmentActivity activity = fragment.getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).removeExtSearchTask(taskId);
                }
            }
        }
    }

    /**
     * Joins tags and type with "@" only when both are non-empty. For example, "top:x" and
     * "brand:y" give "f_tag_str=top:x@brand:y", and two empty strings clear the assist parameter.
     * The list is then cleared and a first-page search runs with the current city and coordinate.
     */
    public void searchByPreference(String sTags, String sType) {
        StringBuilder sb = new StringBuilder();
        sb.append(sTags);
        String sSplit = (TextUtils.isEmpty(sTags) || TextUtils.isEmpty(sType) ? "" : "@");
        sb.append(sSplit);
        sb.append(sType);
        if (!TextUtils.isEmpty(sb.toString())) {
            mStrAssistParam = "f_tag_str=" + sb.toString();
        } else {
            mStrAssistParam = null;
        }
        clearData();
        doSearch(true, mKeyword, mSearchCity, null, mStrAssistParam, mCoordinate, 1, mFrom);
    }

    /**
     * Returns 0 when the keyword matches no catalog.
     */
    private int getPoiTypeId(String keyword) {
        SearchCatalogType catalogType = NaviCore.getSearchCatalogManager().findCatalog(keyword);
        int mPoiTypeId = 0;
        if (catalogType != null) mPoiTypeId = catalogType.catalogId;

        return mPoiTypeId;
    }


    /**
     * "city" yields the chosen city, else the current district's city, else empty. "requestid" and
     * any other type yield an empty string.
     */
    @Override
    public String getDataReportParam(String type) {
        String data = "";
        switch (type) {
            case "city":
                if (mSearchCity != null) data = ((SearchCity) mSearchCity).cityName;
                else {
                    District district = TNGeoLocationManager.getInstance().getLastValidDistrict();
                    if (district != null) data = district.cityName;
                }
                break;
            case "requestid":
                data = "";
        }
        return data;
    }

    /**
     * Opens the city list fragment with no arguments; does nothing without an operate presenter.
     */
    public void switchCity() {
        if (mPoiOperatePresenter != null) {
            mPoiOperatePresenter.getMainView().redirectFragment(CityListFragment.class, null);
        }
    }

    /**
     * Returns true for every message without acting on it; mHandler is only used to post
     * runnables.
     */
    @Override
    public boolean handleMessage(Message message) {
        return true;
    }
}

/*
 * Shows a voice-assistant card with POI search results or, when there are no POIs, candidate
 * cities, in a vertical pager, and lets the user pick an entry by touch or by speech. newInstance
 * packs the data into arguments, and onViewCreated reads them and builds one of two pager setups.
 * That choice sets mShowCity, the flag most other methods branch on to pick the adapter, list and
 * selection path. Each displayed page rebuilds a speech scene in createTrvScene from that page's
 * items, and what the user says flows back through selectItem or onItemSelected. A choice ends in
 * poiItemSelectListener, which also gets a null POI when the card closes; depending on mIntent and
 * fleet state, a spoken confirmation through SecondSRManager may come first.
 */
package com.tencent.wecarnavi.agent.ui.srwidget;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;

import butterknife.BindView;

import com.tencent.tai.pal.api.telephone.PhoneContact;
import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.constants.WakeUpWord;
import com.tencent.wecarnavi.agent.listener.SimplePlayStateCallback;
import com.tencent.wecarnavi.agent.secondsr.ISTrvParserListener;
import com.tencent.wecarnavi.agent.secondsr.ITrvSelectListener;
import com.tencent.wecarnavi.agent.secondsr.SecondSRManager;
import com.tencent.wecarnavi.agent.secondsr.SecondSSRCallback;
import com.tencent.wecarnavi.agent.secondsr.SelectTrvCallback;
import com.tencent.wecarnavi.agent.ui.adapter.NaviPoiListPagerAdapter;
import com.tencent.wecarnavi.agent.ui.adapter.SelectWidgetPagerAdapter;
import com.tencent.wecarnavi.agent.ui.common.anim.StackTransformer;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.PageIndicator;
import com.tencent.wecarnavi.agent.ui.common.baseview.SelectSRWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.VerticalViewPager;
import com.tencent.wecarnavi.agent.ui.common.util.AppActionUtil;
import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.entry.ClassTypeCaster;
import com.tencent.wecarnavi.agent.ui.entry.DataDisplayHelper;
import com.tencent.wecarnavi.agent.ui.log.AppActionParam;
import com.tencent.wecarnavi.agent.ui.model.ContactModel;
import com.tencent.wecarnavi.agent.ui.model.NaviSRData;
import com.tencent.wecarnavi.agent.ui.navi.NaviCityListWidget;
import com.tencent.wecarnavi.agent.ui.navi.NaviPoiListWidget;
import com.tencent.wecarnavi.agent.ui.tel.PhoneCallManager;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.fastui.util.ListUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarspeech.clientsdk.interfaces.IStartResultCallback;
import com.tencent.wecarspeech.clientsdk.interfaces.OnStopCallback;
import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.utils.DistrictUtils;
import com.tencent.wecarspeech.utils.LogUtils;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

/**
 * 导航小部件
 *
 */
public class NaviSRWidget extends SelectSRWidgetView<NaviSRData>
        implements AdapterView.OnItemClickListener, NaviPoiListPagerAdapter.PhoneCallListener,
        NaviPoiListPagerAdapter.SubPoiClickListener {

    /**
     * Used as the log tag in reportPoiClickAction.
     */
    private static final String TAG = NaviSRWidget.class.getSimpleName();

    /**
     * Gets the final POI or city choice. closeWidget and handleSelectCity call it without a null
     * check, so it has to be set through setPoiItemSelectListener before a city is chosen or the
     * card closes; notifyItemClick does check for null.
     */
    private PoiItemSelectListener poiItemSelectListener;

    @BindView(R.id.view_pager)
    VerticalViewPager mViewPager;
    @BindView(R.id.indicator)
    PageIndicator mPageIndicator;
    /**
     * Only the adapter for the list shown first is created in onViewCreated; the POI adapter can
     * also be created later by handleData, so either field may be null depending on mode.
     */
    NaviPoiListPagerAdapter mPoiPagerAdapter;
    SelectWidgetPagerAdapter<SearchCity, NaviCityListWidget> mCityPagerAdapter;

    /**
     * Sent to the listener with each POI or city choice. notifyItemClick resets it to "" after
     * use, and the fleet dialog sets it to "set_fleet_and_navi" just before selecting.
     */
    private String mActionType = "";//点击poi列表项或者用户说完打开导航后的动作类型

    /**
     * Static, so one callback serves every instance; initDayNightSkin calls it when it is
     * non-null.
     */
    public static SelectSRWidgetView.DayNightModelChangeCallBack sDayNightModelChangeCallBack;

    private String mIntent;
    private String mKeyword;

    /**
     * Full lists across all pages. updateWakeupEvent slices out the current page's items using
     * getItemSetForPage.
     */
    private ArrayList<NaviSearchPoi> mPoiList;
    private ArrayList<SearchCity> mCityList;
    /**
     * True while the city list is shown. It chooses the adapter in getItemSetForPage,
     * getCurrentFragment, getPageCount and the selection paths, and it gates page-change logging.
     */
    private boolean mShowCity = false;
    /**
     * Lets the indicator fade-in run only once per widget, even when initPoiUI runs a second time
     * from handleData.
     */
    private boolean mHasFadingIndicator = false; //记录动画是否执行过
    /**
     * Set to true by filterItems when a spoken word matches several rows on a page. While true,
     * voice page turns are refused, POI page changes are not logged and the speech scene is not
     * rebuilt on page change. initPoiUI resets it to false.
     */
    private boolean filterMode;
    /**
     * With a limit of 1, a timeout or an unmatched answer gets one reprompt. Example: tryTimes 0 <
     * 1, so the scene is rebuilt and tryTimes becomes 1; the next miss plays the final timeout
     * prompt and closes the card.
     */
    private static final int TRV_RETRY_TIMES = 1;

    /**
     * Reset to 0 by updateWakeupEvent and when a multi-match narrows the list, so each new page or
     * narrowed list gets its own retry.
     */
    private int tryTimes;

    /**
     * Bundle keys written by newInstance and read back in onViewCreated and onCityItemSelected.
     */
    public static final String ARGS_POI_LIST = "args_poi_list";
    public static final String ARGS_CITY_LIST = "args_city_list";
    public static final String ARGS_START_POI = "args_start_poi";
    public static final String ARGS_END_POI = "args_end_poi";
    public static final String ARGS_INTENT = "args_intent";
    public static final String ARGS_KEYWORD = "args_keyword";

    public NaviSRWidget(Bundle args) {
        super(args);
    }

    /**
     * The lists are copied into new ArrayLists because putParcelableArrayList takes an ArrayList.
     * When data is given, data.mPoiList and data.mCities must be non-null, since the ArrayList
     * copy constructor throws on null. With null data the bundle stays empty, and onViewCreated
     * then builds neither list UI.
     */
    public static NaviSRWidget newInstance(NaviSRData data) {
        Bundle args = new Bundle();
        if (data != null) {
            args.putParcelableArrayList(ARGS_POI_LIST, new ArrayList<>(data.mPoiList));
            args.putParcelableArrayList(ARGS_CITY_LIST, new ArrayList<>(data.mCities));
            args.putParcelable(ARGS_START_POI, data.mStartPoi);
            args.putParcelable(ARGS_END_POI, data.mEndPoi);
            args.putString(ARGS_INTENT, data.mIntent);
            args.putString(ARGS_KEYWORD, data.mKeyword);
        }
        return new NaviSRWidget(args);
    }

    /**
     * Returns the same simple class name held in TAG.
     */
    public static String tag() {
        return NaviSRWidget.class.getSimpleName();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // POIs take priority. If both lists are non-empty only the POI pager is built, and if both
        // are empty no adapter is created and mShowCity stays false.
        mPoiList = getArguments().getParcelableArrayList(ARGS_POI_LIST);
        mCityList = getArguments().getParcelableArrayList(ARGS_CITY_LIST);
        mIntent = getArguments().getString(ARGS_INTENT, "");
        mKeyword = getArguments().getString(ARGS_KEYWORD, "");
        if (mPoiList != null && mPoiList.size() > 0) {
            initPoiUI();
        } else if (mCityList != null && mCityList.size() > 0) {
            initCitiesUI();
        }
        // Lets child views draw outside this view group's bounds.
        setClipChildren(false);
    }

    /**
     * Builds the POI pager, wires the row, sub-POI and phone listeners, logs page 1 and starts the
     * first speech scene. handleData also calls it after new POIs arrive, which is why it resets
     * filterMode and mShowCity itself.
     */
    private void initPoiUI() {
        mPoiPagerAdapter = new NaviPoiListPagerAdapter(getContext(), mViewPager, NaviPoiListWidget.class, mPoiList);
        mPoiPagerAdapter.setOnItemClickedListener(this);
        mPoiPagerAdapter.setOnSubPoiClickListener(this);
        mPoiPagerAdapter.setPhoneCallListener(this);
        filterMode = false;
        mViewPager.setAdapter(mPoiPagerAdapter);
        mViewPager.setScrollEnable(true);
        mViewPager.setPageTransformer(true, new StackTransformer(mViewPager));
        mPageIndicator.setSelectable(true);
        mPageIndicator.setPageCount(mPoiPagerAdapter.getCount());
        mPageIndicator.selectPage(0);
        mPageIndicator.setViewPager(mViewPager);
        // Page changes are logged and the speech scene is rebuilt only when POIs are shown and no
        // voice filter is active. A filtered page keeps its narrowed scene.
        mPageIndicator.setOnPageSelectListener(new PageIndicator.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                //记录page change事件
                if (!mShowCity && !filterMode) {
                    HashMap<String, String> result = new HashMap<String, String>();
                    // Positions are 0-based, so position 0 is reported as page "1".
                    result.put("page_num", Integer.toString(position + 1)); //页码从1开始
                    result.put("cardID", getCardId());
                    AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24108, result);

                    notifyDisplayPoiSetChanged(position, mPoiPagerAdapter.getCount());
                    // Rebuilds the speech scene for the newly shown page, with no prompt text and
                    // first set to false.
                    updateWakeupEvent(false, null);
                }
            }

            @Override
            public void onIndicatorClicked(int index) {
                //记录pageIndicator 点击事件
                if (!mShowCity) {
                    HashMap<String, String> result = new HashMap<String, String>();
                    result.put("page_num", Integer.toString(index + 1)); //页码从1开始
                    result.put("cardID", getCardId());
                    AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24110, result);
                }
            }
        });

        // mShowCity has to be false before notifyDisplayPoiSetChanged and initAsrScene, because
        // getItemSetForPage and updateWakeupEvent use it to choose the POI adapter and mPoiList.
        // This matters when handleData switches the card from cities to POIs.
        fadingIndicator();
        mShowCity = false;
        notifyDisplayPoiSetChanged(0, mPoiPagerAdapter.getCount());

        //记录page change事件
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("page_num", "1"); //页码从1开始
        result.put("cardID", getCardId());
        AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24108, result);

        //隐藏翻页指示器，只保留上下滑动
        mPageIndicator.setVisibility(View.GONE);

        // Runs last because it reads the current page's item set, which needs the adapter and
        // mShowCity in place.
        initAsrScene();
        DataDisplayHelper.logCurrentTime("Animation Data Set");
    }

    /**
     * Mirrors initPoiUI for cities. Only the row listener is set, the transformer gets no pager,
     * and indicator clicks are ignored.
     */
    private void initCitiesUI() {
        mCityPagerAdapter = new
                SelectWidgetPagerAdapter<SearchCity, NaviCityListWidget>(getContext(), mViewPager,
                NaviCityListWidget.class, mCityList);
        mCityPagerAdapter.setOnItemClickedListener(this);
        mViewPager.setAdapter(mCityPagerAdapter);
        mViewPager.setScrollEnable(true);
        mViewPager.setPageTransformer(true, new StackTransformer());
        mPageIndicator.setSelectable(true);
        mPageIndicator.setPageCount(mCityPagerAdapter.getCount());
        mPageIndicator.selectPage(0);
        mPageIndicator.setViewPager(mViewPager);

        //设置为gone
        mPageIndicator.setVisibility(GONE);

        mPageIndicator.setOnPageSelectListener(new PageIndicator.OnPageSelectListener() {
            @Override
            public void onPageSelected(int position) {
                //记录page change事件
                if (mShowCity) {
                    HashMap<String, String> result = new HashMap<String, String>();
                    result.put("page_num", Integer.toString(position + 1)); //页码从1开始
                    result.put("cardID", getCardId());
                    AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24106, result);

                    notifyDisplayPoiSetChanged(position, mCityPagerAdapter.getCount());
                    updateWakeupEvent(false, null);
                }
            }

            @Override
            public void onIndicatorClicked(int i) {

            }
        });
        fadingIndicator();
        // Set before notifyDisplayPoiSetChanged and initAsrScene so both work with the city
        // adapter and mCityList.
        mShowCity = true;
        notifyDisplayPoiSetChanged(0, mCityPagerAdapter.getCount());

        //记录page change事件
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("page_num", "1"); //页码从1开始
        result.put("cardID", getCardId());
        AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24106, result);

        // Only the city path applies the day/night callback here.
        initDayNightSkin(false);
        initAsrScene();
    }

    /**
     * The first scene uses mKeyword as its prompt text.
     */
    private void initAsrScene() {
        updateWakeupEvent(true, mKeyword);
    }

    /**
     * The returned pair is used by updateWakeupEvent as subList(from, to) bounds into the full
     * list, so the first value is inclusive and the second exclusive.
     */
    @Override
    public int[] getItemSetForPage(int page) {
        return mShowCity ? mCityPagerAdapter.getItemSetForPage(page) : mPoiPagerAdapter.getItemSetForPage(page);
    }

    @Override
    public int getCurrentPage() {
        // Returns 0 before the pager is bound.
        return mViewPager != null ? mViewPager.getCurrentItem() : 0;
    }

    @Override
    public void setCurrentPage(int page) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(page, true);
        }
    }

    @Override
    public void onFilterModeChange(boolean filterMode) {
        if (mPageIndicator != null) {
            // `<` binds tighter than `|`, and `|` tighter than `?:`, so the indicator is hidden
            // while filtering or when there are fewer than two pages. Example: 3 pages and no
            // filter gives VISIBLE. The parameter shadows the field, and the field is not changed
            // here.
            mPageIndicator.setVisibility(filterMode | mPageIndicator.getPageCount() < 2 ? View.GONE : View.VISIBLE);
        }
        // Swiping is blocked while the filter is active.
        mViewPager.setScrollEnable(!filterMode);
    }

    /**
     * Fades the indicator from alpha 0 to 1 over 200 ms, starting after 1000 ms when item
     * animations are enabled. The flag keeps it from running again on a later initPoiUI.
     */
    private void fadingIndicator() {
        if (!mHasFadingIndicator) {
            AlphaAnimation anim = new AlphaAnimation(0, 1);
            if (ListWidgetView.sItemAnimEnable) {
                anim.setStartOffset(1000); // 延时启动
            }
            anim.setDuration(200); // 时长
            mPageIndicator.startAnimation(anim);
            mHasFadingIndicator = true;
        }
    }

    /**
     * 根据下标获取指定POI
     *
     * @param idx idx
     * @return NaviSearchPoi
     */
    private NaviSearchPoi getCurrentPoiByIndex(int idx) {
        // idx is an index within the current page's fragment adapter, not within mPoiList.
        return (NaviSearchPoi) mPoiPagerAdapter.getCurrentFragment(mViewPager).getAdapter().getItem(idx);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int idx1, long id) {
        stopTrv();
        onItemSelected(idx1, -10, true); // -10：未选择子POI
    }

    /**
     * action type is cleared after the listener is told, so the next selection does not inherit
     * "set_fleet_and_navi".
     */
    private void notifyItemClick(NaviSearchPoi poi) {
        if (poiItemSelectListener != null) {
            poiItemSelectListener.onSelected(poi, mActionType);
        }
        mActionType = "";
    }


    @Override
    public void onSubPoiClick(final int itemPosition, final int subItemPosition) {
        stopTrv();
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                cancelSRWhenClicked();
                onItemSelected(itemPosition, subItemPosition, true);
            }
        });


    }

    /**
     * itemPosition is a row on the current POI page, and out-of-range values do nothing. A POI
     * with no phone number, or only whitespace, gets a spoken hint with its name, and the call
     * widget is not shown.
     */
    @Override
    public void onPhoneCall(int itemPosition) {
        final NaviPoiListWidget fragment = mPoiPagerAdapter.getCurrentFragment(mViewPager);
        if (itemPosition >= 0 && itemPosition < fragment.getAdapter().getCount()) {
            final NaviSearchPoi poi = (NaviSearchPoi) fragment.getAdapter().getItem(itemPosition);
            LogUtils2.log("Agent", "onPhoneCall, position = " + itemPosition + ", poi = " + poi);
            // Trimming a null would throw, so null is kept, and TextUtils.isEmpty catches both
            // null and empty.
            final String telPhone = poi.getPhone() == null ? null : poi.getPhone().trim();
            if (TextUtils.isEmpty(telPhone)) {
                String hint = String.format(AppContext.getContext().getString(R.string.m1508), poi.getName());
                TMapAutoAgent.getInstance().playTTS(hint, 17);
                return;
            }
            PhoneCallManager phoneCallManager = new PhoneCallManager();
            // In the status callback the row is selected and the phone string is split on ";" with
            // blank parts skipped. Example: "a; ;b" gives contacts for "a" and "b".
            phoneCallManager.showPhoneCallWidget(poi, TMapAutoAgent.getInstance().getActivity(), new PhoneCallManager.MakeCallStatus() {
                @Override
                public void onStatus(int status) {
                    fragment.setSelection(itemPosition);
                    List<ContactModel> contactList = new ArrayList<>();
                    String[] phone = telPhone.split(";");
                    for (int i = 0; i < phone.length; i++) {
                        String phoneNumber = phone[i].trim();
                        if (!TextUtils.isEmpty(phoneNumber)) {
                            contactList.add(new ContactModel(poi.getName(), phoneNumber));
                        }
                    }
                    reportPhoneCallPoiAciton(poi, itemPosition);
                }
            }, true);
        }
    }

    /**
     * Any exception while building the log entry is caught and printed, so logging cannot break
     * the call flow.
     */
    private void reportPhoneCallPoiAciton(NaviSearchPoi poi, final int position) {
        try {
            HashMap<String, String> result = new HashMap<>();
            result.put("poi_name", poi.getName());
            result.put("page_num", String.valueOf(mViewPager.getCurrentItem() + 1));
            result.put("seq", String.valueOf(position + 1)); //序号从1开始
            result.put("has_sub_poi", poi.getSubPoiCount() > 0 ? "true" : "false");
            result.put("cardID", getCardId());
            AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24112, result);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void cancelSRWhenClicked() {
    }

    /**
     * Returns true only when idx1 is within the current page's row count. idx2 is used for POIs
     * only.
     */
    private boolean onItemSelected(int idx1, int idx2, boolean isTouch) {
        return mShowCity ? onCityItemSelected(idx1, isTouch) : onPOIItemSelected(idx1, idx2, isTouch);
    }

    /**
     * Clears the selection on other pages so only one highlighted city remains, selects the row,
     * and passes the city up. A log entry is written only for touch.
     */
    private boolean onCityItemSelected(int idx1, boolean isTouch) {
        final NaviCityListWidget cityListFragment = mCityPagerAdapter.getCurrentFragment(mViewPager);
        boolean result;
        if (idx1 >= 0 && idx1 < cityListFragment.getAdapter().getCount()) {
            //清除其他页的选中状态，只保留当前页
            mCityPagerAdapter.clearSelectionExcept(mViewPager.getCurrentItem());
            cityListFragment.setSelection(idx1);
            SearchCity city = (SearchCity) cityListFragment.getAdapter().getItem(idx1);
            LogUtils2.log("Agent", "select city = " + city);
            PoiModel startPoi = getArguments().getParcelable(ARGS_START_POI);
            PoiModel endPoi = getArguments().getParcelable(ARGS_END_POI);
            handleSelectCity(endPoi, city);

            if (isTouch) {
                //记录selectCity事件
                HashMap<String, String> reportArgs = new HashMap<String, String>();
                reportArgs.put("city_name", city.cityName);
                reportArgs.put("page_num", Integer.toString(mViewPager.getCurrentItem() + 1));
                reportArgs.put("seq", Integer.toString(idx1 + 1)); //序号从1开始
                reportArgs.put("cardID", getCardId());
                AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24107, reportArgs);
            }
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private void handleSelectCity(PoiModel startPoi, SearchCity searchCity) {
        poiItemSelectListener.onSearchCitySelected(searchCity, mActionType);
    }

    /**
     * Locks swiping and the indicator so the page cannot change after a choice, highlights the row
     * and logs it. It then either asks the fleet question or passes the POI or sub-POI to the
     * listener.
     */
    private boolean onPOIItemSelected(int idx1, int idx2, boolean isTouch) {
        final NaviPoiListWidget poiListFragment = mPoiPagerAdapter.getCurrentFragment(mViewPager);
        int maxCount = poiListFragment.getAdapter().getCount();
        boolean result = false;
        if (idx1 >= 0 && idx1 < maxCount) {
            mPoiPagerAdapter.setOnSubPoiClickListener(this);
            mPoiPagerAdapter.setOnItemClickedListener(this);
            mViewPager.setScrollEnable(false);
            mPageIndicator.setSelectable(false);
            poiListFragment.setSelection(idx1, idx2);
            reportPoiClickAction(idx1, idx2, isTouch, poiListFragment);

            // Only touch selections ask here. Voice selections in a fleet are asked in selectItem,
            // and they come back through handleAsrSelectItem with isTouch false, so they reach the
            // else branch instead of asking twice.
            if ("navigation".equals(mIntent) && NaviCore.getInstance().isInFleet() && isTouch) {
                //导航类型意图 && 当前在车队状态 && 用户点击选择POI -> 二次询问设置集结点
                dealNaviIntentWhenInFleet(idx1,false);
            } else {
                NaviSearchPoi poi = (NaviSearchPoi) poiListFragment.getAdapter().getItem(idx1);
                // A sub-POI replaces the parent only when idx2 is a valid index into its list; -10
                // fails idx2 >= 0. Example: idx2 = 1 with three sub-POIs sends the second sub-POI,
                // cast to NaviSearchPoi.
                if (idx2 >= 0 && poi != null && !ListUtils.isEmpty(poi.getSubPoiList()) && idx2 < poi.getSubPoiList().size()) {
                    poi = ClassTypeCaster.castTo(poi.getSubPoiList().get(idx2));
                }
                // The listener is told first, so it reads mActionType before notifyItemClick
                // clears it.
                notifyItemClick(poi);
                handleSelectPoi(false, poi, idx2, this);
            }
            result = true;
        }
        return result;
    }


    /**
     * Any idx2 other than -10 is treated as a sub-POI choice. Exceptions, such as an out-of-range
     * sub index, are caught so logging never blocks the selection.
     */
    private void reportPoiClickAction(int idx1, int idx2, boolean isTouch, NaviPoiListWidget poiListFragment) {
        try {
            boolean isSelectSubPoi = idx2 != -10;
            SearchPoi poi = (SearchPoi) poiListFragment.getAdapter().getItem(idx1);
            if (isSelectSubPoi) {
                poi = (SearchPoi) poi.getSubPoiList().get(idx2);
            }

            LogUtils.d(TAG, "select poi = " + poi);
            int pageNum = mViewPager.getCurrentItem() + 1;
            String cardId = getCardId();
            if (isTouch) {
                HashMap<String, String> stringHashMap = new HashMap<String, String>();
                stringHashMap.put("poi_name", poi.getName());
                stringHashMap.put("page_num", Integer.toString(pageNum));
                stringHashMap.put("seq", Integer.toString(idx1 + 1)); //序号从1开始
                stringHashMap.put("cardID", cardId);
                if (isSelectSubPoi) {
                    stringHashMap.put("sub_poi_name", poi.getAlias().trim());
                    AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24111, stringHashMap);
                } else {
                    // String concatenation turns the boolean into "true" or "false".
                    stringHashMap.put("has_sub_poi", "" + (null != poi.getSubPoiList() && 0 != poi.getSubPoiList().size()));
                    AppActionUtil.userAction(AppActionParam.SPEECH_CARD_24109, stringHashMap);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Highlights a row and locks paging without telling the listener or writing a click log. It is
     * used before a spoken confirmation so the user sees which row is pending. Returns false when
     * idx1 is outside the current page.
     */
    private boolean preSelectItem(int idx1, int idx2, boolean isTouch) {
        int max = getItemCountInCurrentPage();
        LogUtils2.log("Agent", "onItemSelected, idx = " + idx1 + ", subIdx = " + idx2 + ", max = " + max + ", isTouch = " + isTouch);
        boolean result;
        if (idx1 >= 0 && idx1 < max) {
            if (mShowCity) {
                NaviCityListWidget cityListFragment = mCityPagerAdapter.getCurrentFragment(mViewPager);
                mCityPagerAdapter.setOnItemClickedListener(this);
                cityListFragment.setSelection(idx1);
            } else {
                NaviPoiListWidget poiListFragment = mPoiPagerAdapter.getCurrentFragment(mViewPager);
                mPoiPagerAdapter.setOnSubPoiClickListener(this);
                mPoiPagerAdapter.setOnItemClickedListener(this);
                poiListFragment.setSelection(idx1, idx2);
            }
            mViewPager.setScrollEnable(false);
            mPageIndicator.setSelectable(false);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Counts rows on the current page of the adapter for the current mode. That adapter must
     * exist.
     */
    private int getItemCountInCurrentPage() {
        return mShowCity ? mCityPagerAdapter.getCurrentFragment(mViewPager).getAdapter().getCount() :
                mPoiPagerAdapter.getCurrentFragment(mViewPager).getAdapter().getCount();
    }

    private void handleSelectPoi(boolean isFromSpeechControl, NaviSearchPoi poi, int subIndex, NaviSRWidget
            searchSrWidget) {
        if (poi.getSubPoiCount() > 0 && subIndex > 0 && subIndex < poi.getSubPoiCount()) {
        }
    }

    /**
     * 导航类型意图 && 当前在车队状态 && 超时机制
     * @param idx1 用户选择POI的索引
     * @param isSecondSR 是否是二次询问
     */
    private void dealNaviIntentWhenInFleet(final int idx1,final boolean isSecondSR) {
        String firstTts = null;
        if (isSecondSR) {
            firstTts = SecondSRManager.getFirstTimeoutTts();
        } else if (NaviCore.getInstance().getCurrentFleet() == null) {
            firstTts = AppContext.getContext().getString(R.string.agent_direct_navi_or_set_fleet);
        } else {
            firstTts = AppContext.getContext().getString(R.string.agent_direct_navi_or_set_new_fleet);
        }
        // Only these two answers are offered as wake words for the dialog.
        List<String> wakeupList = new ArrayList<>();
        wakeupList.add("直接导航");
        wakeupList.add("设为集结点");
        final SecondSRManager secondSRManager = new SecondSRManager();

        secondSRManager.startSecondSR(firstTts, wakeupList, new SecondSSRCallback(true, new SecondSRManager.StatusListener() {
            @Override
            public void onCancel() {
                closeWidget();
            }
        }) {
            @Override
            public void parserSemantic(String semantic) {
                LogUtils2.log("Agent", "parserSemantic: " + semantic);
                // Confirms aloud, then selects with the current mActionType, which is normally "".
                if ("直接导航".equals(semantic)) {
                    TMapAutoAgent.getInstance().playTTS("好的", 11);
                    handleAsrSelectItem(idx1);
                } else if ("设为集结点".equals(semantic)) {
                    TMapAutoAgent.getInstance().playTTS("好的", 11);
                    // The action type is set before handleAsrSelectItem, so the selection reads
                    // the updated value whether the post runs at once or later.
                    mActionType = "set_fleet_and_navi";//设置集结点+导航
                    handleAsrSelectItem(idx1);
                } else {//收到其他内容
                    handleTimeout();
                }
            }

            @Override
            public void onTimeout(long taskId, String word) {
                // A second timeout plays the second-timeout prompt, then closes and releases the
                // session.
                if (isSecondSR) {
                    TMapAutoAgent.getInstance().playTTS(SecondSRManager.getSecondTimeoutTts(), 13);
                    handleTimeout();
                } else {
                    dealNaviIntentWhenInFleet(idx1,true);
                }
            }

            @Override
            public void onInterrupt(long taskId, int reason) {
                // An interruption closes the card without releasing the task here.
                closeWidget();
            }
        });
    }


    /**
     * 进行二次语音确认。
     *
     * @param isFirstSR 是否是第一次发起语音。true：第一次 false：第二次
     * @param firstSRTTS 第一次播报此文案
     * @param secondSRTTS 第二次播报此文案
     * @param wakeupList 唤醒词
     * @param idx1 点击Item的索引
     */
    private void searchPoiSecondSR(final boolean isFirstSR, final String firstSRTTS, final String
            secondSRTTS, final List<String> wakeupList, final int idx1) {
        // Asks "需要" or "不需要" about the chosen POI. Any other answer in the first round asks once
        // more with secondSRTTS, and in the second round it ends the dialog. A timeout in either
        // round ends it after the superclass handler runs.
        final SecondSRManager secondSRManager = new SecondSRManager();
        String playTTS = isFirstSR ? firstSRTTS: secondSRTTS;
        secondSRManager.startSecondSR(playTTS, wakeupList, new SecondSSRCallback(isFirstSR, new SecondSRManager
                .StatusListener() {
            @Override
            public void onCancel() {
                closeWidget();
            }
        }) {
            @Override
            public void parserSemantic(String semantic) {
                if ("需要".equals(semantic)) {
                    LogUtils2.log("Agent", semantic);
                    // "需要" goes straight to the selection without an acknowledgement.
                    handleAsrSelectItem(idx1);
                } else if ("不需要".equals(semantic)) {
                    TMapAutoAgent.getInstance().playTTS("好的", 11);
                    handleTimeout();
                } else if (isFirstSR) {//再次开启二次确认
                    searchPoiSecondSR(false, firstSRTTS, secondSRTTS, wakeupList, idx1);
                } else {//判定为结束
                    handleTimeout();
                }
            }

            @Override
            public void onTimeout(long taskId, String word) {
                super.onTimeout(taskId, word);
                handleTimeout();
            }

            @Override
            public void onInterrupt(long taskId, int reason) {
                closeWidget();
            }
        });
    }

    /**
     * Closes the card, which sends a null POI to the listener, then releases the speech task and
     * sprite.
     */
    private void handleTimeout() {
        closeWidget();
        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
    }


    /**
     * 进行选择Item的操作，比如poi、城市、subpoi
     *
     * @param idx1 Item的索引
     */
    private void handleAsrSelectItem(final int idx1) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                // isTouch false sends a POI through the listener path without the fleet question,
                // and -10 selects the parent row.
                onItemSelected(idx1, -10, false);
            }
        });
    }

    /**
     * 语音翻页的提示语（返回null时不需要TTS提示用户）
     *
     * @param selectType 翻页类型
     * @return 提示语
     */
    private String turnPageTTS(@WakeUpWord.SelectPageType String selectType) {
        // Returns a hint only when the requested move cannot happen, and null means go ahead.
        // Example with 3 pages on page index 2: "下一页" gives 2 == 3 - 1, so the can't-turn hint is
        // returned. "第一页" on page 0 gives the already-on-this-page text formatted with the word.
        // While filtering, every request gets the can't-turn hint.
        String tts = null;
        if (!filterMode) {
            switch (selectType) {
                case "第一页":
                    if (getCurrentPage() == 0) {
                        tts = String.format(AppContext.getContext().getString(R.string.agent_is_x_page), selectType);
                    }
                    break;
                case "最后一页":
                    if (getCurrentPage() == getPageCount() - 1) {
                        tts = String.format(AppContext.getContext().getString(R.string.agent_is_x_page), selectType);
                    }
                    break;
                case "上一页":
                    if (getCurrentPage() == 0) {
                        tts = AppContext.getContext().getString(R.string.agent_can_not_turn_page);
                    }
                    break;
                case "下一页":
                    if (getCurrentPage() == getPageCount() - 1) {
                        tts = AppContext.getContext().getString(R.string.agent_can_not_turn_page);
                    }
                    break;
            }
        } else {
            tts = AppContext.getContext().getString(R.string.agent_can_not_turn_page);
        }

        return tts;
    }

    /**
     * 语音翻页
     *
     * @param selectType 翻页类型
     */
    private void handleSelectPage(@WakeUpWord.SelectPageType final String selectType) {
        LogUtils2.log("Agent", "handleSelectPage: " + selectType);
        if (!filterMode) {
            ThreadUtils.runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    switch (selectType) {
                        case "第一页":
                            setCurrentPage(0);
                            break;
                        case "最后一页":
                            setCurrentPage(getPageCount() - 1);
                            break;
                        case "上一页":
                            // Callers run turnPageTTS first, so this is reached only when the
                            // current page is above 0 and the result stays at 0 or more; "下一页"
                            // likewise only below the last page.
                            setCurrentPage(getCurrentPage() - 1);
                            break;
                        case "下一页":
                            setCurrentPage(getCurrentPage() + 1);
                            break;
                    }
                }
            });
        }
    }


    @Override
    public boolean isSelectAction(NaviSRData data) {
        // Action 3000 is also treated as a selection; handleSelectItem routes it to onPhoneCall.
        return super.isSelectAction(data) || data.getAction() == 3000;
    }

    @Override
    public void handleData(NaviSRData data) {
        LogUtils2.log("Agent", "handleData: " + data);
        if (data.getAction() == 1000) {
            mPoiList = new ArrayList<NaviSearchPoi>();
            if (data.mPoiList != null) {
                mPoiList.addAll(data.mPoiList);
            }
            mCityList.clear();
            mCityPagerAdapter.notifyDataSetChanged();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mViewPager.setVisibility(VISIBLE);
                    mPageIndicator.setVisibility(VISIBLE);
                    initPoiUI();
                }
            }, 0);
        }
    }


    @Override
    public void handleSelectPage(SelectSRData data) {
        if (mPoiPagerAdapter != null) {
            mPoiPagerAdapter.setOnSubPoiClickListener(this);
            mPoiPagerAdapter.setOnItemClickedListener(this);
        }
        mViewPager.setScrollEnable(true);
        mPageIndicator.setSelectable(true);
        super.handleSelectPage(data);
    }


    @Override
    public void handleSelectItem(SelectSRData data) {
        LogUtils2.log("Agent", data.toString());
        if (data.getAction() == 3000) {
            int item = data.getSelectedItem();
            onPhoneCall(item == -20 ? mPoiPagerAdapter.getCurrentFragment(mViewPager).getAdapter().getCount() - 1 : item);
        } else {
            ListWidgetView listWidgetView = mShowCity ? mCityPagerAdapter.getCurrentFragment(mViewPager)
                    : mPoiPagerAdapter.getCurrentFragment(mViewPager);
            int idx1;

            switch (data.getSelectedItem()) {
                // Example: a page of 5 rows turns -20 into index 4.
                case -20://最后一项
                    idx1 = listWidgetView.getAdapter().getCount() - 1;
                    break;
                default:
                    idx1 = data.getSelectedItem();
                    break;
            }

            int idx2 = data.getSelectedSubItem();

            LogUtils2.log("Agent", "select item idx = " + idx1 + ", subIdx = " + idx2);

            if (!onItemSelected(idx1, idx2, false)) {
                super.handleSelectItem(data);
            }
        }
    }

    @Override
    public ListWidgetView<? extends Parcelable> getCurrentFragment() {
        return mShowCity ? mCityPagerAdapter.getCurrentFragment(mViewPager)
                : mPoiPagerAdapter.getCurrentFragment(mViewPager);
    }

    @Keep
    @Override
    public int getPageCount() {
        if (!mShowCity) {//POI的情况
            if (mPoiPagerAdapter != null) {
                return mPoiPagerAdapter.getCount();
            }
        } else if (mCityPagerAdapter != null) {
            return mCityPagerAdapter.getCount();
        }
        return 0;
    }

    @Override
    public void initDayNightSkin(boolean isChange) {
        if (sDayNightModelChangeCallBack != null) {
            sDayNightModelChangeCallBack.onDayNightModelChange(this);
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    //****************** 交互逻辑（Listener等）*********************
    public void setPoiItemSelectListener(PoiItemSelectListener poiItemSelectListener) {
        this.poiItemSelectListener = poiItemSelectListener;
    }

    /**
     * 选择结果的回调接口
     */
    public interface PoiItemSelectListener {
        void onSelected(NaviSearchPoi poi, String actionType);
        void onSearchCitySelected(SearchCity city, String actionType);
    }

    public interface PhoneItemSelectListener {
        void onSelected(PhoneContact poi);
    }

    /**
     * 更新唤醒单例TRV
     *
     * @param first 是否是首次展现
     */
    private void updateWakeupEvent(boolean first, String keyword) {
        LogUtils2.log("Agent", "updateWakeupEvent");
        tryTimes = 0;
        int[] itemSet = getItemSetForPage(getCurrentPage());
        ArrayList<Object> topPois = new ArrayList<Object>();
        if (mShowCity) {
            topPois.addAll(mCityList.subList(itemSet[0], itemSet[1]));
        } else {
            topPois.addAll(mPoiList.subList(itemSet[0], itemSet[1]));
        }
        createTrvScene(first, TMapAutoAgent.getInstance().getSrTaskId(), topPois, keyword);
    }

    /**
     * Builds and starts one round of waiting for speech. trvWords maps each wake word to its
     * accepted forms, idxMap maps ordinal words to row indexes, and searchMap maps spoken words to
     * the ids of matching items. Each reprompt, page hint or narrowed list calls this again with a
     * fresh set of maps.
     */
    private void createTrvScene(boolean first, final long taskId, final ArrayList<Object> curPois, String word) {
        LogUtils2.log("Agent", "createTrvScene");
        final Map trvWords = new HashMap<>();
        //记录单选词的数组下标
        final HashMap<String, Integer> idxMap = new HashMap<>();
        final HashSet<String> wakeWordsSet = new HashSet<>();
        final HashMap<String, HashSet<String>> searchMap = new HashMap<>();
        // Page-turn words and exit words are always in the scene. "退出" uses the CANCEL_SET
        // synonyms as its forms.
        trvWords.putAll(WakeUpWord.PAGE_WAKEUP);
        trvWords.put("退出", WakeUpWord.CANCEL_SET);
        final HashSet<String> pageWords = new HashSet<>(Arrays.asList(WakeUpWord.PAGE_SELECT));
        SelectTrvCallback listener = new SelectTrvCallback(idxMap,
                new ITrvSelectListener() {//回调处理
                    @Override
                    public void onSelected(int index) {
                        selectItem(index);
                    }

                    @Override
                    public void onWakeup(long taskId, String wakeupWord, String topic) {
                        LogUtils2.log("Agent", "onWakeup taskId: " + taskId + " " + wakeupWord);
                        // Exit is checked first so nothing else can act on an exit word.
                        if ("退出".equals(wakeupWord)) {//打断退出
                            asrExit(taskId);
                            return;
                        }
                        if ("最上面那个".equals(wakeupWord)) {
                            selectItem(0);
                        } else if ("最下面那个".equals(wakeupWord)) {
                            selectItem(curPois.size() - 1);
                        }

                        if (pageWords.contains(wakeupWord)) {
                            // When the callback's task differs from the agent's current one, the
                            // agent adopts it and holds the session, so the dialog stays open
                            // across the page turn.
                            if (TMapAutoAgent.getInstance().getSrTaskId() != taskId) {
                                TMapAutoAgent.getInstance().setSrTaskId(taskId);
                                TMapAutoAgent.getInstance().holdTaskAndVrSprite();//保持会话
                            }
                            //翻页
                            String turnPageTTS = turnPageTTS(wakeupWord);
                            // When the turn is possible the page changes directly; otherwise the
                            // hint is spoken as the prompt of a new scene with the same items.
                            if (turnPageTTS == null) {
                                handleSelectPage(wakeupWord);
                            } else {
                                createTrvScene(false, taskId, curPois, turnPageTTS);
                            }
                        } else {
                            //选择Item
                            onItemSelected(taskId, curPois, searchMap.get(wakeupWord), wakeupWord);
                        }
                    }

                    @Override
                    public void onTimeout(final long taskId) {
                        if (tryTimes < TRV_RETRY_TIMES) {
                            tryTimes++;
                            createTrvScene(false, taskId, curPois, AppContext.getContext().getString(R.string
                                    .agent_poi_timeout_hint_word));
                        } else {
                            TMapAutoAgent.getInstance().playTTS(SecondSRManager.getSecondTimeoutTts(), taskId,
                                    13, new SimplePlayStateCallback() {
                                        @Override
                                        public void onPlayCompleted() {
                                            TMapAutoAgent.getInstance().setSpeechState(4, 18);
                                            handleTimeout();
                                        }

                                        @Override
                                        public void onPlayInterrupted(int reason) {
                                            LogUtils2.log("Agent", "onPlayInterrupted reason: " + reason);
                                            handleTimeout();
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onInterrupt(long taskId, int i) {
                        LogUtils2.log("Agent", "Trv onInterrupt taskId: " + taskId);
                        closeWidget();
                    }

                }, new ISTrvParserListener() {
            @Override
            public void onParsered(long taskId, String text) {
                LogUtils2.log("Agent", "onParsered taskId: " + taskId + " " + text);
                if (idxMap.containsKey(text)) {
                    selectItem(idxMap.get(text));
                } else if ("最上面那个".equals(text)) {
                    selectItem(0);
                } else if ("最下面那个".equals(text)) {
                    selectItem(curPois.size() - 1);
                } else if (pageWords.contains(text)) {
                    if (TMapAutoAgent.getInstance().getSrTaskId() != taskId) {
                        TMapAutoAgent.getInstance().setSrTaskId(taskId);
                        TMapAutoAgent.getInstance().holdTaskAndVrSprite();//保持会话
                    }
                    //翻页
                    String turnPageTTS = turnPageTTS(text);
                    if (turnPageTTS == null) {
                        handleSelectPage(text);
                    } else {
                        createTrvScene(false, taskId, curPois, turnPageTTS);
                    }
                } else if (WakeUpWord.CANCEL_SET.contains(text)) { //退出
                    asrExit(taskId);
                } else {
                    String keyword = text;
                    // Drops a trailing "那个". Because endsWith holds, lastIndexOf finds that
                    // suffix, so "X那个" becomes "X".
                    if (text.endsWith("那个")) { //去掉结尾的“那个”
                        keyword = text.subSequence(0, text.lastIndexOf("那个")).toString();
                        LogUtils2.log("Agent", "parserSemantic before: " + text + " after: " + keyword);
                    }
                    if (!mShowCity) {
                        // A POI matches when its name or address contains the keyword. Otherwise
                        // the first sub-POI whose trimmed alias equals the keyword, ignoring case,
                        // adds that sub-POI's id.
                        for (int i = 0; i < curPois.size(); i++) {
                            NaviSearchPoi poi = (NaviSearchPoi) curPois.get(i);

                            if (poi.getName().contains(keyword) || poi.getAddress().contains(keyword)) {
                                addMapValue(searchMap, keyword, poi.getPoiId());
                            } else if (poi.getSubPoiList() != null && poi.getSubPoiList().size() > 0) {
                                for (Poi subPoi : poi.getSubPoiList()) {
                                    if (keyword.equalsIgnoreCase(subPoi.getAlias().trim())) {
                                        addMapValue(searchMap, keyword, subPoi.getPoiId());
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // A city matches when its name contains the keyword, and its districtID is
                        // stored as a string so getPositionById can compare it.
                        for (int i = 0; i < curPois.size(); i++) {
                            SearchCity city = (SearchCity) curPois.get(i);
                            if (city.cityName.contains(keyword)) {
                                addMapValue(searchMap, keyword, String.valueOf(city.districtID));
                            }
                        }
                    }
                    // searchMap belongs to this whole scene, so a keyword repeated within the
                    // scene adds to the id set it already has.
                    onItemSelected(taskId, curPois, searchMap.get(keyword), keyword);
                }
            }
        });
        // MULTI_SELECT needs at least as many entries as the page has items, because ordinal word
        // i names row i.
        for (int i = 0; i < curPois.size(); i++) {
            HashSet<String> singleForms = new HashSet<String>();
            singleForms.add(WakeUpWord.MULTI_SELECT[i]);
            idxMap.put(WakeUpWord.MULTI_SELECT[i], i);

            // The same set object is stored, so the top and bottom phrases added below still
            // appear in trvWords. With a single item, only "最上面那个" is added because of the
            // else-if.
            trvWords.put(WakeUpWord.MULTI_SELECT[i], singleForms);
            if (!mShowCity) { //目前子POI继承父的ID
                dealSubPoiWakeup((NaviSearchPoi) curPois.get(i), wakeWordsSet, searchMap);
            }
            //“最上面那个”“最下面那个”也进行识别
            if (i == 0) {
                singleForms.add("最上面那个");
            } else if (i == curPois.size() - 1) {
                singleForms.add("最下面那个");
            }
        }

        for (String otherWord : wakeWordsSet) {
            //自行提供的唤醒词长度需在2到9之间
            if (otherWord.length() >= 2 && otherWord.length() < 10) {
                HashSet<String> otherOnlyWord = new HashSet<String>();
                otherOnlyWord.add(otherWord);
                trvWords.put(otherWord, otherOnlyWord);
            }
        }

        List<String> fuzzyWords = new ArrayList<String>();
        fuzzyWords.add("第一个");
        fuzzyWords.add("下一页");
        fuzzyWords.add("退出");

        LogUtils2.log("Agent", "startWaitSmartInput taskId " + taskId);
        // The speech state is set before the wait starts, and the prompt's completion callback
        // below sets it again.
        TMapAutoAgent.getInstance().setSpeechState(4, 12);

        IStartResultCallback resultCallback = new IStartResultCallback() {
            @Override
            public void onStartFailed(int code, String msg) {
                LogUtils2.log("Agent", "onStartFailed code " + code + " " + msg);
                TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                closeWidget();
            }

            @Override
            public void onStartSuccess() {
                LogUtils2.log("Agent", "onStartSuccess");
            }
        };

        // word is the spoken prompt of this round. It is null for plain page changes.
        TMapAutoAgent.getInstance().startWaitSmartInput(taskId, word, trvWords, fuzzyWords, resultCallback, listener, new SimplePlayStateCallback() {
            @Override
            public void onPlayCompleted() {
                TMapAutoAgent.getInstance().setSpeechState(4, 18);
            }
        });
    }

    /**
     * Plays the cancel prompt. Cleanup happens in onPlayEnd, not in the empty onPlayCompleted,
     * then the session is released and the card closes.
     */
    private void asrExit(long taskId) {
        TMapAutoAgent.getInstance().playTTS(AppContext.getContext().getString(R.string.agent_cancel_quit_word),
                taskId, 11, new SimplePlayStateCallback() {
                    @Override
                    public void onPlayCompleted() {
                    }

                    @Override
                    public void onPlayEnd() {
                        super.onPlayEnd();
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        closeWidget();
                    }
                });
    }

    /**
     * 为子POI别名及POI分类名生成唤醒词
     */
    private void dealSubPoiWakeup(NaviSearchPoi poi, HashSet<String> wakeupList, HashMap<String, HashSet<String>> map) {
        for (int i = 0; poi.getSubPoiList() != null && i < poi.getSubPoiList().size(); i++) {
            Poi subPoi = poi.getSubPoiList().get(i);
            wakeupList.add(subPoi.getAlias().trim());
            addMapValue(map, subPoi.getAlias().trim(), poi.getPoiId());//子点对应父点的id
        }
        // 添加 poi class名
        String clazz = SearchPoiUtils.convertPoiClass(poi.getClasses());
        if (!TextUtils.isEmpty(clazz)) {
            wakeupList.add(clazz);
            addMapValue(map, clazz, poi.getPoiId());
        }
    }

    /**
     * 将words添加到Map的key里。如果此key已经存在，就会将ids添加到以此key对应的HashSet中；
     * 如果不存在，会新建一个。
     *
     * @param map   保存在哪里
     * @param words 以此key为键
     * @param ids   要添加的id
     */
    private void addMapValue(HashMap<String, HashSet<String>> map, String words,
                             String ids) {
        if (map.containsKey(words)) {
            // The id set is a HashSet, so adding the same id twice under one word keeps a single
            // entry.
            map.get(words).add(ids);
        } else {
            HashSet<String> idsSet = new HashSet<String>();
            idsSet.add(ids);
            map.put(words, idsSet);
        }
    }

    /**
     * Linear scan that returns the index of the first match on the page, or -1. Cities are
     * compared by districtID as a string, POIs by poiId.
     */
    private int getPositionById(ArrayList<Object> objects, String id) {
        int result = -1;
        for (int i = 0; i < objects.size(); i++) {
            boolean match = mShowCity ? id.equals(String.valueOf(((SearchCity) objects.get(i)).districtID))
                    : id.equals(((NaviSearchPoi) objects.get(i)).getPoiId());
            if (match) {
                result = i;
                break;
            }
        }
        return result;
    }

    /**
     * 处理选择Item的操作
     *
     * @param taskId  SR任务号
     * @param curPois 当前一页展示的poi
     * @param tmpList 候选的Id
     * @param text    用户说的词
     */
    private void onItemSelected(long taskId, ArrayList<Object> curPois, HashSet<String> tmpList, String text) {
        if (tmpList != null && !tmpList.isEmpty()) {
            if (tmpList.size() == 1) {
                int position = getPositionById(curPois, tmpList.iterator().next());
                if (position != -1) {
                    dealSingleItemSelect(curPois, text, position);
                }
            } else {
                HashSet<Integer> positions = new HashSet<>();
                for (String id : tmpList) {
                    int position = getPositionById(curPois, id);
                    if (position != -1) {
                        positions.add(position);
                    }
                }
                if (positions.size() != 0) {
                    if (positions.size() == 1) {
                        dealSingleItemSelect(curPois, text, positions.iterator().next());
                    } else {//展示多个匹配的结果
                        // filterItems posts its work and uses positions relative to the full page.
                        // filterData narrows curPois at once, so the next scene registers ordinals
                        // and top and bottom phrases only for the remaining items.
                        filterItems(positions);
                        filterData(curPois, positions);
                        String tts = String.format(AppContext.getContext().getString(R.string.agent_select_item_tts), text);
                        tryTimes = 0;
                        createTrvScene(false, taskId, curPois, tts);
                    }
                }
            }
        } else {
            //未匹配到，重试或结束
            if (tryTimes < TRV_RETRY_TIMES) {
                tryTimes++;
                createTrvScene(false, taskId, curPois, AppContext.getContext().getString(R.string.agent_poi_timeout_hint_word));
            } else {
                TMapAutoAgent.getInstance().playTTS(SecondSRManager.getSecondTimeoutTts(), 13);
                handleTimeout();
            }
        }
    }

    /**
     * Keeps only the rows whose original index is in positions; curPosition counts original
     * indexes. Example: positions {1, 3} on five items keeps items 1 and 3. iterator.remove avoids
     * a ConcurrentModificationException during the loop.
     */
    private void filterData(ArrayList<Object> curPois, HashSet<Integer> positions) {
        int curPosition = 0;
        for (Iterator<Object> iterator = curPois.iterator(); iterator.hasNext(); ) {
            iterator.next();
            if (!positions.contains(curPosition)) {
                iterator.remove();
            }
            curPosition++;
        }
    }

    /**
     * Works on a copy of the display list and marks rows outside positions as filtered. Any marked
     * row switches on filterMode, and for POIs it blocks swiping. The copied list is then written
     * back to the fragment. Nothing happens when there is no fragment or display set.
     */
    private void filterItems(final HashSet<Integer> positions) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                ListWidgetView fragment = getCurrentFragment();
                List displaySet = fragment == null ? null : fragment.getDisplaySet();
                if (displaySet != null) {
                    List<SelectSRData.DisplayItem> contents = new ArrayList<>(displaySet);

                    int curPosition = 0;
                    for (ListIterator<SelectSRData.DisplayItem> iterator = contents.listIterator(); iterator
                            .hasNext(); ) {
                        SelectSRData.DisplayItem displayItem = iterator.next();
                        if (!positions.contains(curPosition)) {
                            displayItem.filtered = true;
                            filterMode = true;
                        }
                        curPosition++;
                    }
                    if (!mShowCity && filterMode) {//POI列表处于过滤状态时 ViewPager不能滑动
                        mViewPager.setScrollEnable(false);
                    }
                    fragment.setDisplaySet(contents);
                }
            }
        });
    }

    /**
     * 处理单个Item的选择
     *
     * @param curPois 当前一页展示的poi
     * @param text    用户的语音文字
     * @param idx1    选中Item的索引
     */
    private void dealSingleItemSelect(ArrayList<Object> curPois, String text, int idx1) {
        if (!mShowCity) { //城市列表不处理子POI
            NaviSearchPoi poi = (NaviSearchPoi) curPois.get(idx1);

            if (poi == null || poi.getSubPoiList() == null) {
                selectItem(idx1);
                return;
            }

            int idx2 = 0;
            boolean hasMatch = false;
            for (Poi item : poi.getSubPoiList()) {
                if (text.equals(item.getAlias().trim())) {
                    hasMatch = true;
                    break;
                }
                idx2++;
            }

            if (hasMatch) {
                onSubPoiClick(idx1, idx2);
            } else {
                selectItem(idx1);
            }
        } else {
            selectItem(idx1);
        }
    }

    /**
     * 预处理第一阶段选择item（可能进行二次对话）
     *
     * @param idx1 Item的索引
     */
    private void preSelectItem(final int idx1) {
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                preSelectItem(idx1, -10, false);
            }
        });
    }

    /**
     * 语音选择Item（第一阶段）
     *
     * @param idx1 Item的索引
     */
    private void selectItem(int idx1) {
        if (mShowCity) {
            preSelectItem(idx1);
            handleAsrSelectItem(idx1);
        } else if ("search_POI".equals(mIntent)) {
            preSelectItem(idx1);
            NaviSearchPoi poi = getCurrentPoiByIndex(idx1);
            if (DistrictUtils.isCurrentCity(poi.getmCityInfo().cityCode)) {
                String firstTts = SearchPoiUtils.getSearchPoiTts(poi);
                List<String> wakeupList = new ArrayList<>();
                wakeupList.add("需要");
                wakeupList.add("不需要");
                final String secondTts = String.format(AppContext.getContext().getString(R.string
                        .agent_search_poi_retry_hint_word), poi.getName());
                searchPoiSecondSR(true, firstTts, secondTts, wakeupList, idx1);
            } else {
                //该poi不在当前城市中，播报提示
                int position = poi.getAddress().indexOf(poi.getAlias().trim());
                String searchCity;
                if (position > 0) {
                    searchCity = poi.getAddress().substring(0, position);
                } else {
                    searchCity = poi.getAddress();
                }
                String tts = String.format(AppContext.getContext().getString(R.string
                                .agent_search_poi_hint_word_not_in_city), poi.getName(),
                        searchCity);
                // Both completion and interruption release the session and close the card, so the
                // card does not stay open after the notice.
                TMapAutoAgent.getInstance().playTTS(tts, TMapAutoAgent.getInstance().getTaskId(), 11,
                        new SimplePlayStateCallback() {
                    @Override
                    public void onPlayCompleted() {
                        TMapAutoAgent.getInstance().setSpeechState(4, 18);
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        closeWidget();
                    }

                    @Override
                    public void onPlayInterrupted(int reason) {
                        TMapAutoAgent.getInstance().releaseTaskAndVrSprite();
                        closeWidget();
                    }
                });
            }
        } else if ("navigation".equals(mIntent) && NaviCore.getInstance().isInFleet()) {
            preSelectItem(idx1);
            dealNaviIntentWhenInFleet(idx1,false);
        } else {
            LogUtils2.log("Agent", "play tts and select item");
            TMapAutoAgent.getInstance().playTTS(getContext().getString(R.string.ok), 11);
            handleAsrSelectItem(idx1);
        }
    }

    /**
     * 关闭该卡片
     */
    private void closeWidget() {
        // The card is closed by sending a null POI and "" to the listener on the main thread. The
        // listener must be set.
        LogUtils2.log("Agent", "closeWidget");
        ThreadUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                poiItemSelectListener.onSelected(null, "");
            }
        });
    }

    private void stopTrv() {
        // Stops any pending wait for speech input; the callback only logs.
        TMapAutoAgent.getInstance().stopWaitSmartInput(new OnStopCallback() {
            @Override
            public void onStop() {
                LogUtils2.log("Agent", "trv stopped");
            }
        });
    }

}

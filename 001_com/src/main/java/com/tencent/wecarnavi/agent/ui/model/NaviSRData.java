/*
 * Holds one navigation search result for the selection UI, as either a POI list or a city list.
 * `dataType` records which of `setPoiList` or `setSearchCities` ran last. `getDisplayedItemList`
 * reads that type and turns the inherited display items into wrapper `SelectItem`s. Each display
 * item carries a position into the active list and a `filtered` flag. Each POI entry is followed
 * by wrappers for its sub-POIs, and all of them share the parent's display index. The wrappers
 * supply the row text and a `Wtoken` for matching. `reset` clears both lists and the start, end
 * and restricted POIs.
 */
package com.tencent.wecarnavi.agent.ui.model;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.ui.data.SelectSRData;
import com.tencent.wecarnavi.agent.ui.segmentation.WordSegmentationManager;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.model.models.PoiModel;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.Wtoken;

import java.util.ArrayList;
import java.util.List;

@Keep
public class NaviSRData extends SelectSRData {

    private static String TAG = NaviSRData.class.getSimpleName();

    public static final int TYPE_CITY_LIST = 2;

    public static final int TYPE_POI_LIST = 1;
    public static final int ACTION_FILL_POI = 1000;
    public static final int ACTION_FILL_CITY = 2000;
    public static final int ACTION_MAKE_CALL = 3000;
    // search key word
    public String mKeyword;
    // search final poi
    public NaviSearchPoi mFinalPoi;
    public String mNaviWording;
    // search intent
    public String mIntent;
    // poi search list
    public ArrayList<NaviSearchPoi> mPoiList;
    // city search list
    public ArrayList<SearchCity> mCities;
    // 起点
    public PoiModel mStartPoi;
    // 终点
    public PoiModel mEndPoi;
    // 正则poi搜索，寻找限定范围
    public NaviSearchPoi mRestrictedPoi;
    /**
     * Starts at 1 and `reset` sets it back to 1.
     */
    public int searchType = 1;
    /**
     * Stays 0 until one of the list setters runs; any value other than the two `TYPE_` constants
     * makes `getDisplayedItemList` defer to the superclass.
     */
    public int dataType;

    /**
     * Both lists are created here and only cleared and refilled later, so the setters and `reset`
     * can call `clear()` without null checks.
     */
    public NaviSRData() {
        mPoiList = new ArrayList<>();
        mCities = new ArrayList<>();
    }

    /**
     * Copies the elements into the existing list; a null argument leaves the list empty but still
     * marks the data as a POI list.
     */
    public void setPoiList(List<NaviSearchPoi> list) {
        mPoiList.clear();
        if (list != null) {
            mPoiList.addAll(list);
        }
        this.dataType = TYPE_POI_LIST;
    }

    public void setSearchCities(List<SearchCity> cityList) {
        mCities.clear();
        if (cityList != null) {
            mCities.addAll(cityList);
        }
        this.dataType = TYPE_CITY_LIST;
    }

    public void setRestrictedPoi(NaviSearchPoi poi) {
        mRestrictedPoi = poi;
    }

    public NaviSearchPoi getRestrictedPoi() {
        return mRestrictedPoi;
    }

    public NaviSRData(int action) {
        this();
        setAction(action);
    }
    /**
     * Builds a new `WordSegmentationManager` on every call and logs the `Wtoken` it derives from
     * the POI.
     */
    private static Wtoken getWtoken(NaviSearchPoi poi) {
        WordSegmentationManager manager = new WordSegmentationManager();
        Wtoken wtoken = manager.getWordSegment(poi);
        LogUtils2.log("Agent", "mWtoken = " + wtoken.toString());
        return wtoken;
    }

    /**
     * POI搜索结果的包装类，用于界面展示，包括POI名称和地址信息。
     */
    @Keep
    public static class SearchPoiWrapper implements SelectItem {
        private NaviSearchPoi mPoi;
        /**
         * 该POI的索引位置
         */
        private int mIdx;
        /**
         * The value -10 marks a top-level POI with no sub index; `SearchCityWrapper.getSubIndex`
         * returns the same value.
         */
        private int mSubIdx = -10; // -10 默认
        private boolean mIsSubPoi;

        public SearchPoiWrapper(NaviSearchPoi poi, int idx) {
            mPoi = poi;
            mIdx = idx;
            mIsSubPoi = false;
        }

        /**
         * Used for sub-POIs: `idx` is the parent's display index and `subIdx` is the position in
         * the parent's sub-POI list.
         */
        public SearchPoiWrapper(NaviSearchPoi poi, int idx, int subIdx) {
            mPoi = poi;
            mIdx = idx;
            mSubIdx = subIdx;
            mIsSubPoi = true;
        }

        @Override
        public List<SearchContent> getSearchContent() {
            List<SearchContent> list = new ArrayList<>();
            // A null POI stands for a filtered slot; it yields no content, but the row still keeps
            // its index.
            if (mPoi == null) {
                return list;
            }
            // A sub-POI row shows only its alias, while a top-level row shows its name and then
            // its address.
            if (mIsSubPoi) {
                // 子poi只展示Alias
                list.add(new SearchContent(mPoi.getAlias(), false));
            } else {
                list.add(new SearchContent(mPoi.getName()));
                list.add(new SearchContent(mPoi.getAddress(), true, false));
            }
            return list;
        }

        @Override
        public Wtoken getWtokenContent() {
            // Returns the `Wtoken` already attached to the POI if there is one, otherwise segments
            // the POI; a null POI gives an empty `Wtoken`.
            Wtoken wtoken = new Wtoken();
            if (mPoi != null) {
                if (mPoi.mWToken != null) {
                    return mPoi.mWToken;
                } else {
                    wtoken = NaviSRData.getWtoken(mPoi);
                }
            }
            return wtoken;
        }

        @Override
        public int getIndex() {
            return mIdx;
        }

        @Override
        public int getSubIndex() {
            return mSubIdx;
        }
    }

    public static class SearchCityWrapper implements SelectItem {
        private SearchCity mCity;
        private int mIdx;

        public SearchCityWrapper(SearchCity city, int idx) {
            mCity = city;
            mIdx = idx;
        }

        @Override
        public List<SearchContent> getSearchContent() {
            List<SearchContent> list = new ArrayList<>();
            if (mCity != null && !TextUtils.isEmpty(mCity.cityName)) {
                list.add(new SearchContent(mCity.cityName));
            }
            return list;
        }

        @Override
        public Wtoken getWtokenContent() {
            // City rows supply no `Wtoken`.
            return null;
        }

        @Override
        public int getIndex() {
            return mIdx;
        }

        @Override
        public int getSubIndex() {
            return -10;
        }
    }

    @Override
    public List<SelectItem> getDisplayedItemList() {
        // Here `i` is the display position, not the list position. For example, display items
        // [{position 2}, {filtered}] become the wrapper of `mCities[2]` with index 0, then a null
        // wrapper with index 1.
        if (dataType == TYPE_CITY_LIST) {
            List<DisplayItem> display = getDisplayItems();
            int size = display == null ? 0 : display.size();
            List<SelectItem> itemList = new ArrayList<>(size);

            for (int i = 0; display != null && i < display.size(); i++) {
                DisplayItem item = display.get(i);
                if (!item.filtered) {
                    itemList.add(new SearchCityWrapper(mCities.get(item.position), i));
                } else {
                    itemList.add(new SearchCityWrapper(null, i));
                }
            }
            return itemList;
        } else if (dataType == TYPE_POI_LIST) {
            List<DisplayItem> display = getDisplayItems();
            int size = display == null ? 0 : display.size();
            List<SelectItem> itemList = new ArrayList<>(size);
            for (int i = 0; display != null && i < display.size(); i++) {
                DisplayItem item = display.get(i);
                if (!item.filtered) {
                    // The result can be longer than the display list. For example, a POI at
                    // display index 0 with two sub-POIs gives three items: (poi, 0, -10), (sub0,
                    // 0, 0) and (sub1, 0, 1).
                    itemList.add(new SearchPoiWrapper(mPoiList.get(item.position), i));
                    // 把sub poi也加入显示
                    // 判断下副poi是否存在
                    int subPoiCount = mPoiList.get(item.position).getSubPoiList() != null ? mPoiList.get(item.position).getSubPoiList().size() : 0;
                    for (int j = 0; j < subPoiCount; j++) {
                        // The cast requires every sub-POI element to be a `NaviSearchPoi`.
                        itemList.add(new SearchPoiWrapper((NaviSearchPoi) mPoiList.get(item.position).getSubPoiList().get(j), i, j));
                    }
                } else {
                    itemList.add(new SearchPoiWrapper(null, i));
                }
            }
            return itemList;
        } else {
            return super.getDisplayedItemList();
        }
    }

    /**
     * Leaves `dataType`, `mKeyword`, `mIntent`, `mFinalPoi` and `mNaviWording` as they are; select
     * mode goes back to 1.
     */
    public void reset() {
        mAction = 0;
        mPoiList.clear();
        mCities.clear();
        mStartPoi = null;
        mEndPoi = null;
        mRestrictedPoi = null;
        searchType = 1;
        setSelectMode(1);
    }

    public void setStartPoi(PoiModel poi) {
        this.mStartPoi = poi;
    }

    public void setEndPoi(PoiModel poi) {
        this.mEndPoi = poi;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Returns the name of the first POI whose name has at most three characters.
     */
    public String getFirstPoiName() {

        String dialogPoi = null;

        if (mPoiList != null) {

            for (SearchPoi searchData : mPoiList) {

                String dialogExceptName = searchData.getName();

                if (dialogExceptName.length() <= 3) {
                    dialogPoi = dialogExceptName;
                    break;
                }
            }
        }
        return dialogPoi;
    }
}

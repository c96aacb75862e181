/*
 * Multi-page list adapter for search results. It converts each result's sub-POIs into SearchPoi
 * entries for paging and delegates JSON and diff text to PoiJsonConverter. The inner PoiListItem
 * renders the title with an optional best/fastest badge from setTypeIcon. The subtitle shows
 * detour distance and time for along-route searches, or distance and address otherwise. Route POIs
 * of two codes also get a metro icon, which refreshView reapplies before the base refresh.
 */
package com.tencent.wecarnavi.mainui.fragment.addpoint;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.multipage.AbsMultiPageListItem;
import com.tencent.wecarnavi.commonui.multipage.adapter.MultiPageAdapter;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.compositeui.map.poi.PoiExtraKeys;
import com.tencent.wecarnavi.navisdk.fastui.poi.text.PoiTextBuilder;
import com.tencent.wecarnavi.navisdk.fastui.asr.poi.PoiJsonConverter;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PoiConverter;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 底部沉浸式列表适配器
 */
public class AddPointPageAdapter extends MultiPageAdapter {

    private PoiTextBuilder poiFormatter = new PoiTextBuilder();

    public AddPointPageAdapter(Context mContext, String pageKey, int maxPageItemCount) {
        super(mContext, pageKey, maxPageItemCount);
    }

    /**
     * 设置最优、最快标志
     */
    public static void setTypeIcon(TextView tvRoad, int bestFastestType) {
        Drawable drawable = null;
        if (bestFastestType == 0) {
            drawable = FastUiUtils.getDrawable(R.drawable.btn_water_all);
        }

        else if (bestFastestType == 1) {
            drawable = FastUiUtils.getDrawable(R.drawable.btn_water_best);
        }

        else if (bestFastestType == 2) {
            drawable = FastUiUtils.getDrawable(R.drawable.btn_water_fast);
        }

        if (drawable!=null) {
            LogUtils2.log("X5_chrom_n_h5_MultiPgList", "bestFastestType:"+bestFastestType+",drawable:"+drawable);
            drawable.setBounds(0, 0, FastUiUtils.getDimen(R.dimen.tp_68), FastUiUtils.getDimen(R.dimen.tp_28));
        }
        tvRoad.setCompoundDrawables(null, null, drawable, null);
    }
    @Override
    protected String buildPageText(Object outerItem, Object parent, int page, int index) {
        // Both objects are cast to SearchPoi, so any other type throws ClassCastException.
        return buildDiffText((SearchPoi)outerItem, (SearchPoi)parent, page, index);
    }

    @Override
    protected ArrayList getSubItems(Object data) {
        return getSubPoiList((SearchPoi)data);
    }

    @Override
    public AbsMultiPageListItem newListItem() {
        return new PoiListItem(mContext);
    }

    @Override
    public JSONObject getItemJson(Object item, int index) {
        return toJsonObject((SearchPoi)item, index);
    }

    @Override
    public String getHeaderText(Object item) {
        return toJsonString((SearchPoi)item);
    }

    @Override
    public boolean hasSubItems(Object item) {
        return hasSubPoi((SearchPoi)item);
    }

    @Override
    public void setLogTag(String key) {
        pageKey = key;
    }

    public String toJsonString(SearchPoi p){
        JSONObject json = PoiJsonConverter.toJson(p, null, "", false);
        return json != null? json.toString():null;
    }

    public JSONObject toJsonObject(SearchPoi p, int index){
        return PoiJsonConverter.toJsonWithIndex(p, null, 0, index);
    }

    @Override
    public int getItemsPerPage() {
        return 0;
    }

    protected String buildDiffText(SearchPoi parent, SearchPoi child, int parentIndex, int childIndex){
        return PoiJsonConverter.toDiffText(parent, child, parentIndex, childIndex);
    }

    /**
     * Returns null when data is null or has no sub-POIs. Otherwise it returns a new list with one
     * converted SearchPoi per sub-POI, in the same order; 3 sub-POIs give a 3-entry list.
     */
    protected ArrayList<SearchPoi> getSubPoiList(SearchPoi data){
        ArrayList<SearchPoi> subList = null;
        if (data != null) {
            ArrayList<Poi> subPois = data.getSubPoiList();
            if (subPois != null && !subPois.isEmpty()) {
                subList = new ArrayList<>();
                for (int i=0; i<subPois.size(); ++i){
                    subList.add(PoiConverter.toSearchPoi(subPois.get(i)));
                }
            }
        }
        return subList;
    }

    /**
     * True once at least one sub-POI exists, matching the non-null result of getSubPoiList above.
     */
    public boolean hasSubPoi(SearchPoi data) {
        return data != null && data.getSubPoiList() != null
                && data.getSubPoiList().size() >= 1;
    }

    private class PoiListItem extends AbsMultiPageListItem {

        public PoiListItem(Context context) {
            super(context);
        }

        public String getAliasText(Poi item){
            return (item!=null)?item.getAlias():null;
        }

        public ArrayList<Poi> getSubPois(SearchPoi item){
            return (item!=null)?item.getSubPoiList():null;
        }

        public void bindSearchPoi(SearchPoi item){
            if (item != null) {
                titleView.setText(item.getName());
                // Clears any badge left from an earlier bind before the road-search branch may set
                // one.
                setTypeIcon(titleView, 3);
                String poiTypeKey = null;
                Bundle poiBundle = item.getExtra();
                if (poiBundle != null) {
                    // A missing key falls back to "pass_poi_type_normal"; a null bundle leaves
                    // poiTypeKey null, which the subtitle check below treats as a normal POI.
                    poiTypeKey = poiBundle.getString(
                            "pass_poi_type_key", "pass_poi_type_normal");
                    if (poiTypeKey.equals("pass_poi_type_road_search")) {
                        // Without a stored type the default 3 leaves the title with no badge.
                        int bestFasType = poiBundle.getInt(PoiExtraKeys.BEST_FASTEST_TYPE, 3);
                        LogUtils2.logInfo("X5_chrom_n_h5", "bestFasType="+bestFasType+",poi.name="+item.getName());
                        setTypeIcon(titleView, bestFasType);
                    }
                }

                StringBuilder sb = new StringBuilder();
                // Must run before the text is set only for ordering with the icon; it changes only
                // the subtitle's left drawable.
                setRouteIcon(item);
                // Road-search results read like "+<detour distance> +<detour time>", and all
                // others read "<distance> <address>".
                if (poiTypeKey != null && poiTypeKey.equals("pass_poi_type_road_search")) {
                    sb.append("+").append(PoiTextBuilder.formatDetourDistance(item)).append(" ").append("+").append(PoiTextBuilder.formatDetourTime(item));
                } else {
                    sb.append(poiFormatter.formatDistance((Poi)item))
                            .append(" ").append(item.getAddress());
                }
                subTitleView.setText(sb.toString());
            }
        }

        /**
         * Acts only on route POIs. Codes 191010 and 191011 each choose a metro drawable sized
         * tp_32 square, and any other route code passes null, which removes the left drawable.
         * Non-route items keep whatever drawable the view already has.
         */
        private void setRouteIcon(SearchPoi item) {
            if (item!= null && PoiConverter.isRoutePoi(item)) {
                Drawable drawable = null;
                if (item.getRoutePoiType() == 191010) {
                    drawable = FastUiUtils.getDrawable(R.drawable.search_metro_icon);
                } else if (item.getRoutePoiType() == 191011) {
                    drawable = FastUiUtils.getDrawable(R.drawable.search_metro_lb);
                }
                if (drawable!=null) {
                    drawable.setBounds(0, 0, FastUiUtils.getDimen(R.dimen.tp_32),
                            FastUiUtils.getDimen(R.dimen.tp_32));
                }
                subTitleView.setCompoundDrawables(drawable, null, null, null);
            }
        }

        @Override
        public void refreshView() {
            // getDataObj is cast to SearchPoi, so the bound data must be a SearchPoi; the icon is
            // reapplied before the base refresh runs.
            setRouteIcon((SearchPoi) getDataObj());
            super.refreshView();
        }

        public boolean canExpand(SearchPoi item){
            return false;
        }

        @Override
        public String getItemAlias(Object item) {
            return getAliasText((Poi)item);
        }

        @Override
        public ArrayList getSubItemList(Object item) {
            return getSubPois((SearchPoi)item);
        }

        @Override
        public void bindItem(Object item) {
            bindSearchPoi((SearchPoi)item);
        }

        @Override
        public boolean isExpandable(Object item) {
            return canExpand((SearchPoi)item);
        }

        @Override
        public Integer getRightViewBgResId() {
            Integer bgId;
            // Same rule as the favorites list: "from_team_trip" gives the add button, other keys
            // give cancel, and a null pageKey throws NullPointerException.
            switch (pageKey) {
                case "from_team_trip":
                    bgId = R.drawable.mutlipage_btn_add;
                    break;

                default:
                    bgId = R.drawable.mutlipage_btn_cancel;
                    break;
            }
            return bgId;
        }
    }
}

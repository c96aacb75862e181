/*
 * Shows SearchCity results in the multi-page list, with a row per city giving its name and POI
 * count, and builds the JSON and text that describe a city for selection. The inner CityListItem
 * and the adapter's own overrides each hand their base-class hook to a public or protected helper.
 * A subclass can therefore change one behaviour by overriding that helper alone.
 */
package com.tencent.wecarnavi.commonui.multipage.adapter;

import android.content.Context;

import com.tencent.wecarnavi.commonui.multipage.AbsMultiPageListItem;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.fastui.asr.convert.PoiJsonConverter;

import java.util.ArrayList;

import org.json.JSONObject;

public class CityPageAdapter extends MultiPageAdapter<SearchCity> {

    /**
     * Row view created by newListItem for each displayed city, typed over the city and its Poi
     * children.
     */
    private class CityListItem extends AbsMultiPageListItem<SearchCity, Poi> {

        public CityListItem(Context context) {
            super(context);
        }

        @Override
        public String getChildText(Poi poiItem) {
            return getPoiAlias(poiItem);
        }

        @Override
        public ArrayList<Poi> getChildItems(SearchCity city) {
            return getPoiList(city);
        }

        @Override
        public void updateContent(SearchCity city) {
            bindCityInfo(city);
        }

        public String getPoiAlias(Poi poiItem) {
            // A null Poi yields null text instead of throwing.
            return poiItem != null ? poiItem.getAlias() : null;
        }
        public ArrayList<Poi> getPoiList(SearchCity city) {
            return null;
        }

        public void bindCityInfo(SearchCity city) {
            // A null city sets both texts to null; the count is turned into text by string
            // concatenation, so a poiCount of 12 shows as "12".
            String cityName = city != null ? city.cityName : null;
            nameText.setText(cityName);
            String cityCount = city != null ? city.poiCount + "" : null;
            infoText.setText(cityCount);
        }

        @Override
        public Integer getRightViewBgResId() {
            return null;
        }

        @Override
        public boolean isItemVisible(SearchCity data) {
            return isCityVisible(data);
        }

        public boolean isCityVisible(SearchCity city) {
            return false;
        }
    }

    @Override
    protected ArrayList getSubItems(SearchCity item) {
        return getCitySubItems(item);
    }

    @Override
    public JSONObject getItemJson(SearchCity city, int checkIndex) {
        return buildCityJson(city, checkIndex);
    }

    @Override
    protected String buildPageText(SearchCity itemA, SearchCity itemB, int pageIndex, int subIndex) {
        return buildCityText(itemA, itemB, pageIndex, subIndex);
    }

    @Override
    public String getHeaderText(SearchCity data) {
        return getCityTitle(data);
    }

    public CityPageAdapter(Context context, String logTag, int listType) {
        super(context, logTag, listType);
    }

    public String getCityTitle(SearchCity cityItem) {
        return null;
    }

    @Override
    public int getItemsPerPage() {
        // Reports one city per page.
        return 1;
    }

    protected ArrayList<SearchCity> getCitySubItems(SearchCity city) {
        return null;
    }

    protected String buildCityText(SearchCity itemA, SearchCity itemB, int pageIndex, int subIndex) {
        // Only the first city and subIndex reach the converter. When called through
        // PageDetailHelper, the pageIndex argument actually receives the exCount value.
        return PoiJsonConverter.toText(itemA, subIndex);
    }

    public JSONObject buildCityJson(SearchCity city, int childIndex) {
        JSONObject retJson = null;
        // A null city returns null without calling the converter.
        if (city != null) {
            retJson = PoiJsonConverter.toJson(city, childIndex);
        }
        return retJson;
    }

    @Override
    public AbsMultiPageListItem newListItem() {
        return new CityListItem(context);
    }

}

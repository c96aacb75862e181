/*
 * Multi-page list adapter for favorite points. Each generic Object hook of MultiPageAdapter is
 * cast to FavoritePoi, and the work is delegated to PoiJsonConverter for JSON and diff text.
 * Favorites have no children here: the child lookups return null and items report themselves as
 * not expandable. The inner PoiListItem fills title and subtitle, replacing the name with fixed
 * labels for favorite types 1 and 2, and picks the right-button background from pageKey.
 */
package com.tencent.wecarnavi.mainui.fragment.addpoint;

import android.content.Context;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.commonui.multipage.AbsMultiPageListItem;
import com.tencent.wecarnavi.commonui.multipage.adapter.MultiPageAdapter;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.favorite.FavoritePoi;
import com.tencent.wecarnavi.navisdk.fastui.asr.poi.PoiJsonConverter;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * @Description 添加途经点列表适配器
 */
public class AddFavPointPageAdapter extends MultiPageAdapter {

    public AddFavPointPageAdapter(Context mContext, String key, int maxPage) {
        super(mContext, key, maxPage);
    }

    @Override
    protected String buildPageText(Object outerItem, Object parent, int page, int index) {
        // Both objects are cast to FavoritePoi, so passing any other type throws
        // ClassCastException.
        return buildDiffText((FavoritePoi) outerItem, ((FavoritePoi) parent), page, index);
    }

    @Override
    protected ArrayList getSubItems(Object data) {
        return getFavoriteChildren((FavoritePoi) data);
    }

    @Override
    public AbsMultiPageListItem newListItem() {
        return new PoiListItem(mContext);
    }

    @Override
    public JSONObject getItemJson(Object item, int index) {
        return toJsonObject((FavoritePoi) item, index);
    }

    @Override
    public String getHeaderText(Object item) {
        // The header is the item's JSON text, or null when the converter returns no object.
        return toJsonString((FavoritePoi) item);
    }

    @Override
    public void setLogTag(String key) {
        // Overwrites pageKey, which also selects the right-button background in PoiListItem.
        pageKey = key;
    }

    public String toJsonString(FavoritePoi p){
        JSONObject json = PoiJsonConverter.toJson(p, null, "", false);
        return json != null? json.toString():null;
    }

    public JSONObject toJsonObject(FavoritePoi p, int index){
        return PoiJsonConverter.toJsonWithIndex(p, null, 0, index);
    }

    protected ArrayList<FavoritePoi> getFavoriteChildren(FavoritePoi data){
        return null;
    }

    protected String buildDiffText(FavoritePoi parent, FavoritePoi child, int parentIndex, int childIndex){
        return PoiJsonConverter.toDiffText(parent, child, parentIndex, childIndex);
    }

    @Override
    public int getItemsPerPage() {
        return 0;
    }

    private class PoiListItem extends AbsMultiPageListItem {

        public PoiListItem(Context context) {
            super(context);
        }

        public String getAliasText(Poi item){
            return (item!=null)?item.getAlias():null;
        }

        public ArrayList<Poi> getChildPois(FavoritePoi item){
            return null;
        }

        public void bindFavPoi(final FavoritePoi item){
            if (item != null) {
                // The name is set first and then replaced by the type branch: type 1 shows "家",
                // type 2 shows "公司", and any other type shows the name again.
                titleView.setText(item.getName());
                if (item.getFavoriteType() == 1) {
                    titleView.setText("家");
                } else if (item.getFavoriteType() == 2) {
                    titleView.setText("公司");
                } else {
                    titleView.setText(item.getName());
                }
                // Subtitle is the address only, with no distance.
                subTitleView.setText(item.getAddress());
            }
        }

        public boolean canExpand(FavoritePoi item){
            return false;
        }

        @Override
        public String getItemAlias(Object item) {
            return getAliasText((Poi)item);
        }

        @Override
        public ArrayList getSubItemList(Object item) {
            return getChildPois((FavoritePoi)item);
        }

        @Override
        public void bindItem(Object item) {
            bindFavPoi((FavoritePoi)item);
        }

        @Override
        public boolean isExpandable(Object item) {
            return canExpand((FavoritePoi)item);
        }

        @Override
        public Integer getRightViewBgResId() {
            Integer bgId;
            // A switch on a String throws NullPointerException when pageKey is null.
            // "from_team_trip" gives the add button background, and every other key gives the
            // cancel button.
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

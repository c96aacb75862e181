/*
 * Supplies the rows of the map layer grid, one per LayerMapType. The list is built once in the
 * constructor from the saved selections and the current map property config. Selection and
 * disabled flags live on the shared enum constants, so each change shows in every adapter. Binding
 * greys out a disabled row and gives it a toast instead of a toggle. Tapping an enabled row flips
 * its flag, updates the row in place and reports it to the listener. The disabled flags follow the
 * satellite-mode and city-activity fields through updateDisabledState, and callers must call
 * notifyDataSetChanged for the change to show.
 */
package com.tencent.navibiz.layer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;
import app.debug2.MapPropertyConfigManager;
import app.util.AppUtils2;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.config.MapPropertyConfigInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.utils.ToastUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 地图图层功能列表
 */
public class LayerMapAdapter extends RecyclerView.Adapter<LayerMapAdapter.LayerMapViewHolder> {

    public final Context context;
    public OnLayerMapTypeListener listener;
    /**
     * Row order equals adapter position; it is filled once in the constructor and never changed
     * afterwards.
     */
    public final List<LayerMapType> layerTypes = new ArrayList<>();
    /**
     * Together with isCityActivityOn, this is the input to updateDisabledState and also picks the
     * toast message.
     */
    public boolean isSatelliteMode = false;
    public boolean isCityActivityOn = false;
    /**
     * Pixel size of each square row icon, set before any row is loaded.
     */
    public int iconSize;
    public MainNaviViewApi mapController;
    /**
     * Its own DefaultLayerSettings instance, read when the rows are built and again in
     * refreshSelection.
     */
    public final LayerSettings layerSettings;

    /**
     * Builds the rows at once, so getItemCount is correct before the adapter is attached.
     */
    public LayerMapAdapter(Context context, MainNaviViewApi mapController) {
        this.context = context;
        this.mapController = mapController;
        this.layerSettings = new DefaultLayerSettings();
        initLayerTypes();
    }

    public final void initLayerTypes() {
        iconSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_100);

        // 添加默认图层
        addDefaultLayerTypes();
    }


    /**
     * Rows come in a fixed order: RoadCondition, Traffic, then Tree, Dem and Earth as the config
     * allows, then Favorite, then CityActivity. With no config only RoadCondition, Traffic and
     * Favorite are added. Each row's selection is loaded just before the row is added.
     */
    private void addDefaultLayerTypes() {
        // 实时路况、交通事件
        LayerMapType.RoadCondition.setIsSelect(layerSettings.isRoadConditionSelected());
        layerTypes.add(LayerMapType.RoadCondition);
        LayerMapType.Traffic.setIsSelect(layerSettings.isTrafficSelected());
        layerTypes.add(LayerMapType.Traffic);
        MapPropertyConfigInfo configInfo  = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        if(configInfo != null) {
            if(MapPropertyConfigManager.getInstance().hasTreeLayer(configInfo)) {
                // 植被图层
                LayerMapType.Tree.setIsSelect(layerSettings.isTreeSelected());
                layerTypes.add(LayerMapType.Tree);
            }
            if(configInfo.demEnabled) {
                // 地形地貌图层
                LayerMapType.Dem.setIsSelect(layerSettings.isDemSelected());
                layerTypes.add(LayerMapType.Dem);
            }
            if(configInfo.globalMapEnable) {
                //3D地球图层
                LayerMapType.Earth.setIsSelect(layerSettings.isEarthSelected());
                layerTypes.add(LayerMapType.Earth);
            }
        }

        // 收藏点图层
        LayerMapType.Favorite.setIsSelect(layerSettings.isFavoriteSelected());
        layerTypes.add(LayerMapType.Favorite);

        // 城市活动图层
        if(configInfo != null && configInfo.cityActivityEnable) {
            // The assignment also stores the saved city-activity state in isCityActivityOn, so the
            // updateDisabledState call that follows can grey out Dem.
            LayerMapType.CityActivity.setIsSelect(isCityActivityOn = layerSettings.isCityActivitySelected());
            layerTypes.add(LayerMapType.CityActivity);
            updateDisabledState();
        }
    }


    @Override
    public int getItemCount() {
        return layerTypes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull LayerMapViewHolder holder, int position) {
        LayerMapType layerMapType = layerTypes.get(position);
        // A holder may be reused for another row, so alpha and the click listener are set again on
        // every bind in both branches.
        if (layerMapType.isDisable()) {
            LayerMapViewHolder.getContainerView(holder).setAlpha(0.5f);
            // Disabled rows are drawn at half opacity and, when tapped, show a toast without
            // changing their selection.
            LayerMapViewHolder.getContainerView(holder).setOnClickListener(this::showUnsupportedToast);
        } else {
            LayerMapViewHolder.getContainerView(holder).setAlpha(1.0f);
            LayerMapViewHolder.getContainerView(holder).setOnClickListener(view -> onItemClicked(layerMapType, holder, view));
        }

        loadIcon(layerMapType.getIconResId(), LayerMapViewHolder.getIconView(holder));
        // The selected state is applied to the container and all its children, so the icon and
        // title both follow the row's flag.
        AppUtils2.setViewSelectedRecursive(LayerMapViewHolder.getContainerView(holder), layerMapType.isSelect());
        LayerMapViewHolder.getTitleView(holder).setText(layerMapType.getTitle());

        updateAccessibilityText(LayerMapViewHolder.getContainerView(holder), layerMapType);
    }

    @NonNull
    @Override
    public LayerMapViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with the parent but not attached; RecyclerView adds the item view itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layer_map_list_item, viewGroup, false);
        return new LayerMapViewHolder(inflate);
    }

    /**
     * Reloads each existing row's selection from layerSettings and leaves the row list and the
     * disabled flags unchanged. Tree, Dem and Earth are updated only while the config still
     * enables them.
     */
    public void refreshSelection() {
        MapPropertyConfigInfo config = MapPropertyConfigManager.getInstance().getCurrentConfigInfo();
        for (int i = 0; i < layerTypes.size(); i++) {
            LayerMapType type = layerTypes.get(i);
            switch (type) {
                case RoadCondition:
                    type.setIsSelect(layerSettings.isRoadConditionSelected());
                    break;
                case Traffic:
                    type.setIsSelect(layerSettings.isTrafficSelected());
                    break;
                case Tree:
                    if(MapPropertyConfigManager.getInstance().hasTreeLayer(config)) {
                        type.setIsSelect(layerSettings.isTreeSelected());
                    }
                    break;
                case Dem:
                    if(config.demEnabled) {
                        type.setIsSelect(layerSettings.isDemSelected());
                    }
                    break;
                case Earth:
                    if(MapPropertyConfigManager.getInstance().getCurrentConfigInfo().globalMapEnable) {
                        type.setIsSelect(layerSettings.isEarthSelected());
                    }
                    break;
                case Favorite:
                    type.setIsSelect(layerSettings.isFavoriteSelected());
                    break;
                case CityActivity:
                    type.setIsSelect(layerSettings.isCityActivitySelected());
                    break;
            }
        }

        // Rebinds every row so the new flags, alpha and accessibility text are shown.
        notifyDataSetChanged();
    }

    /**
     * Loads the drawable at iconSize by iconSize with dp_30 rounded corners into the given view.
     */
    public final void loadIcon(int layerModeResId, ImageView imageView) {
        int layerIconRound = context.getResources().getDimensionPixelOffset(R.dimen.dp_30);
        Glide.with(context)
            .load(layerModeResId)
            .override(iconSize,  iconSize)
            .apply(new RequestOptions().transform(new RoundedCorners(layerIconRound)))
            .into(imageView);
    }

    /**
     * Updates the tapped row's views directly, without a rebind, and calls the listener after the
     * flag is flipped so it sees the new state.
     */
    private void onItemClicked(LayerMapType layerMapType, LayerMapViewHolder holder, View view) {
        layerMapType.setIsSelect(!layerMapType.isSelect());
        AppUtils2.setViewSelectedRecursive(LayerMapViewHolder.getContainerView(holder), layerMapType.isSelect());
        if (listener != null) {
            listener.onTypeSelected(layerMapType);
        }
        updateAccessibilityText(LayerMapViewHolder.getContainerView(holder), layerMapType);
    }

    private void showUnsupportedToast(View view) {
        // Satellite mode is checked first, so a row disabled for both reasons shows the satellite
        // message; any other disabled row gets the city-activity message.
        if (isSatelliteMode) {
            ToastUtil.show(context, "卫星地图不支持此功能");
        } else {
            ToastUtil.show(context, "城市活动开启时不支持此功能");
        }
    }

    public void setListener(OnLayerMapTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Recomputes the disabled flags only; a notifyDataSetChanged call is needed for rows already
     * on screen to change.
     */
    public void setSatelliteMode(boolean isSatellite) {
        isSatelliteMode = isSatellite;
        updateDisabledState();
    }

    /**
     * Worked cases: in satellite mode Tree and Dem are disabled; with only city activity on, just
     * Dem is disabled; with neither, no row is disabled. Rows not in the list keep whatever flags
     * their enum constants already have.
     */
    public final void updateDisabledState() {
        for (LayerMapType type : layerTypes) {
            if (type == LayerMapType.Tree) {
                // 卫星模式下，[树木植被] 需要置灰
                type.setDisable(isSatelliteMode);
            } else if (type == LayerMapType.Dem) {
                // 卫星模式、城市活动开启时，[地形地貌] 需要置灰
                type.setDisable(isSatelliteMode || isCityActivityOn);
            } else {
                type.setDisable(false);
            }
        }
    }

    // 城市活动模式开启/关闭时，点击 [地形地貌] 需要给出提示
    public void setCityActivityOn(boolean cityActivityOn) {
        // The fragment calls this each time the city-activity row is toggled and then rebinds the
        // list.
        isCityActivityOn = cityActivityOn;
        updateDisabledState();
    }

    /**
     * A selected row's label is its title followed by phrases for turning it off; an unselected
     * row's label is its title followed by phrases for turning it on.
     */
    public final void updateAccessibilityText(View view, LayerMapType type) {
        if (type.isSelect()) {
            AccessibilityHelper.addAccessibility(view, type.getTitle() + ";关闭" + type.getTitle() + ";隐藏" + type.getTitle());
        } else {
            AccessibilityHelper.addAccessibility(view, type.getTitle() + ";打开" + type.getTitle() + ";显示" + type.getTitle());
        }
    }

    /**
     * Each constant holds a fixed title and icon plus mutable selection and disabled flags; being
     * enum constants, these flags are shared by every adapter in the process.
     */
    public enum LayerMapType {
        RoadCondition("实时路况", R.drawable.bth_road_conditions),
        Traffic("交通事件", R.drawable.bth_event),
        Tree("树木植被", R.drawable.bth_tree),
        Dem("地形地貌", R.drawable.bth_landforms),
        Earth("3D地球", R.drawable.bth_earth),
        Favorite("收藏", R.drawable.bth_collect),
        CityActivity("城市活动", R.drawable.bth_activity_map);

        int mIconResId;
        String mTitle;
        /**
         * Written in addDefaultLayerTypes, refreshSelection and onItemClicked; the fragment reads
         * it to decide what to apply to the map.
         */
        boolean mIsSelect;
        boolean isDisable;

        LayerMapType(String string, int icon) {
            mTitle = string;
            mIconResId = icon;
        }

        public int getIconResId() {
            return mIconResId;
        }

        public String getTitle() {
            return mTitle;
        }

        public boolean isSelect() {
            return mIsSelect;
        }

        public void setIsSelect(boolean isSelect) {
            this.mIsSelect = isSelect;
        }

        public void setDisable(boolean disable) {
            isDisable = disable;
        }

        public boolean isDisable() {
            return isDisable;
        }
    }


    // 列表 item view holder
    public class LayerMapViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View containerView;

        /**
         * The container gets the click listener, the alpha, the selected state and the
         * accessibility label; the icon and title views get the content.
         */
        public LayerMapViewHolder(@NonNull View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.cl_layer_map_container);
            iconView = itemView.findViewById(R.id.iv_layer_map);
            titleView = itemView.findViewById(R.id.tv_layer_map);
        }

        public static ImageView getIconView(LayerMapViewHolder holder) {
            return holder.iconView;
        }

        public static TextView getTitleView(LayerMapViewHolder holder) {
            return holder.titleView;
        }

        public static View getContainerView(LayerMapViewHolder holder) {
            return holder.containerView;
        }
    }

    // 列表 item 点击事件回调
    public interface OnLayerMapTypeListener {
        /**
         * Called after the row's flag has been flipped, so type.isSelect() returns the new value.
         */
        void onTypeSelected(LayerMapType type);
    }
}

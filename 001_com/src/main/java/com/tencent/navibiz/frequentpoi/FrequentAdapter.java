/*
 * Binds a list of places to a RecyclerView, followed by one extra footer row that is always last.
 * The kind of each row is chosen by its object type. Home and company entries (FavoritePoi) show
 * either a set or an unset state with edit and delete buttons, while FrequentPoi entries show an
 * address and a delete button only. Taps go from the views through private handlers to a single
 * OnItemActionListener, which gets the item found at the holder's current adapter position. The
 * adapter owns the items list, refills it through setItems and updates a row after a delete
 * through removeItem.
 */
package com.tencent.navibiz.frequentpoi;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import app.location2.LocationController;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

public class FrequentAdapter extends RecyclerView.Adapter {
    /**
     * Backing data. getItemCount adds one to its size for the footer, so positions 0 to size-1 map
     * directly onto this list. setItems refills it in place and keeps the same reference.
     */
    public List<PoiInfo> items = new ArrayList<>();
    /**
     * May be null. The three item handlers check it before calling, but onFooterClicked does not,
     * so a listener must be set before the footer can be tapped.
     */
    public OnItemActionListener listener;
    public Context context;

    public FrequentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Callbacks to the host. Each item callback gets the PoiInfo at the row's current position,
     * and onItemDelete also gets that position so the host can remove the same row later.
     */
    public interface OnItemActionListener {
        void onItemClick(PoiInfo poiInfo);
        void onItemEdit(PoiInfo poiInfo);
        void onItemDelete(int position, PoiInfo poiInfo);
        void onFooterClick();
    }

    /**
     * Holds the views of one item row. Swipe is enabled once here at creation, while click
     * listeners are attached later by bindActions on every bind.
     */
    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public View topSpace;
        public TextView nameView;
        public TextView addressView;
        public TextView distanceView;
        public View deleteContainer;
        public ImageView iconView;
        public View editContainer;
        public View contentLayout;
        public SwipeMenuLayout swipeMenu;

        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.favorite_content_layout);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);
            swipeMenu.setSwipeEnable(true);
            iconView = itemView.findViewById(R.id.iv_favorite_icon);
            distanceView = itemView.findViewById(R.id.tv_distance);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address);
            editContainer = itemView.findViewById(R.id.item_edit_container);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
            topSpace = itemView.findViewById(R.id.topSpace);
        }
    }

    /**
     * Holds the footer row. Only its content view is looked up here, and its click listener is set
     * in onBindViewHolder.
     */
    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public View contentView;

        public FooterViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.frequent_content_layout);
        }
    }

    /**
     * Distance text from the current location to the given coordinate, as produced by
     * DistanceUtils. A null or empty result is replaced by the fixed text "0米".
     */
    public final String formatDistance(GeoCoordinate coordinate) {
        String distance = DistanceUtils.getMyLocationDistanceString(LocationController.getInstance().getCurrentLocation2(), coordinate);
        return TextUtils.isEmpty(distance) ? "0米" : distance;
    }

    @Override
    public int getItemCount() {
        // The extra row is the footer, so an empty list still yields one row. For example, three
        // items give a count of four.
        return items.size() + 1;
    }

    // The last position is the footer, marked with view type -1
    @Override
    public int getItemViewType(int position) {
        // With three items, position 3 is the footer (-1) and positions 0 to 2 are items (0).
        // onCreateViewHolder picks the layout from this value.
        return position == getItemCount() - 1 ? -1 : 0;
    }

    // Home and company entries are cleared instead of removed
    public void removeItem(int position) {
        // For home and company the name, address and id are cleared and the coordinate is set to
        // 0,0, then only that row is rebound. Any PoiInfo that is not a FavoritePoi is taken out
        // of the list, and the rows after it shift up by one.
        if (items.get(position) instanceof FavoritePoi) {
            FavoritePoi favoritePoi = (FavoritePoi) items.get(position);
            if (favoritePoi.isHome() || favoritePoi.isCompany()) {
                favoritePoi.setAddress(null);
                favoritePoi.setPoiName(null);
                favoritePoi.setPoiId(null);
                favoritePoi.setCoordinate(new GeoCoordinate(0, 0));
                notifyItemChanged(position);
            }
        } else {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Copies the given entries into the adapter's own list, and null leaves it empty so only the
     * footer remains. No notify call is made here, so the caller must refresh the view, as
     * onPoisLoaded does with notifyDataSetChanged.
     */
    public void setItems(List<PoiInfo> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Closes the swipe menu first, then reports the item at the holder's current adapter position.
     * While a row is being removed or rebound that position can be NO_POSITION, and the listener
     * is skipped in that case.
     */
    private void onItemClicked(FavoriteViewHolder holder, View view) {
        holder.swipeMenu.closeMenu();
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemClick(items.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Same order as onItemClicked: close the menu, then report the item for editing if the
     * position is still valid.
     */
    private void onItemEditClicked(FavoriteViewHolder holder, View view) {
        holder.swipeMenu.closeMenu();
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onItemEdit(items.get(holder.getAdapterPosition()));
        }
    }

    /**
     * Passes both the position and the item, each read at tap time, because the host performs the
     * actual deletion later.
     */
    private void onItemDeleteClicked(FavoriteViewHolder holder, View view) {
        holder.swipeMenu.closeMenu();
        if (holder.getAdapterPosition() != RecyclerView.NO_POSITION && listener != null) {
            listener.onItemDelete(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
        }
    }

    private void onFooterClicked(View view) {
        listener.onFooterClick();
    }

    /**
     * Called at the end of every item bind, so a reused holder gets fresh lambdas each time. They
     * capture the holder and not a position, which is why the handlers read getAdapterPosition
     * when the click happens.
     */
    public final void bindActions(FavoriteViewHolder holder) {
        holder.contentLayout.setOnClickListener((view) -> onItemClicked(holder, view));
        holder.editContainer.setOnClickListener((view) -> onItemEditClicked(holder, view));
        holder.deleteContainer.setOnClickListener((view) -> onItemDeleteClicked(holder, view));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The footer needs no data. Only its click listener and its accessibility label are set
        // before returning.
        if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.contentView.setOnClickListener((view) -> onFooterClicked(view));
            footerViewHolder.contentView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            footerViewHolder.contentView.setContentDescription("添加常去地点");
            return;
        }
        FavoriteViewHolder favoriteViewHolder = (FavoriteViewHolder) holder;
        // The item is looked up by getAdapterPosition, while topSpace and the spoken ordinals
        // below use the position argument.
        PoiInfo poiInfo = items.get(favoriteViewHolder.getAdapterPosition());
        // topSpace is hidden at position 0 and shown at every other position.
        if (position == 0) {
            favoriteViewHolder.topSpace.setVisibility(View.GONE);
        } else {
            favoriteViewHolder.topSpace.setVisibility(View.VISIBLE);
        }
        if (poiInfo instanceof FavoritePoi) {
            FavoritePoi favoritePoi = (FavoritePoi) poiInfo;
            // Home row. An unset entry (isValid false) shows the prompt text and the not-set icon
            // and hides the distance, edit and delete views. A set entry shows its name, its
            // distance and both buttons.
            if (favoritePoi.isHome()) {
                favoriteViewHolder.nameView.setText(context.getResources().getString(R.string.home));
                if (!favoritePoi.isValid()) {
                    favoriteViewHolder.addressView.setText(R.string.click_to_set_home);
                    favoriteViewHolder.distanceView.setVisibility(View.GONE);
                    favoriteViewHolder.deleteContainer.setVisibility(View.GONE);
                    favoriteViewHolder.iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_home_notlogin));
                    favoriteViewHolder.editContainer.setVisibility(View.GONE);
                    favoriteViewHolder.deleteContainer.setVisibility(View.GONE);
                    // Taps on the prompt text are forwarded to the content layout, so they take
                    // the same path as a row tap: onItemClicked, then the listener's onItemClick.
                    favoriteViewHolder.addressView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            favoriteViewHolder.contentLayout.callOnClick();
                        }
                    });
                } else {
                    favoriteViewHolder.addressView.setText(favoritePoi.getPoiName());
                    // The coordinate is passed longitude first, then latitude, the same order used
                    // in every branch here.
                    String distance = formatDistance(new GeoCoordinate(favoritePoi.getLongitude(), favoritePoi.getLatitude()));
                    if (TextUtils.isEmpty(distance)) {
                        favoriteViewHolder.distanceView.setVisibility(View.GONE);
                    } else {
                        favoriteViewHolder.distanceView.setVisibility(View.VISIBLE);
                        favoriteViewHolder.distanceView.setText(distance);
                    }
                    favoriteViewHolder.iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_home));
                    favoriteViewHolder.editContainer.setVisibility(View.VISIBLE);
                    favoriteViewHolder.deleteContainer.setVisibility(View.VISIBLE);
                }
                // These accessibility labels are set in both the set and the unset state,
                // including on buttons that are hidden.
                favoriteViewHolder.contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.contentLayout.setContentDescription("家;回家");
                favoriteViewHolder.editContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.editContainer.setContentDescription("修改家");
                favoriteViewHolder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.deleteContainer.setContentDescription("删除家");
            } else if (favoritePoi.isCompany()) {
                favoriteViewHolder.nameView.setText(context.getResources().getString(R.string.company));
                if (!favoritePoi.isValid()) {
                    favoriteViewHolder.addressView.setText(R.string.click_to_set_company);
                    favoriteViewHolder.distanceView.setVisibility(View.GONE);
                    favoriteViewHolder.iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_work_notlogin));
                    favoriteViewHolder.editContainer.setVisibility(View.GONE);
                    favoriteViewHolder.deleteContainer.setVisibility(View.GONE);
                    favoriteViewHolder.addressView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            favoriteViewHolder.contentLayout.callOnClick();
                        }
                    });
                } else {
                    favoriteViewHolder.addressView.setText(favoritePoi.getPoiName());
                    String distance = formatDistance(new GeoCoordinate(favoritePoi.getLongitude(), favoritePoi.getLatitude()));
                    if (TextUtils.isEmpty(distance)) {
                        favoriteViewHolder.distanceView.setVisibility(View.GONE);
                    } else {
                        favoriteViewHolder.distanceView.setVisibility(View.VISIBLE);
                        favoriteViewHolder.distanceView.setText(distance);
                    }
                    favoriteViewHolder.iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_work));
                    favoriteViewHolder.editContainer.setVisibility(View.VISIBLE);
                    favoriteViewHolder.deleteContainer.setVisibility(View.VISIBLE);
                }
                favoriteViewHolder.contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.contentLayout.setContentDescription("公司;去公司");
                favoriteViewHolder.editContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.editContainer.setContentDescription("修改公司");
                favoriteViewHolder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                favoriteViewHolder.deleteContainer.setContentDescription("删除公司");
            }
        } else if (poiInfo instanceof FrequentPoi) {
            FrequentPoi frequentPoi = (FrequentPoi) poiInfo;
            String poiName = frequentPoi.getPoiName();
            favoriteViewHolder.iconView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_place_poi_minor));
            favoriteViewHolder.nameView.setText(poiName);
            favoriteViewHolder.editContainer.setVisibility(View.GONE);
            favoriteViewHolder.deleteContainer.setVisibility(View.VISIBLE);
            String poiId = frequentPoi.getPoiId();
            // Points picked on the map without a real POI get a generic address text
            if (!TextUtils.isEmpty(poiId) && poiId.contains("in_nopoi_or_offline_scene_")) {
                favoriteViewHolder.addressView.setText(R.string.near_a_point_on_map);
            } else {
                favoriteViewHolder.addressView.setText(frequentPoi.getAddress());
            }
            String distance = formatDistance(new GeoCoordinate(frequentPoi.getLongitude(), frequentPoi.getLatitude()));
            if (TextUtils.isEmpty(distance)) {
                favoriteViewHolder.distanceView.setVisibility(View.GONE);
            } else {
                favoriteViewHolder.distanceView.setVisibility(View.VISIBLE);
                favoriteViewHolder.distanceView.setText(distance);
            }
            favoriteViewHolder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The spoken ordinal is position minus one. For example, the row at position 3 is
            // announced as item 2.
            favoriteViewHolder.deleteContainer.setContentDescription("删除第" + (position - 1) + "个");
            favoriteViewHolder.contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            favoriteViewHolder.contentLayout.setContentDescription(poiName + ";第" + (position - 1) + "个");
        }
        // Attached last, so every item branch, set or unset, ends with the same click wiring.
        bindActions(favoriteViewHolder);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // -1 comes from getItemViewType for the last position, and every other type uses the item
        // layout. Both are inflated with the adapter's stored context and are not attached to the
        // parent, as RecyclerView requires.
        if (viewType == -1) {
            View footerView = LayoutInflater.from(context).inflate(R.layout.frequent_list_footer, parent, false);
            return new FooterViewHolder(footerView);
        }
        View itemView = LayoutInflater.from(context).inflate(R.layout.frequent_poi_list_item, parent, false);
        return new FavoriteViewHolder(itemView);
    }

    /**
     * Replaces any previous listener. With null, item taps only close the swipe menu.
     */
    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }
}

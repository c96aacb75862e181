/*
 * Binds favourite places into a RecyclerView with swipe menus, edit and delete buttons, the
 * distance from the current location, and optional number badges. The host fills the list through
 * setItems, sets the flags and a FavoriteActionListener, and must refresh the view itself, because
 * setItems sends no change notice. onBindViewHolder fills only entries that are neither home nor
 * company. It also wires click handlers that look the row up again with getAdapterPosition when
 * clicked. removeItem keeps home and company entries in the list but blanks their fields, and
 * removes any other entry.
 */
package com.tencent.navibiz.favorite;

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
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.widget.CircleCornerTextView;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import skin.theme.SkinViewAttrUtils;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import app.location2.LocationController;

public class NewFavoriteListAdapter extends RecyclerView.Adapter<NewFavoriteListAdapter.NewFavoriteViewHolder> {

    private static final String TAG = "FavoriteListAdapter";
    public Context context;

    /**
     * Receives the select, content, edit and delete clicks. Every handler closes the swipe menu
     * first and checks this for null, so with no listener set a click only closes the menu.
     */
    public FavoriteListAdapter.FavoriteActionListener listener;

    /**
     * setItems copies elements into this list, so the list itself is separate from the caller's.
     * The FavoritePoi objects are shared references, though, so the blanking done in removeItem is
     * visible to anyone else holding them.
     */
    public List<FavoritePoi> favoritePois = new ArrayList<>();
    /**
     * Read only while binding, so a change through setShowIndex shows up only on rows that are
     * bound again.
     */
    public boolean showIndex = false;
    /**
     * Both flags are read while binding. editMode is also read again when the content row is
     * clicked.
     */
    public boolean swipeEnabled;
    public boolean editMode;

    public NewFavoriteListAdapter(Context context, boolean swipeEnabled, boolean editMode) {
        this.context = context;
        this.swipeEnabled = swipeEnabled;
        this.editMode = editMode;
    }

    /**
     * DistanceUtils formats the distance from LocationController's current location to the point.
     * A null or empty result is replaced with "0米", so this never returns null or an empty string.
     */
    public final String getDistanceText(GeoCoordinate geoCoordinate) {
        String distance = DistanceUtils.getMyLocationDistanceString(LocationController.getInstance().getCurrentLocation2(), geoCoordinate);
        if (TextUtils.isEmpty(distance)) {
            distance = "0米";
        }
        return distance;
    }

    @Override
    public int getItemCount() {
        return favoritePois.size();
    }

    /**
     * Bounds-checked lookup that returns null instead of throwing. For example, index 3 in a
     * 3-item list, or any negative index, gives null.
     */
    public FavoritePoi getItem(int index) {
        FavoritePoi favoritePoi = null;
        if (index >= 0 && index < getItemCount()) {
            favoritePoi = favoritePois.get(index);
        }
        return favoritePoi;
    }

    @Override
    public void onBindViewHolder(@NonNull NewFavoriteViewHolder holder, int position) {
        FavoritePoi favoritePoi = favoritePois.get(holder.getAdapterPosition());
        // Null, home and company entries are skipped entirely, so a recycled holder for them keeps
        // whatever an earlier binding set.
        if (favoritePoi != null && !favoritePoi.isHome() && !favoritePoi.isCompany()) {
            holder.swipeMenu.setSwipeEnable(swipeEnabled);
            holder.editContainer.setVisibility(editMode ? View.VISIBLE : View.GONE);

            //设置多路线图标
            SkinViewAttrUtils.setImageResource(context, holder.addRouteIcon, R.drawable.ic_via_add );

            SkinViewAttrUtils.setImageResource(context, holder.iconView, R.drawable.ic_common_place_line );
            holder.iconView.setColorFilter(ResourceUtils2.getColor(R.color.text_main_minor));

            //收藏夹名称
            String nickName = favoritePoi.getNickName();
            // With a nickname, the nickname is the main line and the real place name moves to the
            // second line. Without one, the place name is the main line and the second line is
            // hidden.
            if (TextUtils.isEmpty(nickName)) {
                holder.nameText.setText(favoritePoi.getPoiName());
                holder.poiNameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(nickName);
                holder.poiNameText.setText(favoritePoi.getPoiName());
                holder.poiNameText.setVisibility(View.VISIBLE);
            }
            holder.deleteContainer.setVisibility(View.VISIBLE);

            String poiId = favoritePoi.getPoiId();
            // The marker is matched as a substring anywhere in the id. A null or empty id falls
            // through to the stored address.
            if (!TextUtils.isEmpty(poiId) && poiId.contains("in_nopoi_or_offline_scene_")) {//无poi或离线场景：附近地图上的一点
                holder.addressText.setText(R.string.near_a_point_on_map);
            } else {
                //收藏地址
                holder.addressText.setText(favoritePoi.getAddress());
            }
            //距离
            String distance = getDistanceText(new GeoCoordinate(favoritePoi.getLongitude(), favoritePoi.getLatitude()));
            if (TextUtils.isEmpty(distance)) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(distance);
            }
            holder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The spoken label uses the one-based bind position, so position 0 reads 删除第1个. It is
            // not updated if rows shift without being bound again.
            holder.deleteContainer.setContentDescription(
                    "删除第" + (position + 1) + "个");
            // Without the index, the badge is hidden and its label cleared. A recycled row that
            // once had a badge then shows the plain icon again.
            if (showIndex) {
                bindNumberBadge(holder.speechCorner, holder.iconView, position);
            } else {
                holder.speechCorner.setVisibility(View.GONE);
                holder.speechCorner.setContentDescription("");
                holder.iconView.setVisibility(View.VISIBLE);
            }

            // onContentClick receives the entry captured at bind time. The select branch instead
            // looks the entry up again at the adapter position current when the click happens.
            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TLog.d(TAG, "Content Container Click:position=" + holder.getAdapterPosition());
                    holder.swipeMenu.closeMenu();
                    if (listener != null) {
                        // NO_POSITION means the row is being removed or the adapter is in the
                        // middle of an update, so the click is logged and dropped.
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            TLog.e(TAG, "Content Container Click:position=-1");
                        } else {
                            if (editMode && !favoritePois.get(holder.getAdapterPosition()).isHome() && !favoritePois.get(holder.getAdapterPosition()).isCompany()) {
                                listener.onSelectClick(favoritePois.get(holder.getAdapterPosition()));
                            } else {
                                listener.onContentClick(favoritePoi);
                            }
                        }
                    }
                }
            });

            holder.editContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TLog.d(TAG, "Edit Click:position=" + holder.getAdapterPosition());
                    holder.swipeMenu.closeMenu();
                    if (listener != null) {
                        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                            TLog.e(TAG, "Edit Click:position=-1");
                        } else {
                            FavoritePoi poi = favoritePois.get(holder.getAdapterPosition());
                            // The entry is read from the list at click time, not captured at bind
                            // time. Home and company entries go to onEditClick, and any other
                            // entry is handled like a content click.
                            if (poi.isHome() || poi.isCompany()) {
                                listener.onEditClick(poi);
                            } else {
                                listener.onContentClick(poi);
                            }
                        }
                    }
                }
            });

            holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TLog.d(TAG, "Delete Click:position=" + holder.getAdapterPosition());
                    holder.swipeMenu.closeMenu();
                    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        TLog.e(TAG, "Delete Click:position=-1");
                    } else {
                        if (listener != null) {
                            // The listener gets the click-time adapter position together with the
                            // entry, so it can pass that position straight to removeItem.
                            listener.onDeleteClick(holder.getAdapterPosition(), favoritePois.get(holder.getAdapterPosition()));
                        }
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public NewFavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false, so the item gets the parent's layout params while RecyclerView
        // attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_list_item, parent, false);
        return new NewFavoriteViewHolder(view);
    }

    /**
     * position must be a valid index, or List.get throws IndexOutOfBoundsException.
     */
    public void removeItem(int position) {
        FavoritePoi poi = favoritePois.get(position);
        // Home and company slots stay in the list: address, name and id are nulled, the coordinate
        // is set to 0,0, and notifyItemChanged redraws the row in place. Other entries are
        // removed, and notifyItemRemoved shifts the positions of the later rows.
        if (poi.isHome() || poi.isCompany()) {
            poi.setAddress(null);
            poi.setPoiName(null);
            poi.setPoiId(null);
            poi.setCoordinate(new GeoCoordinate(0.0, 0.0));
            notifyItemChanged(position);
        } else {
            favoritePois.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setShowIndex(boolean showIndex) {
        this.showIndex = showIndex;
    }

    /**
     * A null list is ignored and the current items are kept. No notify call is made here, so the
     * RecyclerView shows new items only after the caller notifies the adapter.
     */
    public void setItems(List<FavoritePoi> list) {
        if (list != null) {
            favoritePois.clear();
            favoritePois.addAll(list);
        }
    }

    /**
     * Looks up every child view once per inflated row, so binding does not repeat findViewById.
     */
    public class NewFavoriteViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public SwipeMenuLayout swipeMenu;
        public TextView distanceText;
        public ImageView iconView;
        public TextView nameText;
        public TextView poiNameText;
        public TextView addressText;
        public View editContainer;
        public View deleteContainer;
        public CircleCornerTextView speechCorner;
        public ImageView addRouteIcon;
        public NewFavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.favorite_content_layout);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);
            iconView = itemView.findViewById(R.id.iv_favorite_icon);
            distanceText = itemView.findViewById(R.id.tv_distance);
            nameText = itemView.findViewById(R.id.tv_name);
            poiNameText = itemView.findViewById(R.id.tv_poi_name);
            addressText = itemView.findViewById(R.id.tv_address);
            editContainer = itemView.findViewById(R.id.item_edit_container);
            addRouteIcon = itemView.findViewById(R.id.iv_add_route);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
            speechCorner = itemView.findViewById(R.id.tv_speech_corner);
        }
    }

    public void setListener(FavoriteListAdapter.FavoriteActionListener listener) {
        this.listener = listener;
    }


    /**
     * Shows a one-based number in place of the icon. The icon becomes INVISIBLE rather than GONE,
     * so it keeps its space in the row. A badgeView that is not a CircleCornerTextView is left
     * untouched. Day or night mode is read from the skin manager on every bind.
     */
    public void bindNumberBadge(View badgeView, View iconView, int position) {
        if (badgeView instanceof CircleCornerTextView) {
            TLog.d(TAG, "position=" + position);
            CircleCornerTextView badgeTextView = (CircleCornerTextView) badgeView;
            badgeTextView.setDayNightMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
            // Example: position 2 shows 3 and reads 第3个. The else branch is reached only for a
            // negative position.
            int number = position + 1;
            if (number > 0) {
                badgeTextView.setNumber(number);
                badgeTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                badgeTextView.setContentDescription("第" + number + "个");
                iconView.setVisibility(View.INVISIBLE);
                badgeTextView.setVisibility(View.VISIBLE);
            } else {
                badgeTextView.setVisibility(View.GONE);
                badgeTextView.setContentDescription("");
                iconView.setVisibility(View.VISIBLE);
            }
        }
    }
}

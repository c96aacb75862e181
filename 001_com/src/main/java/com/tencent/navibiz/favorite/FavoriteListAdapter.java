/*
 * Shows saved places in a RecyclerView and treats home and company rows differently from ordinary
 * ones. setFavorites copies entries into the adapter-owned list. onBindViewHolder fills each
 * recycled FavoriteViewHolder from that list, using the flags given at construction, and each
 * row's click areas pass the current entry to a FavoriteActionListener. Distances are measured
 * against the current location at bind time, and an optional numbered badge can take the place of
 * the row icon. removeItem clears home and company entries in place but drops ordinary entries, so
 * home and company rows keep their place in the list.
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
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.location2.LocationController;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.widget.CircleCornerTextView;
import com.tencent.pangu.mapbase.common.GeoCoordinate;

import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

import skin.theme.SkinViewAttrUtils;

public class FavoriteListAdapter extends RecyclerView.Adapter<FavoriteListAdapter.FavoriteViewHolder> {

    private static final String TAG = "FavoriteListAdapter";

    /**
     * Every bind reads these flags. swipeEnabled switches each row's swipe menu and picks the
     * tap-to-set wording for unset home and company. selectMode hides the edit icon on home and
     * company rows, shows the edit area on ordinary rows and routes content clicks. Changing a
     * flag affects only rows bound after the change.
     */
    public Context context;
    public boolean swipeEnabled;
    public boolean selectMode;
    public boolean viaSelected;

    /**
     * The adapter owns this list. setFavorites replaces its contents but never the reference, so
     * click handlers and removeItem always read the same object, and its indices match adapter
     * positions.
     */
    public List<FavoritePoi> favorites = new ArrayList<>();
    public FavoriteActionListener listener;
    /**
     * When true, rows from position 2 onward show a number badge instead of the icon; the
     * numbering is worked through in updateIndexBadge.
     */
    public boolean showSerialNumber = false;

    public FavoriteListAdapter(Context context, boolean swipeEnabled, boolean selectMode, boolean viaSelected){
        this.context = context;
        this.swipeEnabled = swipeEnabled;
        this.selectMode = selectMode;
        this.viaSelected = viaSelected;
    }

    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * 根据位置返回FavoritePoi
     * @param position 要返回的POI的位置
     * @return 相对应的POI，位置无效时为null
     */
    @Nullable
    public FavoritePoi getItem(int position) {
        // A position equal to the size is also out of range, so an empty list gives null for every
        // position.
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return favorites.get(position);
    }

    public void setShowSerialNumber(boolean showSerialNumber) {
        this.showSerialNumber = showSerialNumber;
    }

    public class FavoriteViewHolder extends RecyclerView.ViewHolder {
        public View contentLayout;
        public SwipeMenuLayout swipeMenu;
        public ImageView icon;
        public TextView distanceText;
        public TextView nameText;
        public TextView poiNameText;
        public TextView addressText;
        public View editContainer;
        public ImageView addRouteIcon;
        public View deleteContainer;
        public CircleCornerTextView speechCorner;

        /**
         * Each child view is looked up once per holder, so every later bind reuses these
         * references instead of searching the item view again.
         */
        public FavoriteViewHolder(@NonNull View itemView) {
            super(itemView);
            contentLayout = itemView.findViewById(R.id.favorite_content_layout);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);
            icon = itemView.findViewById(R.id.iv_favorite_icon);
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

    /**
     * 设置FavoriteActionListener
     * @param listener 要设置的FavoriteActionListener
     */
    public void setListener(FavoriteActionListener listener) {
        this.listener = listener;
    }

    /***
     * 更新收藏数据
     * @param favorites 新的收藏列表，为null时不更新
     */
    public void setFavorites(List<FavoritePoi> favorites) {
        // The entries are copied, so later changes to the caller's list do not reach the adapter.
        // No notify call is made here, so visible rows change only after the caller notifies the
        // adapter.
        if (favorites != null) {
            this.favorites.clear();
            this.favorites.addAll(favorites);
        }
    }

    @NonNull
    @Override
    public FavoriteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the item the parent's layout
        // params and leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.favorite_list_item, parent, false);
        return new FavoriteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final FavoriteViewHolder holder, int holderPosition) {
        // The item comes from holderPosition, which is always valid during bind, even while a
        // change is still pending, for example right after removeItem.
        final FavoritePoi item = favorites.get(holderPosition);
        // A null entry returns before anything is set, listeners included, so the holder keeps
        // whatever its previous bind left.
        if (item == null) {
            return;
        }
        // Recycled holders keep whatever state the last bind left: the color filter, the
        // visibility of poiNameText and addRouteIcon and the swipe flag. They are reset first so a
        // home, company or ordinary row does not inherit another kind's look.
        holder.icon.clearColorFilter();
        holder.addRouteIcon.setVisibility(View.VISIBLE);
        holder.swipeMenu.setSwipeEnable(swipeEnabled);
        holder.poiNameText.setVisibility(View.GONE);
        // A home row shows fixed title text rather than the POI name. An unset (invalid) entry
        // gets a placeholder icon and a prompt, and its distance and delete area are hidden.
        if (item.isHome()) {
            holder.editContainer.setVisibility(View.VISIBLE);
            holder.nameText.setText(context.getResources().getString(R.string.home));
            if (!selectMode) {
                SkinViewAttrUtils.setImageResource(context, holder.addRouteIcon, R.drawable.ic_common_edit);
            } else {
                // In select mode the edit icon is hidden on home rows. The reset at the start of
                // the bind makes it visible again for the next row bound to this holder.
                holder.addRouteIcon.setVisibility(View.GONE);
            }
            holder.deleteContainer.setVisibility(item.isValid() ? View.VISIBLE : View.GONE);
            if (!item.isValid()) {
                SkinViewAttrUtils.setImageResource(context, holder.icon, R.drawable.ic_home_notlogin);
                // With swiping enabled the prompt invites a tap to set home; otherwise it only
                // says that home is not set.
                holder.addressText.setText(context.getResources().getString(swipeEnabled ? R.string.click_to_set_home : R.string.not_set_home));
                holder.distanceText.setVisibility(View.GONE);
                holder.deleteContainer.setVisibility(View.GONE);
            } else {
                SkinViewAttrUtils.setImageResource(context, holder.icon, R.drawable.ic_common_home);
                holder.addressText.setText(item.getPoiName());
                // The distance is measured from the location held at bind time, so it updates only
                // when the row is bound again.
                String distance = formatDistance(new GeoCoordinate(item.getLongitude(), item.getLatitude()));
                if(TextUtils.isEmpty(distance)) {
                    holder.distanceText.setVisibility(View.GONE);
                } else {
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText(distance);
                }
            }
            holder.editContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.editContainer.setContentDescription("修改家/编辑家");
            holder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.deleteContainer.setContentDescription("");
        } else if (item.isCompany()) {
            holder.editContainer.setVisibility(View.VISIBLE);
            holder.nameText.setText(context.getResources().getString(R.string.company));
            if (!selectMode) {
                SkinViewAttrUtils.setImageResource(context, holder.addRouteIcon, R.drawable.ic_common_edit);
            } else {
                holder.addRouteIcon.setVisibility(View.GONE);
            }
            holder.deleteContainer.setVisibility(item.isValid() ? View.VISIBLE : View.GONE);
            if (!item.isValid()) {
                SkinViewAttrUtils.setImageResource(context, holder.icon, R.drawable.ic_work_notlogin);
                holder.addressText.setText(context.getResources().getString(swipeEnabled ? R.string.click_to_set_company : R.string.not_set_company));
                holder.distanceText.setVisibility(View.GONE);
            } else {
                SkinViewAttrUtils.setImageResource(context, holder.icon, R.drawable.ic_common_company);
                holder.addressText.setText(item.getPoiName());
                String distance = formatDistance(new GeoCoordinate(item.getLongitude(), item.getLatitude()));
                if(TextUtils.isEmpty(distance)) {
                    holder.distanceText.setVisibility(View.GONE);
                } else {
                    holder.distanceText.setVisibility(View.VISIBLE);
                    holder.distanceText.setText(distance);
                }
            }
            holder.editContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.editContainer.setContentDescription("修改公司/编辑公司");
            holder.deleteContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            holder.deleteContainer.setContentDescription("");
        } else {
            // On an ordinary row the edit area shows only in select mode. Its click falls through
            // to onContentClick because the row is neither home nor company.
            holder.editContainer.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            // viaSelected picks one of two route icons, and the same icon is used for every
            // ordinary row.
            SkinViewAttrUtils.setImageResource(context, holder.addRouteIcon, viaSelected ? R.drawable.ic_via_route : R.drawable.ic_via_add);
            SkinViewAttrUtils.setImageResource(context, holder.icon, R.drawable.ic_common_place_line);
            // Only ordinary rows get this tint; clearColorFilter at the start of bind removes it
            // for the next home or company row.
            holder.icon.setColorFilter(ResourceUtils2.getColor(R.color.text_main_minor));
            String nickName = item.getNickName();
            // With a nickname, the nickname becomes the title and the POI name moves to the second
            // text line. Without one, the POI name is the title and the second line stays hidden.
            if (TextUtils.isEmpty(nickName)) {
                holder.nameText.setText(item.getPoiName());
                holder.poiNameText.setVisibility(View.GONE);
            } else {
                holder.nameText.setText(nickName);
                holder.poiNameText.setText(item.getPoiName());
                holder.poiNameText.setVisibility(View.VISIBLE);
            }
            holder.deleteContainer.setVisibility(View.VISIBLE);
            String poiId = item.getPoiId();
            // An entry whose id contains this marker shows a generic map-point text instead of its
            // stored address. A null or empty id skips the check.
            if(!TextUtils.isEmpty(poiId) && poiId.contains("in_nopoi_or_offline_scene_")) {
                holder.addressText.setText(R.string.near_a_point_on_map);
            } else {
                holder.addressText.setText(item.getAddress());
            }
            String distance = formatDistance(new GeoCoordinate(item.getLongitude(), item.getLatitude()));
            if(TextUtils.isEmpty(distance)) {
                holder.distanceText.setVisibility(View.GONE);
            } else {
                holder.distanceText.setVisibility(View.VISIBLE);
                holder.distanceText.setText(distance);
            }
        }
        // The badge is set on both paths because holders are recycled. With numbering off, the
        // badge and its description are cleared and the icon is shown again.
        if (showSerialNumber) {
            updateIndexBadge(holder.speechCorner, holder.icon, holderPosition);
        } else {
            holder.speechCorner.setVisibility(View.GONE);
            holder.speechCorner.setContentDescription("");
            holder.icon.setVisibility(View.VISIBLE);
        }

        // Handlers look up getAdapterPosition when the click happens, not holderPosition, because
        // rows can shift after bind. NO_POSITION, for example while a removal is pending, only
        // logs and calls no callback.
        holder.contentLayout.setOnClickListener(v -> {
            TLog.d(TAG, "Content Container Click:position=" + holder.getAdapterPosition());
            holder.swipeMenu.closeMenu();
            if (listener != null) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    // In select mode an ordinary row calls onSelectClick with the entry at the
                    // current position. Home and company rows, and any click outside select mode,
                    // call onContentClick with the entry captured at bind.
                    if (selectMode && !(favorites.get(holder.getAdapterPosition()).isHome() || favorites.get(holder.getAdapterPosition()).isCompany())) {
                        listener.onSelectClick(favorites.get(holder.getAdapterPosition()));
                    } else {
                        listener.onContentClick(item);
                    }
                } else {
                    TLog.e(TAG, "Content Container Click:position=" + RecyclerView.NO_POSITION);
                }
            }
        });
        // Home and company rows go to onEditClick. On other rows the edit area acts like a content
        // click.
        holder.editContainer.setOnClickListener(v -> {
            TLog.d(TAG, "Edit Click:position=" + holder.getAdapterPosition());
            holder.swipeMenu.closeMenu();
            if (listener != null) {
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    FavoritePoi favoritePoi = favorites.get(holder.getAdapterPosition());
                    if (favoritePoi.isHome() || favoritePoi.isCompany()) {
                        listener.onEditClick(favoritePoi);
                    } else {
                        listener.onContentClick(favoritePoi);
                    }
                } else {
                    TLog.e(TAG, "Edit Click:position=" + RecyclerView.NO_POSITION);
                }
            }
        });
        // Here the position is checked before the listener, the reverse of the other handlers.
        // Both the position and the entry are passed, and that position is the form removeItem
        // takes.
        holder.deleteContainer.setOnClickListener(v -> {
            TLog.d(TAG, "Delete Click:position=" + holder.getAdapterPosition());
            holder.swipeMenu.closeMenu();
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                if (listener != null) {
                    listener.onDeleteClick(holder.getAdapterPosition(), favorites.get(holder.getAdapterPosition()));
                }
            } else {
                TLog.e(TAG, "Delete Click:position=" + RecyclerView.NO_POSITION);
            }
        });
    }

    /**
     * Home and company entries stay in the list with address, name and id set to null and the
     * coordinate set to (0, 0), and only their row is redrawn. Other entries are removed and later
     * rows move up by one. A position outside the list throws from List.get.
     */
    public void removeItem(int position) {
        FavoritePoi item = favorites.get(position);
        if (item.isHome() || item.isCompany()) {
            item.setAddress(null);
            item.setPoiName(null);
            item.setPoiId(null);
            item.setCoordinate(new GeoCoordinate(0, 0));
            notifyItemChanged(position);
        } else {
            favorites.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * 根据当前的位置和目标POI确定和展示需要进行的格式化
     * @param pos 目标POI的位置
     * @return 距离的展示文案
     */
    public final String formatDistance(GeoCoordinate pos) {
        GeoCoordinate myLocation = LocationController.getInstance().getCurrentLocation2();
        String distanceStr = DistanceUtils.getMyLocationDistanceString(myLocation, pos);
        return TextUtils.isEmpty(distanceStr) ? "0米" : distanceStr;
    }

    /**
     * 更新文字图标
     * @param corner 文本
     * @param placeHolder 图标
     * @param position 位置
     */
    public void updateIndexBadge(View corner, final View placeHolder, int position) {
        // For any view that is not a CircleCornerTextView, both views are left as they were.
        if (!(corner instanceof CircleCornerTextView)) {
            return;
        }
        TLog.d(TAG, "position=" + position);
        final CircleCornerTextView badgeView = (CircleCornerTextView) corner;
        // The badge's day or night look is read from the skin manager on each call.
        badgeView.setDayNightMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
        // Positions 0 and 1 never get a number. From position 2 on, the number is position minus
        // one: position 2 shows 1, and position 5 shows 4 with the spoken description "第4个".
        if (position < 2) {
            corner.setVisibility(View.GONE);
            placeHolder.setVisibility(View.VISIBLE);
        } else {
            int serialNumber = position - 1;
            if (serialNumber > 0) {
                badgeView.setNumber(serialNumber);
                badgeView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                badgeView.setContentDescription("第" + serialNumber + "个");
                placeHolder.setVisibility(View.INVISIBLE);
                corner.setVisibility(View.VISIBLE);
            } else {
                corner.setVisibility(View.GONE);
                corner.setContentDescription("");
                placeHolder.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * A callback runs only while a listener is set and only when the holder has a valid adapter
     * position at click time.
     */
    public interface FavoriteActionListener {
        void onDeleteClick(int position, FavoritePoi poi);
        void onContentClick(FavoritePoi poi);
        void onSelectClick(FavoritePoi poi);
        void onEditClick(FavoritePoi poi);
    }
}

/*
 * Shows location-share points in a RecyclerView with one trailing footer row that clears the
 * history. setPois copies the points and appends a blank LocationSharePoiInfo, and getItemViewType
 * treats the last index as that footer, so list contents and view types agree only while that
 * sentinel stays at the end. onBindViewHolder fills each point row and wires its three touch areas
 * to shareItem, clickItem and routeItem, which pass a PoiInfo or a position to the
 * OnItemActionListener; the footer's button goes to clearHistory. The flags stored by setModes
 * decide each row's icon and whether rows can be swiped.
 */
package com.tencent.naviusercenter.share.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.naviusercenter.R;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;

import java.util.ArrayList;

import app.skin3.ResourceUtils2;

public class ReceiveLocationShareAdapter<T extends LocationSharePoiInfo>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the points plus the blank footer entry appended by setPois; it stays null until
     * setPois is first called, which makes getItemCount return 0.
     */
    public ArrayList<T> pois;
    public Context context;
    /**
     * Passed unchanged to onClearHistory by the footer button; it is only set through
     * setSelectedPosition and is not tied to any row of pois.
     */
    public int selectedPosition;
    /**
     * Raw-typed listener; every click handler checks it for null, so clicks before
     * setOnItemClickListener do nothing.
     */
    public OnItemActionListener itemClickListener;

    /**
     * Read on each bind: when true, rows cannot be swiped and, unless isRouteEnd is also true,
     * show ic_via_add instead of ic_via_route. setModes stores it without notifying, so rows show
     * a new value only after they are bound again.
     */
    public boolean isFavoriteCled;
    public boolean isRouteEnd;

    /**
     * Footer row holding the clear button; it is styled in the constructor and again by applyStyle
     * on every bind, so a recycled footer picks up the current color and background resources.
     */
    public static class ClearHistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView clearButton;

        public ClearHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            clearButton = itemView.findViewById(R.id.tv_clear_rec_loc);

            clearButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            clearButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_rec_loc_from_wechat_clear));
        }

        public static TextView getClearButton(ClearHistoryViewHolder holder) {
            return holder.clearButton;
        }

        public void applyStyle() {
            clearButton.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            clearButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_rec_loc_from_wechat_clear));
        }
    }

    /**
     * Row for one point: name, address, route icon, a delete area inside the swipe menu, and a
     * divider. applyTheme reapplies the text and divider colors on every bind.
     */
    public static class RecHistoryViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout containerLayout;
        public TextView nameView;
        public TextView addressView;
        public ImageView routeIcon;
        public FrameLayout deleteContainer;
        public View divider;
        public SwipeMenuLayout swipeMenu;

        public RecHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            containerLayout = itemView.findViewById(R.id.rec_from_wechat_container_cl);
            // The tips icon is tinted only here; applyTheme does not touch it again.
            ImageView tipIcon = itemView.findViewById(R.id.iv_tips_icon);
            tipIcon.setColorFilter(ResourceUtils2.getColor(R.color.text_main_minor));

            nameView = itemView.findViewById(R.id.tv_history_name);
            nameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));

            addressView = itemView.findViewById(R.id.tv_history_address);
            addressView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));

            routeIcon = itemView.findViewById(R.id.iv_rout);

            deleteContainer = itemView.findViewById(R.id.item_delete_container);

            divider = itemView.findViewById(R.id.divide);
            divider.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));

            swipeMenu = itemView.findViewById(R.id.swipe_menu_container);
        }

        public static TextView getAddressView(RecHistoryViewHolder holder) {
            return holder.addressView;
        }

        public static TextView getNameView(RecHistoryViewHolder holder) {
            return holder.nameView;
        }

        public static ImageView getRouteIcon(RecHistoryViewHolder holder) {
            return holder.routeIcon;
        }

        public static FrameLayout getDeleteContainer(RecHistoryViewHolder holder) {
            return holder.deleteContainer;
        }

        public static ConstraintLayout getContainerLayout(RecHistoryViewHolder holder) {
            return holder.containerLayout;
        }

        public void setSwipeEnabled(boolean enabled) {
            swipeMenu.setSwipeEnable(enabled);
        }

        public void applyTheme() {
            nameView.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            addressView.setTextColor(ResourceUtils2.getColor(R.color.text_main_minor));
            divider.setBackgroundColor(ResourceUtils2.getColor(R.color.shape_neutral_split_line));
        }
    }

    public ReceiveLocationShareAdapter(Context context) {
        this.context = context;
    }

    /**
     * Bound to the route icon; the row's point is converted with toPoiInfo and sent to
     * onShareClick.
     */
    private void shareItem(LocationSharePoiInfo poiInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.onShareClick(toPoiInfo((T) poiInfo));
        }
    }

    /**
     * Bound to the delete area. The position is read when the click happens rather than captured
     * at bind time, so it follows rows that moved after removals; NO_POSITION drops the click.
     * onItemClick receives the raw list entry, not a PoiInfo.
     */
    private void clickItem(RecHistoryViewHolder viewHolder, View v) {
        if (itemClickListener != null) {
            int position = viewHolder.getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            itemClickListener.onItemClick(position, pois.get(position));
        }
    }

    /**
     * Bound to the whole row container; sends the converted point to onRouteClick.
     */
    private void routeItem(LocationSharePoiInfo poiInfo, View v) {
        if (itemClickListener != null) {
            itemClickListener.onRouteClick(toPoiInfo((T) poiInfo));
        }
    }

    private void clearHistory(View v) {
        if (itemClickListener != null) {
            itemClickListener.onClearHistory(selectedPosition);
        }
    }

    @Override
    public int getItemCount() {
        if (pois == null || pois.isEmpty()) {
            return 0;
        }
        return pois.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last index is always the footer: with two points plus the sentinel the count is 3,
        // so position 2 gets type 2 and positions 0 and 1 get type 1.
        if (position == getItemCount() - 1) {
            return 2;
        }
        return 1;
    }

    /**
     * Builds a new PoiInfo each call; the address fills both the show name and the address, and
     * the coordinate is built longitude first, then latitude.
     */
    public final PoiInfo toPoiInfo(T poiInfo) {
        PoiInfo curPoiInfo = new PoiInfo();
        curPoiInfo.setPoiName(poiInfo.getName());
        curPoiInfo.setPoiShowName(poiInfo.getAddress());
        curPoiInfo.setAddress(poiInfo.getAddress());
        curPoiInfo.setCoordinate(new GeoCoordinate(poiInfo.getLng(), poiInfo.getLat()));
        curPoiInfo.setPoiId(poiInfo.getPoiId());
        return curPoiInfo;
    }

    /**
     * 如果只有一个条目，则点击删除时，直接刷新列表
     *
     * @param position
     */
    public void removeItem(int position) {
        // Indexes at or past size - 1 are ignored, which keeps the trailing footer entry in place:
        // with three entries, only 0 and 1 can be removed.
        if (pois == null || position >= pois.size() - 1) {
            return;
        }
        pois.remove(position);
        if (pois.isEmpty()) {
            notifyDataSetChanged();
        } else {
            // Only the removed row is notified; later rows keep their old click handlers, which
            // still work because clickItem reads the position at click time and the other handlers
            // hold the point itself.
            notifyItemRemoved(position);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setPois(ArrayList<T> pois) {
        // The first call keeps the caller's list itself, so the footer is appended to that list
        // too; later calls clear and refill the adapter's list.
        if (this.pois == null) {
            this.pois = pois;
        } else {
            this.pois.clear();
            this.pois.addAll(pois);
        }
        // The blank entry is the footer sentinel that getItemViewType maps to the clear row. No
        // notify call is made here.
        LocationSharePoiInfo poiInfo = new LocationSharePoiInfo();
        this.pois.add((T) poiInfo);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Type 1 rows get RecHistoryViewHolder; any other holder is taken to be the footer, so the
        // cast in the else branch relies on onCreateViewHolder's mapping.
        if (holder instanceof RecHistoryViewHolder) {
            RecHistoryViewHolder recHistoryViewHolder = (RecHistoryViewHolder) holder;
            recHistoryViewHolder.applyTheme();
            LocationSharePoiInfo poiInfo = pois.get(position);
            // A null or empty address hides the line; the VISIBLE call in the other branch
            // restores a recycled holder that was hidden before.
            if (TextUtils.isEmpty(poiInfo.getAddress())) {
                recHistoryViewHolder.addressView.setVisibility(View.GONE);
            } else {
                recHistoryViewHolder.addressView.setVisibility(View.VISIBLE);
                recHistoryViewHolder.addressView.setText(poiInfo.getAddress());
            }
            recHistoryViewHolder.nameView.setText(poiInfo.getName());

            recHistoryViewHolder.setSwipeEnabled(!isFavoriteCled);

            Drawable routeIconDrawable;
            // Only favorite mode without isRouteEnd shows the add icon; every other combination of
            // the two flags shows the route icon.
            if (isFavoriteCled && !isRouteEnd) {
                routeIconDrawable = ResourceUtils2
                        .getDrawable(R.drawable.ic_via_add);
            } else {
                routeIconDrawable = ResourceUtils2
                        .getDrawable(R.drawable.ic_via_route);
            }
            recHistoryViewHolder.routeIcon.setImageDrawable(routeIconDrawable);
            // Listeners are replaced on every bind; the share and route lambdas capture the point
            // itself, while the delete lambda captures the holder and resolves the position later.
            recHistoryViewHolder.routeIcon.setOnClickListener(v -> shareItem(poiInfo, v));
            recHistoryViewHolder.deleteContainer.setOnClickListener(v -> clickItem(recHistoryViewHolder, v));
            recHistoryViewHolder.containerLayout.setOnClickListener(v -> routeItem(poiInfo, v));
        } else {
            ClearHistoryViewHolder clearHistoryViewHolder = (ClearHistoryViewHolder) holder;
            clearHistoryViewHolder.applyStyle();
            clearHistoryViewHolder.clearButton.setOnClickListener(v -> clearHistory(v));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 inflates a point row; any other type, in practice the footer's type 2, inflates
        // the clear row.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rec_from_wechat_list, parent, false);
            return new RecHistoryViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_location_rec_history_clear, parent, false);
            return new ClearHistoryViewHolder(view);
        }
    }

    public void setModes(boolean isFavoriteCled, boolean isRouteEnd) {
        this.isFavoriteCled = isFavoriteCled;
        this.isRouteEnd = isRouteEnd;
    }

    public void setOnItemClickListener(OnItemActionListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * T types only the entry passed to onItemClick; the adapter holds this interface raw.
     */
    public interface OnItemActionListener<T> {
        void onRouteClick(PoiInfo poi);

        void onItemClick(int position, T poi);

        void onClearHistory(int position);

        void onShareClick(PoiInfo poi);
    }
}

/*
 * Shows favorite POIs as swipeable rows with name, distance from the current location and address.
 * The list is held by reference from setFavorites, so the owner may change it and then notify.
 * Taps on the row or its delete area become ItemActionListener calls carrying the item's current
 * adapter position and the POI at that position.
 */
package com.tencent.navibiz.favorite;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.widget.SwipeMenuLayout;
import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;

import app.location2.LocationController;

import java.util.List;

public class FavLabelGroupAdapter extends RecyclerView.Adapter<FavLabelGroupAdapter.FavLabelViewHolder> {

    /**
     * Null until setFavorites is called; getItemCount and onBindViewHolder treat null as an empty
     * list.
     */
    public List<FavoritePoi> favorites;

    public Context context;
    public ItemActionListener listener;

    public FavLabelGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return favorites == null ? 0 : favorites.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FavLabelViewHolder holder, int position) {

        // Guards against binding when the list shrank or is absent; the row then keeps its
        // previous content.
        if (favorites == null || favorites.isEmpty() || position >= favorites.size()) {
            return;
        }
        holder.bind(favorites.get(position));

        // Listeners are set on each bind and read the position at click time, not the bound
        // position, because earlier deletes can shift rows.
        holder.getDeleteContainer().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TLog.d("FavLabelGroupAdapter", "Delete Click:position=" + holder.getAdapterPosition());
                // The swipe menu is closed before the position check, so it also closes on a
                // dropped click.
                holder.getSwipeMenuLayout().closeMenu();
                // A holder no longer tied to an item has no position, so the click is dropped.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    if (listener != null) {
                        listener.onDelete(holder.getAdapterPosition(), favorites.get(holder.getAdapterPosition()));
                    }
                } else {
                    TLog.e("FavLabelGroupAdapter", "Delete Click:position=-1");
                }
            }
        });

        holder.getGroupLayout().setOnClickListener(view -> onItemActionClick(holder, view));
    }

    @NonNull
    @Override
    public FavLabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_fav_label_list_view_item, parent, false);
        return new FavLabelViewHolder(view);
    }

    private void onItemActionClick(FavLabelViewHolder holder, View view) {
        // Clicks with no listener or on a holder detached from the adapter are ignored.
        if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
            listener.onRun(holder.getAdapterPosition(), favorites.get(holder.getAdapterPosition()));
        }
    }

    public interface ItemActionListener {
        void onDelete(int position, FavoritePoi favoritePoi);

        void onRun(int position, FavoritePoi favoritePoi);
    }

    public static class FavLabelViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;

        public TextView addressView;

        public SwipeMenuLayout swipeMenuLayout;

        public FrameLayout deleteContainer;

        public ConstraintLayout groupLayout;

        /**
         * Views are looked up once here and reused on every bind of a recycled holder.
         */
        public FavLabelViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeMenuLayout = itemView.findViewById(R.id.swipe_menu_container);
            groupLayout = itemView.findViewById(R.id.fav_label_group_layout);
            nameView = itemView.findViewById(R.id.tv_name);
            addressView = itemView.findViewById(R.id.tv_address_info);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
        }

        public void bind(FavoritePoi favoritePoi) {
            nameView.setText(favoritePoi.getPoiName());
            // Distance is measured from the location known at bind time, so it does not change
            // until the row is bound again.
            String distance = DistanceUtils.getMyLocationDistanceString(LocationController.getInstance().getCurrentLocation2(), favoritePoi.getCoordinate());
            // An empty distance string falls back to the zero-metre text; the address line is the
            // distance, a space, then the address.
            distance = TextUtils.isEmpty(distance) ? "0米" : distance;
            addressView.setText((distance) + " " + favoritePoi.getAddress());
        }

        public SwipeMenuLayout getSwipeMenuLayout() {
            return swipeMenuLayout;
        }

        public FrameLayout getDeleteContainer() {
            return deleteContainer;
        }

        public ConstraintLayout getGroupLayout() {
            return groupLayout;
        }
    }

    /**
     * Stores the reference without copying or notifying; call a notify method after changing it.
     */
    public void setFavorites(List<FavoritePoi> favorites) {
        this.favorites = favorites;
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }
}

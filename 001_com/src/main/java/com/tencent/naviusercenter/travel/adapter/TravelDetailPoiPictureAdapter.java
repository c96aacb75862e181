/*
 * Shows a list of picture URLs, loading each one with Glide into its item's root view,
 * center-cropped. setData replaces the whole list and redraws every row. A click on an item goes
 * to the listener given to setClickListener, if there is one, along with the item's adapter
 * position.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.databinding.UserTravelDetailPoiPictureItemBinding;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import callback4.ItemClickListener;

public class TravelDetailPoiPictureAdapter extends RecyclerView.Adapter<TravelDetailPoiPictureAdapter.ViewHolder> {

    /**
     * This list belongs to the adapter and is final, so setData clears and refills the same
     * instance; a null argument leaves it empty.
     */
    private final List<String> pictures = new ArrayList<>();
    private ItemClickListener clickListener;

    public void setData(List<String> pictures) {
        this.pictures.clear();
        if (pictures != null) {
            this.pictures.addAll(pictures);
        }
        notifyDataSetChanged();
    }

    public void setClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserTravelDetailPoiPictureItemBinding binding = UserTravelDetailPoiPictureItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The item layout's root is itself the image view Glide loads into, so no child view is
        // looked up.
        Glide.with(holder.binding.getRoot()).load(pictures.get(position)).centerCrop().into(holder.binding.getRoot());
    }

    @Override
    public int getItemCount() {
        return pictures.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private UserTravelDetailPoiPictureItemBinding binding;

        public ViewHolder(@NonNull UserTravelDetailPoiPictureItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // getAdapterPosition can be NO_POSITION (-1) if the click lands while the row is being
            // removed or rebound, and that value is passed on as it is.
            itemView.setOnClickListener(v -> {
                dispatchClick(v);
            });
        }

        private void dispatchClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClick(v, getAdapterPosition());
            }
        }
    }
}

/*
 * RecyclerView adapter that shows picture URLs as rounded, center-cropped images and reports taps
 * by position to an optional listener.
 */
package com.tencent.navibiz.poidetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.tencent.navibiz.R;

import java.util.List;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class ImageMoreRecyclerViewAdapter extends RecyclerView.Adapter<ImageMoreRecyclerViewAdapter.ImageMoreViewHolder> {
    public List<String> items;
    public Context context;
    public OnItemClickListener itemClickListener;

    public ImageMoreRecyclerViewAdapter(Context context, List<String> list) {
        this.context = context;
        items = list;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageMoreViewHolder holder, int position) {
        // 图片圆角大小
        int cornerLength = (int) ResourceUtils2.getDimenPx(R.dimen.skin_round_inner_btn);
        // The corner radius is read from the skin dimension on every bind rather than cached.
        RoundedCorners tmpRoundedCorners = new RoundedCorners(cornerLength);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the already cropped
        // image that fills the view.
        Glide.with(context).load(items.get(position)).transform(new CenterCrop(), tmpRoundedCorners).into(holder.imageView);
        // The lambda captures the bind-time position; a tap with no listener set does nothing.
        holder.itemView.setOnClickListener(v -> dispatchItemClick(position, v));
    }

    private void dispatchItemClick(int position, View v) {
        if (null != itemClickListener) {
            itemClickListener.onItemClick(position);
        }
    }

    @NonNull
    @Override
    public ImageMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.rv_image_more_item, parent, false);
        return new ImageMoreViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both give zero items, so the adapter tolerates a missing
        // argument list.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Can be set after setAdapter, as ImageMoreFragment does, since the listener is read only when
     * a tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public class ImageMoreViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }
}

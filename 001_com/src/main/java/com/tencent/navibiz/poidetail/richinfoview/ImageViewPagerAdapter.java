/*
 * Supplies the pages of a RecyclerView-based image pager. Each position maps to one URL in
 * imageUrls, and binding loads that URL into the page's ImageView through Glide.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class ImageViewPagerAdapter extends RecyclerView.Adapter<ImageViewPagerAdapter.ImageViewPagerHolder> {

    public List<String> imageUrls;
    public Context context;

    /**
     * The list is kept by reference, so later changes to it are not shown until the adapter is
     * notified.
     */
    public ImageViewPagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewPagerHolder holder, int position) {
        // Logs the URL at this position, not the index.
        TLog.d("ImageViewPagerAdapter", "onBindViewHolder position = " + imageUrls.get(position));
        // Glide.with(context) ties the load to that context's lifecycle; a recycled holder's
        // previous load into the same ImageView is replaced by this one.
        Glide.with(context).load(imageUrls.get(position)).into(holder.imageView);
    }

    @NonNull
    @Override
    public ImageViewPagerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view_pager_image, parent, false);
        return new ImageViewPagerHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null or empty list counts as zero pages.
        if (imageUrls != null && imageUrls.size() > 0) {
            return imageUrls.size();
        }
        return 0;
    }

    public class ImageViewPagerHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageViewPagerHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_image);
        }
    }

}

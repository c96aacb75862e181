/*
 * Lists PerformanceInfo entries as cards with a rounded poster, a name and an optional show day.
 * setData copies the given list and rebinds every row. Each non-null card shares the single click
 * listener passed to the constructor and carries its PerformanceInfo as the container's tag, so
 * the listener can tell from the clicked view which entry was tapped.
 */
package com.tencent.navibiz.poidetail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.PerformanceInfo;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

import com.bumptech.glide.RequestBuilder;

public class CityActivityInfoAdapter extends RecyclerView.Adapter<CityActivityInfoAdapter.CityActivityViewHolder> {

    /**
     * Owned copy filled by setData; a null list leaves it empty.
     */
    public final List<PerformanceInfo> performances = new ArrayList<>();
    public final View.OnClickListener clickListener;

    public CityActivityInfoAdapter(View.OnClickListener listener) {
        clickListener = listener;
    }

    public void setData(List<PerformanceInfo> data) {
        performances.clear();
        if (data != null) {
            performances.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return performances.size();
    }

    @NonNull
    @Override
    public CityActivityInfoAdapter.CityActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_poi_detail_city_activity, parent, false);
        return new CityActivityInfoAdapter.CityActivityViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull CityActivityInfoAdapter.CityActivityViewHolder holder, int position) {
        PerformanceInfo info = performances.get(position);
        // Null entries show an empty row with no tag and no click handling.
        if (info == null) {
            holder.nameView.setText(null);
            holder.timeView.setText(null);
            holder.timeView.setVisibility(View.GONE);
            // Loading with a null URL still replaces any request left on the recycled view, so the
            // previous poster does not stay on screen.
            loadPoster(holder.posterView, null);
            // Clearing the tag and the listener stops a recycled card from reporting the entry it
            // showed before.
            holder.container.setTag(null);
            holder.container.setOnClickListener(null);
            return;
        }

        holder.nameView.setText(info.name);
        holder.timeView.setText(info.showDay);
        // The day text is hidden when showDay is null or empty.
        holder.timeView.setVisibility(TextUtils.isEmpty(info.showDay) ? View.GONE : View.VISIBLE);

        loadPoster(holder.posterView, info.posterUrl);

        // The shared listener receives only the view, so this tag is how it finds the entry; it
        // must be set along with the listener.
        holder.container.setTag(info);
        holder.container.setOnClickListener(clickListener);
    }

    public static void loadPoster(ImageView imageView, String url) {
        // The corner radius is the dp_16 dimension in pixels. Center crop runs first, so the
        // corners are rounded on the cropped image.
        int cornerRadius = (int) (ResourceUtils2.getDimenPx(R.dimen.dp_16));
        RequestBuilder request = (RequestBuilder) Glide.with(imageView)
                .load(url)
                .transform(new CenterCrop(),
                        new RoundedCorners(cornerRadius));
        ((RequestBuilder) ((RequestBuilder) request
                .placeholder(R.drawable.bg_city_activity_cover))
                .error(R.drawable.bg_city_activity_cover))
                .into(imageView);
    }

    public static class CityActivityViewHolder extends RecyclerView.ViewHolder {

        public final ViewGroup container;
        public final ImageView posterView;
        public final TextView nameView;
        public final TextView timeView;

        public CityActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll_city_activity);
            posterView = itemView.findViewById(R.id.iv_city_activity_poster);
            nameView = itemView.findViewById(R.id.tv_city_activity_name);
            timeView = itemView.findViewById(R.id.tv_city_activity_time);
        }
    }
}

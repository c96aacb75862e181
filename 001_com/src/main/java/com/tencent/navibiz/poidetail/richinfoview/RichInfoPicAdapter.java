/*
 * Shows a horizontal strip of up to five picture cells built from PicItem rows, followed by a
 * sixth "more" cell once five or more items are present. getItemCount and getItemViewType together
 * decide each cell's kind from its position, and onCreateViewHolder inflates the matching layout.
 * onBindViewHolder then loads the image through Glide and sets the optional recommend and count
 * badges. Both cell kinds report taps through the single OnPicItemClickListener with their adapter
 * position, so position 5 means the "more" cell. totalCount is shared by every picture cell and is
 * kept apart from the list size.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.skin3.ResourceUtils2;
import com.bumptech.glide.Glide;

public class RichInfoPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced wholesale by setItems and may become null there; getItemCount treats null as empty.
     */
    public List<PicItem> items = new ArrayList<>();
    public Context context;
    /**
     * Shown in a cell's count badge in place of that cell's own count. setTotalCount doesn't
     * notify the adapter, so this value has to be set before the cells bind.
     */
    public int totalCount = 0;

    public RichInfoPicAdapter(Context context) {
        this.context = context;

    }

    /**
     * Only one listener is held: a later call replaces the earlier one, and null makes taps do
     * nothing.
     */
    public void setListener(OnPicItemClickListener listener) {
        this.listener = listener;
    }

    public OnPicItemClickListener listener;

    /**
     * The given list is stored by reference and every row is rebound through notifyDataSetChanged,
     * so later edits to that list show only after another notify.
     */
    public void setItems(List<PicItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getItemCount() {
        if (items != null && (items.size() > 0)) {
            // Five or more items give six rows, the sixth being the "more" cell: 3 items give 3
            // rows, 5 give 6, and 8 still give 6, so items past index 4 never appear.
            return (items.size() >= 5 ? 6 : items.size());
        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is a picture cell and type 2 the "more" cell; with fewer than five items no
        // position reaches 5, so no "more" cell appears.
        return position >= 5 ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PicViewHolder) {
            // Picture cells sit at positions 0 to 4 and always below items.size(), so this lookup
            // stays in range.
            PicItem picItem = items.get(position);
            PicViewHolder picViewHolder = (PicViewHolder) holder;
            // The corner radius is read from the skin dimension on each bind. CenterCrop runs
            // before RoundedCorners, so the corners are cut on the already cropped image.
            int radius = (int) ResourceUtils2.getDimenPx(R.dimen.skin_round_card_5);
            RoundedCorners roundedCorners = new RoundedCorners(radius);
            TLog.d("RichInfoPicAdapter", "onBindViewHolder: " + picItem.getUrl());
            Glide.with(picViewHolder.picImage)
                    .load(picItem.getUrl())
                    .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop(), roundedCorners)
                    .placeholder(R.drawable.image_place_holder)
                    .error(R.drawable.image_place_holder)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // 加载失败时的回调
                        if (e != null) {
                            TLog.e("GlideError", "加载失败: " + e.getMessage());
                            // 打印根本原因
                            for (Throwable t : e.getRootCauses()) {
                                TLog.e("GlideError", "根因: " + t);
                            }
                        }
                        // Returning false lets Glide go on to show the error drawable itself; this
                        // listener only logs the exception and each of its root causes.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 加载成功时的回调
                        return false;
                    }
                }).into(picViewHolder.picImage);

            // Each badge is explicitly set to GONE in the else branch, because a recycled holder
            // may still show the badge from an earlier item.
            if (picItem.isShowRecommend()) {
                picViewHolder.likeContainer.setVisibility(View.VISIBLE);
                picViewHolder.likeContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_like_container));
                // The text is the item's count followed by a fixed suffix; for example, count 12
                // gives "12人推荐".
                picViewHolder.likeText.setText(picItem.getCount() + "人推荐");
            } else {
                picViewHolder.likeContainer.setVisibility(View.GONE);
            }

            if (picItem.isShowPicCount()) {
                picViewHolder.picCountContainer.setVisibility(View.VISIBLE);
                // Every cell with this flag shows the same number, the full count passed to
                // setTotalCount. For example, it shows 9 when the source held 9 URLs but only five
                // cells are shown.
                picViewHolder.picCountText.setText(String.valueOf(totalCount));
            } else {
                picViewHolder.picCountContainer.setVisibility(View.GONE);
            }

            // The listener field is read at tap time, so one set after binding still takes effect.
            // The position passed is the one captured at bind.
            picViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });

            picViewHolder.picImage.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // The description uses a one-based index, so position 0 is read as item 1.
            picViewHolder.picImage.setContentDescription("第" + (position + 1) + "张推荐菜");
        } else if (holder instanceof MoreViewHolder) {
            // The "more" cell carries no data and reports its own position, which is 5, through
            // the same listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    @NonNull
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {

        // Any type other than 1 inflates the "more" layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rich_info_pic, parent, false);
            return new PicViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_rich_info_more, parent, false);
            MoreViewHolder moreViewHolder = new MoreViewHolder(view);

            return moreViewHolder;
        }
    }

    public class PicViewHolder extends RecyclerView.ViewHolder {
        public ImageView picImage;
        public ViewGroup likeContainer;
        public TextView likeText;
        public ViewGroup picCountContainer;
        public TextView picCountText;

        public PicViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            picImage = itemView.findViewById(R.id.iv_pic);
            likeContainer = itemView.findViewById(R.id.like_container);
            likeText = itemView.findViewById(R.id.tv_like);
            picCountContainer = itemView.findViewById(R.id.pic_count_container);
            picCountText = itemView.findViewById(R.id.tv_pic_count);
        }
    }

    public class MoreViewHolder extends RecyclerView.ViewHolder {
        public MoreViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }

    public interface OnPicItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Plain data holder. The one-argument constructor leaves count at 0 and both flags false, so
     * neither badge shows.
     */
    public static class PicItem {
        public String url;
        public int count;
        public boolean showRecommend = false;
        public boolean showPicCount = false;
        public PicItem(String url, int count, boolean showRecommend) {
            this.url = url;
            this.count = count;
            this.showRecommend = showRecommend;
        }

        public PicItem(String url) {
            this.url = url;
        }

        public int getCount() {
            return count;
        }

        public String getUrl() {
            return url;
        }

        public boolean isShowPicCount() {
            return showPicCount;
        }

        public boolean isShowRecommend() {
            return showRecommend;
        }
    }

}

/*
 * Shows one group of nearby categories. Items whose type is 1 become title rows, and all others
 * become icon-and-name tags. recommendStyle, fixed at construction, picks both the tag layout and
 * which drawable is shown; drawables are looked up by resource name through the skin loader. A tag
 * tap is forwarded to the CategoryItemClickListener, which is read at click time, so it can be set
 * after binding.
 */
package com.tencent.navibiz.search.nearby;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.nearby.NearbyCategoryData.CategoryBean;
import com.tencent.navibiz.skin.SdcardSkinLoad;

import java.util.ArrayList;
import java.util.List;

public class NearByCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Starts empty, so getItemCount is 0 until setCategories runs. setCategories stores the caller's
   * list itself, and a null list would make getItemCount throw.
   */
  public List<CategoryBean> categorys = new ArrayList<>();
  public Context context;
  public boolean recommendStyle;
  public CategoryItemClickListener clickListener;

  public NearByCategoryAdapter(Context context, boolean recommendStyle) {
    this.context = context;
    this.recommendStyle = recommendStyle;
  }

  public void setCategories(List<CategoryBean> categories) {
    this.categorys = categories;
    // A full refresh is needed because the whole list reference is swapped.
    notifyDataSetChanged();
  }

  public void setClickListener(CategoryItemClickListener clickListener) {
    this.clickListener = clickListener;
  }

  @Override
  public int getItemCount() {
    return categorys.size();
  }

  @Override
  public int getItemViewType(int position) {
    // The bean's type doubles as the view type that onCreateViewHolder switches on.
    return categorys.get(position).getType();
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    CategoryBean category = categorys.get(position);
    // The holder class, not the bean's type, decides the binding; the two agree because
    // onCreateViewHolder built the holder from that type.
    if (holder instanceof CategoryTitleViewHolder) {
      ((CategoryTitleViewHolder) holder).titleView.setText(category.getName());
    } else if (holder instanceof CategoryTagViewHolder){
      CategoryTagViewHolder tagViewHolder = (CategoryTagViewHolder) holder;
      Drawable iconDrawable = SdcardSkinLoad.getInstance().getDrawableFromResName(category.getImageName());
      Drawable bgDrawable = SdcardSkinLoad.getInstance().getDrawableFromResName(category.getBgName());
      // Recommend style shows the bg image in the icon slot, otherwise the plain icon; both
      // drawables are fetched either way.
      tagViewHolder.iconView.setImageDrawable((recommendStyle ? bgDrawable : iconDrawable));
      tagViewHolder.nameView.setText(category.getName());
      // A new listener is set on every bind, so a recycled view reports the category now at its
      // position.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (clickListener != null) {
            clickListener.onCategoryClick(category);
          }
        }
      });
      // Title rows get no click handler or accessibility text; only tags do.
      AccessibilityHelper.addAccessibility(holder.itemView, category.getName());
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Any type other than 1, including 0, gets a tag holder.
    if (viewType == 1) {
      return new CategoryTitleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_category_title_view, parent, false));
    } else {
      return new CategoryTagViewHolder(LayoutInflater.from(context).inflate((recommendStyle ? R.layout.item_category_tag_view_recommend : R.layout.item_category_tag_view), parent, false));
    }
  }

  public static class CategoryTitleViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public CategoryTitleViewHolder(@NonNull View itemView) {
      super(itemView);
      titleView = itemView.findViewById(R.id.tv_category_title);
    }
  }

  public static class CategoryTagViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView iconView;
    public ConstraintLayout bgLayout;
    public CategoryTagViewHolder(@NonNull View itemView) {
      super(itemView);
      nameView = itemView.findViewById(R.id.tv_tag);
      iconView = itemView.findViewById(R.id.iv_tag_icon);
      bgLayout = itemView.findViewById(R.id.tag_bg_layout);
    }
  }

  public interface CategoryItemClickListener {
    void onCategoryClick(CategoryBean category);
  }

}

/*
 * Lays out a vertical stack of category groups, binding each group into its own nested grid driven
 * by a fresh NearByCategoryAdapter. Each grid's column count comes from the available width, a
 * per-item size and spacing, capped at 10, and title items span the whole row. The first group
 * always gets the child adapter's recommend look and smaller sizes, while recommendStyle here
 * picks the widths and spacings. Taps on any child tag go up through dispatchCategoryClick to a
 * single CategoryParentClickListener.
 */
package com.tencent.navibiz.search.nearby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ItemDecoration;

import app.device3.ScreenAdapter2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.nearby.NearbyCategoryData.CategoryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class NearByCategoryParentAdapter extends RecyclerView.Adapter<NearByCategoryParentAdapter.CategoryParentViewHolder> {

  public List<List<CategoryBean>> groups = new ArrayList<>();
  public Context context;
  public CategoryParentClickListener listener;
  public boolean recommendStyle;
  private static final int DEFAULT_COL_COUNT = 10;
  /**
   * Subtracted from the screen width in dp when recommendStyle is off, leaving the width the grid
   * can use.
   */
  private static final int FIT_BOTTOM_TAG_OFFSET = 160; /*dp*/

  /**
   * Two lazily created decorations, reused across binds: slot 0 for the first group and slot 1 for
   * all others.
   */
  public List<ItemDecoration> decorations = Arrays.asList(null, null);

  public NearByCategoryParentAdapter(Context context, boolean recommendStyle) {
    this.context = context;
    this.recommendStyle = recommendStyle;
  }

  @SuppressLint("NotifyDataSetChanged")
  public void setGroups(List<List<CategoryBean>> groups) {
    this.groups = groups;
    notifyDataSetChanged();
  }

  public void setListener(CategoryParentClickListener listener) {
    this.listener = listener;
  }

  public void setRecommendStyle(boolean recommendStyle) {
    // Does not notify, so only grids bound after the change use the new value.
    this.recommendStyle = recommendStyle;
  }

  @SuppressLint("NotifyDataSetChanged")
  @Override
  public void onBindViewHolder(@NonNull CategoryParentViewHolder holder, int position) {
    boolean isFirst = (position == 0);

    // isFirst, not this adapter's recommendStyle, becomes the child's recommendStyle, so only
    // group 0 gets the recommend layout and bg drawable.
    NearByCategoryAdapter adapter = new NearByCategoryAdapter(context, isFirst);

    int defaultChildSize = isFirst ? 96 : (recommendStyle ? 120 : 134);
    float verticalSpacing = isFirst ? (recommendStyle ? 8.8f : 32.8f) : (recommendStyle ? 5.0f : 17f);
    int width = recommendStyle ? 620 : ScreenAdapter2.getScreenWidthDp() - FIT_BOTTOM_TAG_OFFSET;
    // Columns are round((width + spacing) / (size + spacing)), at most 10. For example, a later
    // group without recommendStyle on a 1280 dp screen has width 1120, and (1120+17)/(134+17) =
    // 7.53 rounds to 8. The first group in recommendStyle gets (620+8.8)/(96+8.8) = 6.
    int colCount = Math.min(Math.round((width + verticalSpacing) / (defaultChildSize + verticalSpacing)), DEFAULT_COL_COUNT);

    GridLayoutManager manager = new GridLayoutManager(context, colCount);
    manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override
      public int getSpanSize(int position) {
        // Uses the child adapter's view type, so a title (type 1) takes all colCount spans and
        // each tag takes one.
        return adapter.getItemViewType(position) == 1 ? colCount : 1;
      }
    });

    ItemDecoration decoration = position == 0 ? decorations.get(0) : decorations.get(1);
    if (decoration == null) {
      // This decoration adds no offsets to any item.
      decoration = new RecyclerView.ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        }
      };

      decorations.set(position == 0 ? 0 : 1, decoration);
    }

    // The tag records which decoration this recycled RecyclerView carries, so that one is removed
    // before adding again and decorations do not pile up across rebinds.
    if (holder.recyclerView.getTag() != null) {
      holder.recyclerView.removeItemDecoration((ItemDecoration) holder.recyclerView.getTag());
    }
    holder.recyclerView.setTag(decoration);
    holder.recyclerView.addItemDecoration(decoration);
    holder.recyclerView.setLayoutManager(manager);
    holder.recyclerView.setAdapter(adapter);
    // The categories are set after the adapter is attached. The click lambda is only called at tap
    // time, so setting it after setCategories is enough.
    adapter.setCategories(groups.get(position));
    adapter.setClickListener(category -> dispatchCategoryClick(category));
  }

  @NonNull
  @Override
  public CategoryParentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(context).inflate(R.layout.item_category_parent_view, parent, false);
    return new CategoryParentViewHolder(itemView);
  }

  @Override
  public int getItemCount() {
    // setGroups replaces groups wholesale, and a null list would make this throw.
    return groups.size();
  }

  private void dispatchCategoryClick(CategoryBean category) {
    if (listener != null) {
      listener.onCategoryClick(category);
    }
  }

  public static class CategoryParentViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public CategoryParentViewHolder(@NonNull View itemView) {
      super(itemView);
      recyclerView = itemView.findViewById(R.id.rc_item_category_parent);

    }
  }

  public interface CategoryParentClickListener{
    void onCategoryClick(CategoryBean category);
  }
}

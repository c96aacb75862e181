/*
 * Shows a card that compares several long-distance routes: a description text, a detail button,
 * and a nested RecyclerView whose adapter draws one column per route with that route's visible
 * detail rows. The holder and the adapter each keep a selectedIndex, and the two must stay equal.
 * A tap on a column runs adapter.onItemClicked, then onRouteChanged, then selectRoute, and finally
 * the external listener. setRoutes must run before selectRoute, because selectRoute ignores every
 * index while routeList is null.
 */
package com.tencent.navibiz.route.routelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ItemRouteListComparisonItemBinding;
import com.tencent.navibiz.databinding.ItemRouteListComparisonLayoutBinding;
import com.tencent.navibiz.route.comparison.RouteComparisonItemDivider;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfoDetail;

import app.util.NumberFormatHelper;

import theme.ThemeUpdateListener;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;

import skin.theme.SkinViewAttrUtils;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * 长途路线对比的Item的ViewHolder
 * <p> 内含2个状态: 选中项的描述文本应该显示 ; 列表中选中部分需要显示
 *
 */
public class LongRouteComparisonViewHolder extends RecyclerView.ViewHolder {

    /**
     * Shared with the nested RecyclerView; its own selectedIndex is pushed from here by setRoutes
     * and selectRoute, and it reports taps back through onRouteChanged.
     */
    public final ComparisonAdapter adapter = new ComparisonAdapter();

    public final ItemRouteListComparisonLayoutBinding binding;
    public RouteListAdapter.RouteItemListener itemClickListener;
    public OnRouteSelectedListener routeChangedListener;

    public List<LongRouteCmpInfo> routeList;
    /**
     * Index into routeList of the highlighted route; setRoutes resets it to 0 when the new list is
     * too short for it.
     */
    public int selectedIndex = 0;

    public LongRouteComparisonViewHolder(@NonNull View itemView) {
        super(itemView);
        this.binding = ItemRouteListComparisonLayoutBinding.bind(itemView);

        this.binding.recyclerView.setAdapter(adapter);
        this.binding.recyclerView.addItemDecoration(new RouteComparisonItemDivider());
        ViewUtils.setCornerRadius(this.binding.recyclerView, itemView.getResources().getDimensionPixelSize(R.dimen.dp_16));
        // Selection changes rebind two items through notifyItemChanged, and a change duration of 0
        // stops that rebind from cross-fading.
        if (this.binding.recyclerView.getItemAnimator() != null) {
            //点击Item后不播放动画
            this.binding.recyclerView.getItemAnimator().setChangeDuration(0);
        }
        // The adapter has already stored the tapped index when this fires, so the
        // adapter.setSelectedIndex call inside selectRoute returns early and only the description
        // and scroll are updated.
        adapter.setOnRouteChangedListener(this::onRouteChanged);

        binding.openDetailButton.setOnClickListener(this::onCompareClicked);
    }

    private void onRouteChanged(int index) {
        //刷新自己的状态
        selectRoute(index);
        //通知外部选中路线变化
        if (routeChangedListener != null) {
            routeChangedListener.onRouteSelected(index);
        }
    }

    private void onCompareClicked(View v) {
        // Returns early whenever AppUtils.isSingleClick reports false for this tag, so a burst of
        // taps opens the detail at most once.
        if (!AppUtils.isSingleClick("LongRouteComparisonViewHolder")) {
            return;
        }
        if (itemClickListener != null) {
            // Hands out the current selection together with the whole list, so the receiver can
            // show every route with the same one chosen.
            itemClickListener.onComparisonListChanged(selectedIndex, routeList);
        }
    }

    /**
     * A null or empty list is ignored, and the previous routes, description and layout stay on
     * screen.
     */
    public void setRoutes(List<LongRouteCmpInfo> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        this.routeList = data;

        //选中项越界时重置为第一项
        if (selectedIndex < 0 || selectedIndex >= data.size()) {
            selectedIndex = 0;
            adapter.setSelectedIndex(0);
        }
        setRouteDesc(data.get(selectedIndex).routeDesc);
        // Runs before setData so the first bind of the new items already uses the right layout
        // manager for the count.
        updateLayoutManager(data.size());

        // setData skips the refresh when given the same list object, so a list changed in place
        // and passed again is not redrawn.
        adapter.setData(data);
    }

    /**
     * Ignores indexes outside routeList and a repeat of the current index; unlike onRouteChanged,
     * it never calls routeChangedListener.
     */
    public void selectRoute(int index) {
        int count = routeList == null ? 0 : routeList.size();
        if (index < 0 || index >= count) {
            return;
        }
        if (this.selectedIndex == index) {
            return;
        }
        this.selectedIndex = index;
        //更新第二文本
        setRouteDesc(routeList.get(index).routeDesc);
        //更新列表
        adapter.setSelectedIndex(index);
        // In horizontal mode (more than 3 routes) this brings the chosen column into view.
        binding.recyclerView.smoothScrollToPosition(index);
    }

    /**
     * Text between a pair of "**" markers is coloured with text_highlight_color and the markers
     * are dropped. Example: "a**bc**d" becomes "a", then "bc" highlighted, then "d". A marker with
     * no closing partner is kept literally, so "a**b" shows as "a**b".
     */
    public final void setRouteDesc(String desc) {
        if (TextUtils.isEmpty(desc)) {
            binding.routeDesText.setText("");
            return;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        final int colorSpan = ResourceUtils2.getColor(R.color.text_highlight_color);
        int index = 0;
        while (index < desc.length()) {
            int start = desc.indexOf("**", index);
            if (start != -1) {
                if (start > index) {
                    builder.append(desc.substring(index, start));
                }
                start += "**".length();
                int end = desc.indexOf("**", start);
                if (end == -1) {
                    // Steps back over the opening marker so the unmatched "**" and everything
                    // after it are appended as plain text.
                    builder.append(desc.substring(start - "**".length()));
                    break;
                } else {
                    builder.append(desc.substring(start, end), new ForegroundColorSpan(colorSpan), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Resumes scanning just past the closing marker.
                    index = end + "**".length();
                }
            } else {
                builder.append(desc.substring(index));
                break;
            }
        }
        binding.routeDesText.setText(builder);
    }

    /**
     * More than 3 routes gives a horizontal LinearLayoutManager, and 3 or fewer gives a grid with
     * one span per route so the columns share the width. Because GridLayoutManager extends
     * LinearLayoutManager, the instanceof check below is true for an existing grid too. A fresh
     * grid is therefore built on every call with 3 or fewer routes, which also updates the span
     * count, for example from 2 to 3. Callers must pass at least 1, since GridLayoutManager
     * rejects 0 spans; setRoutes never passes 0.
     */
    public final void updateLayoutManager(int count) {
        RecyclerView.LayoutManager manager = binding.recyclerView.getLayoutManager();
        Context context = binding.getRoot().getContext();
        if (manager == null) {
            if (count > 3) {
                manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            } else {
                manager = new GridLayoutManager(binding.getRoot().getContext(), count);
            }
            binding.recyclerView.setLayoutManager(manager);
        } else {
            if (count > 3) {
                // An existing horizontal list is kept while the count stays above 3; only a grid
                // is replaced.
                if (manager instanceof GridLayoutManager) {
                    manager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                }
            } else {
                if (manager instanceof LinearLayoutManager) {
                    manager = new GridLayoutManager(context, count);
                }
            }
            binding.recyclerView.setLayoutManager(manager);
        }
    }

    public void setOnItemClickListener(RouteListAdapter.RouteItemListener itemListener) {
        this.itemClickListener = itemListener;
    }

    public void setOnRouteChangedListener(OnRouteSelectedListener listener) {
        this.routeChangedListener = listener;
    }

    public interface OnRouteSelectedListener {
        void onRouteSelected(int index);
    }

    /**
     * 显示详情数据的RecyclerView的ViewHolder
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ItemRouteListComparisonItemBinding binding;
        /**
         * Read by setItemText, so bindDetails assigns it before filling any row.
         */
        public boolean selected;

        public ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            this.binding = ItemRouteListComparisonItemBinding.bind(itemView);
        }

        /**
         * Builds one detail row with a fixed height and vertical centring, so rows line up across
         * the route columns.
         */
        public final TextView createTextView() {
            TextView textView = new TextView(itemView.getContext());
            textView.setTextAppearance(R.style.B2_24_400_no_padding);
            SkinViewAttrUtils.setTextAttr(itemView.getContext(), textView, R.color.text_main_minor);
            textView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_52)
            ));
            textView.setGravity(Gravity.CENTER_VERTICAL);
            return textView;
        }

        /**
         * Child 0 of the root is left alone and detail rows occupy children 1..n in map order.
         * Existing TextViews are reused, missing ones are created, and surplus ones are removed.
         * Example: a root holding child 0 plus 4 rows and a map of 2 entries gives childCount 4;
         * rows at children 1 and 2 are refilled, then children 4 and 3 are removed.
         */
        public void bindDetails(Map<Integer, LongRouteCmpInfoDetail> data, boolean selected) {
            this.selected = selected;
            this.itemView.setSelected(selected);
            ViewGroup root = binding.getRoot();
            int childCount = root.getChildCount() - 1;
            int i = 0;
            for (Map.Entry<Integer, LongRouteCmpInfoDetail> entry : data.entrySet()) {
                LongRouteCmpInfoDetail detail = entry.getValue();
                TextView textView;
                if (i >= childCount) {
                    textView = createTextView();
                    root.addView(textView);
                } else {
                    textView = (TextView) root.getChildAt(i + 1);
                }
                setItemText(entry.getKey(), detail, textView);
                i++;
            }
            // Removes from the end backwards so removing a view does not shift the children still
            // to be visited.
            for (int s = childCount - 1; s >= i; s--) {
                View view = root.getChildAt(s + 1);
                if (view instanceof TextView) {
                    root.removeView(view);
                }
            }
        }

        /**
         * When the column is selected, homePageTts and a space come first, and startPosition marks
         * where the value part begins. Keys 2 and 7 always print the value with a unit, and
         * unknown keys print the bare value. Keys 14, 17 and 19 print the value only when it is
         * positive; otherwise the value is replaced by homePageTts when not selected, and by
         * nothing when selected. With highlighting, the prefix gets colorMajor and the rest gets
         * colorSpan. Example: selected, tts "X", key 2, value 120 gives "X 120公里" with
         * startPosition 2.
         */
        public final void setItemText(int key, LongRouteCmpInfoDetail detail, TextView textView) {
            if (detail == null || textView == null) {
                return;
            }
            SpannableStringBuilder builder = new SpannableStringBuilder();
            int startPosition = 0;
            boolean homePageHighlight = detail.homePageHighlight;
            final int colorMajor = ResourceUtils2.getColor(R.color.text_main_major);
            final int colorSpan = ResourceUtils2.getColor(R.color.text_highlight_color);
            if (selected) {
                if (!TextUtils.isEmpty(detail.homePageTts)) {
                    builder.append(detail.homePageTts).append(" ");
                    startPosition = builder.length();
                }
            }
            if (key == 2) {
                builder.append(String.valueOf(detail.modeValue)).append("公里");
            } else if (key == 14) {
                if (detail.modeValue > 0) {
                    builder.append(String.valueOf(detail.modeValue)).append("公里");
                } else {
                    //数值有误按照homePageTts填充
                    if (selected || TextUtils.isEmpty(detail.homePageTts)) {
                    } else {
                        builder.append(detail.homePageTts);
                    }
                    // Zero makes the highlight span cover the whole text. When selected, that
                    // whole text is just the tts prefix.
                    startPosition = 0;
                }
            } else if (key == 17) {
                if (detail.modeValue > 0) {
                    builder.append("¥").append(String.valueOf(detail.modeValue));
                } else {
                    //数值有误按照homePageTts填充
                    if (selected || TextUtils.isEmpty(detail.homePageTts)) {
                    } else {
                        builder.append(detail.homePageTts);
                    }
                    startPosition = 0;
                }
            } else if (key == 7) {
                builder.append(String.valueOf(detail.modeValue)).append("个");
            } else if (key == 19) {
                if (detail.modeValue > 0) {
                    builder.append(String.valueOf(detail.modeValue)).append("个");
                } else {
                    //数值有误按照homePageTts填充
                    if (selected || TextUtils.isEmpty(detail.homePageTts)) {
                    } else {
                        builder.append(detail.homePageTts);
                    }
                    startPosition = 0;
                }
            } else {
                builder.append(String.valueOf(detail.modeValue));
            }
            if (selected && homePageHighlight) {
                // Both spans are applied only on the selected column with homePageHighlight set;
                // other columns keep the TextView's own colour.
                builder.setSpan(new ForegroundColorSpan(colorMajor), 0, startPosition, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(colorSpan), startPosition, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            textView.setText(builder);
        }
    }

    /**
     * 最外层列表的adapter, 用于显示路线的名称
     */
    public static class ComparisonAdapter extends RecyclerView.Adapter<ItemViewHolder> implements ThemeUpdateListener {

        /**
         * Set only through setData; getItemCount returns 0 while it is null.
         */
        public List<LongRouteCmpInfo> routes;
        /**
         * Parallel to routes: entry i holds the filtered and sorted details of route i, rebuilt
         * together with routes in setData.
         */
        public List<Map<Integer, LongRouteCmpInfoDetail>> detailMaps;
        public Drawable highlightDrawable;
        public OnRouteSelectedListener listener;
        public int selectedIndex = 0;

        public ComparisonAdapter() {
            initHighlightDrawable();
        }

        /**
         * Taps on the column that is already selected do nothing. Any other tap first updates this
         * adapter's selection, then tells the listener.
         */
        private void onItemClicked(ItemViewHolder holder, View v) {
            int index = holder.getAdapterPosition();
            //非当前选中项
            if (index != selectedIndex) {
                setSelectedIndex(index);
                if (listener != null) {
                    listener.onRouteSelected(index);
                }
            }
        }

        private Map<Integer, LongRouteCmpInfoDetail> toDetailMap(LongRouteCmpInfo data) {
            return filterAndSortDetails(data.routeInfoMap);
        }

        @Override
        public int getItemCount() {
            return routes == null ? 0 : routes.size();
        }

        /**
         * Keeps only non-null details with homePageShow set, in ascending homePagePriority, inside
         * a LinkedHashMap so that order survives. Example: priorities {2:3, 7:1, 14:2} yield the
         * order 7, 14, 2. A null or empty input gives a new empty map. Keys come from a single
         * map, so the merge function never has duplicates to resolve.
         */
        public final Map<Integer, LongRouteCmpInfoDetail> filterAndSortDetails(Map<Integer, LongRouteCmpInfoDetail> detailMap) {
            if (detailMap == null || detailMap.isEmpty()) {
                return new LinkedHashMap<>();
            }
            return detailMap.entrySet()
                    .stream()
                    .filter(entry -> entry.getValue() != null && entry.getValue().homePageShow) //只保留回显示的结果
                    .sorted(Comparator.comparingInt(entry -> entry.getValue().homePagePriority)) //依据优先级排序
                    .collect(Collectors.toMap(
                            Map.Entry::getKey,
                            Map.Entry::getValue,
                            (detail, detail1) -> {
                                //键重复时保留第一个
                                return detail;
                            },
                            LinkedHashMap::new
                    ));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            int count = getItemCount();
            // With more than 3 columns a MATCH_PARENT width becomes a fixed dp_193 so the columns
            // scroll horizontally. With 3 or fewer the width returns to MATCH_PARENT so recycled
            // views fill their grid span.
            if (count > 3) {
                //适配多项时候的item宽度
                if (holder.itemView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                    holder.itemView.getLayoutParams().width = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_193);
                }
            } else if (count <= 3) {
                //适配少量项时候的item宽度
                holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            }

            boolean selected = position == selectedIndex;
            // The route number is 1-based, so position 0 is labelled with toChineseNumber(1).
            String title = "方案" + NumberFormatHelper.toChineseNumber(position + 1);
            holder.binding.titleText.setText(title);
            if (selected) {
                holder.binding.titleText.setCompoundDrawables(highlightDrawable, null, null, null);
            } else {
                holder.binding.titleText.setCompoundDrawables(null, null, null, null);
            }
            //绑定详情列表数据
            holder.bindDetails(detailMaps.get(position), selected);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // Observes theme changes only while the RecyclerView is attached to a window, and
            // stops on detach.
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                // Holds the text_main_color seen at the first attach, with 0 meaning not yet
                // recorded. A different colour on a later attach means the theme changed while
                // detached, so the items are refreshed then.
                public int attachedColor;

                @Override
                public void onViewAttachedToWindow(@NonNull View v) {
                    ThemeManager.getInstance().addObserver(ComparisonAdapter.this);
                    int color = ResourceUtils2.getColor(R.color.text_main_color);
                    if (attachedColor == 0) {
                        attachedColor = color;
                    }
                    if (attachedColor != color) {
                        attachedColor = color;
                        onThemeUpdate();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(@NonNull View v) {
                    ThemeManager.getInstance().removeObserver(ComparisonAdapter.this);
                }
            });
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onThemeUpdate() {
            //更新主题色
            initHighlightDrawable();
            // A full rebind is needed because every title may hold the old drawable and every row
            // holds the old colours.
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_route_list_comparison_item, parent, false);
            ItemViewHolder holder = new ItemViewHolder(itemView);
            // The click looks up the holder's current adapter position, because recycling can move
            // this view to another route.
            itemView.setOnClickListener(v -> onItemClicked(holder, v));
            return holder;
        }

        /**
         * 设置选中项, 并刷新新旧选中项
         *
         * @param index 新的选中项
         */
        public void setSelectedIndex(int index) {
            int old = selectedIndex;
            if (old == index) {
                return;
            }
            this.selectedIndex = index;
            notifyItemChanged(old);
            notifyItemChanged(index);
        }

        public final void initHighlightDrawable() {
            Drawable drawable1 = ResourceUtils2.getDrawable(R.drawable.ic_route_comparison_selected_section);
            highlightDrawable = drawable1;
            if (highlightDrawable != null) {
                // setCompoundDrawables draws a drawable with the bounds already set on it, so they
                // are set here to the intrinsic size.
                highlightDrawable.setBounds(0, 0, highlightDrawable.getIntrinsicWidth(), highlightDrawable.getIntrinsicHeight());
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public void setData(List<LongRouteCmpInfo> data) {

            // Compares references only; a different list with equal contents is still rebuilt and
            // fully rebound.
            if (this.routes == data) {
                return;
            }
            this.routes = data;

            this.detailMaps = this.routes.stream().map(this::toDetailMap).collect(Collectors.toList());

            notifyDataSetChanged();
        }

        public void setOnRouteChangedListener(OnRouteSelectedListener listener) {
            this.listener = listener;
        }
    }
}

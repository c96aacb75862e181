/*
 * Shows a long-route comparison as a RecyclerView with one column per route. Each column is a
 * vertical list of section title rows, each followed by the detail rows present for that route.
 * setRoutes turns each route's detail map into a filtered, priority-ordered map. onBindViewHolder
 * passes that map, and whether the column is the selected one, to ViewHolder.bindDetails, which
 * rebuilds the child rows and fills their text. selectedPosition is shared state: clicks go
 * through onItemClicked to selectPosition, which updates it and rebinds the old and new columns.
 * Holders listen for theme changes only while attached, and then rebind from their stored details
 * and selected flag.
 */
package com.tencent.navibiz.route.comparison;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.ItemRouteComparisonDetailBinding;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfoDetail;

import app.util.AppUtils2;

import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import theme.ThemeUpdateListener;

import app.skin3.ThemeManager;
import app.skin3.ResourceUtils2;

import skin.theme.SkinViewAttrUtils;

/* 长途路线对比: view adapter */
public class RouteComparisonAdapter extends RecyclerView.Adapter<RouteComparisonAdapter.ViewHolder> {
    /**
     * Column holder; details and selected keep the last bound values so onThemeUpdate can rebind
     * without the adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements ThemeUpdateListener {
        public final ItemRouteComparisonDetailBinding binding;
        public Drawable selectedSectionIcon;

        public boolean selected;
        public Map<Integer, LongRouteCmpInfoDetail> details;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = ItemRouteComparisonDetailBinding.bind(itemView);
            loadSelectedIcon();
        }

        /**
         * Bounds are set to the intrinsic size because setCompoundDrawables, used in bindDetails,
         * draws nothing for a drawable with empty bounds.
         */
        public final void loadSelectedIcon() {
            selectedSectionIcon = ResourceUtils2.getDrawable(R.drawable.ic_route_comparison_selected_section);
            if (selectedSectionIcon != null) {
                selectedSectionIcon.setBounds(0, 0, selectedSectionIcon.getIntrinsicWidth(), selectedSectionIcon.getIntrinsicHeight());
            }
        }

        /**
         * Section rows are 52dp high with padding between text and the leading icon; detail rows
         * are 88dp high with 4dp extra line spacing for their two-line text. Both get 24dp left
         * padding and vertically centred text.
         */
        public final TextView createItemView(boolean isSection) {
            Context context = itemView.getContext();
            TextView textView = new TextView(context);

            int textAppearanceRes = R.style.B2_24_400_no_padding;
            int textAttrRes = R.color.text_main_minor;
            int heightRes = R.dimen.dp_88;
            int backgroundRes = R.drawable.bg_route_comparison_detail_info;

            if (isSection) {
                textAppearanceRes = R.style.B2_24_500_no_padding;
                textAttrRes = R.color.text_main_major;
                heightRes = R.dimen.dp_52;
                backgroundRes = R.drawable.bg_route_comparison_detail_section;
                textView.setCompoundDrawablePadding(context.getResources().getDimensionPixelSize(R.dimen.dp_4));
            } else {
                textView.setLineSpacing(context.getResources().getDimensionPixelSize(R.dimen.dp_4), 1f);
            }
            textView.setPadding(context.getResources().getDimensionPixelSize(R.dimen.dp_24), 0,
                    0, 0);
            textView.setTextAppearance(textAppearanceRes);
            SkinViewAttrUtils.setTextAttr(context, textView, textAttrRes);
            SkinViewAttrUtils.setBackground(context, textView, backgroundRes);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(heightRes));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER_VERTICAL);

            return textView;
        }

        /**
         * Adds a row only when this route has a detail of that type, tagging it with the Integer
         * type so bindDetails can look the detail up again.
         */
        private void addDetailView(Map<Integer, LongRouteCmpInfoDetail> details, Integer type) {
            LongRouteCmpInfoDetail detail = details.get(type);
            if (detail == null) {
                return;
            }

            TextView itemView = createItemView(false);
            itemView.setTag(type);
            binding.getRoot().addView(itemView);
        }

        /**
         * The section row is tagged with its title String, which is how bindDetails tells section
         * rows from detail rows. Detail rows follow in the order of the types list, not in the
         * priority order of the map.
         */
        private void addSectionView(Map<Integer, LongRouteCmpInfoDetail> details, String str, java.util.List<Integer> types) {
            TextView itemView = createItemView(true);
            itemView.setTag(str);
            binding.getRoot().addView(itemView);

            types.forEach(type -> addDetailView(details, type));
        }

        public final void addSections(Map<Integer, LongRouteCmpInfoDetail> details) {
            // Child views are rebuilt on every bind so the rows match this route's detail types;
            // their text and decoration are refreshed afterwards.
            binding.getRoot().removeAllViews();

            // section title -> detail types shown under it
            Map<String, java.util.List<Integer>> titles = new LinkedHashMap<>(5);
            // A section row is always added, even when the route has none of its types; only the
            // detail rows under it are skipped.
            titles.put("途径道路", java.util.Arrays.asList(0, 1, 2, 3, 4, 5, 6));
            titles.put("服务区", java.util.Arrays.asList(7, 8, 9));
            titles.put("电子眼", java.util.Arrays.asList(10, 11, 19));
            titles.put("路况", java.util.Arrays.asList(12, 13, 14, 15, 16));
            titles.put("收费信息", (java.util.Arrays.asList(17, 18)));
            titles.forEach((str, types) -> addSectionView(details, str, types));
        }

        /**
         * Builds the row text as a label line, a newline, then a value line, and colours and
         * weights only the value. When isSection is false the label is empty, so the text starts
         * with the newline and the value still sits on the second line. Example: type 3 with
         * modeValue 120 and isSection true gives the label, then "120公里" in the major or highlight
         * colour with weight 500.
         */
        public final void bindItemText(TextView textView, int type, LongRouteCmpInfoDetail detail, boolean isSection) {
            if (detail == null || textView == null) {
                return;
            }

            // The detail's numeric value; for most types a value of 0 or below shows "-" instead
            // of a number.
            int aType = detail.modeValue;
            String modeType = "";
            String modeValue = "-";

            String text = "";

            SpannableStringBuilder builder = new SpannableStringBuilder();
            int color = ResourceUtils2.getColor(R.color.text_main_minor);
            if (isSection) {
                color = detail.detailPageHighlight? ResourceUtils2.getColor(R.color.text_highlight_color)
                        : ResourceUtils2.getColor(R.color.text_main_major);
            }

            // labels are only filled in for the selected column
            if (type == 0) {
                if (isSection) {
                    modeType = "2车道以下";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "%";
                }
            } else if (type == 1) {
                if (isSection) {
                    modeType = "3车道及以上";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "%";
                }
            } else if (type == 2) {
                if (isSection) {
                    modeType = "总里程";
                }
                // Unlike the other types, type 2 shows the number even when it is 0.
                modeValue = aType + "公里";
            } else if (type == 3) {
                if (isSection) {
                    modeType = "高速里程";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 4) {
                if (isSection) {
                    modeType = "国道里程";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 5) {
                if (isSection) {
                    modeType = "隧道";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "段";
                }
            } else if (type == 6) {
                if (isSection) {
                    modeType = "隧道里程";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 7) {
                if (isSection) {
                    modeType = "服务区数量";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 8) {
                if (isSection) {
                    modeType = "有加油服务区";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 9) {
                if (isSection) {
                    modeType = "有充电服务区";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 10) {
                if (isSection) {
                    modeType = "区间测速";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 11) {
                if (isSection) {
                    modeType = "限速电子眼";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 12) {
                if (isSection) {
                    modeType = "红绿灯";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 13) {
                if (isSection) {
                    modeType = "极度畅通";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 14) {
                if (isSection) {
                    modeType = "拥堵";
                }
                // Type 14 falls back to its own text instead of "-" when the value is not
                // positive.
                modeValue = "不拥堵";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 15) {
                if (isSection) {
                    modeType = "施工";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 16) {
                if (isSection) {
                    modeType = "货车多";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "公里";
                }
            } else if (type == 17) {
                if (isSection) {
                    modeType = "费用";
                }
                // Type 17 falls back to its own text for non-positive values and otherwise puts
                // the currency sign before the number, e.g. 85 gives "¥85".
                modeValue = "免费";
                if (aType > 0) {
                    modeValue = "¥" + aType;
                }
            } else if (type == 18) {
                if (isSection) {
                    modeType = "收费站数量";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            } else if (type == 19) {
                if (isSection) {
                    modeType = "电子眼总数";
                }
                modeValue = "-";
                if (aType > 0) {
                    modeValue = aType + "个";
                }
            }

            text = modeType;
            builder.append(text).append("\n");
            int nStart = builder.length();
            text = modeValue;
            builder.append(text);
            int nEnd = builder.length();
            // The span runs from just after the newline to the end, so the label line keeps the
            // TextView's own colour.
            builder.setSpan(new ForegroundColorSpan(color), nStart, nEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (isSection) {
                builder.setSpan(new TypefaceSpan2(AppUtils2.getTypefaceByWeight(500)), nStart, nEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            textView.setText(builder);
        }

        /**
         * The fields are stored before the position check so that a later theme update can still
         * rebind. With NO_POSITION the rows are not rebuilt at all.
         */
        public void bindDetails(Map<Integer, LongRouteCmpInfoDetail> details, boolean selected) {
            this.details = details;
            this.selected = selected;

            int pos = getBindingAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }

            // Rebuilding first means the loop below only ever sees the rows created for this
            // details map.
            addSections(details);
            itemView.setSelected(selected);

            for (int i = 0; i < binding.getRoot().getChildCount(); i++) {
                View view = binding.getRoot().getChildAt(i);
                if (!(view instanceof TextView)) {
                    continue;
                }

                TextView textView = (TextView) view;

                // String tags mark section rows and Integer tags mark detail rows, as set in
                // addSectionView and addDetailView.
                if (textView.getTag() instanceof String) {
                    if (selected) {
                        textView.setForeground(ResourceUtils2.getDrawable(R.drawable.bg_route_comparison_detail_section));
                    } else {
                        textView.setForeground(null);
                    }

                    // section titles are only shown in the first column
                    if (pos == 0) {
                        textView.setText((String) textView.getTag());
                        textView.setCompoundDrawables(selectedSectionIcon, null, null, null);
                    } else {
                        textView.setText("");
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                } else {
                    // Unboxes the Integer tag; this cast holds only because every non-String child
                    // was tagged with an Integer in addDetailView.
                    int type = (int) textView.getTag();
                    LongRouteCmpInfoDetail detail = details.get(type);
                    if (null == detail) {
                        continue;
                    }

                    // The column's selected flag is passed as isSection, which decides whether
                    // labels, highlight colour and the bold value appear.
                    bindItemText(textView, type, detail, selected);
                }
            }
        }

        /**
         * The icon is reloaded before rebinding so column 0's title rows receive the newly loaded
         * drawable. A holder that was never bound has null details and is skipped.
         */
        @Override
        public void onThemeUpdate() {
            if (details != null) {
                loadSelectedIcon();
                bindDetails(details, selected);
            }
        }
    }

    /** Applies a typeface to both drawing and measuring of the spanned text. */
    public static class TypefaceSpan2 extends MetricAffectingSpan {
        public final Typeface typeface;

        public TypefaceSpan2(Typeface typeface) {
            this.typeface = typeface;
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            paint.setTypeface(typeface);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            paint.setTypeface(typeface);
        }
    }

    /**
     * One filtered, ordered detail map per route, in route order. It is null when there are no
     * routes, which getItemCount reports as 0.
     */
    public java.util.List<Map<Integer, LongRouteCmpInfoDetail>> routeDetailMaps;
    /**
     * Index of the selected column. A null value is read as 0 by onBindViewHolder and
     * selectPosition.
     */
    public final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    /**
     * The selection is set before the routes so the first bind already has a value.
     */
    public RouteComparisonAdapter(java.util.List<LongRouteCmpInfo> routeInfos, int selectedPos) {
        this.selectedPosition.setValue(selectedPos);
        setRoutes(routeInfos);
    }

    /**
     * Used as the stream filter; it also drops null values, so getDetailPagePriority never sees
     * one.
     */
    public static boolean isDetailPageShown(Map.Entry<Integer, LongRouteCmpInfoDetail> entry) {
        return entry.getValue() != null && entry.getValue().detailPageShow;
    }

    public static int getDetailPagePriority(Map.Entry<Integer, LongRouteCmpInfoDetail> entry) {
        return entry.getValue().detailPagePriority;
    }

    /**
     * The four-argument Collectors.toMap overload is the one that takes a map supplier such as
     * LinkedHashMap::new, and it requires a merge function.
     */
    public static LongRouteCmpInfoDetail keepFirstDetail(LongRouteCmpInfoDetail o1,
                                                          LongRouteCmpInfoDetail o2) {
        // 说明：用于解决key值相同时的合并；以keepFirst的merge策略为例，出现冲突时保留老数据（o1），丢弃新数据（o2）
        // 这个场景不可能出现两个相同的key所以无意义
        return o1;
    }

    /**
     * A route whose routeInfoMap is null or empty yields an empty map, so its column gets only
     * section rows.
     */
    private Map<Integer, LongRouteCmpInfoDetail> filterRouteInfo(LongRouteCmpInfo it) {
        Map<Integer, LongRouteCmpInfoDetail> rr = it.routeInfoMap;
        return filterAndSortDetails(rr);
    }

    private void onItemClicked(ViewHolder holder, View view) {
        // An item clicked while its position is pending yields NO_POSITION, and the click is
        // ignored.
        int pos = holder.getAdapterPosition();
        if (pos == RecyclerView.NO_POSITION) {
            return;
        }
        selectPosition(pos);
    }

    @Override
    public int getItemCount() {
        return routeDetailMaps == null ? 0 : routeDetailMaps.size();
    }

    // region public
    public final Map<Integer, LongRouteCmpInfoDetail> filterAndSortDetails(Map<Integer, LongRouteCmpInfoDetail> details) {
        if (details == null || details.isEmpty()) {
            return new LinkedHashMap<>();
        }

        return details.entrySet().stream()
                .filter(RouteComparisonAdapter::isDetailPageShown)
                .sorted(Comparator.comparingInt(RouteComparisonAdapter::getDetailPagePriority))
                .collect(Collectors.toMap(
                        Map.Entry::getKey,
                        Map.Entry::getValue,
                        RouteComparisonAdapter::keepFirstDetail,
                        LinkedHashMap::new
                ));
    }

    @NonNull
    public LiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Only rebuilds the list and sends no change notification itself. A null or empty list leaves
     * routeDetailMaps null.
     */
    public final void setRoutes(java.util.List<LongRouteCmpInfo> routeInfos) {
        if (routeInfos == null || routeInfos.isEmpty()) {
            routeDetailMaps = null;
        } else {
            routeDetailMaps = routeInfos.stream().map(this::filterRouteInfo).collect(Collectors.toList());
        }
    }
    // endregion public

    // region override
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // More than three routes gives fixed 200dp columns so the list scrolls sideways; three or
        // fewer fill the width. Example: 4 routes gives 200dp per column, 2 routes gives
        // MATCH_PARENT. The width is only replaced when it is still MATCH_PARENT.
        if (getItemCount() > 3) {
            if (holder.itemView.getLayoutParams().width == ViewGroup.LayoutParams.MATCH_PARENT) {
                holder.itemView.getLayoutParams().width = holder.itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dp_200);
            }
        } else {
            holder.itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        int selected = selectedPosition.getValue() == null ? 0 : selectedPosition.getValue();
        // Example: with selectedPosition 2, only the column at position 2 is bound as selected.
        boolean isSelected = position == selected;
        holder.bindDetails(routeDetailMaps.get(position), isSelected);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_comparison_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        // The listener captures the holder, so the position is read at click time rather than at
        // creation, and it stays correct after the holder is reused.
        view.setOnClickListener(v -> onItemClicked(viewHolder, v));

        return viewHolder;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Registration is paired with removal on detach, so only on-screen holders rebind on a
        // theme change.
        ThemeManager.getInstance().addObserver(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ThemeManager.getInstance().removeObserver(holder);
    }
    // endregion override

    // region action
    public void selectPosition(int pos) {
        int origin = selectedPosition.getValue() == null ? 0 : selectedPosition.getValue();
        if (origin != pos) {
            selectedPosition.setValue(pos);

            notifyItemChanged(origin);
            notifyItemChanged(pos);
        }
    }
    // endregion action
}

/*
 * Feeds a RecyclerView of alternative routes and, in compact mode, one extra trailing page for the
 * long-route comparison view. Callers push routes, energy estimates, NOA areas and comparison data
 * through the setters; each setter stores state and most of them call notifyDataSetChanged.
 * onBindViewHolder then combines the RouteVisitor at a position with the matching
 * EnergyConsumeInfo and NodsArea and hands them to a RouteItemViewHolder. selectedPosition is
 * shared by route clicks, selectRouteById and the comparison holder's route-change callback, and
 * RouteItemListener is told of each new selection. Any holder built while the screen reports split
 * mode uses the split-screen item layout, whatever its view type.
 */
package com.tencent.navibiz.route.routelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.tencent.navibiz.R;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ViewUtils;
import com.tencent.pangu.mapbase.NodsArea;
import com.tencent.pangu.mapbase.ODDArea;
import com.tencent.pangu.mapbase.RouteVisitor;
import com.tencent.pangu.mapbase.common.EnergyConsumeInfo;
import com.tencent.pangu.mapbase.common.SupplementRouteNavInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfo;
import com.tencent.pangu.mapbase.common.guidance.LongRouteCmpInfoDetail;
import com.tencent.taes.util.ThreadPool;

import app.util.AppUtils2;
import app.util.RoundaboutUtils;

import app.display.DisplayUtil;
import skin.theme.SkinViewAttrUtils;
import app.accessibility.AccessibilityHelper;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import app.skin3.ResourceUtils2;

import app.device3.ScreenAdapter2;

public class RouteListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "RouteListAdapter";

    /**
     * Holds the caller's list by reference, not a copy, so clearRouteData empties the caller's
     * list too. It may be null after setRouteList(null), and then getItemCount returns 0.
     */
    public List<RouteVisitor> routeVisitors = new ArrayList<>();
    /**
     * Receives selection and re-click callbacks. selectRouteById does nothing while it is null,
     * and so does any route change coming from the comparison holder.
     */
    public RouteItemListener itemListener;
    /**
     * Index into routeVisitors of the highlighted route, or -1 when none is selected. setRouteList
     * moves it to 0 whenever a non-empty list arrives without a kept selection.
     */
    public int selectedPosition = -1;
    public boolean itemClickEnabled;
    /**
     * When true, the adapter may add the comparison page and skips the fixed card width of
     * setItemWidth. Its negation is passed to each holder's compactLayout flag.
     */
    public boolean compactMode;
    public boolean energyMode;
    public boolean showSpeechIcon = false;
    /**
     * The four view types. VIEW_COMPARE_LIST is only returned for the position one past the last
     * route, which exists only when getItemCount adds the extra comparison page.
     */
    private static final int VIEW_TYPE_NORMAL = 0;
    private static final int VIEW_TYPE_MULTI = 1;
    private static final int VIEW_ONE_ROUTE = 2;
    private static final int VIEW_COMPARE_LIST = 3;

    /**
     * Captured in onAttachedToRecyclerView so that selectRouteAndScroll can scroll the list. It
     * stays null until the adapter is attached.
     */
    public RecyclerView recyclerView;
    /**
     * Null until set, empty when fewer than two entries have home-page details, and otherwise the
     * caller's list as given.
     */
    public List<LongRouteCmpInfo> longRouteCmpList;
    /**
     * Comparison page holder registered by the caller. It is kept in step with the selection in
     * onItemClick and setComparisonViewHolder.
     */
    public LongRouteComparisonViewHolder comparisonViewHolder;


    /**
     * Indexed by route position, in parallel with routeVisitors, through getEnergyConsumeInfo.
     */
    public List<EnergyConsumeInfo> energyConsumeInfos = new ArrayList<>();

    /**
     * Adapter-owned copy, refilled in place by setNodsAreas, and searched by route id when a row
     * is bound.
     */
    public ArrayList<NodsArea> nodsAreas = new ArrayList<>();
    /**
     * Caption shown above the NOA distance on every row that has a matching NodsArea with a
     * positive distance.
     */
    public String noaText = "";

    public void setItemClickEnabled(boolean enabled) {
        this.itemClickEnabled = enabled;
    }

    public void setShowSpeechIcon(boolean show) {
        this.showSpeechIcon = show;
    }

    public void setCompactMode(boolean compactMode) {
        this.compactMode = compactMode;
    }

    /**
     * Stores the comparison list only when at least two entries have a non-null routeInfoMap with
     * some detail flagged homePageShow. With zero or one such entry it stores an empty list, so
     * getItemCount adds no comparison page. A null argument fails the first test and is stored as
     * null. The list is only stored here: the adapter is not notified.
     */
    public void setLongRouteCmpList(@Nullable List<LongRouteCmpInfo> longRouteCmpList) {
        // The stream counts matching entries. For example, three entries of which only one has a
        // homePageShow detail give a count of 1, so the list is rejected.
        if (longRouteCmpList != null && longRouteCmpList.stream()
                .filter(item -> item.routeInfoMap != null)
                .filter(item -> item.routeInfoMap
                        .values().stream().anyMatch(detail -> detail.homePageShow))
                .count() <= 1) {
            // Runs the same filter a second time just to log the count.
            TLog.i(TAG, "setLongRouteCmpList homePageShowCount="
                    + longRouteCmpList.stream().filter(item -> item.routeInfoMap != null)
                    .filter(item -> item.routeInfoMap.values().stream().anyMatch(detail -> detail.homePageShow))
                    .count() + ", not enough to show");

            this.longRouteCmpList = Collections.emptyList();
            return;
        }
        this.longRouteCmpList = longRouteCmpList;
    }

    /**
     * 设置能耗参数
     */
    public void setEnergyMode(boolean energyMode) {
        this.energyMode = energyMode;
    }

    /**
     * Replaces the energy list by reference and sets energyMode in one call. No notify is sent, so
     * the values show on the next bind.
     */
    public void setEnergyConsumeInfos(boolean energyMode, @NonNull List<EnergyConsumeInfo> energyConsumeInfos) {
        this.energyMode = energyMode;
        this.energyConsumeInfos = energyConsumeInfos;
    }

    /**
     * A list with the same route ids in the same order keeps the current selection. Any other list
     * resets it to -1. Then, if the new list is non-empty and nothing is selected, route 0 is
     * selected and the listener is told before the adapter refreshes.
     */
    public void setRouteList(List<RouteVisitor> routeList) {
        // This must run before routeVisitors is replaced, because isSameRouteList compares against
        // the old list.
        if (!isSameRouteList(routeList)) {
            this.selectedPosition = -1;
        }
        this.routeVisitors = routeList;

        // The listener fires only when the selection was reset, never for a re-sent list with the
        // same ids, so callers are not told twice about the same route.
        if (routeVisitors != null && !routeVisitors.isEmpty() && selectedPosition == -1) {
            selectedPosition = 0;
            if (itemListener != null) {
                itemListener.onRouteSelected(selectedPosition, routeVisitors.get(selectedPosition));
            }
        }

        TLog.d(TAG, "setRouteList notifyDataSetChanged");
        notifyDataSetChanged();
    }

    /**
     * A null list is ignored and leaves the old areas and noaText in place. Otherwise the entries
     * are copied into the adapter's own list, so later changes to the argument do not affect the
     * rows.
     */
    public void setNodsAreas(ArrayList<NodsArea> nodsAreas, String noaText) {
        if (nodsAreas == null) {
            return;
        }

        this.nodsAreas.clear();
        this.nodsAreas.addAll(nodsAreas);
        this.noaText = noaText;
        notifyDataSetChanged();
    }

    /**
     * Only acts when the view is an ImageView. Positions 0 to 2 get their numbered corner
     * drawable. Any other position keeps its current drawable but is still made visible with an
     * accessibility description. For pos 1 the description reads "第2个/方案2". The selectLayout
     * argument is not read.
     */
    public void bindSpeechIcon(View speechIcon, @Nullable View selectLayout, int pos) {
        if (speechIcon instanceof ImageView) {
            ImageView speechIconView = (ImageView) speechIcon;
            speechIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            boolean isDayMode = ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay();
            switch (pos) {
                case 0:
                    speechIconView.setImageDrawable(ResourceUtils2.getDrawable(isDayMode
                            ? R.drawable.skin_icon_navi_leaf_speech_corner_1
                            : R.drawable.skin_icon_navi_leaf_speech_corner_1));

                    break;
                case 1:
                    speechIconView.setImageDrawable(ResourceUtils2.getDrawable(isDayMode
                            ? R.drawable.skin_icon_navi_leaf_speech_corner_2
                            : R.drawable.skin_icon_navi_leaf_speech_corner_2));
                    break;
                case 2:
                    speechIconView.setImageDrawable(ResourceUtils2.getDrawable(isDayMode
                            ? R.drawable.skin_icon_navi_leaf_speech_corner_3
                            : R.drawable.skin_icon_navi_leaf_speech_corner_3));
                    break;
                default:
                    break;
            }
            speechIconView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            speechIconView.setContentDescription("第" + (pos + 1) + "个/方案" + (pos + 1));
            speechIconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Null check used before hasHomePageDetail, which reads routeInfoMap without checking it.
     */
    public static boolean hasRouteInfoMap(LongRouteCmpInfo info) {
        return info.routeInfoMap != null;
    }

    /**
     * True when any detail in the map is flagged for the home page. It throws if routeInfoMap is
     * null, so call it only after hasRouteInfoMap.
     */
    public static boolean hasHomePageDetail(LongRouteCmpInfo info) {
        return info.routeInfoMap.values().stream().anyMatch(info2 -> isHomePageShown(info2));
    }

    /**
     * True when ScreenAdapter2 reports layout mode type 1. It controls the layout chosen in
     * onCreateViewHolder, the comparison page count and the selected styling.
     */
    public final boolean isSplitScreen() {
        return ScreenAdapter2.getLayoutModeType() == 1;
    }

    public static boolean isHomePageShown(LongRouteCmpInfoDetail detail) {
        return detail.homePageShow;
    }

    /**
     * Compares route ids by position. A null list on either side, a size mismatch, or any empty
     * new id gives false, so lists whose ids are missing never keep a selection.
     */
    public final boolean isSameRouteList(List<RouteVisitor> routeList) {
        if (routeList == null) {
            return false;
        }

        if (routeVisitors == null) {
            return false;
        }

        if (routeList.size() != routeVisitors.size()) {
            return false;
        }

        // For example, old ids [a, b] and new ids [a, b] return true, while [b, a] returns false
        // because the order matters.
        for (int i = 0; i < routeList.size(); i++) {
            String newRouteId = routeList.get(i).getRouteId();
            if (TextUtils.isEmpty(newRouteId)) {
                return false;
            }

            if (!newRouteId.equals(routeVisitors.get(i).getRouteId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Hands the work to ThreadPool.runUITask instead of clearing in place, so the clear happens as
     * a separate task after this call returns.
     */
    public void clear() {
        ThreadPool.runUITask(this::clearRouteData);
    }

    /**
     * Empties both lists in place. Because they are the references passed to setRouteList and
     * setEnergyConsumeInfos, the callers' lists become empty as well. nodsAreas and
     * longRouteCmpList are left as they are.
     */
    private void clearRouteData() {
        if (routeVisitors != null) {
            routeVisitors.clear();
        }
        energyConsumeInfos.clear();

        selectedPosition = -1;

        TLog.d(TAG, "clear notifyDataSetChanged");
        notifyDataSetChanged();
    }

    /**
     * Selects the first route whose id equals routeId, refreshes the rows, and then calls the
     * listener. A null list, an empty id, no listener, or an id that is not found leaves the
     * selection unchanged.
     */
    public void selectRouteById(String routeId) {
        if (routeVisitors == null) {
            return;
        }

        if (TextUtils.isEmpty(routeId)) {
            return;
        }

        if (itemListener == null) {
            return;
        }

        for (int i = 0; i < routeVisitors.size(); i++) {
            RouteVisitor routeVisitor = routeVisitors.get(i);
            if (routeId.equals(routeVisitor.getRouteId())) {
                selectedPosition = i;
                // The notify runs before the callback, so rows are already scheduled to restyle
                // when the listener reacts.
                notifyDataSetChanged();
                itemListener.onRouteSelected(selectedPosition, routeVisitor);
                return;
            }
        }
    }

    /**
     * The position is the one captured when the row was bound.
     */
    private void onItemClick(int position, View item) {
        TLog.d(TAG, "click position = " + position + ",selectedPosition = " + selectedPosition);

        // Clicks are ignored entirely until setItemClickEnabled(true) is called and a listener is
        // set.
        if (this.itemListener != null && itemClickEnabled) {
            RouteVisitor routeVisitor = getRouteVisitor(position);
            // A click on a new row moves the selection, tells the listener and the comparison
            // holder, and redraws. A click on the selected row only reports a re-click.
            if (selectedPosition != position) {
                selectedPosition = position;
                itemListener.onRouteSelected(position, routeVisitor);

                if (comparisonViewHolder != null) {
                    comparisonViewHolder.selectRoute(position);
                }
                notifyDataSetChanged();
            } else {
                itemListener.onItemReclick(selectedPosition, routeVisitor);
            }
        }
    }

    /**
     * Returns the route count, plus one trailing comparison page when all of these hold: compact
     * mode is on, the comparison list is non-empty, it has exactly one entry per route, and the
     * screen is not split. For example, 3 routes with 3 comparison entries give 4 items, and 3
     * routes with 2 entries give 3.
     */
    @Override
    public int getItemCount() {
        if (routeVisitors == null) {
            return 0;
        }

        if (compactMode) {
            if (longRouteCmpList != null
                    && !longRouteCmpList.isEmpty()
                    && longRouteCmpList.size() == routeVisitors.size()
                    && !isSplitScreen()) {
                return routeVisitors.size() + 1;
            }
            return routeVisitors.size();
        }

        return routeVisitors.size();
    }

    /**
     * Position routeVisitors.size() can only exist when getItemCount added the comparison page.
     * Otherwise, outside split layout, more than 3 routes give MULTI rows, and non-compact mode
     * with at most one route gives ONE_ROUTE. Everything else is NORMAL. This reads
     * routeVisitors.size() without a null check and relies on getItemCount returning 0 for a null
     * list.
     */
    @Override
    public int getItemViewType(int position) {
        if (routeVisitors.size() == position) {
            return VIEW_COMPARE_LIST;
        }
        if (!ScreenAdapter2.isSplitLayout() && routeVisitors.size() > 3) {
            return VIEW_TYPE_MULTI;
        } else if (!compactMode && routeVisitors.size() <= 1 && !ScreenAdapter2.isSplitLayout()) {
            return VIEW_ONE_ROUTE;
        }
        return VIEW_TYPE_NORMAL;
    }

    /**
     * Only for ONE_ROUTE items whose root is a ConstraintLayout. It pins ll_content_wrapper to the
     * parent's start, drops the end constraint and sets bias 0, which left-aligns the content.
     */
    public final void adjustContentLayout(View view, int viewType) {
        if (viewType != VIEW_ONE_ROUTE) {
            return;
        }
        if (!(view instanceof ConstraintLayout)) {
            return;
        }
        View llContentWrapper = view.findViewById(R.id.ll_content_wrapper);
        if (llContentWrapper != null) {
            ViewGroup.LayoutParams layoutParams = llContentWrapper.getLayoutParams();
            if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
                params.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                params.horizontalBias = 0.0f;
                llContentWrapper.setLayoutParams(params);
            }
        }
    }

    /**
     * Runs only in split screen. The work is posted so that it runs after the item has been laid
     * out, because adjustItemLabelVisibility reads itemView.getWidth(), which is still 0 before
     * layout.
     */
    public final void updateItemLabels(RouteItemViewHolder holder, boolean isEnergyViewVisible) {
        if (isSplitScreen()) {
            holder.itemView.post(() -> adjustItemLabelVisibility(holder, isEnergyViewVisible));
        }
    }

    // Hides energy, tips and label views in turn when they do not fit beside the title
    private void adjustItemLabelVisibility(RouteItemViewHolder holder, boolean isEnergyViewVisible) {
        // The cast assumes a ConstraintLayout root, and all four views are expected to exist in
        // the inflated layout.
        ConstraintLayout itemView = (ConstraintLayout) holder.itemView;
        LinearLayout newEnergyView = itemView.findViewById(R.id.ll_new_energy);
        LinearLayout llTipsLayout = itemView.findViewById(R.id.ll_tips_layout);
        TextView labelView = itemView.findViewById(R.id.tv_item_route_list_label);
        // The dp minimums are converted to pixels for the current display, so all comparisons
        // below are in pixels.
        int minSpacePx = DisplayUtil.dipToPxRounded(AppUtils2.getAppContext(), 48f);
        int minScreenRightSpacePx = DisplayUtil.dipToPxRounded(AppUtils2.getAppContext(), 30f);
        int energyLabelSpacePx = DisplayUtil.dipToPxRounded(AppUtils2.getAppContext(), 32f);
        // With UNSPECIFIED specs the measured widths are the natural, unclipped widths of the
        // views.
        measureView(newEnergyView);
        measureView(llTipsLayout);
        measureView(labelView);

        // energyWidth counts as 0 when the energy view will be hidden. energyWidthPx keeps the
        // measured width for the fallback branches.
        int energyWidth = !isEnergyViewVisible ? 0 : newEnergyView.getMeasuredWidth();
        newEnergyView.setVisibility(isEnergyViewVisible ? View.VISIBLE : View.GONE);
        llTipsLayout.setVisibility(View.VISIBLE);
        labelView.setVisibility(View.VISIBLE);
        int labelContainerWidth = labelView.getMeasuredWidth();
        int tipsWidth = llTipsLayout.getMeasuredWidth();
        int energyWidthPx = newEnergyView.getMeasuredWidth();
        // Total width if everything stays visible, with two gaps. Example at density 1: energy
        // 100, tips 80, label 90 and gaps 32 give 100+80+90+64 = 334.
        int fixedViewWidth = energyWidth + tipsWidth + labelContainerWidth + 2 * energyLabelSpacePx;

        TextView tvTimeAndDistance = itemView.findViewById(R.id.tv_item_route_list_title);
        int itemWidthPx = itemView.getWidth();
        int timeViewWidthPx = tvTimeAndDistance.getMeasuredWidth();

        // Width left beside the title. Example: item 600, title 200, right margin 30 give 370.
        int labelSpacePx = itemWidthPx - timeViewWidthPx - minScreenRightSpacePx;
        // Can only be true when the energy view is visible. Continuing the example, 370 - 334 =
        // 36, which is below 48, so there is not enough space.
        boolean hasEnoughSpace = isEnergyViewVisible && (labelSpacePx - fixedViewWidth >= minSpacePx);
        if (isEnergyViewVisible) {
            if (!hasEnoughSpace) {
                // Energy has priority. The order tried is: drop the label, then drop the tips,
                // then drop both, and finally drop energy too. Example: 370 - 100 = 270, and 270 -
                // 80 - 32 = 158 is at least 48, so only the label is hidden.
                int freeSpaceAfterEnergy = labelSpacePx - energyWidthPx;
                if ((freeSpaceAfterEnergy - tipsWidth - energyLabelSpacePx) >= minSpacePx) {
                    labelView.setVisibility(View.GONE);
                } else if ((freeSpaceAfterEnergy - labelContainerWidth - energyLabelSpacePx) >= minSpacePx) {
                    llTipsLayout.setVisibility(View.GONE);
                } else if (freeSpaceAfterEnergy >= minSpacePx) {
                    llTipsLayout.setVisibility(View.GONE);
                    labelView.setVisibility(View.GONE);
                } else {
                    newEnergyView.setVisibility(View.GONE);
                    llTipsLayout.setVisibility(View.GONE);
                    labelView.setVisibility(View.GONE);
                }
            }
        } else if ((labelSpacePx - tipsWidth) - labelContainerWidth - energyLabelSpacePx < minSpacePx) {
            // Without energy, the label is dropped first, then the tips, then both. Example: 370 -
            // 80 = 290 is at least 48, so only the label goes.
            if ((labelSpacePx - tipsWidth) >= minSpacePx) {
                labelView.setVisibility(View.GONE);
            } else if ((labelSpacePx - labelContainerWidth) >= minSpacePx) {
                llTipsLayout.setVisibility(View.GONE);
            } else {
                llTipsLayout.setVisibility(View.GONE);
                labelView.setVisibility(View.GONE);
            }
        }

        // Final check on what stayed visible. If less than 48dp would remain beside the title, all
        // three views are hidden.
        int totalVisibleWidth = labelSpacePx
                - (newEnergyView.getVisibility() == View.VISIBLE ? energyWidthPx : 0)
                - (llTipsLayout.getVisibility() == View.VISIBLE ? tipsWidth : 0)
                - (labelView.getVisibility() == View.VISIBLE ? labelContainerWidth : 0);
        if (totalVisibleWidth < minSpacePx) {
            newEnergyView.setVisibility(View.GONE);
            llTipsLayout.setVisibility(View.GONE);
            labelView.setVisibility(View.GONE);
        }
    }

    /**
     * Measures the view at its natural size, so getMeasuredWidth can be read before layout.
     */
    public final void measureView(View view) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }

    /**
     * Only for non-compact MULTI rows. The width is screen width minus 60dp, divided by 3.5, so
     * about three and a half cards fill the screen. Example: 1920px at density 1.5 gives (1920 -
     * 90) / 3.5 = 522px.
     */
    public final void setItemWidth(@NonNull ViewGroup parent, View itemView) {
        if (compactMode) {
            return;
        }
        DisplayMetrics displayMetrics = parent.getResources().getDisplayMetrics();
        int cardMarginValuePx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                60, displayMetrics);
        int elvWidth = (int) ((displayMetrics.widthPixels - cardMarginValuePx) / 3.5);
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // An inflated view with attachToRoot false normally has LayoutParams already. Fresh ones
        // are created only when none exist.
        if (layoutParams == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(elvWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layoutParams.width = elvWidth;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Nullable
    public LongRouteComparisonViewHolder getComparisonViewHolder() {
        return comparisonViewHolder;
    }

    /**
     * Pushes the current comparison list and selection to a newly registered holder right away, so
     * it does not wait for a bind.
     */
    public void setComparisonViewHolder(@Nullable LongRouteComparisonViewHolder comparisonViewHolder) {
        this.comparisonViewHolder = comparisonViewHolder;
        if (comparisonViewHolder != null) {
            comparisonViewHolder.setRoutes(longRouteCmpList);
            comparisonViewHolder.selectRoute(selectedPosition);
        }
    }

    /**
     * Builds the comparison page. Its route-change callback goes through selectRouteAndScroll, so
     * a change made inside the comparison view updates the list selection as well.
     */
    public LongRouteComparisonViewHolder createComparisonViewHolder(@NonNull ViewGroup parent) {
        View comparisonView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_route_list_comparison_layout, parent, false);
        fitToViewPager(parent, comparisonView);
        LongRouteComparisonViewHolder holder = new LongRouteComparisonViewHolder(comparisonView);
        holder.setOnItemClickListener(itemListener);
        holder.setOnRouteChangedListener(position -> selectRouteAndScroll(position));
        return holder;
    }

    /**
     * Goes through selectRouteById, so it does nothing when no listener is set. Positions out of
     * range are ignored.
     */
    private void selectRouteAndScroll(int position) {
        RouteVisitor routeVisitor = getRouteVisitor(position);
        if (routeVisitor == null) {
            return;
        }
        selectRouteById(routeVisitor.getRouteId());
        // Scrolls only in non-compact mode.
        if (!compactMode && recyclerView != null) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /**
     * Applies only when the list is the inner RecyclerView of a ViewPager2, because ViewPager2
     * requires pages that fill it. The params are rewritten only when they are not already
     * MATCH_PARENT in both directions.
     */
    public final void fitToViewPager(@NonNull ViewGroup parent, @NonNull View itemView) {
        if (!(parent instanceof RecyclerView)) {
            return;
        }
        if (!(parent.getParent() instanceof ViewPager2)) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams == null) {
            itemView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return;
        }
        if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT
                || layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Applies the holder state in this order: layout flag, then selected style and text, then
     * status overrides, then energy, then accessibility. The later calls deliberately overwrite
     * colors and visibility set by the earlier ones.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The comparison page only gets the selection and the list. It has no RouteVisitor behind
        // it.
        int viewType = getItemViewType(position);
        if (viewType == VIEW_COMPARE_LIST) {
            LongRouteComparisonViewHolder holder1 = (LongRouteComparisonViewHolder) holder;
            holder1.selectRoute(selectedPosition);
            holder1.setRoutes(longRouteCmpList);
            return;
        }

        // Non-comparison view types are always created as RouteItemViewHolder in
        // onCreateViewHolder.
        RouteItemViewHolder routeHolder = (RouteItemViewHolder) holder;
        RouteVisitor routeVisitor = getRouteVisitor(position);
        if (routeVisitor == null) {
            TLog.e(TAG, "onBindViewHolder get RouteVisitor is null");
            return;
        }

        // This must come before setSelectedStyle and setTimeAndDistance, because both read the
        // holder's compactLayout flag.
        routeHolder.setCompactLayout(!compactMode);
        routeHolder.setEnergyLayoutVisible(energyMode);
        // A row is drawn as selected only outside split screen.
        routeHolder.setSelectedStyle(routeVisitors.size(), selectedPosition == position && !isSplitScreen());
        routeHolder.setTimeAndDistance(routeVisitor.getFirstEtaSeconds(), routeVisitor.getLength());

        // When the remaining-power label is supported and the route carries the fixed "耗电少" tag,
        // that tag is shown alone. Otherwise all tags are summarized by
        // RoundaboutUtils.formatTagSummary.
        ArrayList<String> tagList = routeVisitor.getTagList();
        if (NewEnergyManager.getInstance().supportShowRemainPowerPercentLabel()
                && tagList != null && !tagList.isEmpty() && tagList.contains("耗电少")) {
            routeHolder.setLabelAndStatus("耗电少", routeVisitor.getLength(), routeVisitor.getSupplementRouteNavInfo());
        } else {
            String tagSummary = RoundaboutUtils.formatTagSummary(routeVisitor.getTagList());
            routeHolder.setLabelAndStatus(tagSummary, routeVisitor.getLength(), routeVisitor.getSupplementRouteNavInfo());
        }

        routeHolder.setTrafficLightCount(routeVisitor.getLightCount());
        routeHolder.setMoney(routeVisitor.getFee());
        routeHolder.setNoaInfo(findNodsArea(routeVisitor.getRouteId()), noaText);
        // Routes whose navi status is 2 are restyled as closed. This comes after setSelectedStyle,
        // so the closed colors and background win.
        SupplementRouteNavInfo supplementRouteNavInfo = routeVisitor.getSupplementRouteNavInfo();
        if (supplementRouteNavInfo != null
                && supplementRouteNavInfo.getRouteNaviStatus() == 2) {
            routeHolder.showClosedState(selectedPosition == position && !isSplitScreen());
        }

        // When energyMode is on, setEnergyVisibility overrides the visibility chosen by
        // setEnergyLayoutVisible just above, including its split-portrait rule.
        if (energyMode) {
            EnergyConsumeInfo energyConsumeInfo = getEnergyConsumeInfo(position);
            if (energyConsumeInfo == null) {
                routeHolder.setEnergyVisibility(View.GONE);
            } else {
                routeHolder.setEnergyVisibility(View.VISIBLE);
                // The battery percent is truncated to an int before the power level is chosen.
                int percentValue = (int) NewEnergyManager.getInstance().toBatteryPercent(energyConsumeInfo.remainEnergy);
                // An arrivalStatus of 1 forces level 3. getEnergyLabelText turns level 3 into the
                // fixed "无法到达" text, and the color helpers fall through to red for it.
                int powerLevel = (energyConsumeInfo.arrivalStatus == 1 ? 3 : NewEnergyManager.PowerLevel.getPowerLevel(percentValue));
                RouteItemViewHolder.getEnergyLightningIcon(routeHolder).setBackground(ResourceUtils2.getDrawable(getPowerLabelBackground(powerLevel)));
                RouteItemViewHolder.getEnergyTipView(routeHolder).setText(getEnergyLabelText(powerLevel, percentValue));
                RouteItemViewHolder.getEnergyTipView(routeHolder).setTextColor(ResourceUtils2.getColor(getNewEnergyTextColor(powerLevel)));
                RouteItemViewHolder.getEnergyTipView(routeHolder).setBackground(ResourceUtils2.getDrawable(getNewEnergyLabelBackground(powerLevel)));
            }
            // Applies only when skin_card_width_2 equals dp_528, in compact mode, with energy text
            // present. A label longer than 6 characters then hides the traffic light icon and
            // count to save room.
            if (AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.skin_card_width_2)
                    == AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_528)
                    && compactMode && !TextUtils.isEmpty(RouteItemViewHolder.getEnergyTipView(routeHolder).getText())) {
                String label = routeHolder.getLabelText();
                int labelLen = (label == null ? 0 : label.length());
                TLog.d(TAG, "onBindViewHolder label = " + label + ",labelLen = " + labelLen);
                if (labelLen > 6) {
                    RouteItemViewHolder.getTrafficLightIcon(routeHolder).setVisibility(View.GONE);
                    RouteItemViewHolder.getTrafficCostView(routeHolder).setVisibility(View.GONE);
                }
            }
        }

        // Speech icons are rebound or hidden on every bind, so a recycled holder never shows a
        // stale number.
        if (showSpeechIcon) {
            bindSpeechIcon(RouteItemViewHolder.getSpeechIcon(routeHolder), null, position);
        } else {
            RouteItemViewHolder.getSpeechIcon(routeHolder).setVisibility(View.GONE);
            RouteItemViewHolder.getSpeechIcon(routeHolder).setContentDescription("");
        }

        // The lambda captures the bind-time position. It is refreshed whenever the row is rebound.
        routeHolder.setOnClickListener(v -> onItemClick(position, v));
        RouteItemViewHolder.getLabelView(routeHolder).setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        RouteItemViewHolder.getLabelView(routeHolder).setContentDescription("方案" + (position + 1));
        // The flag is true only when energyMode is on and this position has an EnergyConsumeInfo.
        updateItemLabels(routeHolder,
                !(!energyMode || getEnergyConsumeInfo(position) == null));
        // The row is announced as "方案" plus the one-based position, so position 0 reads as "方案1".
        AccessibilityHelper.addAccessibility(routeHolder.itemView, "方案" + (position + 1));
    }

    /**
     * Split screen inflates the split layout for every view type, and the split path never builds
     * a comparison holder. Outside split screen the comparison page returns early with its own
     * holder, while MULTI and the other types get their route layouts.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView;
        if (isSplitScreen()) {
            itemView = inflater.inflate(R.layout.item_split_screen_route_list, parent, false);
        } else {
            if (viewType == VIEW_TYPE_MULTI) {
                itemView = inflater.inflate(R.layout.item_multi_route_list, parent, false);
                setItemWidth(parent, itemView);
            } else if (viewType == VIEW_COMPARE_LIST) {
                return createComparisonViewHolder(parent);
            } else {
                itemView = inflater.inflate(R.layout.item_route_list, parent, false);
            }
        }
        // Both adjustments run on every route layout. Each one returns early when it does not
        // apply.
        adjustContentLayout(itemView, viewType);
        fitToViewPager(parent, itemView);
        return new RouteItemViewHolder(itemView);
    }

    /**
     * Maps levels 0, 1 and 2 to green, yellow and red. Any other level, including the unreachable
     * level 3, falls back to red.
     */
    public int getPowerLabelBackground(int powerLevel) {
        if (powerLevel == 0) {
            return R.drawable.skin_bg_power_label_green;
        } else if (powerLevel == 1) {
            return R.drawable.skin_bg_power_label_yellow;
        } else if (powerLevel == 2) {
            return R.drawable.skin_bg_power_label_red;
        }

        return R.drawable.skin_bg_power_label_red;
    }


    /**
     * Returns null for any position outside the list, so routes without an estimate hide the
     * energy view instead of throwing.
     */
    public EnergyConsumeInfo getEnergyConsumeInfo(int position) {
        if (position >= energyConsumeInfos.size() || position < 0) {
            return null;
        }
        return energyConsumeInfos.get(position);
    }

    /**
     * Same level-to-color mapping as getPowerLabelBackground, applied to the label text
     * background.
     */
    public int getNewEnergyLabelBackground(int powerLevel) {
        if (powerLevel == 0) {
            return R.drawable.skin_bg_new_energy_label_text_green;
        } else if (powerLevel == 1) {
            return R.drawable.skin_bg_new_energy_label_text_yellow;
        } else if (powerLevel == 2) {
            return R.drawable.skin_bg_new_energy_label_text_red;
        }

        return R.drawable.skin_bg_new_energy_label_text_red;
    }

    /**
     * Same level mapping for the text color. Unknown levels use the danger color.
     */
    public int getNewEnergyTextColor(int powerLevel) {
        if (powerLevel == 0) {
            return R.color.text_eco_new_energy;
        } else if (powerLevel == 1) {
            return R.color.text_eco_warn;
        } else if (powerLevel == 2) {
            return R.color.text_eco_danger;
        }

        return R.color.text_eco_danger;
    }

    /**
     * False for both a null list and the empty list that setLongRouteCmpList stores when too few
     * entries qualify.
     */
    public boolean hasLongRouteCmp() {
        return longRouteCmpList != null && !longRouteCmpList.isEmpty();
    }

    /**
     * Callbacks from the adapter to its owner. onRouteSelected fires on every selection change,
     * and onItemReclick fires when the selected row is tapped again.
     */
    public interface RouteItemListener {
        void onRouteSelected(int position, RouteVisitor routeVisitor);

        void onComparisonListChanged(int position, @NonNull List<LongRouteCmpInfo> longRouteCmpInfos);

        void onItemReclick(int position, RouteVisitor routeVisitor);
    }

    public void setOnItemClickListener(RouteItemListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Level 3 reads as the fixed "无法到达" text. Any other level shows "剩余", then the percent, then
     * "%", so 45 gives "剩余45%".
     */
    public final String getEnergyLabelText(int powerLevel, int percent) {
        if (powerLevel == 3) {
            return "无法到达";
        }
        return "剩余" + percent + "%";
    }

    /**
     * Returns the first area whose routeId matches, skipping null entries. An empty list or empty
     * id returns null, which makes setNoaInfo hide the NOA views.
     */
    public final NodsArea findNodsArea(String routeId) {
        if (nodsAreas.isEmpty() || TextUtils.isEmpty(routeId)) {
            return null;
        }
        for (NodsArea nodsArea : nodsAreas) {
            if (nodsArea == null) {
                continue;
            }
            if (routeId.equals(nodsArea.routeId)) {
                return nodsArea;
            }
        }
        return null;
    }

    /**
     * Returns null rather than throwing for a negative position, an out-of-range position, or a
     * null list.
     */
    public RouteVisitor getRouteVisitor(int position) {
        if (position < 0 || routeVisitors == null || position >= routeVisitors.size()) {
            return null;
        }
        return routeVisitors.get(position);
    }

    public List<RouteVisitor> getRouteVisitors() {
        return routeVisitors;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Caches the child views of one route row and applies the text, colors and visibility for it.
     * Its compactLayout flag must be set before setTimeAndDistance and setSelectedStyle are
     * called.
     */
    public static class RouteItemViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public TextView titleView;
        public TextView distanceView;
        public TextView labelView;
        public ImageView trafficLightIcon;
        public TextView trafficCostView;
        public ImageView moneyIcon;
        public TextView moneyView;
        public LinearLayout energyLayout;
        public TextView noaView;
        public TextView noaTitleView;
        public ImageView energyLightningIcon;
        public TextView energyTipView;
        public ImageView speechIcon;


        /**
         * Set from the adapter through setCompactLayout on every bind. It selects separate time
         * and distance views and the compact background style.
         */
        public boolean compactLayout;

        /**
         * The same holder serves the normal, multi, one-route and split layouts, and the ids are
         * looked up from whichever layout was inflated.
         */
        public RouteItemViewHolder(@NonNull View itemView) {
            super(itemView);

            this.rootView = itemView;
            this.titleView = itemView.findViewById(R.id.tv_item_route_list_title);
            this.distanceView = itemView.findViewById(R.id.tv_item_route_list_distance);
            this.labelView = itemView.findViewById(R.id.tv_item_route_list_label);
            this.trafficLightIcon = itemView.findViewById(R.id.iv_item_route_list_traffic_light);
            this.trafficCostView = itemView.findViewById(R.id.tv_item_route_list_traffic_cost);
            this.moneyIcon = itemView.findViewById(R.id.iv_item_route_list_money);
            this.moneyView = itemView.findViewById(R.id.tv_item_route_list_money);
            this.energyLayout = itemView.findViewById(R.id.ll_new_energy);
            this.noaTitleView = itemView.findViewById(R.id.iv_item_route_list_noa);
            this.noaView = itemView.findViewById(R.id.tv_item_route_list_noa);
            this.energyLightningIcon = itemView.findViewById(R.id.route_detail_item_new_energy_lightning);
            this.energyTipView = itemView.findViewById(R.id.route_detail_item_new_energy_tip);
            this.speechIcon = itemView.findViewById(R.id.iv_speech_icon);
        }

        /**
         * Static accessors used by the adapter to reach individual child views of a holder.
         */
        public static ImageView getEnergyLightningIcon(RouteItemViewHolder holder) {
            return holder.energyLightningIcon;
        }

        public static TextView getEnergyTipView(RouteItemViewHolder holder) {
            return holder.energyTipView;
        }

        public static ImageView getTrafficLightIcon(RouteItemViewHolder holder) {
            return holder.trafficLightIcon;
        }

        public static TextView getTrafficCostView(RouteItemViewHolder holder) {
            return holder.trafficCostView;
        }

        public static ImageView getSpeechIcon(RouteItemViewHolder holder) {
            return holder.speechIcon;
        }

        public static TextView getLabelView(RouteItemViewHolder holder) {
            return holder.labelView;
        }

        /**
         * Hidden in split portrait even when requested.
         */
        public void setEnergyLayoutVisible(boolean visible) {
            this.energyLayout.setVisibility(visible && !ScreenAdapter2.isSplitPortrait() ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets the visibility directly, with no split-portrait check.
         */
        public void setEnergyVisibility(int visibility) {
            this.energyLayout.setVisibility(visibility);
        }

        /**
         * Integer division drops the seconds: 3725 s gives 62 min, shown as 1 hour plus 2 minutes.
         * 3600 s gives exactly 1 hour with no minute part, and 59 s shows 0 minutes.
         */
        public void setTimeAndDistance(int firstEtaSeconds, double lengthMeters) {
            TLog.v(TAG, "setTimeAndDistance firstEtaSeconds:"
                    + firstEtaSeconds + ", length:" + lengthMeters);
            Resources res = AppUtils2.getAppContext().getResources();
            int firstEtaMinutes = firstEtaSeconds / 60;
            String distanceSp = formatDistance(lengthMeters);

            String timeSp;
            if (firstEtaMinutes < 60) {
                timeSp = String.format(Locale.CHINESE,
                        res.getString(R.string.ph_unit_minute),
                        firstEtaMinutes);
            } else {
                timeSp = String.format(Locale.CHINESE,
                        res.getString(R.string.ph_unit_hour),
                        firstEtaMinutes / 60);
                // Whole hours are shown alone. The minute part is appended only when it is 1 or
                // more.
                int minute = firstEtaMinutes % 60;
                if (minute >= 1) {
                    timeSp += String.format(Locale.CHINESE,
                            res.getString(R.string.ph_unit_minute),
                            minute);
                }
            }

            // The compact non-split layout uses separate title and distance views. All other
            // layouts join the two with "·" in the title and hide the distance view.
            if (compactLayout && !ScreenAdapter2.isSplitLayout()) {
                this.titleView.setText(timeSp);
                this.distanceView.setText(distanceSp);
                this.distanceView.setVisibility(View.VISIBLE);
            } else {
                String timeAndDistanceSp = timeSp + "·" + distanceSp;
                TLog.d(TAG, "setTimeAndDistance timeAndDistanceSp = " + timeAndDistanceSp);
                this.titleView.setText(timeAndDistanceSp);

                this.distanceView.setVisibility(View.GONE);
            }
        }

        /**
         * A count of zero or less clears the text and hides both the icon and the count.
         */
        public void setTrafficLightCount(int count) {
            TLog.d(TAG, "setTrafficLight, count:" + count);
            if (count > 0) {
                trafficCostView.setText(String.format(Locale.CHINESE, "%d", count));
                trafficLightIcon.setVisibility(View.VISIBLE);
                trafficCostView.setVisibility(View.VISIBLE);
            } else {
                trafficCostView.setText("");
                trafficLightIcon.setVisibility(View.GONE);
                trafficCostView.setVisibility(View.GONE);
            }
        }

        /**
         * A fee of zero or less hides the fee row instead of showing 0.
         */
        public void setMoney(int money) {
            TLog.d(TAG, "setMoney, money: " + money);
            if (money > 0) {
                moneyView.setText(String.format(Locale.CHINESE, "%d", money));
                moneyView.setVisibility(View.VISIBLE);
                moneyIcon.setVisibility(View.VISIBLE);
            } else {
                moneyView.setText("");
                moneyIcon.setVisibility(View.GONE);
                moneyView.setVisibility(View.GONE);
            }
        }

        /**
         * Only stores the flag. The flag takes effect on the next style or text call that reads
         * it.
         */
        public void setCompactLayout(boolean compact) {
            this.compactLayout = compact;
        }

        public String getLabelText() {
            return
                    labelView.getText().toString();
        }

        /**
         * A navi status other than 0 takes priority over the tag label. Status 2, 3 and 1 show the
         * supplementary reason instead. Statuses 2 and 3 color it as danger, while status 1 keeps
         * the color set earlier by setSelectedStyle.
         */
        public void setLabelAndStatus(String label, double lengthMeters, SupplementRouteNavInfo supplementRouteNavInfo) {
            if (supplementRouteNavInfo != null && supplementRouteNavInfo.getRouteNaviStatus() == 2) {
                String label2 = supplementRouteNavInfo.getSupplementaryRouteReason();
                labelView.setText(label2);
                labelView.setVisibility(View.VISIBLE);
                labelView.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                return;
            }
            if (supplementRouteNavInfo != null) {
                int routeStatus = supplementRouteNavInfo.getRouteNaviStatus();
                String label2 = supplementRouteNavInfo.getSupplementaryRouteReason();
                if (routeStatus == 3 || routeStatus == 1) {
                    labelView.setText(label2);
                    labelView.setVisibility(View.VISIBLE);
                    if (routeStatus == 3) {
                        labelView.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                    }
                    return;
                }
            }

            // An empty label hides the view. The ONE_ROUTE layout moves the label into the
            // distance view as label·distance, for example a tag and 1250 m.
            if (TextUtils.isEmpty(label)) {
                labelView.setVisibility(View.GONE);
            } else {
                // getItemViewType here is the holder's own view type, assigned when RecyclerView
                // bound it.
                if (getItemViewType() == VIEW_ONE_ROUTE) {
                    labelView.setVisibility(View.GONE);
                    String distanceText = formatDistance(lengthMeters);
                    String timeAndDistanceSp = label + "·" + distanceText;
                    distanceView.setText(timeAndDistanceSp);
                } else {
                    labelView.setText(label);
                    labelView.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Hides both NOA views when there is no area or its routeId is empty. Otherwise it shows
         * the summed distance only when the sum is above 0.
         */
        public void setNoaInfo(NodsArea nodsArea, String noaUsingText) {
            if (nodsArea == null || TextUtils.isEmpty(nodsArea.routeId)) {
                TLog.e(TAG, "setNoa failed, nodsArea = " + nodsArea);
                noaView.setVisibility(View.GONE);
                noaTitleView.setVisibility(View.GONE);
                return;
            }
            // Example: two areas of 1200 m and 800 m sum to 2000, which formatDistance shows as 2
            // plus the kilometre unit.
            double distance = sumOddAreaDistance(nodsArea);
            if (distance > 0) {
                noaView.setText(formatDistance(distance));
                noaView.setVisibility(View.VISIBLE);
                noaTitleView.setVisibility(View.VISIBLE);
                noaTitleView.setText(noaUsingText);
            } else {
                noaView.setText("");
                noaView.setVisibility(View.GONE);
                noaTitleView.setVisibility(View.GONE);
            }
        }

        /**
         * Sums the distance of every non-null ODDArea. A null area or a null list counts as 0.
         */
        public final double sumOddAreaDistance(NodsArea nodsArea) {
            double distance = 0;
            if (nodsArea != null && nodsArea.oddAreas != null) {
                for (ODDArea area : nodsArea.oddAreas) {
                    if (area != null) {
                        distance += area.distance;
                    }
                }
            }
            return distance;
        }

        /**
         * Returns an empty string for negative input. Below 1000 it shows whole metres, so 350.4
         * becomes 350. From 10000 up it shows rounded whole kilometres, so 12345 becomes 12.
         * Between those it shows one decimal of kilometres.
         */
        public final String formatDistance(double distance) {
            String formattedDistance = "";
            Resources res = AppUtils2.getAppContext().getResources();
            if (distance >= 0) {
                if (distance < 1000) {
                    DecimalFormat mDecimalFormat = new DecimalFormat("#");
                    String normal = mDecimalFormat.format(distance);
                    formattedDistance = normal + res.getString(R.string.unit_meter);
                } else if (distance >= 10000) {
                    long distanceLong = Math.round(distance / 1000);
                    formattedDistance = distanceLong + res.getString(R.string.unit_kilometre);
                } else {
                    // HALF_UP rounding: 1250 m gives 1.25, which becomes "1.3".
                    DecimalFormat decimalFormat = new DecimalFormat("##0.0");
                    decimalFormat.setRoundingMode(RoundingMode.HALF_UP);
                    String distanceShort = decimalFormat.format(distance / 1000);
                    // A trailing ".0" is cut off. For example 2000 gives "2.0", which becomes "2",
                    // and 9999 rounds up to "10.0", which becomes "10". The substring removes
                    // exactly two characters, the dot and the zero.
                    if (distanceShort.endsWith("0")) {
                        distanceShort = distanceShort.substring(0, distanceShort.length() - 2);
                    }
                    formattedDistance = distanceShort + res.getString(R.string.unit_kilometre);
                }
            }
            return formattedDistance;
        }

        /**
         * 关闭路线样式
         *
         * @param isSelected 是否选中
         */
        public void showClosedState(boolean isSelected) {
            // Replaces the title with the closure text and paints every text and icon in the
            // danger color. It runs after setSelectedStyle, so these colors win. The unselected
            // compact row loses its background and corner radius.
            int color = ResourceUtils2.getColor(R.color.text_eco_danger);
            titleView.setText(AppUtils2.getAppContext().getString(R.string.closure_route_unavailable));
            titleView.setTextColor(color);
            distanceView.setVisibility(View.GONE);
            labelView.setTextColor(color);
            trafficCostView.setTextColor(color);
            moneyView.setTextColor(color);
            noaView.setTextColor(color);
            noaTitleView.setTextColor(color);
            trafficLightIcon.setColorFilter(color);
            moneyIcon.setColorFilter(color);
            Context context = itemView.getContext();
            itemView.setSelected(isSelected);
            if (isSelected) {
                SkinViewAttrUtils.setBackground(context, rootView,
                        R.drawable.bg_closure_route_item_selected);
            } else {
                SkinViewAttrUtils.setBackground(context, rootView,
                        R.drawable.bg_closure_route_item_selected);
                if (compactLayout) {
                    rootView.setBackground(null);
                    ViewUtils.setCornerRadius(rootView, 0);
                }
            }
        }

        /**
         * Compact rows use a port selector background, or a one-route background when there is
         * only one route, with page corner rounding. Other rows round only the top corners of
         * adapter position 0, so the list looks like a single card with a rounded top.
         */
        public void setSelectedStyle(int routeSize, boolean isSelected) {
            itemView.setSelected(isSelected);
            Context context = itemView.getContext();
            if (compactLayout) {
                if (routeSize > 1) {
                    SkinViewAttrUtils.setBackground(context, rootView, R.drawable.bg_list_item_port_selector);
                } else {
                    SkinViewAttrUtils.setBackground(context, rootView, R.drawable.bg_container_port_one_route_list_selected);
                }
                int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.round_page);
                ViewUtils.setCornerRadius(rootView, cornerRadius);
            } else {
                SkinViewAttrUtils.setBackground(context, rootView, R.drawable.bg_route_list_item_selected);
                // getAdapterPosition is valid here because this is called during bind.
                if (getAdapterPosition() == 0) {
                    int cornerRadius = context.getResources().getDimensionPixelSize(R.dimen.round_page);
                    ViewUtils.setBackgroundCornerRadii(rootView, cornerRadius, cornerRadius, 0, 0);
                } else {
                    ViewUtils.setBackgroundCornerRadii(rootView, 0, 0, 0, 0);
                }
            }


            // Each text and icon switches between the highlight color and the major or minor
            // color, depending on the selection.
            labelView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            titleView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_major));

            if (compactLayout && !ScreenAdapter2.isSplitLayout()) {
                distanceView.setTextColor(isSelected
                        ? ResourceUtils2.getColor(R.color.text_main_highlight)
                        : ResourceUtils2.getColor(R.color.text_main_minor));
            }

            trafficLightIcon.setColorFilter(isSelected
                    ? ResourceUtils2.getColor(R.color.shape_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            trafficCostView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));

            moneyIcon.setColorFilter(isSelected
                    ? ResourceUtils2.getColor(R.color.shape_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            moneyView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));

            noaView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            noaTitleView.setTextColor(isSelected
                    ? ResourceUtils2.getColor(R.color.text_main_highlight)
                    : ResourceUtils2.getColor(R.color.text_main_minor));
            noaTitleView.setBackground(isSelected ? ResourceUtils2.getDrawable(R.drawable.ic_bg_noa_selected)
                    : ResourceUtils2.getDrawable(R.drawable.ic_bg_noa)
            );

        }

        /**
         * The listener is set on the root view, so a tap anywhere on the row counts as a click on
         * it.
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            rootView.setOnClickListener(onClickListener);
        }

    }


}

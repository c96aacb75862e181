/*
 * Feeds a RecyclerView with search-suggestion POI rows, using two row layouts: an activity row for
 * items whose poiType is 30, and a standard search row for every other item, or for every item
 * while add mode is on. setPoiList copies the caller's items into the adapter's own list and
 * refreshes all rows. setKeyword supplies the text that highlightKeyword colours in names and
 * aliases, so it must be set before rows bind for the colouring to show. Binding a standard row
 * fills its texts and rebuilds its label strip. It also decides whether the mini-program entry and
 * the attached-activity banner are shown. Clicks go out through SuggestionClickListener by way of
 * the notify helpers.
 */
package com.tencent.navibiz.search.suggestion;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.label.LabelUtils;
import com.tencent.navibiz.miniapp.MiniProgramEntryView;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.navicommon.utils.MiniAppHelper;
import com.tencent.pangu.searchbiz.NewContainInfo;
import com.tencent.pangu.searchbiz.RichSource;
import com.tencent.pangu.searchbiz.SuggestionPoiInfo;

import app.util.PoiUtils2;

import skin.theme.SkinViewAttrUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.display.DisplayUtil;

import app.skin3.ResourceUtils2;

import app.location2.LocationController;

/**
 * Binding reads shared adapter state (poiList, addMode, searchKeyword, miniApp), so a change to
 * any of them only reaches rows that are bound again.
 */
public class SearchSuggestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * These are returned by getItemViewType and matched in onCreateViewHolder to pick the layout
     * and holder class.
     */
    public static final int VIEW_TYPE_SEARCH = 0;
    public static final int VIEW_TYPE_ACTIVITY = 1;

    /**
     * setPoiList clears and refills this same list instance, so a reference taken from getPoiList
     * changes on later setPoiList calls.
     */
    public List<SuggestionPoiInfo> poiList = new ArrayList<>();
    public SuggestionClickListener clickListener;
    public Context context;
    /**
     * Set by initMiniAppInfo, which the constructor runs; it stays null when mini apps are closed
     * or no config is returned.
     */
    public MiniAppInfo miniApp;
    public boolean addMode;
    public String searchKeyword;

    public SearchSuggestionAdapter(Context context, boolean addMode) {
        this.context = context;
        this.addMode = addMode;
        initMiniAppInfo();
    }

    /**
     * Does not call notifyDataSetChanged, so rows already on screen keep their old icon, view type
     * and banner until they are rebound.
     */
    public void setAddMode(boolean isAddMode) {
        this.addMode = isAddMode;
    }

    /**
     * The alias is the alias type and alias name joined with no separator, so type "A:" and name
     * "B" show "A:B" with the keyword highlighted in the joined text. An empty alias name hides
     * the view even when a type is present.
     */
    public final void bindAlias(SuggestionPoiInfo info, TextView tvAlias) {
        if (!TextUtils.isEmpty(info.getAliasName())) {
            tvAlias.setVisibility(View.VISIBLE);
            highlightKeyword(searchKeyword, info.getAliasType() + info.getAliasName(), tvAlias);
        } else {
            tvAlias.setVisibility(View.GONE);
        }
    }

    public final void bindAddress(SuggestionPoiInfo info, TextView address) {
        // For names recognised as bus or subway stations, commas in the address become spaces, so
        // "x,y" shows as "x y". Emptiness is tested on the className field, while matching uses
        // getClassName().
        if (!TextUtils.isEmpty(info.className) && (PoiUtils2.isBusStationName(info.getClassName()) || PoiUtils2.isSubwayStationName(info.getClassName()))) {
            address.setText(info.getAddress().replace(',', ' '));
        } else {
            address.setText(info.getAddress());
        }
    }

    /**
     * There are three cases. A name "X" whose class name "Y" is a bus or subway station name shows
     * "X(Y)". A subway station kind code shows "X" with a fixed subway suffix. Anything else shows
     * the plain name. Every case goes through keyword highlighting.
     */
    public final void bindName(SuggestionPoiInfo info, TextView name) {
        StringBuilder nameBuilder = new StringBuilder(info.getPoiName());
        if (!TextUtils.isEmpty(info.className) && (PoiUtils2.isBusStationName(info.getClassName()) || PoiUtils2.isSubwayStationName(info.getClassName()))) {
            nameBuilder.append("(").append(info.getClassName()).append(")");
            highlightKeyword(searchKeyword, nameBuilder.toString(), name);
        } else if (PoiUtils2.isSubwayStationCode(info.getKind())) {
            highlightKeyword(searchKeyword, info.getPoiName() + "(地铁站)", name);
        } else {
            highlightKeyword(searchKeyword, nameBuilder.toString(), name);
        }

    }

    /**
     * Caps the name width so the name and the label strip fit in the title row with a 6dp gap. For
     * example, a 300px container with 100px of labels at density 2 (6dp = 12px) gives a 188px cap.
     * It needs measured widths, which is why onBindViewHolder posts it.
     */
    private void adjustLabelWidth(SearchSuggestionViewHolder holder) {
        int width = holder.titleContainer.getWidth()
                - holder.labelContainer.getWidth() - DisplayUtil.dipToPxRounded(context, 6.0F);
        holder.name.setMaxWidth(width);
    }

    /**
     * Only the first tag is shown. The label is hidden when sub charge-station POIs are not
     * supported, or when the list is null or empty.
     */
    public final void bindChargeTag(ArrayList<String> chargeTags, TextView tvLabel) {
        if (!NewEnergyManager.getInstance().supportSubChargeStationPoi()) {
            tvLabel.setVisibility(View.GONE);
            return;
        }
        if (chargeTags != null && chargeTags.size() > 0) {
            tvLabel.setText(chargeTags.get(0));
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return poiList.size();
    }

    public void setClickListener(SuggestionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * A null list leaves the adapter empty. A full refresh follows, because the old and new lists
     * are not compared.
     */
    public void setPoiList(List<SuggestionPoiInfo> poiList) {
        this.poiList.clear();
        if (poiList != null) {
            this.poiList.addAll(poiList);
        }
        notifyDataSetChanged();
    }

    public List<SuggestionPoiInfo> getPoiList() {
        return poiList;
    }


    public void setKeyword(String keyword) {
        this.searchKeyword = keyword;
    }

    public String getKeyword() {
        return searchKeyword;
    }

    /**
     * Forwards to onItemClick, whose default does nothing, so an implementation that does not
     * override it ignores these taps.
     */
    private void onContentClick(SuggestionPoiInfo poiInfo, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(poiInfo);
        }
    }

    /**
     * Goes through notifyRouteClick, which does nothing when no listener is set.
     */
    private void onRouteIconClick(SuggestionPoiInfo poiInfo, View view) {
        notifyRouteClick(poiInfo);
    }

    private void onLookClick(SuggestionPoiInfo item, View view) {
        if (clickListener != null) {
            clickListener.onItemClick(item);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In add mode every row uses the search layout whatever its poiType, so activity rows
        // never appear there.
        if (addMode) {
            return VIEW_TYPE_SEARCH;
        }
        SuggestionPoiInfo item = poiList.get(position);
        // A null item falls through to the search type.
        if (item != null && item.poiType == 30) {
            return VIEW_TYPE_ACTIVITY;
        }
        return VIEW_TYPE_SEARCH;
    }

    /**
     * A null item returns at once and leaves the recycled holder showing whatever it was bound to
     * before.
     */
    public final void bindActivityHolder(ActivityViewHolder holder, SuggestionPoiInfo item) {
        if (item == null) {
            return;
        }
        holder.name.setText(item.getPoiName());
        holder.address.setText(item.getAddress());
        holder.distance.setText(getDistanceText(item));
        if (item.heatScore > 0) {
            holder.star.setVisibility(View.VISIBLE);
            holder.score.setVisibility(View.VISIBLE);
            // The score is heatScore divided by 10, shown with one decimal in the default locale:
            // 45 gives "4.5". Star and score are hidden when heatScore is 0 or less.
            holder.score.setText(String.format(Locale.getDefault(), "%.1f", item.heatScore / 10.0F));
        } else {
            holder.star.setVisibility(View.GONE);
            holder.score.setVisibility(View.GONE);
        }

        // Show time and class name are joined by two spaces. If only the class name is present,
        // the text starts with those two spaces. If both are empty, the extra line is hidden.
        StringBuilder extraBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(item.showTime)) {
            extraBuilder.append(item.showTime);
        }

        if (!TextUtils.isEmpty(item.className)) {
            extraBuilder.append("  ");
            extraBuilder.append(item.className);
        }
        if (TextUtils.isEmpty(extraBuilder)) {
            holder.extra.setVisibility(View.GONE);
        } else {
            holder.extra.setVisibility(View.VISIBLE);
            holder.extra.setText(extraBuilder);
        }


        // Listeners are reassigned on each bind so a recycled holder acts on its current item.
        holder.itemView.setOnClickListener((v) -> onContentClick(item, v));
        holder.route.setOnClickListener((v) -> onRouteIconClick(item, v));
    }

    public final String getDistanceText(SuggestionPoiInfo poi) {
        // Distance from the current location to the POI's coordinate, formatted by DistanceUtils.
        String distanceStr = DistanceUtils.getMyLocationDistanceString(
                LocationController.getInstance().getCurrentLocation2(), poi.getCoordinate());
        return distanceStr;
    }

    public final void initMiniAppInfo() {
        // When mini apps are closed, miniApp is left as it was, which is null straight after
        // construction. The config getter is called twice: once for the null test and once to read
        // the mini app.
        if (MiniAppHelper.getInstance().isOpenMiniApp()) {
            miniApp = (MiniAppHelper.getInstance().getMiniAppJiayouConfigInfo() == null) ?
                    null : MiniAppHelper.getInstance().getMiniAppJiayouConfigInfo().getMiniApp();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Only VIEW_TYPE_ACTIVITY gets the activity layout; any other type value gets the standard
        // layout.
        if (viewType == VIEW_TYPE_ACTIVITY) {
            View view = inflater.inflate(R.layout.item_suggestion_activity, parent, false);
            return new ActivityViewHolder(view);
        }
        View view = inflater.inflate(R.layout.search_suggestion_list_item, parent, false);
        return new SearchSuggestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position's view type, decides which binder runs.
        if (holder instanceof ActivityViewHolder) {
            bindActivityHolder((ActivityViewHolder) holder, poiList.get(position));
            return;
        }
        SearchSuggestionViewHolder searchViewHolder = (SearchSuggestionViewHolder) holder;
        SuggestionPoiInfo item = poiList.get(position);
        bindName(item, searchViewHolder.name);
        bindAddress(item, searchViewHolder.address);
        bindAlias(item, searchViewHolder.alias);

        searchViewHolder.distance.setText(getDistanceText(item));

        // The action icon shows add in add mode and route otherwise, and is made visible on every
        // bind.
        if (addMode) {
            SkinViewAttrUtils.setImageResource(context, searchViewHolder.actionIcon, R.drawable.ic_common_add_solid);
        } else {
            SkinViewAttrUtils.setImageResource(context, searchViewHolder.actionIcon, R.drawable.ic_common_route_solid);
        }
        searchViewHolder.actionIcon.setVisibility(View.VISIBLE);
        // Runs after bindName, so the descriptions include the current name text.
        setAccessibility(searchViewHolder, position);

        // Tapping the row reports an add click and tapping the icon reports a route click,
        // whatever addMode is.
        searchViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyAddClick(item);
            }
        });
        searchViewHolder.actionIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyRouteClick(item);
            }
        });

        //设置充电标签
        searchViewHolder.labelContainer.removeAllViews();
        // The strip was just emptied because holders are recycled. A fresh charge-label view is
        // put at index 0 on each bind, and recall tag labels follow it.
        View chargeEnableView = View.inflate(context, R.layout.item_charge_enable_lable, null);
        searchViewHolder.labelContainer.addView(chargeEnableView, 0);

        TextView parkChargeType = (TextView) chargeEnableView.findViewById(R.id.tv_park_charge_enable_type);
        bindChargeTag(item.getChargeTag(), parkChargeType);

        //召回标签
        LabelUtils.addReviewTagLabel(searchViewHolder.labelContainer, item.recallTag);

        // Posted so that the container and the labels have been laid out and report real widths
        // before the name is capped.
        searchViewHolder.labelContainer.post(() -> adjustLabelWidth(searchViewHolder));

        // The last row hides its divider; every other row shows it again, since a holder may come
        // back at another position.
        if (position == getItemCount() - 1) {
            searchViewHolder.divider.setVisibility(View.GONE);
        } else {
            searchViewHolder.divider.setVisibility(View.VISIBLE);
        }

        //小程序
        if (MiniAppHelper.getInstance().isOpenMiniApp()) {
            // A mini-program entry is considered only for the first three rows, and every branch
            // sets the view's visibility so a recycled holder never keeps a stale entry.
            if (position < 3) {
                boolean isHit = false;
                //命中小程序业务
                if (item.getRichInfo() != null && item.getRichInfo().richSource != null
                        && item.getRichInfo().richSource.size() > 0 && miniApp != null
                        && miniApp.richSource != null && miniApp.richSource.length > 0) {
                    // The first of the item's rich sources that equals any configured rich source
                    // binds the configured mini app, and both loops stop there.
                    for (int i = 0; i < item.getRichInfo().richSource.size(); i++) {
                        RichSource richInfo = item.getRichInfo().richSource.get(i);
                        for (String s : miniApp.richSource) {
                            if (!TextUtils.isEmpty(richInfo.richSource) && richInfo.richSource.equals(s)) {
                                searchViewHolder.miniAppView.bind(miniApp, item.getPoiId());
                                searchViewHolder.miniAppView.setVisibility(View.VISIBLE);
                                isHit = true;
                                break;
                            }
                        }
                        if (isHit) {
                            break;
                        }
                    }
                }
                //未命中小程序,若下发小程序入口信息，则展示小程序挂件
                if (!isHit) {
                    // With no match, the item's own mini-program info is converted and shown when
                    // it marks itself as a mini app; otherwise the entry is hidden.
                    if (item.getMiniApp() != null && item.getMiniApp().isMiniApp()) {
                        // 展示小程序挂件
                        searchViewHolder.miniAppView.bind(MiniAppInfo.convertMiniAppInfo(item.getMiniApp()), item.getPoiId());
                        searchViewHolder.miniAppView.setVisibility(View.VISIBLE);
                    } else {
                        searchViewHolder.miniAppView.setVisibility(View.GONE);
                    }
                }
            } else {
                searchViewHolder.miniAppView.setVisibility(View.GONE);
            }
        } else {
            searchViewHolder.miniAppView.setVisibility(View.GONE);
        }
        bindAttachedActivity(searchViewHolder, item);

    }

    /**
     * The banner text is the title content followed by the detail content, with missing or empty
     * parts taken as "": title "A" with no detail gives "A". The banner is hidden in add mode,
     * when there is no info, or when that text is empty.
     */
    public final void bindAttachedActivity(SearchSuggestionViewHolder holder, SuggestionPoiInfo item) {
        NewContainInfo ac = item == null ? null : item.poiInfo;
        String prefix = (ac != null && ac.title != null) ? ac.title.content : null;
        String suffix = (ac != null && ac.detail != null) ? ac.detail.content : null;

        String content = (TextUtils.isEmpty(prefix) ? "" : prefix) + (TextUtils.isEmpty(suffix) ? "" : suffix);

        if (addMode || ac == null || TextUtils.isEmpty(content)) {
            holder.attachedActivity.setVisibility(View.GONE);
            return;
        }

        holder.attachedActivity.setVisibility(View.VISIBLE);
        holder.attachedActivityText.setText(content);
        String lookText = (ac.look != null) ? ac.look.content : null;
        // Falls back to the fixed "点击查看" label when no look text is given.
        holder.attachedActivityLook.setText(TextUtils.isEmpty(lookText) ? "点击查看" : lookText);

        // A banner tap goes to onItemClick, the same callback as a content tap.
        holder.attachedActivity.setOnClickListener((v) -> onLookClick(item, v));
    }

    /**
     * Only the first occurrence is coloured, and matching is case-sensitive: keyword "ab" in
     * "xabab" colours characters 1 to 3 only. Empty content returns without setting any text, so
     * the view keeps its previous text.
     */
    public final void highlightKeyword(String keyword, String content, TextView textView) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (!TextUtils.isEmpty(keyword) && content.contains(keyword)) {
            int start = content.indexOf(keyword);
            SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
            ForegroundColorSpan textColorSpan;
            textColorSpan = new ForegroundColorSpan(ResourceUtils2.getColor(R.color.text_main_highlight));
            spannableString.setSpan(textColorSpan, start, start + keyword.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
        } else {
            textView.setText(content);
        }
    }


    /**
     * Static, and its views are looked up once when the holder is created and reused across binds.
     */
    public static class ActivityViewHolder extends RecyclerView.ViewHolder {
        public final TextView name;
        public final TextView address;
        public final TextView distance;
        public final ImageView star;
        public final TextView score;
        public final TextView extra;
        public final ImageView route;

        public ActivityViewHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_suggestion_activity_name);
            address = itemView.findViewById(R.id.tv_suggestion_activity_address);
            distance = itemView.findViewById(R.id.tv_suggestion_activity_distance);
            star = itemView.findViewById(R.id.iv_suggestion_activity_star);
            score = itemView.findViewById(R.id.tv_suggestion_activity_score);
            extra = itemView.findViewById(R.id.tv_suggestion_activity_extra);
            route = itemView.findViewById(R.id.iv_suggestion_activity_route);
        }
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter; its views are looked up
     * once per inflated item.
     */
    public class SearchSuggestionViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView address;
        public TextView distance;
        public View rootView;
        public TextView alias;
        public ImageView actionIcon;
        public View divider;
        public FlexboxLayout labelContainer;
        public ConstraintLayout favoriteContent;
        public ConstraintLayout titleContainer;
        public View attachedActivity;
        public TextView attachedActivityText;
        public TextView attachedActivityLook;
        public MiniProgramEntryView miniAppView;

        public SearchSuggestionViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            distance = itemView.findViewById(R.id.tv_suggest_distance);
            name = itemView.findViewById(R.id.tv_search_suggestion_name);
            address = itemView.findViewById(R.id.tv_search_suggestion_address);
            alias = itemView.findViewById(R.id.tv_suggest_alias);
            actionIcon = itemView.findViewById(R.id.iv_action);
            divider = itemView.findViewById(R.id.divider);
            labelContainer = itemView.findViewById(R.id.label_container);
            miniAppView = itemView.findViewById(R.id.mini_app_view);
            favoriteContent = itemView.findViewById(R.id.favorite_content_layout);
            titleContainer = itemView.findViewById(R.id.ll_title_container);
            attachedActivity = itemView.findViewById(R.id.ll_attached_activity);
            attachedActivityText = itemView.findViewById(R.id.tv_attached_activity_text);
            attachedActivityLook = itemView.findViewById(R.id.tv_attached_activity_look);
        }
    }

    /**
     * Positions are shown 1-based, so position 0 is described as item 1. The action icon's text
     * follows addMode, and the row's text repeats the name for a view action.
     */
    public final void setAccessibility(SearchSuggestionViewHolder holder, int position) {
        holder.actionIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        if (addMode) {
            holder.actionIcon.setContentDescription("添加" + holder.name.getText() + ";添加第" + (position + 1) + "个;" + "第" + (position + 1) + "个");
        } else {
            holder.actionIcon.setContentDescription("去" + holder.name.getText() + ";去第" + (position + 1) + "个;" + "第" + (position + 1) + "个");
        }
        holder.itemView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.itemView.setContentDescription(holder.name.getText() + ";" + "查看" + holder.name.getText() + ";" + "查看第" + (position + 1) + "个");
    }

    /**
     * Does nothing when no listener is set.
     */
    public final void notifyRouteClick(SuggestionPoiInfo item) {
        if (clickListener != null) {
            clickListener.onRouteClick(item);
        }
    }

    public final void notifyAddClick(SuggestionPoiInfo item) {
        clickListener.onAddClick(item);
    }

    /**
     * onItemClick has an empty default, so implementers only have to supply the route and add
     * callbacks.
     */
    public interface SuggestionClickListener {
        void onRouteClick(SuggestionPoiInfo poiInfoWithOffset);

        void onAddClick(SuggestionPoiInfo poiInfoWithOffset);

        default void onItemClick(SuggestionPoiInfo poiInfoWithOffset) {
        }
    }
}

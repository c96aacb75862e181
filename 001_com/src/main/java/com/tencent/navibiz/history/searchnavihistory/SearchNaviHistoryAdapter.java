/*
 * Displays a mixed list of HistoryItem rows, where each item's type string decides the data class.
 * "searchHistory" shows only the keyword, while "naviHistory" and "poiDetailHistory" show a name,
 * a trimmed address and a route icon. The rows are followed by a clear/resort footer from
 * BaseClearFooterAdapter. Three listeners receive row, delete-container and route clicks, all
 * gated by clickEnabled and resolved to items at click time. rankMode swaps the tips icon for a
 * numbered badge, and each bind rewrites the accessibility text of the name, the row and the route
 * icon.
 */
package com.tencent.navibiz.history.searchnavihistory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.history.navihistory.NaviHistoryBean;
import com.tencent.navibiz.history.poidetailhistory.PoiDetailHistoryBean;
import com.tencent.navibiz.history.searchhistory.SearchHistoryBean;
import com.tencent.navibiz.search.common.BaseClearFooterAdapter;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.widget.CircleCornerTextView;

import java.util.ArrayList;
import java.util.List;

import app.history3.HistoryItem;
import skin.theme.SkinViewAttrUtils;
import app.accessibility.AccessibilityHelper;

/**
 * 搜索和历史界面适配器
 */
public class SearchNaviHistoryAdapter extends BaseClearFooterAdapter<SearchNaviHistoryAdapter.SearchNaviHistoryViewHolder> {

    public Context context;
    /**
     * Owned by the adapter: setItems copies the references into it, so later changes to the
     * caller's list do not change the rows.
     */
    public List<HistoryItem> items = new ArrayList<>();

    public OnContentClickListener contentClickListener;
    public OnSpeechClickListener speechClickListener;
    public OnRouteClickListener routeClickListener;

    /**
     * When false, all three click handlers do nothing, even if listeners are set.
     */
    public boolean clickEnabled = true;
    /**
     * Read only while binding, so a change shows on rows as they are next bound.
     */
    public boolean rankMode = false;

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void setRankMode(boolean rankMode) {
        this.rankMode = rankMode;
    }

    public SearchNaviHistoryAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setItems(List<HistoryItem> items) {
        // Cleared before adding, so a null argument leaves an empty list; notifyDataSetChanged
        // then rebinds every row.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    private void handleSpeechClick(SearchNaviHistoryViewHolder holder, View v){
        if(speechClickListener != null && clickEnabled){
            // The position is read at click time, not at bind time, so rows shifted by removeItem
            // still report the right item. NO_POSITION, which appears while the layout has not
            // caught up, is logged and the click is dropped.
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                speechClickListener.onSpeechClick(holder.getAdapterPosition(), items.get(holder.getAdapterPosition()));
            } else {
                TLog.e("SearchNaviHistoryAdapter", "Content Container Click:position=" + RecyclerView.NO_POSITION);
            }
        }
    }

    private void handleRouteClick(SearchNaviHistoryViewHolder holder, View v){
        if(routeClickListener != null && clickEnabled){
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                // Unlike the delete-container click, the route click passes only the item, without
                // its position.
                routeClickListener.onRouteClick(items.get(holder.getAdapterPosition()));
            } else {
                TLog.e("SearchNaviHistoryAdapter", "Content Container Click:position=" + RecyclerView.NO_POSITION);
            }
        }
    }

    private void handleContentClick(SearchNaviHistoryViewHolder holder, View view){
        if(contentClickListener != null && clickEnabled){
            if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                contentClickListener.onContentClick(items.get(holder.getAdapterPosition()));
            } else {
                TLog.e("SearchNaviHistoryAdapter", "Content Container Click:position=" + RecyclerView.NO_POSITION);
            }
        }
    }

    @Override
    public int getFooterLayoutId() {
        return R.layout.item_clear_resort_history_suggest;
    }

    @Override
    public int getDataCount() {
        return items.size();
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public SearchNaviHistoryViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.search_navi_history_list_item, parent, false);
        return new SearchNaviHistoryViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(@NonNull SearchNaviHistoryViewHolder holder, int position) {
        HistoryItem historyItem = items.get(position);
        // The cast in each branch depends on the type string matching the data class; a mismatch
        // throws ClassCastException.
        if (historyItem.getType().equals("searchHistory")) {
            // 展示搜索的历史记录
            SearchHistoryBean searchHistoryBean = (SearchHistoryBean)items.get(position).getData();
            holder.nameText.setText(searchHistoryBean.getKeyword());
            holder.addressText.setVisibility(View.GONE);
            SkinViewAttrUtils.setImageResource(context, holder.tipsIcon, R.drawable.ic_common_search);
            holder.routeIcon.setVisibility(View.GONE);
        } else if (historyItem.getType().equals("naviHistory")) {
            NaviHistoryBean naviHistoryItem = (NaviHistoryBean)items.get(position).getData();
            // The trimmed address is written back into the bean, so the shared data changes. An
            // address of only spaces becomes empty and is hidden below.
            if(naviHistoryItem.getAddress() != null){
                naviHistoryItem.setAddress(naviHistoryItem.getAddress().trim());
            }
            holder.nameText.setText(naviHistoryItem.getPoiName());
            if(!TextUtils.isEmpty(naviHistoryItem.getAddress())){
                holder.addressText.setVisibility(View.VISIBLE);
                holder.addressText.setText(naviHistoryItem.getAddress());
            }else{
                holder.addressText.setVisibility(View.GONE);
            }
            SkinViewAttrUtils.setImageResource(context, holder.tipsIcon, R.drawable.ic_search_place);
            holder.routeIcon.setVisibility(View.VISIBLE);
        } else if (historyItem.getType().equals("poiDetailHistory")) {
            PoiDetailHistoryBean poiDetailHistoryBean = (PoiDetailHistoryBean)items.get(position).getData();
            if(poiDetailHistoryBean.getAddress() != null){
                poiDetailHistoryBean.setAddress(poiDetailHistoryBean.getAddress().trim());
            }
            holder.nameText.setText(poiDetailHistoryBean.getPoiName());
            if(!TextUtils.isEmpty(poiDetailHistoryBean.getAddress())){
                holder.addressText.setVisibility(View.VISIBLE);
                holder.addressText.setText(poiDetailHistoryBean.getAddress());
            }else{
                holder.addressText.setVisibility(View.GONE);
            }
            SkinViewAttrUtils.setImageResource(context, holder.tipsIcon, R.drawable.ic_search_place);
            holder.routeIcon.setVisibility(View.VISIBLE);
        }

        // Runs after the type branch because the rank view and the accessibility text read
        // nameText, which the branch has just set.
        bindRankView(holder, position);

        // Listeners are set again on every bind because holders are recycled. Each captures the
        // holder, not the position, so the handlers read the current adapter position.
        holder.itemLayout.setOnClickListener(v -> handleContentClick(holder, v));
        // Clicks on the delete container go to speechClickListener, which receives both the
        // position and the item.
        holder.deleteContainer.setOnClickListener(v -> handleSpeechClick(holder, v));
        holder.routeIcon.setOnClickListener(v -> handleRouteClick(holder, v));


        // Example: position 0 with the name X gives "X;查看X;查看第1个" on the row and "去X;去第1个;第1个" on
        // the route icon. bindRankView has already put the same text on nameText and routeIcon.
        AccessibilityHelper.addAccessibility(holder.itemLayout, holder.nameText.getText() + ";查看" + holder.nameText.getText() + ";查看第" + (position + 1) + "个");
        AccessibilityHelper.addAccessibility(holder.routeIcon, "去" + holder.nameText.getText() + ";去第" + (position + 1) + "个;第" + (position + 1) + "个");

    }

    //删除Item
    public void removeItem(int position) {
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside the list,
        // before any notification is sent.
        items.remove(position);
        // Removing the last item triggers a full refresh rather than an item removal, which also
        // lets the footer update; otherwise the rows after it are rebound so their order numbers
        // move up.
        if (items.size() == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    public class SearchNaviHistoryViewHolder extends RecyclerView.ViewHolder {
        public View itemLayout;
        public TextView nameText;
        public TextView addressText;
        public ImageView tipsIcon;
        public ImageView routeIcon;
        /**
         * Serves as the numbered rank badge when rankMode is on.
         */
        public CircleCornerTextView speechCorner;
        /**
         * Its click goes to speechClickListener.
         */
        public View deleteContainer;

        public SearchNaviHistoryViewHolder(@NonNull View itemView) {
            super(itemView);

            itemLayout = itemView.findViewById(R.id.navi_history_item_layout);
            nameText = itemView.findViewById(R.id.tv_history_name);
            addressText = itemView.findViewById(R.id.tv_history_address);
            deleteContainer = itemView.findViewById(R.id.item_delete_container);
            tipsIcon = itemView.findViewById(R.id.iv_tips_icon);
            routeIcon = itemView.findViewById(R.id.iv_rout);
            speechCorner = itemView.findViewById(R.id.tv_speech_corner);
        }
    }

    public interface OnContentClickListener{
        void onContentClick(HistoryItem item);
    }

    public void setContentClickListener(OnContentClickListener contentClickListener) {
        this.contentClickListener = contentClickListener;
    }
    public interface OnSpeechClickListener{
        void onSpeechClick(int position, HistoryItem item);
    }
    public void setSpeechClickListener(OnSpeechClickListener speechClickListener) {
        this.speechClickListener = speechClickListener;
    }

    public interface  OnRouteClickListener{
        void onRouteClick(HistoryItem item);
    }
    public void setRouteClickListener(OnRouteClickListener routeClickListener) {
        this.routeClickListener = routeClickListener;
    }

    /**
     * 绑定排行hotitem
     */
    public final void bindRankBadge(View rankBadge, View widcon, int position){
        // A badge view of any other type is left untouched, and so is widcon.
        if (rankBadge instanceof CircleCornerTextView) {
            CircleCornerTextView circleCornerTextView = (CircleCornerTextView)rankBadge;
            // Day or night mode is read from the skin manager on every bind, so the badge matches
            // the current theme.
            circleCornerTextView.setDayNightMode(ServiceManager.getInstance().getAdapterService().getSkinUpdateManager().isDay());
            int number = position +1; // 编号默认比position大1
            // With a non-negative position the number is at least 1, so the hidden-badge branch
            // runs only for a negative position such as RecyclerView.NO_POSITION, which is -1.
            if (number  >  0) {
                circleCornerTextView.setNumber(number);
                circleCornerTextView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                circleCornerTextView.setContentDescription("第" + (number) + "个");
                // INVISIBLE rather than GONE keeps the tips icon's space in the layout while the
                // badge is shown.
                widcon.setVisibility(View.INVISIBLE);
                rankBadge.setVisibility(View.VISIBLE);
            } else {
                rankBadge.setVisibility(View.GONE);
                rankBadge.setContentDescription("");
                widcon.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 绑定排行编号或提示图标，以及无障碍描述
     */
    public final void bindRankView(SearchNaviHistoryViewHolder holder, int position) {
        if(rankMode){
            bindRankBadge(holder.speechCorner, holder.tipsIcon, position);
        }else{
            // Reset explicitly because a recycled holder may still carry a badge from rank mode.
            holder.speechCorner.setVisibility(View.GONE);
            holder.speechCorner.setContentDescription("");
            holder.tipsIcon.setVisibility(View.VISIBLE);
        }

        //这里需要加上报读，跳转的xxx
        holder.nameText.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.nameText.setContentDescription(holder.nameText.getText() + ";查看" + holder.nameText.getText() + ";查看第" + (position + 1) + "个");
        holder.routeIcon.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        holder.routeIcon.setContentDescription("去" + holder.nameText.getText() + ";去第" + (position + 1) + "个;第" + (position + 1) + "个");
    }
}

/*
 * Binds search history keywords from historyList into rows of a BaseClearFooterAdapter, with a
 * single view type and a click hook that returns nothing usable.
 */
package com.tencent.navibiz.history.searchhistory;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.search.common.BaseClearFooterAdapter;

import java.util.List;

public class SearchHistoryAdapter extends BaseClearFooterAdapter<SearchHistoryAdapter.SearchHistoryViewHolder> {

    /**
     * Must be set before rows are created, since createDataViewHolder inflates with it; the
     * constructor passes null to the superclass and never sets this field.
     */
    public Context context;
    /**
     * Must be non-null before the list is counted or bound, because getDataCount reads its size
     * directly.
     */
    public List<SearchHistoryBean> historyList;

    protected SearchHistoryAdapter() {
        super(null);
    }

    @Override
    public int getDataItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public SearchHistoryAdapter.SearchHistoryViewHolder createDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_history_list_item, parent, false);
        return new SearchHistoryAdapter.SearchHistoryViewHolder(view);
    }

    @Override
    public void bindDataViewHolder(@NonNull SearchHistoryAdapter.SearchHistoryViewHolder holder, int position) {
        // Looks up the item by the holder's adapter position rather than by the position argument.
        SearchHistoryBean historyBean = historyList.get(holder.getAdapterPosition());
        holder.keywordText.setText(historyBean.getKeyword());
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The returned listener is discarded, so a click has no visible effect here.
                handleItemClick(SearchHistoryAdapter.this);
            }
        });
    }

    @Override
    public int getDataCount() {
        return historyList.size();
    }

    // No click listener is held for search history items, so this always yields null.
    public static HistoryItemClickListener handleItemClick(SearchHistoryAdapter adapter) {
        return null;
    }

    public class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        public View itemLayout;
        public TextView keywordText;

        public SearchHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            itemLayout = itemView.findViewById(R.id.navi_history_item_layout);
            keywordText = itemView.findViewById(R.id.tv_keyword);
        }
    }

    /**
     * Declares no methods, so it serves only as the return type of handleItemClick.
     */
    public interface HistoryItemClickListener {
    }
}

/*
 * Feeds a RecyclerView of agent chat elements. Each ResultItem in items is mapped by its runtime
 * class to a view type, onCreateViewHolder builds the holder for that type, and onBindViewHolder
 * hands the item to it. setItems replaces the list and uses DiffUtil to send row-level change
 * notifications instead of a full refresh. A click listener is stored for callers to set and read
 * back; the code here never invokes it.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import poi.model.ItemState;
import poi.model.PoiListHolder;
import poi.model.ResultItem;
import poi.model.SinglePoi;
import poi.model.StringKey;

public class UIElementAdapter extends RecyclerView.Adapter<ChatViewHolder<? extends ResultItem>> {

    /**
     * View-type ids, and getItemViewType and onCreateViewHolder must agree on them. Any id not
     * handled in onCreateViewHolder falls back to the text holder.
     */
    private static final int VIEW_TYPE_TEXT = 200;
    private static final int VIEW_TYPE_POI = 201;
    private static final int VIEW_TYPE_ITEM_STATE = 202;
    private static final int VIEW_TYPE_POI_LIST_HOLDER = 203;

    public final List<ResultItem> items = new ArrayList<>();

    public OnElementClickListener clickListener;

    /**
     * When a pool is given, it may keep up to 10 spare POI holders. Other view types keep the
     * pool's own limit.
     */
    public UIElementAdapter(@Nullable RecyclerView.RecycledViewPool pool) {
        if (pool != null) {
            pool.setMaxRecycledViews(VIEW_TYPE_POI, 10);
        }
    }

    public OnElementClickListener getClickListener() {
        return clickListener;
    }

    /**
     * The raw cast lets bindData accept a ResultItem despite the wildcard holder type. Correct
     * binding depends on getItemViewType having routed this item to a holder of the matching
     * element type.
     */
    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder<? extends ResultItem> holder, int position) {
        ((ChatViewHolder) holder).bindData(items.get(position));
    }

    @NonNull
    @Override
    public ChatViewHolder<? extends ResultItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_POI) {
            return new PoiElementViewHolder(parent);
        }
        if (viewType == VIEW_TYPE_ITEM_STATE) {
            return new StepElementViewHolder(parent);
        }
        if (viewType == VIEW_TYPE_POI_LIST_HOLDER) {
            return new PoiBackupElementViewHolder(parent);
        }
        // VIEW_TYPE_TEXT and any unrecognised type get the text holder.
        return new TextElementViewHolder(parent);
    }

    @Override
    public void onViewRecycled(@NonNull ChatViewHolder<? extends ResultItem> holder) {
        // Lets the holder release per-item state before it is reused for another position.
        holder.onRecycle();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * The checks run in order, so an item matching several types takes the first match. For
     * example, an item that is both a StringKey and a SinglePoi renders as text. Items of none of
     * these types also render as text.
     */
    @Override
    public int getItemViewType(int i) {
        ResultItem item = this.items.get(i);
        if (item instanceof StringKey) {
            return VIEW_TYPE_TEXT;
        }

        if (item instanceof SinglePoi) {
            return VIEW_TYPE_POI;
        }

        if (item instanceof ItemState) {
            return VIEW_TYPE_ITEM_STATE;
        }

        if (item instanceof PoiListHolder) {
            return VIEW_TYPE_POI_LIST_HOLDER;
        }
        return VIEW_TYPE_TEXT;
    }

    public void setItems(List<ResultItem> newItems) {
        // Null is treated as an empty list, so passing null removes every row.
        if (newItems == null) {
            newItems = Collections.emptyList();
        }
        // The callback keeps a reference to this.items itself, so the diff must be computed before
        // the list is cleared. Computed afterwards, it would see an empty old list and report
        // every new item as an insertion.
        ElementDiffCallback callback = new ElementDiffCallback(this.items, newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(callback);
        this.items.clear();
        this.items.addAll(newItems);
        // Notifications go out only after items holds the new contents, so the rebinds they
        // trigger read the new data.
        result.dispatchUpdatesTo(this);
    }

    public void setOnElementClickListener(OnElementClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnElementClickListener {
        void onPoiElementClick(int position, PoiInfo poiInfo);
    }

    /**
     * Identity and content are both decided by equals. An item whose content changed no longer
     * equals its old self, so it is reported as a removal plus an insertion rather than a change.
     * areContentsTheSame is consulted only for pairs that already compared equal, and there it
     * returns true.
     */
    public static class ElementDiffCallback extends DiffUtil.Callback {

        public final List<ResultItem> oldItems;
        public final List<ResultItem> newItems;

        public ElementDiffCallback(List<ResultItem> oldItems, List<ResultItem> newItems) {
            // Null lists become empty ones, so the size and position lookups below need no null
            // checks.
            this.oldItems = oldItems == null ? Collections.emptyList() : oldItems;
            this.newItems = newItems == null ? Collections.emptyList() : newItems;
        }

        @Override
        public int getOldListSize() {
            return this.oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return this.newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return this.oldItems.get(oldItemPosition).equals(this.newItems.get(newItemPosition));
        }
    }
}

/*
 * Backs the option list of a filter dropdown. Rows of view type 0 show section titles and all
 * other rows are clickable options. The chosen filters for each filter type live in
 * selectedFilters, keyed by type. In multi-select mode clicks only edit pendingFilters until
 * commitPendingFilters copies them in; in single mode a click replaces the type's choice and
 * notifies the listener at once. savedFilters holds a separate snapshot: saveFilters copies
 * selected into saved, and restoreFilters copies it back. setFilterData must supply items before
 * any row is bound, because getItemCount reports 0 while items is null.
 */
package com.tencent.navibiz.search.resultlist.searchfilter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.searchbiz.NewFilter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.accessibility.AccessibilityHelper;
import search.filter.FilterItem;

public class SearchFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<FilterItem> items;

    /**
     * The last saved selections for each filter type, used to roll selectedFilters back in
     * restoreFilters. It never shares list instances with selectedFilters, because every transfer
     * goes through copySparseArray.
     */
    public SparseArray<ArrayList<NewFilter>> savedFilters = new SparseArray<>();
    public SparseArray<ArrayList<NewFilter>> selectedFilters = new SparseArray<>();
    public int filterType = 0;
    public boolean multiSelect = false;
    public boolean listSelect = false;
    public FilterSelectedListener listener;
    public Context context;
    /**
     * The choices staged in multi-select mode. setFilterData reseeds it from the committed list,
     * so leaving without commitPendingFilters throws the edits away.
     */
    public ArrayList<NewFilter> pendingFilters = new ArrayList<>();

    public SearchFilterAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's type picks its layout in onCreateViewHolder: 0 gives a title row and any
        // other value gives an option row.
        return items.get(position).getType();
    }

    public class SearchFilterViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;

        public SearchFilterViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_filter_name);
        }
    }

    public class SearchFilterTitleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public SearchFilterTitleViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_filter_title);
        }
    }

    /**
     * Time ranges are rewritten only for the accessibility label; the visible text set in
     * onBindViewHolder stays as given. Names that are not in the list are passed through
     * unchanged.
     */
    public final void setTimeRangeText(TextView tagView, String name) {
        /** 无障碍朗读适配 */
        if (name.equals("0-5时")) {
            name = "0~5点";
        } else if (name.equals("5-10时")) {
            name = "5~10点";
        } else if (name.equals("10-14时")) {
            name = "10~14点";
        } else if (name.equals("14-17时")) {
            name = "14~17点";
        } else if (name.equals("17-21时")) {
            name = "17~21点";
        } else if (name.equals("21-24时")) {
            name = "21~24点";
        }
        AccessibilityHelper.addAccessibility(tagView, name);
    }

    /**
     * Each list is cloned with ArrayList.clone, which is shallow. The copy can then be cleared or
     * refilled without touching the source, but both still hold the same NewFilter objects. A null
     * or empty source gives an empty array.
     */
    public final SparseArray<ArrayList<NewFilter>> copySparseArray(SparseArray<ArrayList<NewFilter>> originalSparseArray) {
        SparseArray<ArrayList<NewFilter>> copySparseArray = new SparseArray<ArrayList<NewFilter>>();
        if (originalSparseArray != null && originalSparseArray.size() > 0) {
            for (int index = 0; index < originalSparseArray.size(); index++) {
                ArrayList<NewFilter> item = originalSparseArray.valueAt(index);
                copySparseArray.put(originalSparseArray.keyAt(index), (ArrayList<NewFilter>) item.clone());
            }
        }
        return copySparseArray;
    }


    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        NewFilter item = items.get(position).getFilter();
        if (holder instanceof SearchFilterTitleViewHolder) {
            ((SearchFilterTitleViewHolder) holder).titleView.setText(item.filterName);
        } else if (holder instanceof SearchFilterViewHolder) {
            SearchFilterViewHolder stateViewHolder = (SearchFilterViewHolder) holder;
            ArrayList<NewFilter> currentTypeFilters = selectedFilters.get(filterType);
            boolean selected;
            // Each mode draws its highlight from a different source. Multi-select shows the staged
            // pendingFilters and list-select shows the committed list for this type; otherwise the
            // item's own isDefault flag decides. For example, in list-select mode with "A"
            // committed, only the row named "A" is highlighted.
            if (multiSelect) {
                selected = containsFilter(pendingFilters, item.filterName);
            } else if (listSelect) {
                selected = containsFilter(currentTypeFilters, item.filterName);
            } else {
                selected = item.isDefault;
            }
            stateViewHolder.nameView.setText(item.filterName);
            stateViewHolder.nameView.setSelected(selected);
            stateViewHolder.itemView.setSelected(selected);

            stateViewHolder.nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The network check comes first, so a click while offline only shows a toast
                    // and changes no state.
                    if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                        ToastUtil.show(context, "加载失败，请重试...");
                        return;
                    }

                    ArrayList<NewFilter> currentTypeSelectedFilterList = selectedFilters.get(filterType);

                    if (currentTypeSelectedFilterList == null) {
                        currentTypeSelectedFilterList = new ArrayList<NewFilter>();
                        selectedFilters.put(filterType, currentTypeSelectedFilterList);
                    }

                    if (!multiSelect) {
                        // A fresh one-element list replaces the old entry instead of clearing it
                        // in place. A later clearCurrentFilters then empties only this new list.
                        ArrayList<NewFilter> currentTypeSelectedFilterTArrayList = new ArrayList<NewFilter>();
                        currentTypeSelectedFilterTArrayList.add(item);
                        selectedFilters.put(filterType, currentTypeSelectedFilterTArrayList);
                        notifyDataSetChanged();
                        if (listener != null) {
                            listener.onFilterSelected(filterType, selectedFilters.get(filterType));
                        }
                    } else {
                        // Multi-select toggles by name and updates this holder's views directly
                        // without a rebind; the listener is not called until the caller commits.
                        if (containsFilter(pendingFilters, item.filterName)) {
                            ((SearchFilterViewHolder) holder).nameView.setSelected(false);
                            ((SearchFilterViewHolder) holder).itemView.setSelected(false);
                            pendingFilters.remove(item);
                        } else {
                            ((SearchFilterViewHolder) holder).nameView.setSelected(true);
                            ((SearchFilterViewHolder) holder).itemView.setSelected(true);
                            pendingFilters.add(item);
                        }
                    }
                }
            });

            setTimeRangeText(stateViewHolder.nameView, item.filterName);
        }
    }

    /**
     * Matches on filterName equality. Entries with a null name never match, and a null list gives
     * false.
     */
    public final boolean containsFilter(ArrayList<NewFilter> filters, String name) {
        if (filters != null) {
            for (NewFilter f : filters) {
                if (f.filterName != null && f.filterName.equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    @NonNull
    @NotNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            // With no parent passed to the inflater, the root's layout_ attributes are not
            // applied, and RecyclerView supplies default layout params instead.
            View titleView = LayoutInflater.from(context).inflate(R.layout.item_search_filter_title, null, false);
            return new SearchFilterTitleViewHolder(titleView);
        } else {
            View searchFilterItemView = LayoutInflater.from(context).inflate(R.layout.item_search_filter, null, false);
            return new SearchFilterViewHolder(searchFilterItemView);
        }
    }

    public SparseArray<ArrayList<NewFilter>> getSavedFilters() {
        return savedFilters;
    }

    /**
     * Empties the current type's list in place and tells the listener. The listener receives the
     * empty list, or null if the type never had one. pendingFilters and savedFilters are left as
     * they are.
     */
    public void clearCurrentFilters() {
        ArrayList<NewFilter> list = selectedFilters.get(filterType);
        if (list != null) {
            list.clear();
        }
        notifyDataSetChanged();
        if (null != listener) {
            listener.onFilterSelected(filterType, selectedFilters.get(filterType));
        }
    }

    /**
     * Clears both the live and the saved lists for the given type, so a later restoreFilters will
     * not bring them back. No listener is called.
     */
    public void clearFiltersOfType(int type) {
        ArrayList<NewFilter> list = selectedFilters.get(type);
        if (list != null) {
            list.clear();
        }
        ArrayList<NewFilter> savedList = savedFilters.get(type);
        if (savedList != null) {
            savedList.clear();
        }
        notifyDataSetChanged();
    }

    public ArrayList<NewFilter> getCurrentFilters() {
        return selectedFilters.get(filterType);
    }

    public int getFilterType() {
        return filterType;
    }

    public void restoreFilters() {
        // Assigning a copy rather than the saved array itself means later in-place clears or
        // commits cannot change the saved snapshot.
        selectedFilters = copySparseArray(savedFilters);
        notifyDataSetChanged();
    }

    public void commitPendingFilters() {
        // Creates the list for this type if it has none yet.
        ArrayList<NewFilter> currentList = selectedFilters.get(filterType);
        if (currentList == null) {
            currentList = new ArrayList<NewFilter>();
            selectedFilters.put(filterType, currentList);
        }
        // The list is refilled in place, so any caller that kept the list from getCurrentFilters
        // sees the new content. No rebind or listener call happens here.
        currentList.clear();
        currentList.addAll(pendingFilters);
        pendingFilters.clear();
    }

    public void saveFilters() {
        savedFilters = copySparseArray(selectedFilters);
    }

    public void setFilterData(int type, boolean multi, boolean singleList, List<FilterItem> data) {
        this.items = data;
        this.filterType = type;
        this.multiSelect = multi;
        this.listSelect = singleList;

        // The staged list starts as a clone of the committed choice for this type, so multi-select
        // opens showing what was already applied.
        ArrayList<NewFilter> currentFilters = selectedFilters.get(type);
        if (currentFilters != null) {
            pendingFilters = (ArrayList<NewFilter>) currentFilters.clone();
        } else {
            pendingFilters = new ArrayList<>();
        }

        notifyDataSetChanged();
    }

    public void setSearchFilterSelectedListener(FilterSelectedListener listener) {
        this.listener = listener;
    }

    public interface FilterSelectedListener {
        void onFilterSelected(int filterType, ArrayList<NewFilter> filters);
    }

    /**
     * Walks every filter type in SparseArray key order and flattens each filter's filterParam into
     * one list. For example, types 1:[a] and 3:[b,c] give [a, b, c].
     */
    public ArrayList<String> getSelectedFilterParams() {
        ArrayList<String> params = new ArrayList<>();
        if (selectedFilters.size() > 0) {
            for (int index = 0; index < selectedFilters.size(); index++) {
                ArrayList<NewFilter> filters = selectedFilters.valueAt(index);
                if (filters != null) {
                    for (NewFilter filter : filters) {
                        params.add(filter.filterParam);
                        TLog.d("FilterDownMenu", "getSearchFilterList filterParam item: " + filter.filterParam);
                    }
                }
            }
        }
        return params;
    }

    /**
     * Two separate copies are made so that saved and live selections start equal but never share
     * list instances.
     */
    public void resetFilters(SparseArray<ArrayList<NewFilter>> data) {
        savedFilters = copySparseArray(data);
        selectedFilters = copySparseArray(data);
        notifyDataSetChanged();
    }

}

/*
 * RecyclerView adapter that lists cities as rows of a suggestion item layout, filling in only the
 * name and hiding the distance, address and action icon. setCityList swaps the backing list
 * without any change notification, so the caller has to notify the adapter afterwards. A click on
 * a row goes to the optional OnCityClickListener with the row's bound position and city.
 */
package com.tencent.navibiz.search.resultlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.CityPoiInfo;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.CityViewHolder> {

    public List<CityPoiInfo> cityList = new ArrayList<>();
    public Context context;

    public CityListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given reference, not a copy; it must not be null because getItemCount calls size()
     * on it.
     */
    public void setCityList(List<CityPoiInfo> list) {
        cityList = list;
    }

    /**
     * Bounds-checked read: an index outside 0..getItemCount()-1, such as 3 in a three-city list,
     * gives null instead of an exception.
     */
    public CityPoiInfo getCityAt(int index) {
        if (index < 0 || index >= getItemCount()) {
            return null;
        }
        return cityList.get(index);
    }

    public void setClickListener(OnCityClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public OnCityClickListener clickListener;

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public TextView distanceText;
        public TextView nameText;
        public TextView addressText;
        public ImageView actionIcon;
        public View rootView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            distanceText = itemView.findViewById(R.id.tv_suggest_distance);
            nameText = itemView.findViewById(R.id.tv_search_suggestion_name);
            addressText = itemView.findViewById(R.id.tv_search_suggestion_address);
            actionIcon = itemView.findViewById(R.id.iv_action);
        }
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.search_city_list_item, parent, false);
        CityViewHolder holder = new CityViewHolder(view);

        return holder;
    }

    @Override
    public int getItemCount() {
        return cityList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        CityPoiInfo poi = cityList.get(position);
        holder.nameText.setText(poi.getCityName());
        // The layout's extra parts are hidden; the icon uses INVISIBLE rather than GONE, so it
        // still takes up its space in the row.
        holder.distanceText.setVisibility(View.GONE);
        holder.addressText.setVisibility(View.GONE);
        holder.actionIcon.setVisibility(View.INVISIBLE);
        // clickListener is read at click time, so a listener set after binding still gets the
        // click; position is the value captured when the row was bound.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onCityClick(position, poi);
                }
            }
        });
    }

    public interface OnCityClickListener {
        void onCityClick(int position, CityPoiInfo poi);
    }
}

/*
 * Shows a single-choice list of LimitCity rows. Each row shows the city name, a checked or
 * unchecked icon depending on whether its adCode equals selectedCode, and a divider that is hidden
 * on the last row. Callers replace the rows with setData and move the check with setSelectedCode,
 * and every effective change rebinds the whole list. Taps are only forwarded to the registered
 * OnCityClickListener, which decides what becomes selected.
 */
package com.tencent.navibiz.cydetec.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.LimitCity;

import java.util.ArrayList;
import java.util.List;

public class CityListAdapter2 extends RecyclerView.Adapter<CityListAdapter2.CityViewHolder> {

    /**
     * The adapter owns this list. setData copies the given entries into it, so later changes to
     * the caller's list are not shown until setData is called again.
     */
    public final List<LimitCity> cities = new ArrayList<>();
    /**
     * Holds the adCode of the checked row, and null means no row is checked. Because the match
     * uses equals, a row whose adCode is null is never checked.
     */
    @Nullable
    public String selectedCode;
    @Nullable
    public OnCityClickListener clickListener;

    public interface OnCityClickListener {
        void onCityClick(@NonNull LimitCity item, int position);
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_pass_cert_type_city, parent, false);
        return new CityViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        LimitCity item = cities.get(position);
        // A null entry is skipped without touching the holder's views or its click listener.
        if (null == item) {
            return;
        }
        holder.nameView.setText(item.name == null ? "" : item.name);
        boolean selected = selectedCode != null && item.adCode != null
                && selectedCode.equals(item.adCode);
        holder.checkView.setImageResource(selected
            ? R.drawable.ic_pass_cert_check
            : R.drawable.ic_pass_cert_uncheck);
        // Only the last row hides its divider, so the list has no trailing line. Every data or
        // selection change calls notifyDataSetChanged, so the divider is recomputed when the row
        // count changes.
        holder.dividerView.setVisibility(position == getItemCount() - 1 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // The position is read from the holder at click time, not captured at bind
                    // time, because the row may have moved. It can be RecyclerView.NO_POSITION
                    // once the holder is no longer bound.
                    clickListener.onCityClick(item, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    public void setData(@Nullable List<LimitCity> data) {
        cities.clear();
        if (data != null) {
            cities.addAll(data);
        }
        // The old and new lists are not diffed, so a full rebind is required.
        notifyDataSetChanged();
    }

    public void setSelectedCode(@Nullable String code) {
        // Returns early when the code is unchanged, whether both are null or both are equal. For
        // example, calling it twice with "A" rebinds only once.
        if ((selectedCode == null && code == null)
                || (selectedCode != null && selectedCode.equals(code))) {
            return;
        }
        selectedCode = code;
        notifyDataSetChanged();
    }

    public void setOnCityClickListener(@Nullable OnCityClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * Looks up the three row views once per inflated row, so binding does not search the hierarchy
     * again.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final ImageView checkView;
        public final View dividerView;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pass_cert_type_city_item_name);
            checkView = itemView.findViewById(R.id.iv_pass_cert_type_city_item_check);
            dividerView = itemView.findViewById(R.id.v_pass_cert_type_city_item_divider);
        }
    }
}

/*
 * Lists fuel prices in a RecyclerView, one row per OilPrice showing its name, discount price and
 * unit, with dividers between rows. setPrices swaps in a new list and triggers a full rebind.
 * onCreateViewHolder always creates OilPriceHolder rows from item_gas_price.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.OilPrice;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import org.jetbrains.annotations.NotNull;

public class OilPriceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list, so getItemCount returns 0 before setPrices is called.
     */
    public List<OilPrice> prices = new ArrayList<>();
    public Context context;

    public OilPriceAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list by reference and redraws all rows; a null list shows no rows,
     * because getItemCount treats null as zero.
     */
    public void setPrices(List<OilPrice> prices) {
        this.prices = prices;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return prices != null ? prices.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull RecyclerView.ViewHolder holder, int position) {
        OilPrice price = prices.get(position);
        if (holder instanceof OilPriceHolder) {
            OilPriceHolder oilPriceHolder = (OilPriceHolder) holder;
            oilPriceHolder.nameView.setText(price.name);
            oilPriceHolder.nameView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_1));
            // Shows discountPrice through String.valueOf, with no formatting or rounding.
            oilPriceHolder.priceView.setText(String.valueOf(price.discountPrice));
            oilPriceHolder.priceView.setTextColor(ResourceUtils2.getColor(R.color.text_main_color));
            oilPriceHolder.unitView.setTextColor(ResourceUtils2.getColor(R.color.text_fade_color));
            // The last row has no divider below it. For example, with three prices, positions 0
            // and 1 show the divider and position 2 hides it.
            if (position == getItemCount() - 1) {
                oilPriceHolder.dividerView.setVisibility(View.GONE);
            } else {
                oilPriceHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_gas_price, parent, false);
        return new OilPriceHolder(view);
    }

    public class OilPriceHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView unitView;
        public TextView priceView;

        public View dividerView;

        public OilPriceHolder(@NonNull @NotNull View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_gas_name);
            priceView = itemView.findViewById(R.id.tv_gas_price);
            // Only the unit view's color is set in onBindViewHolder; its text is not set in this
            // adapter.
            unitView = itemView.findViewById(R.id.tv_gas_price_unit2);
            dividerView = itemView.findViewById(R.id.item_gas_price_divide);
        }
    }

}

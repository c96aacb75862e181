/*
 * RecyclerView adapter that lists charging piles, each row showing a brand icon, a speed label,
 * and free and total counts from a ChargeItem. setData swaps the list and refreshes all rows. Each
 * bind call picks the icon first by brand keywords in the item's name and, failing that, by its
 * type string, and sets the label and its color from the type alone.
 */
package com.tencent.navibiz.navi.highspeed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import java.util.List;

import app.skin3.ResourceUtils2;

import servicearea.ChargeItem;

public class HighwayChargePileInfoAdapter extends RecyclerView.Adapter<HighwayChargePileInfoAdapter.ChargePileViewHolder> {

    public static class ChargePileViewHolder extends RecyclerView.ViewHolder {
        public final ImageView brandIcon;
        public final TextView speedText;
        public final TextView freeNumText;
        public final TextView totalNumText;

        public ChargePileViewHolder(@NonNull View itemView) {
            super(itemView);
            brandIcon = itemView.findViewById(R.id.iv_highway_charge_brand);
            speedText = itemView.findViewById(R.id.tv_highway_charge_speed);
            freeNumText = itemView.findViewById(R.id.tv_highway_charge_free_num);
            totalNumText = itemView.findViewById(R.id.tv_highway_charge_total_num);
        }

        public void bind(ChargeItem item) {
            // The keywords are tested in this fixed order and the first match wins. A name
            // containing two keywords gets the earlier one's icon, and a keyword that is part of a
            // longer name still matches because contains is used.
            if (item.name.contains("国家电网")) {
                brandIcon.setImageResource(R.drawable.ic_service_guojiadianwang);
            }
            else if (item.name.contains("南方电网")) {
                brandIcon.setImageResource(R.drawable.ic_service_nanfangdianwang);
            }
            else if (item.name.contains("理想")) {
                brandIcon.setImageResource(R.drawable.ic_service_lixiang);
            }
            else if (item.name.contains("蔚来")) {
                brandIcon.setImageResource(R.drawable.ic_service_weilai);
            }
            else if (item.name.contains("特来电")) {
                brandIcon.setImageResource(R.drawable.ic_service_telaidian);
            }
            else if (item.name.contains("星星充电")) {
                brandIcon.setImageResource(R.drawable.ic_service_xingxingchongdian);
            }
            else if (item.name.contains("中国石化")) {
                brandIcon.setImageResource(R.drawable.ic_service_zsh);
            }
            else if (item.name.contains("快电")) {
                brandIcon.setImageResource(R.drawable.ic_service_kuaidian);
            }
            else if (item.name.contains("新电途")) {
                brandIcon.setImageResource(R.drawable.ic_service_xindiantu);
            }
            else if (item.name.contains("云快充")) {
                brandIcon.setImageResource(R.drawable.ic_service_yunkuaichong);
            }
            else if (item.name.contains("小桔充电")) {
                brandIcon.setImageResource(R.drawable.ic_service_xiaojuchongdian);
            }
            else {
                // With no brand match, the icon comes from the type: "superCharge" and
                // "fastCharge" have their own icons, and any other value gets the slow-charge
                // icon.
                if (item.type.equals("superCharge")) {
                    brandIcon.setImageResource(R.drawable.ic_common_highway_super_charge);
                }
                else if (item.type.equals("fastCharge")) {
                    brandIcon.setImageResource(R.drawable.ic_common_highway_fast_charge);
                }
                else {
                    brandIcon.setImageResource(R.drawable.ic_common_highway_slow_charge);
                }
            }

            // The speed label is set independently of the brand branch. "slowCharge" and
            // "fastCharge" get their own single-character label and color. Every other type,
            // including "superCharge" or any unknown value, falls to the third label with the
            // danger color.
            if (item.type.equals("slowCharge")) {
                speedText.setText("慢");
                speedText.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_car_plate_gradient_start));
            }
            else if (item.type.equals("fastCharge")) {
                speedText.setText("快");
                speedText.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_warn));
            }
            else {
                speedText.setText("超");
                speedText.setTextColor(ResourceUtils2.getColor(R.color.shape_eco_danger));
            }

            // The ternary mixes a String and an int, so its value is boxed to Object and
            // String.valueOf renders either one. Example: freeCount 3 and count 8 show "3" and
            // "/8"; freeCount 0 shows the fixed full marker instead of a number.
            freeNumText.setText(String.valueOf(item.freeCount == 0? "满": item.freeCount));
            totalNumText.setText("/" + item.count);
        }
    }

    public List<ChargeItem> items;

    public void setData(List<ChargeItem> items) {
        // The list is kept by reference and every row is rebound.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ChargePileViewHolder holder, int position) {
        // getItemCount reports 0 for a null list, so bind is reached only with a non-null list and
        // a position inside it.
        holder.bind(items.get(position));
    }

    @Override
    @NonNull
    public ChargePileViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_highway_charge_pile_info, parent, false);
        return new ChargePileViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }
}

/*
 * Backs a keypad for entering plate characters: each char in the array becomes one key, where "←"
 * shows a delete icon, "!" shows a confirm label and any other char shows itself. The enabled,
 * type and energyMode fields only change how the "!" key is drawn. A tap records the key's
 * position in selectedIndex, rebinds every row so onBindViewHolder can mark the selected key, then
 * hands the key string to the CharClickListener. selectChar lets a caller set the highlighted key
 * and the confirm-key state together.
 */
package com.tencent.navibiz.setting.carplate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import app.skin3.ResourceUtils2;

public class CarPlateAdapter extends RecyclerView.Adapter<CarPlateAdapter.CharViewHolder> {

    public interface CharClickListener {

        void onClick(String data);
    }

    public char[] chars;
    /**
     * -1 means no key is marked; it is changed by a tap or by selectChar.
     */
    public int selectedIndex = -1;
    public CharClickListener clickListener;
    /**
     * Read only when binding the "!" key.
     */
    public boolean enabled; // 是否可选择保存
    /**
     * Read only when energyMode is true: 1 picks the fuel-type background, any other value the
     * EV-type one.
     */
    public int type;
    public final boolean energyMode;

    public CarPlateAdapter(char[] chars, boolean energyMode) {
        this.chars = chars;
        this.energyMode = energyMode;
    }

    public class CharViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView textView;
        public ImageView imageView;

        public CharViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.cl_root);
            textView = itemView.findViewById(R.id.tv);
            imageView = itemView.findViewById(R.id.iv);
        }

        public void bind(String item) {
            if (item.equals("←")) {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_car_plate_del));
            } else if (item.equals("!")) {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText("确定");
            } else {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText(item);
            }
            // Enabled confirm key: the root is enabled and carries the background, while the text
            // view's background is cleared.
            if (enabled && item.equals("!")) {
                rootView.setEnabled(true);
                textView.setEnabled(true);
                if (energyMode) {
                    if (type == 1) {
                        rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_fuel_type));
                    } else {
                        rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));
                    }
                } else {
                    rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.btn_highligh_bg));
                }
                textView.setBackground(null);
                textView.setTextColor(ResourceUtils2.getColorStateList(R.color.skin_btn_text_large));
            } else if (!enabled && item.equals("!")) {
                rootView.setEnabled(false);
                textView.setEnabled(false);
                rootView.setBackground(null);
                if (energyMode) {
                    if (type == 1) {
                        textView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_fuel_type));
                    } else {
                        textView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_car_plate_energy_ev_type));
                    }
                } else {
                    textView.setBackground(ResourceUtils2.getDrawable(R.drawable.btn_highligh_bg));
                }
                textView.setTextColor(ResourceUtils2.getColorStateList(R.color.skin_btn_text_large));
            } else {
                rootView.setEnabled(true);
                textView.setEnabled(true);
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.car_plate_list_item_bg));
                textView.setTextColor(ResourceUtils2.getColorStateList(R.color.skin_setting_car_plate_item_selector));
                textView.setBackground(null);
            }
            itemView.setOnClickListener(view -> onItemClick(item, view));
        }

        /**
         * The position is taken at tap time, and the full refresh is needed because the previously
         * selected key also has to be rebound to drop its selected state.
         */
        private void onItemClick(String item, View view) {
            selectedIndex = getLayoutPosition();
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }
    }

    @Override
    public int getItemCount() {
        return chars.length;
    }

    @Override
    public void onBindViewHolder(@NonNull CharViewHolder holder, int position) {
        holder.bind(String.valueOf(chars[position]));
        // Set after bind, so the selected state comes from selectedIndex on each bind.
        holder.itemView.setSelected(position == selectedIndex);
    }

    @NonNull
    @Override
    public CharViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_plate_edit_char, parent, false);
        return new CharViewHolder(view);
    }

    /**
     * Stops at the first char equal to hightLightChar; a string that matches none, such as one
     * longer than one char, leaves selectedIndex at its previous value, while enabled and type are
     * always updated before the refresh.
     */
    public void selectChar(String hightLightChar, boolean enabled, int type) {
        this.enabled = enabled;
        this.type = type;
        for (int i = 0; i < chars.length; i++) {
            if (hightLightChar.equals(String.valueOf(chars[i]))) {
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }


    public void setOnClickListener(CharClickListener listener) {
        this.clickListener = listener;
    }
}

/*
 * Backs a keypad of single-char province keys, with "←" drawn as a delete icon and every other
 * char drawn as text. The selected key is tracked by index: a tap or selectProvince sets
 * selectedIndex and rebinds all rows, and each bind marks its row selected when its adapter
 * position equals that index. The tapped key's string is then passed to the ProvinceClickListener.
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

public class ProvinceAdapter extends RecyclerView.Adapter<ProvinceAdapter.ProvinceViewHolder> {

    public interface ProvinceClickListener {
        void onClick(String data);
    }

    public char[] provinces;
    /**
     * -1 means no key is marked until a tap or selectProvince sets it.
     */
    public int selectedIndex = -1;
    public ProvinceClickListener clickListener;

    public class ProvinceViewHolder extends RecyclerView.ViewHolder {

        public TextView textView;
        public ImageView imageView;

        public ProvinceViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv);
            imageView = itemView.findViewById(R.id.iv);
        }

        public void bind(String item) {
            if (item.equals("←")) {
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageDrawable(ResourceUtils2.getDrawable(R.drawable.ic_car_plate_del));
            } else {
                textView.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setText(item);
            }

            // Selection is applied inside bind, so every full refresh recomputes it for each row
            // from selectedIndex.
            itemView.setSelected(getAdapterPosition() == selectedIndex);

            itemView.setOnClickListener(view -> onItemClick(item, view));
        }

        /**
         * Records the tapped position and rebinds every row before notifying, so the listener runs
         * after the new selection has been recorded.
         */
        private void onItemClick(String item, View view) {
            selectedIndex = getLayoutPosition();
            notifyDataSetChanged();
            if (clickListener != null) {
                clickListener.onClick(item);
            }
        }

    }

    public ProvinceAdapter(char[] provinces) {
        this.provinces = provinces;
    }

    @NonNull
    @Override
    public ProvinceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_car_plate_edit_province, parent, false);
        return new ProvinceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProvinceViewHolder holder, int position) {
        holder.bind(String.valueOf(provinces[position]));
    }

    @Override
    public int getItemCount() {
        return provinces.length;
    }

    /**
     * Only the first matching char is taken; with no match selectedIndex keeps its previous value,
     * but the rows are still rebound.
     */
    public void selectProvince(String highLightProvince) {
        for (int i = 0; i < provinces.length; i++) {
            if (highLightProvince.equals(String.valueOf(provinces[i]))) {
                selectedIndex = i;
                break;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnClickListener(ProvinceClickListener listener) {
        this.clickListener = listener;
    }

}

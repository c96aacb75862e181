/*
 * Adapter for charging-brand preference chips built from RecentDestination items. The item with id
 * 0 is the smart-recommendation chip. Selection is stored both in the items' selected flags and in
 * the views of every holder that has been bound. The click rules keep the recommendation exclusive
 * and fall back to it when nothing else is selected. getSelectedIds turns the selected items into
 * the id list the caller reads.
 */
package com.tencent.navibiz.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.accessibility.AccessibilityHelper;

import com.tencent.navibiz.R;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.log.TLog;

import destination.RecentDestination;

import app.diagnosis.DiagnosisManager;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import skin.theme.SkinViewAttrUtils;

public class NewEnergyBrandAdapter extends RecyclerView.Adapter<NewEnergyBrandAdapter.NewEnergyBrandViewHolder> {
    public final Context context;

    public final ArrayList<RecentDestination> items = new ArrayList<>();
    /**
     * Every holder passed to onBindViewHolder is appended here, and the list is cleared only by
     * setItems. clearSelection walks it so that visible chips lose their highlight along with the
     * models.
     */
    public final ArrayList<NewEnergyBrandViewHolder> holders = new ArrayList<>();
    // true：充电路线
    public boolean chargeRoute;
    // 默认单选
    public boolean singleSelect = true;
    // 智能推荐item
    public RecentDestination recommendedItem;
    /**
     * Holder last bound to the id-0 item. It is cleared if that holder is rebound to another item,
     * so the fallback in onItemClick never highlights an unrelated chip.
     */
    public NewEnergyBrandViewHolder recommendedHolder;

    public NewEnergyBrandAdapter(Context context, boolean chargeRoute) {
        this.context = context;
        this.chargeRoute = chargeRoute;
    }

    /**
     * A null or empty list is ignored, and the previous items and holders stay in place.
     */
    public void setItems(List<RecentDestination> items) {
        if (items != null && !items.isEmpty()) {
            this.items.clear();
            holders.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    public void setSingleSelect(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Example: the recommendation is selected and brand 5 is tapped, so the recommendation is
     * dropped and 5 becomes selected. Tapping 5 again deselects it, nothing is left selected, and
     * the recommendation is selected again.
     */
    private void onItemClick(RecentDestination item, NewEnergyBrandViewHolder holder, View v) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.CHARGE_STATION_PREFERENCE);
        // Tapping the recommendation when it is already selected does nothing. Otherwise every
        // other selection is cleared first.
        if (item.getId() == 0) { // 智能推荐，不支持多选
            if (!item.isSelected()) { // 选中
                clearSelection();
                item.setSelected(true);
                holder.setSelectedState(true);
            }
        } else { // 除智能推荐外的其他
            if (null != recommendedItem && recommendedItem.isSelected()) {
                recommendedItem.setSelected(false);
                if (null != recommendedHolder) {
                    recommendedHolder.setSelectedState(false);
                }
            }
            // When singleSelect is true, only the tapped chip flips and the others keep their
            // state. When it is false, all chips are cleared and the tapped one is set to the
            // opposite of its state read before the clear, so at most one brand stays selected.
            if (singleSelect) {
                item.setSelected(!item.isSelected());
                holder.setSelectedState(!holder.isSelected());
            } else {
                boolean isSelect = item.isSelected();
                clearSelection();
                item.setSelected(!isSelect);
                holder.setSelectedState(!isSelect);
            }
        }
        // If the recommended item is present, at least one item stays selected after any click.
        if (!hasSelected()) {
            if (null != recommendedItem) {
                recommendedItem.setSelected(true);
                if (null != recommendedHolder) {
                    recommendedHolder.setSelectedState(true);
                }
            }
        }
    }

    /**
     * Ids follow the items' order, and each selected id is followed by its subIds. For example,
     * item 3 with subIds [31, 32] and item 5, both selected, give [3, 31, 32, 5].
     */
    public ArrayList<Integer> getSelectedIds() {
        ArrayList<Integer> list = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            RecentDestination item = items.get(i);
            if (item.isSelected()) {
                list.add(item.getId());
                if (null != item.getSubIds() && !item.getSubIds().isEmpty()) {
                    list.addAll(item.getSubIds());
                }
            }
        }
        TLog.d("NewEnergyBrandAdapter", "list=" + list);
        return list;
    }

    /**
     * Reads the model flags only, not the views.
     */
    public final boolean hasSelected() {
        for (int i = 0; i < items.size(); i++) {
            RecentDestination item = items.get(i);
            if (item.isSelected()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull NewEnergyBrandViewHolder holder, int position) {
        final RecentDestination item = items.get(position);
        // The same holder can be appended again on each rebind.
        holders.add(holder);
        if (item.getId() == 0) {
            recommendedItem = item;
            recommendedHolder = holder;
        } else if (recommendedHolder == holder) {
            recommendedHolder = null;
        }
        bindItem(item, holder);
        // The lambda captures this bind's item and holder. A later bind of the holder replaces it.
        holder.setOnClickListener(v -> onItemClick(item, holder, v));
        AccessibilityHelper.addAccessibility(holder.container, item.getName());
    }

    @NonNull
    @Override
    public NewEnergyBrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.new_energy_favor_item, parent, false);
        view.setBackground(chargeRoute ? ResourceUtils2.getDrawable(R.drawable.btn_charge_route_round_rectangle_bg) : ResourceUtils2.getDrawable(R.drawable.btn_round_rectangle_bg));
        return new NewEnergyBrandViewHolder(view);
    }

    /**
     * Clears both the models and every recorded holder, so visible and not-yet-rebound rows agree.
     */
    public final void clearSelection() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        for (int i = 0; i < holders.size(); i++) {
            holders.get(i).setSelectedState(false);
        }
    }

    public final void bindItem(RecentDestination item, NewEnergyBrandViewHolder holder) {
        // The id-0 row gets an icon and a fixed label. The icon is hidden in the other branch.
        if (item.getId() == 0) { // 智能推荐，需要加icon
            SkinViewAttrUtils.setImageResource(context, holder.prefIcon, R.drawable.ic_common_fabulous);
            holder.prefIcon.setVisibility(View.VISIBLE);
            holder.prefText.setText("智能推荐");
        } else {
            holder.prefIcon.setVisibility(View.GONE);
            holder.prefText.setText(item.getName());
        }
        // The highlight is taken from the model flag, so a recycled holder shows its new item's
        // state.
        holder.setSelectedState(item.isSelected());
    }

    /**
     * 新能源服务站 ViewHolder
     */
    public static class NewEnergyBrandViewHolder extends RecyclerView.ViewHolder {
        //新能源服务站单项TextView
        public final TextView prefText;
        //新能源服务品牌偏好选中的icon
        public final ImageView prefIcon;
        //新能源服务品牌偏好Container
        public final ConstraintLayout container;

        public NewEnergyBrandViewHolder(@NonNull View itemView) {
            super(itemView);
            prefText = itemView.findViewById(R.id.tv_new_energy_pref);
            prefIcon = itemView.findViewById(R.id.iv_new_energy_pref);
            container = itemView.findViewById(R.id.cl_new_energy_pref);
        }

        /**
         * Reads the container's selected flag, which setSelectedState sets.
         */
        public boolean isSelected() {
            return container.isSelected();
        }

        /**
         * Text colour, icon and container selection are always set together, so they cannot get
         * out of step.
         */
        public void setSelectedState(boolean isSelected) {
            if (isSelected) {
                prefText.setTextColor(ResourceUtils2.getColor(R.color.text_main_highlight));
            } else {
                prefText.setTextColor(ResourceUtils2.getColor(R.color.text_main_major));
            }
            prefIcon.setSelected(isSelected);
            container.setSelected(isSelected);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            container.setOnClickListener(listener);
        }
    }
}

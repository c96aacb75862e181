/*
 * RecyclerView adapter that lists debug modules by title and reports the tapped module's fragment
 * name to an optional ItemClickListener.
 */
package com.tencent.navibiz.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.SettingDebugFragment;

import java.util.List;

public class ModuleListAdapter extends RecyclerView.Adapter<SettingDebugFragment.ModuleListViewHoler> {
    public interface ItemClickListener {
        void onClick(String fragmentName);
    }

    /**
     * setModules must be called before the adapter is asked for its item count, because
     * getItemCount reads modules.size(). setModules does not notify the adapter, so the caller
     * must refresh after swapping lists.
     */
    public List<SettingDebugFragment.ModuleItem> modules;
    public ItemClickListener listener;

    @Override
    public void onBindViewHolder(SettingDebugFragment.ModuleListViewHoler holder, final int position) {
        holder.titleView.setText(modules.get(position).title);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time through getAdapterPosition, not from the
                    // bound position. This way a row that has moved since binding reports its
                    // current module.
                    listener.onClick(modules.get(holder.getAdapterPosition()).fragmentName);
                }
            }
        });
    }

    @Override
    public SettingDebugFragment.ModuleListViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_module_debug,parent,false);
        return new SettingDebugFragment.ModuleListViewHoler(view);
    }

    @Override
    public int getItemCount() {
        return modules.size();
    }

    public void setModules(List<SettingDebugFragment.ModuleItem> modules) {
        this.modules = modules;
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }
}

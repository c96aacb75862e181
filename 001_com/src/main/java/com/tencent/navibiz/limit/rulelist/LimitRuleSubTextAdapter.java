package com.tencent.navibiz.limit.rulelist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

import java.util.List;

/**
 * Binds a list of strings to rows, each showing one string in the single TextView of
 * item_limit_rule_sub_text. Both context and items are read as they stand when rows are created
 * and bound, and context is the source for the inflater.
 */
public class LimitRuleSubTextAdapter extends RecyclerView.Adapter<LimitRuleSubTextAdapter.SubTextViewHolder> {
    public Context context;
    public List<String> items;

    @Override
    public void onBindViewHolder(@NonNull SubTextViewHolder holder, int position) {
        SubTextViewHolder.getSubTextView(holder).setText(items.get(position));
    }

    @NonNull
    @Override
    public SubTextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_limit_rule_sub_text, parent, false);
        return new SubTextViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created and onBindViewHolder is never
        // called.
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    public static class SubTextViewHolder extends RecyclerView.ViewHolder {
        public TextView subTextView;

        public SubTextViewHolder(View view) {
            super(view);
            subTextView = view.findViewById(R.id.tv_limit_rule_sub);
        }

        /**
         * Static accessor that onBindViewHolder uses to reach the row's only text view.
         */
        public static TextView getSubTextView(SubTextViewHolder holder) {
            return holder.subTextView;
        }
    }

}

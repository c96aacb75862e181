/*
 * Shows limit rules as a list of cards, each titled with a running number, and highlights at most
 * one card as selected. setData replaces the list and selects the first entry. onBindViewHolder
 * draws each card's title, highlight, rule texts and divider. A tap goes from onItemClick to
 * selectPosition and then redraws every row. selectPosition is the only place that moves
 * selectedPosition to a valid index and tells the RuleSelectListener, so the listener fires once
 * per change and not when the selected card is tapped again.
 */
package com.tencent.navibiz.limit.rulelist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.pangu.searchbiz.LimitRules;

import app.limitrule.LimitRuleItem;
import app.skin3.ResourceUtils2;

import java.util.ArrayList;
import java.util.List;

public class LimitRuleListAdapter extends RecyclerView.Adapter<LimitRuleListAdapter.LimitRuleViewHolder> {
    public Context context;
    public List<LimitRuleItem> rules = new ArrayList<>();
    /**
     * Index of the highlighted rule; -1 means none, which is also the state after setData with a
     * null or empty list.
     */
    public int selectedPosition = -1;

    public RuleSelectListener listener;

    public LimitRuleListAdapter(Context context) {
        this.context = context;
    }

    private void onItemClick(LimitRuleViewHolder holder, View v) {
        // NO_POSITION is returned when the holder no longer maps to an adapter item, for example
        // while a removal is pending, so such taps are dropped.
        int pos = holder.getBindingAdapterPosition();
        if (pos == RecyclerView.NO_POSITION || rules == null) {
            return;
        }
        if (pos >= 0 && pos < rules.size()) {
            LimitRuleItem rule = rules.get(pos);
            if (rule == null) {
                return;
            }
            selectPosition(pos);
            // Redraws the whole list so the old card loses its highlight and the new one gains it;
            // this also runs when the tapped card was already selected.
            notifyDataSetChanged();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LimitRuleViewHolder holder, int position) {
        LimitRuleItem rule = rules.get(position);
        // The title is the localized label, a space and the 1-based index, so the row at position
        // 0 reads as the label followed by "1".
        LimitRuleViewHolder.getTitleView(holder).setText(context.getString(R.string.limit_rule) + " "
                + "" + (position + 1));
        holder.setSelectedState(selectedPosition == position);
        holder.bindRules(rule.getLimitRules());
        holder.setOnRootLayoutClickListener(v -> onItemClick(holder, v));

        // last one not show divider
        if (position == getItemCount() - 1) {
            LimitRuleViewHolder.getDividerView(holder).setVisibility(View.INVISIBLE);
        } else {
            // Both branches set visibility because holders are recycled; a holder last used for
            // the final row would otherwise keep its hidden divider.
            LimitRuleViewHolder.getDividerView(holder).setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public LimitRuleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_limit_rule, parent, false);
        return new LimitRuleViewHolder(view, context);
    }

    @Override
    public int getItemCount() {
        if (rules != null) {
            return rules.size();
        } else {
            return 0;
        }
    }

    public final void selectPosition(int position) {
        // The guard rejects out-of-range indexes and the current selection, so selecting the same
        // index twice notifies the listener only once.
        if (rules != null && position >= 0 && position < rules.size() && selectedPosition != position) {
            selectedPosition = position;
            if (listener != null) {
                listener.onRuleSelected(position, rules.get(position));
            }
        }
    }

    public void setData(List<LimitRuleItem> data) {
        rules = data;
        // Resetting first makes selectPosition(0) see a changed index, so every non-empty list
        // notifies the listener. Index 0 is passed without a null check, so unlike a tap this can
        // deliver a null item.
        selectedPosition = -1;
        if (rules != null && !rules.isEmpty()) {
            selectPosition(0);
        }
    }

    public void setRuleSelectListener(RuleSelectListener listener) {
        this.listener = listener;
    }

    public interface RuleSelectListener {
        /**
         * called when a rule is selected
         *
         * @param position the position of the selected rule
         * @param rule     the selected rule
         *                 可能为空
         */
        void onRuleSelected(int position, LimitRuleItem rule);
    }

    /**
     * Holds one card's views; the card's root view takes the tap listener and carries the selected
     * background.
     */
    public static class LimitRuleViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView timeDesView;
        public TextView expandAreaView;
        public TextView expandListView;
        public TextView expandListDesView;
        public View dividerView;
        public View rootView;
        public Context context;

        public LimitRuleViewHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.rootView = itemView;
            titleView = itemView.findViewById(R.id.tv_item_limit_rule_title);
            timeDesView = itemView.findViewById(R.id.tv_item_limit_rule_time_des);
            expandAreaView = itemView.findViewById(R.id.tv_item_limit_rule_expand_area);
            expandListDesView = itemView.findViewById(R.id.rv_item_limit_rule_expand_list_des);
            expandListView = itemView.findViewById(R.id.rv_item_limit_rule_expand_list);
            dividerView = itemView.findViewById(R.id.divider);
        }

        public static TextView getTitleView(LimitRuleViewHolder holder) {
            return holder.titleView;
        }

        public static View getDividerView(LimitRuleViewHolder holder) {
            return holder.dividerView;
        }

        /**
         * Joins every feature line with a line break, so ["A","B"] gives A, a newline and B; a
         * null or empty list gives an empty string.
         */
        public final String buildFeatureText(LimitRules rules) {
            StringBuilder builder = new StringBuilder();
            if (rules.featureText != null && rules.featureText.text != null && rules.featureText.text.size() > 0) {
                builder.append(rules.featureText.text.get(0));
                if (rules.featureText.text.size() > 1) {
                    for (int i = 1; i < rules.featureText.text.size(); i++) {
                        builder.append("\n" + rules.featureText.text.get(i));
                    }
                }
            }
            return builder.toString();
        }

        /**
         * Works like buildFeatureText but joins with a comma and no space, so ["Mon","Tue"]
         * becomes "Mon,Tue".
         */
        public final String buildTimeText(LimitRules rules) {
            StringBuilder builder = new StringBuilder();
            if (rules.timeText != null && rules.timeText.text != null && rules.timeText.text.size() > 0) {
                builder.append(rules.timeText.text.get(0));
                if (rules.timeText.text.size() > 1) {
                    for (int i = 1; i < rules.timeText.text.size(); i++) {
                        builder.append("," + rules.timeText.text.get(i));
                    }
                }
            }
            return builder.toString();
        }

        public void bindRules(LimitRules rules) {
            // With null rules the texts are cleared and the list views hidden, so a recycled holder
            // does not show the previous rule's text.
            if (rules != null) {
                timeDesView.setText(buildTimeText(rules));
                expandAreaView.setText(buildFeatureText(rules));
                bindRuleText(expandListView, expandListDesView, rules);
            } else {
                timeDesView.setText("");
                expandAreaView.setText("");
                expandListView.setText("");
                expandListView.setVisibility(View.GONE);
                expandListDesView.setVisibility(View.GONE);
            }
        }

        public final void bindRuleText(TextView expandListView, TextView expandListDesView, LimitRules rules) {
            // With no rule lines, both the list text and its description label are hidden, so
            // neither shows as an empty row.
            if (rules.ruleText == null || rules.ruleText.text == null || rules.ruleText.text.size() <= 0) {
                expandListView.setVisibility(View.GONE);
                expandListDesView.setVisibility(View.GONE);
                return;
            }
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < rules.ruleText.text.size(); i++) {
                stringBuffer.append(rules.ruleText.text.get(i));
                stringBuffer.append(",");
            }
            expandListView.setVisibility(View.VISIBLE);
            expandListDesView.setVisibility(View.VISIBLE);
            // A comma follows every entry and substring drops the last one, so ["x","y"] builds
            // "x,y," and shows "x,y".
            expandListView.setText(stringBuffer.toString().substring(0, stringBuffer.length() - 1));
        }

        public void setSelectedState(boolean selected) {
            if (selected) {
                // The highlight is a card background drawable; setting null in the other branch
                // clears a highlight left on a recycled holder.
                rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_limit_policy_container_card));
            } else {
                rootView.setBackground(null);
            }
        }

        public void setOnRootLayoutClickListener(View.OnClickListener onClickListener) {
            rootView.setOnClickListener(onClickListener);
        }
    }

}

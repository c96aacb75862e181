/*
 * Shows a list of PassportInfo entries as rows with a name, a check icon and a divider, and checks
 * the row whose passportID equals selectedPassportId. Callers replace the list with setData and
 * move the check mark with setSelectedPassportId, and both rebind every row. A click on a non-null
 * row goes to onPassportClickListener with that entry and the holder's position at click time.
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
import com.tencent.pangu.searchbiz.PassportInfo;

import java.util.ArrayList;
import java.util.List;

public class PassportAdapter extends RecyclerView.Adapter<PassportAdapter.PassportViewHolder> {

    /**
     * Owned copy filled by setData with addAll, so later changes to the caller's list do not show
     * until setData is called again; a null list leaves it empty.
     */
    public final List<PassportInfo> passports = new ArrayList<>();
    @Nullable
    public OnPassportClickListener onPassportClickListener;
    @Nullable
    public String selectedPassportId;

    public void setData(@Nullable List<PassportInfo> data) {
        passports.clear();
        if (data != null) {
            passports.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setOnPassportClickListener(@Nullable OnPassportClickListener onPassportClickListener) {
        this.onPassportClickListener = onPassportClickListener;
    }

    /**
     * Skips the full rebind when the id is unchanged, with null matching null and non-null ids
     * compared by equals; for example, setting "A" twice rebinds only once.
     */
    public void setSelectedPassportId(@Nullable String passportId) {
        if ((selectedPassportId == null && passportId == null)
                || (selectedPassportId != null && selectedPassportId.equals(passportId))) {
            return;
        }
        selectedPassportId = passportId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return passports.size();
    }

    @NonNull
    @Override
    public PassportAdapter.PassportViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pass_cert_type_pass, parent, false);
        return new PassportViewHolder(root);
    }

    @Override
    public void onBindViewHolder(@NonNull PassportAdapter.PassportViewHolder holder, int position) {
        PassportInfo passport = passports.get(position);
        // Null entries are allowed in the list and show as an empty, unselected row that ignores
        // clicks.
        if (passport == null) {
            holder.nameView.setText("");
            holder.descView.setVisibility(View.GONE);
            holder.checkView.setImageResource(R.drawable.ic_pass_cert_uncheck);
            holder.dividerView.setVisibility(
                    position == getItemCount() - 1 ? View.GONE : View.VISIBLE
            );
            holder.itemView.setOnClickListener(null);
            return;
        }
        holder.nameView.setText(passport.passportName == null ? "" : passport.passportName);
        holder.descView.setVisibility(View.GONE);

        // A row is checked only when both ids are non-null and equal, so a null selectedPassportId
        // leaves every row unchecked.
        boolean isSelected = selectedPassportId != null
                && passport.passportID != null
                && selectedPassportId.equals(passport.passportID);
        holder.checkView.setImageResource(isSelected
                ? R.drawable.ic_pass_cert_check
                : R.drawable.ic_pass_cert_uncheck);
        // Only the last row hides its divider; with 3 items only position 2 hides it.
        holder.dividerView.setVisibility(
                position == getItemCount() - 1 ? View.GONE : View.VISIBLE
        );

        // The listener field is read when the click happens, so a listener set after binding still
        // gets clicks. getBindingAdapterPosition reports the position at click time, which can be
        // RecyclerView.NO_POSITION if the item has been removed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPassportClickListener != null) {
                    onPassportClickListener.onPassportClick(passport, holder.getBindingAdapterPosition());
                }
            }
        });
    }

    public interface OnPassportClickListener {
        void onPassportClick(@NonNull PassportInfo passport, int index);
    }

    /**
     * Finds the four child views once per inflated row, so binding does not search the layout
     * again.
     */
    public static class PassportViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView descView;
        public final ImageView checkView;
        public final View dividerView;

        public PassportViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_pass_cert_type_pass_item_name);
            descView = itemView.findViewById(R.id.tv_pass_cert_type_pass_item_desc);
            checkView = itemView.findViewById(R.id.iv_pass_cert_type_pass_item_check);
            dividerView = itemView.findViewById(R.id.v_pass_cert_type_pass_item_divider);
        }
    }
}

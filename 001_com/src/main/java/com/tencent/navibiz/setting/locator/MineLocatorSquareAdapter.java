/*
 * A RecyclerView adapter that shows a row of text tabs from a fixed title array and highlights the
 * tab whose index equals selectedPosition. External code changes the highlight through
 * selectPosition, which rebinds every row. A tap reports the index to the optional listener and
 * records it, and the highlight follows at the next bind.
 */
package com.tencent.navibiz.setting.locator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.databinding.UserFeedbackListTapItemBinding;

public class MineLocatorSquareAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String[] tabTitles;
    /**
     * Starts at 0, so the first tab is highlighted until something else is selected. It is written
     * both from selectPosition and from tap handling.
     */
    public volatile int selectedPosition = 0;

    public OnTabSelectListener listener;

    public MineLocatorSquareAdapter(String[] tabTitles) {
        this.tabTitles = tabTitles;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * notifyDataSetChanged rebinds every row, so the old tab loses its highlight and the new one
     * gains it.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MineLocatorSquareTabVH) holder).bindData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        UserFeedbackListTapItemBinding binding = UserFeedbackListTapItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MineLocatorSquareTabVH(binding);
    }

    @Override
    public int getItemCount() {
        // The length of the array passed to the constructor. A null array would fail here.
        return tabTitles.length;
    }

    public class MineLocatorSquareTabVH extends RecyclerView.ViewHolder {
        public UserFeedbackListTapItemBinding binding;

        public MineLocatorSquareTabVH(@NonNull UserFeedbackListTapItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * The listener is called before selectedPosition is updated, so it still sees the previous
         * index. No rebind is requested, so row highlights change only on the next bind, for
         * example through selectPosition.
         */
        private void onTabClicked(int position, View v) {
            if (listener != null) {
                listener.onTabSelected(position);
            }
            selectedPosition = position;
        }

        /**
         * The space view is hidden for position 0 and shown for every other position, so only the
         * first tab has no leading gap. The text and bar get the selected state only when position
         * equals selectedPosition.
         */
        public final void bindData(int position) {
            if (position == 0) {
                binding.tapBarSpace.setVisibility(View.GONE);
            } else {
                binding.tapBarSpace.setVisibility(View.VISIBLE);
            }
            String title = tabTitles[position];
            binding.listTapText.setText(title);
            boolean selected = selectedPosition == position;
            binding.listTapText.setSelected(selected);
            binding.tapBar.setSelected(selected);

            // The lambda captures the position passed to this bind. A rebind replaces the click
            // listener, so the index stays current.
            binding.itemLayout.setOnClickListener(v -> onTabClicked(position, v));

            // Uses the visible title as the accessibility label of the whole item, so a screen
            // reader announces the tab text.
            setAccessibleLabel(binding.itemLayout, title);
        }

    }

    public final void setAccessibleLabel(View v, String label) {
        v.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        v.setContentDescription(label);
    }

    public interface OnTabSelectListener {
        void onTabSelected(int position);
    }
}

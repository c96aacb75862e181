/*
 * Binds one tab row per entry of tabNames, highlighting the row equal to selectedPosition and
 * collapsing rows whose index is in hiddenPositions. A tap reports the position to the listener
 * and stores it as selectedPosition without rebinding, so the highlight moves only when rows are
 * bound again, for instance through setSelectedPosition. setSelectedPosition and updateHidden both
 * rebind every row.
 */
package com.tencent.navibiz.setting.tts;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.databinding.UserFeedbackListTapItemBinding;

import java.util.HashSet;
import java.util.Set;

/**
 * 我的 TTS 列表标签栏的适配器
 */
public class MineTTSListTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public String[] tabNames;
    public OnTabSelectedListener listener;
    /**
     * Written by tap handlers and setSelectedPosition and read during binding; 0 highlights the
     * first tab before any choice.
     */
    public volatile int selectedPosition = 0;
    // 用一个Set存储需要隐藏的位置索引
    public Set<Integer> hiddenPositions = new HashSet<>();

    public interface OnTabSelectedListener{
        /**
         * 当标签被选中时调用
         * @param position 被选中的标签位置
         */
        void onTabSelected(int position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        this.notifyDataSetChanged();
    }

    public class MineTTSSquareListTabVH extends RecyclerView.ViewHolder{
        public UserFeedbackListTapItemBinding binding;

        public MineTTSSquareListTabVH(@NonNull UserFeedbackListTapItemBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A hidden row is set to GONE and returns early, so its text, selection and click handler
         * stay as they were until it is shown again. A visible row reads tabNames[position], so
         * the position must be below that array's length.
         */
        public final void bindData(int position) {
            if(MineTTSListTabAdapter.this.hiddenPositions.contains(position)){
                binding.itemLayout.setVisibility(View.GONE);
                return;
            } else {
                binding.itemLayout.setVisibility(View.VISIBLE);
            }

            // 若位置是0,隐藏顶部标签栏
            if(position == 0){
                this.binding.tapBarSpace.setVisibility(View.GONE);
            } else {
                this.binding.tapBarSpace.setVisibility(View.VISIBLE);
            }
            // 获取标签名称，设置文本内容
            String tabName = tabNames[position];
            binding.listTapText.setText(tabName);
            // 检查当前位置是否被选中，设置选中状态
            boolean isSelected = selectedPosition == position;
            this.binding.listTapText.setSelected(isSelected);
            this.binding.tapBar.setSelected(isSelected);

            // 设置子布局的点击事件
            this.binding.itemLayout.setOnClickListener((v) -> {
                this.onTabClick(position, v);
            });

            MineTTSListTabAdapter.this.setItemAccessibility(this.binding.itemLayout, tabName);
        }

        /**
         * The listener is told before the position is stored; there is no notify here, so the
         * rows' selected state stays as drawn.
         */
        private void onTabClick(int position, View v) {
            // 如果通知对象存在，则通知选中位置
            if(MineTTSListTabAdapter.this.listener != null){
                MineTTSListTabAdapter.this.listener.onTabSelected(position);
            }

            MineTTSListTabAdapter.this.selectedPosition = position;
        }
    }

    public MineTTSListTabAdapter(String[] tabNames) {
        this.tabNames = tabNames;
    }

    public final void setItemAccessibility(View view, String contentDesc) {
        view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        view.setContentDescription(contentDesc);
    }

    @Override
    public int getItemCount() {
        return this.tabNames.length;
    }

    public void setListener(MineTTSListTabAdapter.OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void clearListener() {
        this.listener = null;
    }

    // 更新隐藏状态
    @SuppressLint("NotifyDataSetChanged")
    public void updateHidden(int position, boolean isVisible) {
        if (isVisible) {
            hiddenPositions.remove(position);
        } else {
            hiddenPositions.add(position);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((MineTTSListTabAdapter.MineTTSSquareListTabVH)holder).bindData(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same binding layout, as viewType is not used.
        UserFeedbackListTapItemBinding binding = UserFeedbackListTapItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );
        return new MineTTSListTabAdapter.MineTTSSquareListTabVH(binding);
    }
}

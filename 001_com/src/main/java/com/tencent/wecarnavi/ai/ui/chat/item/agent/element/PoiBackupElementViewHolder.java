/*
 * Renders a collapsible block of extra POI results inside an agent chat reply: a header with an
 * arrow, plus a list of POI rows that is built only while the block is expanded. The item's
 * selected flag serves as the expanded state, so it survives holder reuse; bindData restores it
 * and toggleExpanded flips it. On each toggle the item, or null on collapse, is written to the
 * footer provider's shared state, which PoiBackupObserver watches for other blocks. Row taps go to
 * the parent adapter's click listener, and the arrow tint follows ThemeManager updates.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent.element;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatItemElementPoiBackupBinding;
import com.tencent.wecarnavi.ai.databinding.AiChatItemPoiBackupViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatDataProvider;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import java.util.List;

import app.skin3.ResourceUtils2;
import app.skin3.ThemeManager;
import poi.model.PoiListHolder;
import theme.ThemeUpdateListener;

public class PoiBackupElementViewHolder extends ChatViewHolder<PoiListHolder> implements ThemeUpdateListener {
    public final AiChatItemElementPoiBackupBinding binding;

    /**
     * Bound to the provider's shared state in bindData; PoiBackupObserver decides how this holder
     * reacts to changes.
     */
    public final ChatViewHolder<PoiListHolder>.AutoObserver<PoiListHolder> observer = new PoiBackupObserver(this);

    public PoiListHolder item;

    public PoiBackupElementViewHolder(@NonNull ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.ai_chat_item_element_poi_backup,
                parent, false));
        binding = AiChatItemElementPoiBackupBinding.bind(itemView);
        // SRC_IN makes the theme tint set in onThemeUpdate replace the arrow's own colors.
        binding.ivExpandArrow.setImageTintMode(PorterDuff.Mode.SRC_IN);
        binding.expandClickArea.setOnClickListener(this::onExpandClicked);

    }

    /**
     * Used by PoiBackupObserver to read the bound item and to change the view state.
     */
    public static PoiListHolder peekItem(PoiBackupElementViewHolder holder) {
        return holder.item;
    }

    public static void applyExpanded(PoiBackupElementViewHolder holder, boolean expanded) {
        holder.updateExpandState(expanded);
    }

    private void onPoiClicked(PoiInfo poi, View v) {
        RecyclerView.Adapter<?> adapter = getParentAdapter();
        // Clicks are forwarded only when the holder sits in a UIElementAdapter; otherwise, or when
        // no listener is set, the tap does nothing.
        if (!(adapter instanceof UIElementAdapter)) {
            return;
        }
        UIElementAdapter.OnElementClickListener listener = ((UIElementAdapter) adapter).getClickListener();
        if (listener != null) {
            // The position is that of this whole backup block, not the index of the tapped row
            // within its list.
            listener.onPoiElementClick(getAdapterPosition(), poi);
        }
    }

    private void onExpandClicked(View v) {
        toggleExpanded();
    }

    @Override
    public void onRecycle() {
        super.onRecycle();
        // Balances the addListener call made in bindData, so a recycled holder stops receiving
        // theme updates.
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onThemeUpdate() {
        int textColor = ResourceUtils2.getColor(R.color.shape_neutral_30);
        binding.ivExpandArrow.setImageTintList(ColorStateList.valueOf(textColor));
    }

    @Override
    public void bindData(PoiListHolder item) {
        this.item = item;
        ThemeManager.getInstance().addListener(this);
        // Holders are reused, so the expanded state is read again from the item rather than kept
        // from the previous binding.
        updateExpandState(item.isSelected());
        ChatDataProvider provider = getFooterBinding();
        if (provider != null) {
            observer.setSource(provider.getState());
        }
    }

    public final void bindPoiView(@NonNull View child, @NonNull PoiInfo poi) {
        AiChatItemPoiBackupViewBinding binding = AiChatItemPoiBackupViewBinding.bind(child);
        binding.tvTitle.setText(poi.getPoiName());
        binding.tvAddress.setText(poi.getAddress());
        child.setOnClickListener(v -> onPoiClicked(poi, v));
    }

    public final void toggleExpanded() {
        if (item == null) {
            return;
        }
        boolean expanded = !item.isSelected();
        item.setSelected(expanded);
        updateExpandState(expanded);
        ChatDataProvider provider = getFooterBinding();
        if (provider != null) {
            // Posting the item on expand lets observers of other blocks see that a different item
            // is now expanded; collapsing posts null.
            provider.setState(expanded ? item : null);
        }
    }

    public final void updateExpandState(boolean expanded) {
        binding.ivExpandArrow.setRotation(expanded ? 180.0F : 0.0F);
        if (expanded) {
            binding.tvBackupTitle.setText("收起结果");
            binding.llPoiList.setVisibility(View.VISIBLE);
            // The list is rebuilt on every expand, so the rows always match the item's current
            // results; collapsing only hides the old rows.
            renderPoiList();
        } else {
            binding.tvBackupTitle.setText("更多结果");
            binding.llPoiList.setVisibility(View.GONE);
        }
    }

    public final void renderPoiList() {
        if (item == null) {
            return;
        }
        // Clearing first keeps repeated expands from stacking duplicate rows; a null or empty
        // result list leaves the container empty.
        binding.llPoiList.removeAllViews();
        List<PoiInfo> list = item.getSearchPoiInfos();
        if (list == null || list.isEmpty()) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (PoiInfo poi : list) {
            // attachToRoot is false so that bindPoiView can set up the row before addView attaches
            // it.
            View child = inflater.inflate(R.layout.ai_chat_item_poi_backup_view,
                    binding.llPoiList, false);
            bindPoiView(child, poi);
            binding.llPoiList.addView(child);
        }
    }
}

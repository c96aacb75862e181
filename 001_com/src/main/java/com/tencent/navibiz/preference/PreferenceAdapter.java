/*
 * Shows a fixed list of seven route preference codes as tappable cards in a RecyclerView and
 * reports taps to a listener. onCreateViewHolder inflates a separate layout for position 0.
 * onBindViewHolder sets the title, the selection state and a width derived from availableWidth,
 * and onViewAttachedToWindow makes position 0 span the whole staggered grid. The selected codes
 * live in selectedTypes, which setSelectedTypes replaces as a whole, and updateLayout replaces the
 * sizing inputs. Both end in notifyDataSetChanged, so every visible row is rebound with the new
 * state.
 */
package com.tencent.navibiz.preference;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.ArrayList;
import java.util.List;

import app.accessibility.AccessibilityHelper;
import app.skin3.ResourceUtils2;

public class PreferenceAdapter extends RecyclerView.Adapter<PreferenceAdapter.PreferenceViewHolder> {

    /**
     * View type for position 0, which inflates item_preference_first and is the only row that gets
     * an icon bound.
     */
    private static final int ITEM_TYPE_FIRST = 1;

    /**
     * View type for every other position, inflated from item_preference.
     */
    private static final int ITEM_TYPE_NORMAL = 2;

    /**
     * The constructor fills this with seven codes, and their order is the adapter position order;
     * getItemCount returns its size.
     */
    public List<Integer> itemTypes = new ArrayList<>(7);

    /**
     * Codes currently shown as selected; onBindViewHolder tests membership with contains, so order
     * and duplicates make no difference.
     */
    public List<Integer> selectedTypes = new ArrayList<>(3);

    public boolean landscape = true;

    public PreferenceSelectListener selectListener;

    /**
     * Width in pixels that onBindViewHolder divides among the items of a row.
     */
    public int availableWidth;

    /**
     * Chooses the divisor for item width: three items per row when true, four when false.
     */
    public boolean threeColumns;

    public PreferenceAdapter(boolean landscape, int availableWidth, boolean threeColumns) {
        // Route preference type codes, in display order
        itemTypes.add(0);
        itemTypes.add(8);
        itemTypes.add(1);
        itemTypes.add(4);
        itemTypes.add(16);
        itemTypes.add(2);
        itemTypes.add(32);

        this.landscape = landscape;
        this.availableWidth = availableWidth;
        this.threeColumns = threeColumns;
    }

    /**
     * Forwards only the type code, not the clicked view; a tap with no listener set is dropped.
     */
    private void dispatchItemClick(int type, View view) {
        if (selectListener != null) {
            selectListener.onSelect(type);
        }
    }

    @Override
    public int getItemCount() {
        return itemTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position decides the view type, whatever code sits at position 0.
        if (position == 0) {
            return ITEM_TYPE_FIRST;
        }

        return ITEM_TYPE_NORMAL;
    }

    @Override
    public void onBindViewHolder(@NonNull PreferenceViewHolder holder, int position) {
        int type = itemTypes.get(position);
        holder.bindTitle(type);
        boolean selected = selectedTypes.contains(type);
        if (position == 0) {
            // Icons are bound only for the first row; the icon view of the normal layout is left
            // as inflated.
            holder.bindIcon(type, selected);
        }
        holder.setSelectedState(selected);
        // A fresh listener is set on every bind so the lambda captures the code for this position,
        // since holders are recycled across positions.
        holder.setOnClickListener(v -> dispatchItemClick(type, v));
        TLog.d("onBindViewHolder", "position = " + position + " " + holder.titleText.getText());
        int singleMargin = holder.itemView.getResources().getDimensionPixelSize(R.dimen.dp_16);
        // Each item width subtracts the gaps between items and splits the rest. With
        // availableWidth 700 and dp_16 resolving to 16 px, three columns give (700 - 32) / 3 = 222
        // px and four give (700 - 48) / 4 = 163 px; integer division drops the remainder.
        int itemWidth = availableWidth;

        if (threeColumns) {
            ViewGroup.LayoutParams viewGroupParams = PreferenceViewHolder.getRoot(holder).getLayoutParams();
            viewGroupParams.width = (itemWidth - singleMargin * 2) / 3;
            PreferenceViewHolder.getRoot(holder).setLayoutParams(viewGroupParams);
        } else {
            ViewGroup.LayoutParams viewGroupParams = PreferenceViewHolder.getRoot(holder).getLayoutParams();
            viewGroupParams.width = (itemWidth - singleMargin * 3) / 4;
            PreferenceViewHolder.getRoot(holder).setLayoutParams(viewGroupParams);
        }
        // Uses the title just set by bindTitle as the accessibility text.
        AccessibilityHelper.addAccessibility(PreferenceViewHolder.getRoot(holder), holder.titleText.getText().toString());
    }

    @NonNull
    @Override
    public PreferenceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == ITEM_TYPE_FIRST) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference_first, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preference, parent, false);
        }
        // A separate effectively final copy is needed because view is assigned in two branches and
        // so cannot be captured by the lambda.
        View postedView = view;
        // Deferred with post so the width is read later on the UI thread; right after inflation
        // the view has not been laid out and reports 0.
        view.post(() -> logViewWidth(postedView));
        return new PreferenceViewHolder(view);
    }

    public static void logViewWidth(View view) {
        TLog.d("onBindViewHolder", "onViewAttachedToWindow " + view.getWidth());
    }

    @Override
    public void onViewAttachedToWindow(@NonNull PreferenceViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only a StaggeredGridLayoutManager supplies these params, and with any other layout
        // manager this does nothing. Position 0 is set to full span so it covers every span, and
        // any other holder attached here has full span cleared.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(holder.getAdapterPosition() == 0);
        }
    }

    /**
     * Keeps the caller's list object rather than a copy, so later changes the caller makes to it
     * show up on the next bind.
     */
    public void setSelectedTypes(List<Integer> selectedTypes) {
        this.selectedTypes = selectedTypes;
        notifyDataSetChanged();
    }

    /**
     * Replaces all three sizing inputs and rebinds every row so the widths are recomputed.
     */
    public void updateLayout(boolean isLandScape, int availableWidth, boolean threeColumns) {
        this.landscape = isLandScape;
        this.availableWidth = availableWidth;
        this.threeColumns = threeColumns;
        notifyDataSetChanged();
    }

    public void setOnSelectListener(PreferenceSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * Both item layouts are searched with the same three ids once, when the holder is created.
     */
    public static class PreferenceViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout root;

        public ImageView icon;

        public TextView titleText;

        public PreferenceViewHolder(@NonNull View view) {
            super(view);
            root = view.findViewById(R.id.llRoot);
            icon = view.findViewById(R.id.iv_icon);
            titleText = view.findViewById(R.id.tv_item_preference);
        }

        public static LinearLayout getRoot(PreferenceViewHolder holder) {
            return holder.root;
        }

        /**
         * Picks the selected or plain drawable for a code, and codes not listed keep the current
         * image. For 32 it also sets the title, to the same string bindTitle already set.
         */
        public void bindIcon(int type, boolean selected) {
            if (type == 0) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.ic_common_fabulous_selected : R.drawable.ic_common_fabulous_line));
            } else if (8 == type) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_highway_first_selected : R.drawable.icon_highway_first));
            } else if (1 == type) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_avoid_jam_selected : R.drawable.icon_avoid_jam));
            } else if (2 == type) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_no_highway_selected : R.drawable.icon_no_highway));
            } else if (4 == type) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_avoid_toll_selected : R.drawable.icon_avoid_toll));
            } else if (16 == type) {
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_road_priority_selected : R.drawable.icon_road_priority));
            } else if (32 == type) {
                titleText.setText(R.string.route_favor_short_time);
                icon.setImageDrawable(ResourceUtils2.getDrawable(selected ? R.drawable.icon_short_time_selected : R.drawable.icon_short_time));
            }
        }

        /**
         * Marks both the root and the title as selected, so a selector-based background or text
         * color on either view follows the selection.
         */
        public void setSelectedState(boolean selected) {
            root.setSelected(selected);
            titleText.setSelected(selected);
        }

        /**
         * Codes other than the seven listed keep whatever title the recycled view had.
         */
        public void bindTitle(int type) {
            if (type == 0) {
                titleText.setText(R.string.route_favor_smart_recommend);
            } else if (8 == type) {
                titleText.setText(R.string.route_favor_highway_first);
            } else if (1 == type) {
                titleText.setText(R.string.route_favor_avoid_jam);
            } else if (2 == type) {
                titleText.setText(R.string.route_favor_no_highway);
            } else if (4 == type) {
                titleText.setText(R.string.route_favor_avoid_toll);
            } else if (16 == type) {
                titleText.setText(R.string.route_favor_road_priority);
            } else if (32 == type) {
                titleText.setText(R.string.route_favor_short_time);
            }
        }

        /**
         * Clicks are taken on the root, so the whole card is the touch target.
         */
        public void setOnClickListener(View.OnClickListener listener) {
            root.setOnClickListener(listener);
        }
    }

    /**
     * Receives the code of the tapped card. The adapter never changes selectedTypes itself, so the
     * selection changes only when setSelectedTypes is called again.
     */
    public interface PreferenceSelectListener {
        void onSelect(int type);
    }
}

/*
 * Shows a horizontal row of selectable day tabs and reports taps to an ItemClickListener; a fixed
 * leading tab is placed before the given days. Tab width depends on the RecyclerView's measured
 * width, so the adapter is not set directly. attachTo waits for a global layout pass, computes the
 * width, and only then installs itself as the adapter. One selected index is shared by tap
 * handling and setSelectedPosition.
 */
package com.tencent.naviusercenter.travel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.naviusercenter.R;

import java.util.ArrayList;
import java.util.List;

import callback4.ItemClickListener;

public class RoadTripDayAdapter extends RecyclerView.Adapter<RoadTripDayAdapter.ViewHolder> {
    public final Context context;
    public RecyclerView recyclerView;

    public int selectedPosition = 0;
    public int itemWidth;
    /**
     * Lower bound for itemWidth. A tab never gets narrower than this, even when many days cannot
     * fit in the visible width.
     */
    public final int minItemWidth;
    public final List<String> days = new ArrayList<>();

    public ItemClickListener listener;

    public RoadTripDayAdapter(Context context) {
        this.context = context;
        minItemWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_140);
    }

    @Override
    public int getItemCount() {
        return days.size();
    }

    public void attachTo(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // If the view is already on screen, no attach event will come, so the layout listener is
        // registered right away.
        if (recyclerView.isAttachedToWindow()) {
            addLayoutListener(recyclerView);
        }
        recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                addLayoutListener(recyclerView);
            }

            @Override
            public void onViewDetachedFromWindow(@NonNull View v) {
                // Both listeners are removed on detach, so any later re-attach no longer registers
                // the layout listener.
                recyclerView.removeOnAttachStateChangeListener(this);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout container;
        public TextView label;

        public ViewHolder(@NonNull View view) {
            super(view);
            container = view.findViewById(R.id.rsl_road_trip);
            label = view.findViewById(R.id.tv);
        }
    }

    /**
     * Runs on the first layout after registration, when the RecyclerView has a real width. It
     * sizes the tabs, installs this adapter, and unregisters itself so it runs only once.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            updateItemWidth();
            if (recyclerView != null) {
                recyclerView.setAdapter(RoadTripDayAdapter.this);
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    public final void addLayoutListener(RecyclerView recyclerView) {
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Splits the usable width evenly across all tabs, leaving one margin per tab. For example,
     * width 1000, padding 0, margin 24 and 4 tabs give (1000 - 96) / 4 = 226, which is raised to
     * minItemWidth if smaller. Nothing changes before the view has been measured.
     */
    public final void updateItemWidth() {
        if (recyclerView == null || recyclerView.getWidth() <= 0) {
            return;
        }
        int totalWidth = recyclerView.getWidth();
        int padding = recyclerView.getPaddingStart() + recyclerView.getPaddingEnd();
        int margin = context.getResources().getDimensionPixelSize(R.dimen.dp_24);
        int dividerCount = days.size();
        if (dividerCount != 0) {
            itemWidth = Math.max((totalWidth - padding - dividerCount * margin) / dividerCount, minItemWidth);
        } else {
            itemWidth = minItemWidth;
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_road_trip_day, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The minimum width is set only when it differs, because setMinWidth requests a new
        // layout.
        if (holder.label.getMinWidth() != itemWidth) {
            holder.label.setMinWidth(itemWidth);
        }
        holder.label.setText(days.get(position));

        if (selectedPosition == position) {
            holder.container.setSelected(true);
        } else {
            holder.container.setSelected(false);
        }

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the tab that is already selected does nothing. Otherwise both the old
                // and the new positions are rebound so the highlight moves, and the listener is
                // told afterwards.
                if (selectedPosition == position) {
                    return;
                }
                int pre = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(pre);
                notifyItemChanged(selectedPosition);
                if (listener != null) {
                    listener.onItemClick(holder.container, position);
                }
            }
        });
    }

    public void setSelectedPosition(int position) {
        if (selectedPosition == position) {
            return;
        }
        selectedPosition = position;
        // Rebinds every tab, so the old highlight is cleared and the new one is set.
        notifyDataSetChanged();
    }

    public void setDays(List<String> days) {
        this.days.clear();
        // A null or empty list leaves no tabs at all, not even the leading one. Otherwise the
        // leading label sits at position 0, the day at index i lands at position i + 1, and the
        // width is recomputed for the new count.
        if (days != null && !days.isEmpty()) {
            this.days.add("总览");
            this.days.addAll(days);
            updateItemWidth();
        }
        notifyDataSetChanged();
    }
}

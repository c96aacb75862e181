/*
 * Lets the first getSwipeableCount rows be swiped left or right, and disables dragging for every
 * row.
 */
package com.tencent.navibiz.history.searchhistory;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchHistoryItemTouchCallback extends ItemTouchHelper.Callback {


    public abstract int getSwipeableCount();

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {

        // Example: with a count of 5, position 4 can be swiped, while position 5 gets no flags.
        final int swipeFlags = viewHolder.getAdapterPosition() < getSwipeableCount() ?
                ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return false;
    }
}

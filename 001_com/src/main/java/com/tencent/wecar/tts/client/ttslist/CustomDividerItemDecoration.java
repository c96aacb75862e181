/*
 * Draws the usual DividerItemDecoration dividers between rows, but gives the last adapter item an
 * empty offset so no divider space follows it.
 */
package com.tencent.wecar.tts.client.ttslist;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线, 最后一项之后不留分割线
 */
public class CustomDividerItemDecoration extends DividerItemDecoration {

    public CustomDividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Without the count check, an empty list would match position -1, which
        // getChildAdapterPosition returns for a view that is no longer bound.
        if (state.getItemCount() > 0 && position == state.getItemCount() - 1) {
            outRect.setEmpty();
            return;
        }
        super.getItemOffsets(outRect, view, parent, state);
    }
}

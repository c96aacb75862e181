/*
 * Lays out a list the same way as a plain LinearLayoutManager, but catches an
 * IndexOutOfBoundsException thrown while children are laid out, logs its message and lets the pass
 * end instead of crashing.
 */
package com.tencent.navicommon.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navicommon.log.TLog;

/**
 * 包装的LinearLayoutManager：数据与布局不一致时只记录日志，不让列表崩溃
 */
public class WrapLinearLayoutManager extends LinearLayoutManager {
    private static final String TAG = "WrapLinearLayoutManager";

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The exception is swallowed here, so no caller sees it and this method does not
            // repeat the layout pass.
            TLog.e(TAG, "onLayoutChildren error: " + e.getMessage());
        }
    }
}

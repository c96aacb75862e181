/*
 * Single callback that hands over a ViewGroup to update a scrolling window view.
 */
package com.tencent.navicommon.base.listener;

import android.view.ViewGroup;

public interface UpdateScrollWindowViewListener {
    public void updateScrollWindowView(ViewGroup viewGroup);
}

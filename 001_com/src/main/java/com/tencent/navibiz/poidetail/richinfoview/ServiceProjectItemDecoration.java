/*
 * Gives every service item fixed spacing of dp_14 on each side, dp_24 above and dp_4 below, read
 * from the parent's resources on each call.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;

/**
 * 服务项列表项装饰器
 */
public class ServiceProjectItemDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        Context context = parent.getContext();
        // Horizontal offsets add up, so two neighbouring items sit two dp_14 offsets apart.
        outRect.left = outRect.right = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
        outRect.top = context.getResources().getDimensionPixelOffset(R.dimen.dp_24);
        outRect.bottom = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
    }
}

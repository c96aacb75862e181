/*
 * Grid gallery card that lists every picture URL from the "richInfoPicList" argument in two
 * columns. initView wires the grid, its spacing, the adapter and the back button, then sizes the
 * card. Tapping a picture logs the browse action and opens ImageCheckFragment at that picture's
 * index with the same URL list.
 */
package com.tencent.navibiz.poidetail;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;

import java.util.ArrayList;

public class ImageMoreFragment extends BaseNavibizFragment implements View.OnClickListener {
    @Override
    public String getFragmentTag() {
        return "ImageMoreFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_more;
    }

    public ArrayList<String> picUrls;

    @Override
    public void initView(View view) {
        RecyclerView rvPicList = view.findViewById(R.id.rv_pic_list);
        rvPicList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvPicList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Even adapter positions sit in the left column and get a right inset, odd ones a
                // left inset, so each pair is separated by two dp_8 offsets; for example, position
                // 3 is in the right column. A view with no adapter position yields -1, and -1 % 2
                // is -1 in Java, so it takes the left-inset branch.
                if (position % 2 == 0) {
                    outRect.right = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                } else {
                    outRect.left = getResources().getDimensionPixelOffset(R.dimen.dp_8);
                }
                // Every cell, in either column, gets the same dp_16 bottom gap.
                outRect.bottom = getResources().getDimensionPixelOffset(R.dimen.dp_16);
            }
        });
        // Read here rather than in onCreate, and assumes arguments were set; a null list leaves
        // the grid empty because the adapter counts it as zero items.
        picUrls = getArguments().getStringArrayList("richInfoPicList");
        ImageMoreRecyclerViewAdapter adapter = new ImageMoreRecyclerViewAdapter(getContext(), picUrls);
        rvPicList.setAdapter(adapter);
        adapter.setOnItemClickListener(position -> {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BROWSE_IMAGE);
            Bundle fragmentArgs = new Bundle();
            // No "recommendMenuList" is passed, so the checker gets null menus and shows pictures
            // only, with its recommendation block hidden on page change.
            fragmentArgs.putInt("imageIndex", position);
            fragmentArgs.putStringArrayList("richInfoPicList", picUrls);
            openFragment("ImageCheckFragment", fragmentArgs);
        });
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        updateCardLayout();
    }

    /**
     * Same as the checker's sizing, except that portrait keeps full height instead of a fixed one.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        refreshCardHeightWidth();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            onBackKeyPressed();
        }
    }
}

/*
 * Grid container that builds one child per adapter item and places them in two rows, the first row
 * holding the larger half, for example five and four for nine items. setAdapter creates the
 * children and makes this layout their click and press listener. onMeasure gives each child an
 * equal width and caps its height; onLayout places the children left to right and wraps once to
 * the second row. Clicks become a child index for OnItemClickListener, and press changes from
 * SubPoiView children go to the press listener.
 */
package com.tencent.wecarnavi.agent.ui.common.baseview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.common.util.CommonUtils;

/**
 * <p>
 * 一些操作机制： <br>  <p>
 * # 视图虚拟分组： 行优先分组，第一行 n = 5, 第二行 n = 4    <br>
 * # 相同布局子View 行列各自等分(虚拟分组后)   <br>
 * # 水平&垂直网格间距具有默认值    <br>
 */
public class SubPoiLayout extends ViewGroup implements View.OnClickListener, SubPoiView.OnPressChangedListener {

    // 水平间距
    private int mGapH = 10;
    // 竖直间距
    private int mGapV = CommonUtils.isMirror() ? 6 : 10;

    private BaseAdapter mAdapter;
    private String TAG = this.getClass().getSimpleName();

    private OnItemClickListener mItemClickListener;
    private SubPoiView.OnPressChangedListener mPressChangedListener;

    /**
     * This constructor skips init, so the XML gap attribute is not read and the default gaps
     * apply.
     */
    public SubPoiLayout(Context context) {
        super(context);
    }

    public SubPoiLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SubPoiLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Only the vertical gap can come from XML; the horizontal gap keeps its default. The
            // TypedArray is recycled in finally even when reading fails.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubPoiLayout);
            try {
                mGapV = ta.getDimensionPixelSize(R.styleable.SubPoiLayout_gap_vertical, mGapV);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                ta.recycle();
            }
        }
    }

    @SuppressWarnings("unused")
    public void setAdapter(BaseAdapter adapter) {
        mAdapter = adapter;
        // Old children are removed first, so a second call does not duplicate items; each child is
        // built with a null convertView, so no view is reused.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View child = adapter.getView(i, null, this);
            child.setOnClickListener(this);
            // Only SubPoiView children report press changes back to this layout.
            if (child instanceof SubPoiView) {
                ((SubPoiView) child).setOnPressChangedListener(this);
            }
            addView(child);
        }
        this.requestLayout();
    }

    @SuppressWarnings("unused")
    public BaseAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);

        int contentW = getMeasuredWidth();
        int contentH = getMeasuredHeight();

        // 每行个数
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // rows holds the item count of the first row, ceil(count / 2), for example 5 for 9 items;
        // it is also the column count used to split the width.
        int rows = count / 2 + ((count % 2) == 0 ? 0 : 1);
        // With an empty adapter, one column is assumed so the width division below never divides
        // by zero.
        if (rows == 0) rows = 1;
        int wGap = (rows - 1) * mGapH;
        // For example, 500 px wide with 9 items gives (500 - 4 * 10) / 5 = 92 px per child, passed
        // as EXACTLY.
        int w = (contentW - wGap) / rows;
        // With two rows, children may use at most half of the height left after one vertical gap,
        // since the measured height must fit both rows.
        int h = count > 1 ? (contentH - mGapV) / 2 : contentH - mGapV;

        measureChildren(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // nTop is the index of the first item in the second row, found with the same ceil(count /
        // 2) as onMeasure, for example 5 for 9 items.
        int nTop = count / 2 + ((count % 2) == 0 ? 0 : 1);

        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        for (int i = 0; i < count; i++) {
            if (i == nTop) {
                paddingLeft = getPaddingLeft();
                // The wrap moves the cursor back to the left padding and down by the vertical gap
                // plus the height of the last child in the first row.
                paddingTop += (mGapV + getChildAt(i - 1).getMeasuredHeight());
            }
            View newView = getChildAt(i);
            newView.layout(paddingLeft, paddingTop, paddingLeft + newView.getMeasuredWidth(), paddingTop + newView.getMeasuredHeight());
            // Each child moves the cursor right by its width plus the horizontal gap.
            paddingLeft += (mGapH + newView.getMeasuredWidth());
        }
    }

    /**
     * @param listener 状态变化监听
     */
    public void setOnItemPressChangedListener(SubPoiView.OnPressChangedListener listener) {
        mPressChangedListener = listener;
    }

    @Override
    public void onClick(View v) {
        int select = -1;
        // The search does not stop at the first match. A view that is not a child leaves -1, and
        // then no callback fires.
        for (int j = 0; j < getChildCount(); j++) {
            if (getChildAt(j) == v) {
                select = j;
            }
        }
        if (select != -1 && mItemClickListener != null) {
            mItemClickListener.onItemClick(this, select);
        }
    }

    @Override
    public void onPressStatusChanged(View view, boolean pressed) {
        // The index only confirms the view belongs to this layout; the listener receives the view
        // itself, not its position.
        int select = -1;
        for (int j = 0; j < getChildCount(); j++) {
            if (getChildAt(j) == view) {
                select = j;
            }
        }
        if (select != -1 && mPressChangedListener != null) {
            mPressChangedListener.onPressStatusChanged(view, pressed);
        }

    }

    /**
     * 设置子View被点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(SubPoiLayout parent, int position);
    }
}

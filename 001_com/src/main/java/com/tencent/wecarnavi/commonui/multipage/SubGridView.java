/*
 * Shows a list of items as rows of equal-width AverageRowView cells, at most maxRow rows of
 * mCountPerRow items each. The per-row count is fixed at construction: the default constant, an
 * explicit value, or a styled attribute that falls back to 2 in landscape and 4 otherwise. A
 * SubDataOwner names each cell through getSubDataAlias. A click is mapped from row and column back
 * to a list position and reported through onSubDataClicked. updateSubData rebuilds every row and
 * must run before getItemView can return cells.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;

public class SubGridView<T> extends LinearLayout {
    private static final String TAG = "SubGridView";
    public static final int COUNT_PER_ROW_PORTRAIT = 4;
    public static final int COUNT_PER_ROW = 2;
    public static final int MAX_ROW_OF_SUB_DATA = 1;
    Context mContext;
    /**
     * Cell views keyed by list position, written by generateRow and read by getItemView.
     */
    SparseArray<View> mSubViews = new SparseArray<>();
    private ViewGroup mSubDataGridView;
    /**
     * Rows in display order, so the index in this list equals the row number.
     */
    private final ArrayList<AverageRowView> mAverageRowViews = new ArrayList<>();
    /**
     * The list last passed to updateSubData; clicks and getItemView index into it.
     */
    private ArrayList<T> mSubDataList;
    private SubDataOwner mDataOwner = null;
    private final int mCountPerRow;

    public SubGridView(Context context) {
        super(context);
        mCountPerRow = COUNT_PER_ROW;
        init(context);
    }

    public SubGridView(Context context, int countPerRow) {
        super(context);
        mCountPerRow = countPerRow;
        init(context);
    }

    public SubGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mCountPerRow = initCountPerRow(context, attrs);
        init(context);
    }

    public SubGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCountPerRow = initCountPerRow(context, attrs);
        init(context);
    }

    public String getName(T t) {
        // Null when no owner is set, and the cell then gets a null name.
        return (null != mDataOwner ? mDataOwner.getSubDataAlias(t) : null);
    }
    
    // Orientation 2 is landscape; the styled attribute overrides the default when present
    private int initCountPerRow(Context context, AttributeSet attrs) {
        int defCount = (DensityUtil.getOrientation() == 2 ? COUNT_PER_ROW : COUNT_PER_ROW_PORTRAIT);
        
        int countPerRow = defCount;
        if (null != attrs) {
            TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.SubGridView);
            // The TypedArray is recycled after reading the count.
            countPerRow = t.getInt(0, defCount);
            t.recycle();
        }
        return countPerRow;
    }

    private void init(Context context) {
        this.mContext = context;
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this view as root attaches the layout and returns this view, so rows are
        // added straight to this LinearLayout, and removeAllViews in generateRow also clears the
        // inflated content.
        mSubDataGridView = (ViewGroup) LayoutInflater.from(mContext).inflate(2130968831, this);
        
        FastUiUtils.getDimen(2131300496);
        setPadding(0, 0, 0, 0);
        
        onFindViews(mSubDataGridView);
    }

    private void onFindViews(View subDataGridView) {

    }

    public void updateSubData(ArrayList<T> subDataList, int maxRow) {
        mSubDataList = subDataList;
        generateRow(mSubDataList, maxRow);
        onIniSkins();
    }

    public void onIniSkins() {
        for (AverageRowView averageRowView : mAverageRowViews) {
            averageRowView.refreshItems();
        }
    }

    private void generateRow(ArrayList<T> subDataList, int maxRow) {
        mSubDataGridView.removeAllViews();
        mAverageRowViews.clear();

        int countPerRow = mCountPerRow;
        // A null or empty list leaves the grid empty, because the old rows were already removed
        // above.
        if (null == subDataList || subDataList.isEmpty()) {
            return;
        }

        int subDataSize = subDataList.size();
        // Item count is capped at maxRow * countPerRow: with 2 per row and maxRow 1, a 5-item list
        // shows 2 items; a maxRow of 0 shows none.
        int maxCount = maxRow * countPerRow;
        int subCount = subDataSize > maxCount ? maxCount : subDataSize;

        AverageRowView averageRowView = null;
        for (int i = 0; i < subCount; i++) {
            int column = i % countPerRow;
            // A new row starts at every multiple of countPerRow; row is final so the click
            // listener can capture it.
            if (column == 0) {
                int r = (subCount - i);
                final int row = i / countPerRow;
                averageRowView = new AverageRowView(mContext, countPerRow);
                int itemHeight = FastUiUtils.getDimen(2131299791);
                LinearLayout.LayoutParams params =
                        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight);
                // Rows after the first get a top margin as spacing.
                if (row > 0) {
                    params.topMargin = FastUiUtils.getDimen(2131299792);
                }
                mSubDataGridView.addView(averageRowView, params);
                // Inserting at index row works because rows are created in order, so row always
                // equals the current list size.
                mAverageRowViews.add(row, averageRowView);

                averageRowView.setOnItemClickListener(new AverageRowView.OnItemClickListener() {
                    @Override
                    public void onItemSelected(int column) {
                        onSubDataClicked(row, column);
                    }
                });
            }

            String alias = getName(subDataList.get(i));
            averageRowView.setItemName(column, alias);
            
            View itemView = averageRowView.getSubItemView(column);
            mSubViews.put(i, itemView);
        }

    }

    private void onSubDataClicked(int row, int column) {
        // Reverses the row and column split of generateRow: with 2 per row, row 1 column 1 is
        // position 3. Positions out of range and null items are ignored.
        int position = row * mCountPerRow + column;
        if (null != mSubDataList && position < mSubDataList.size()) {
            T t = mSubDataList.get(position);
            
            LogUtils2.debug(TAG, "onSubDataClicked. row:" + row + ",column:" + column + ",t:" + t);
            if (null != mDataOwner && null != t) {
                mDataOwner.onSubDataClicked(t, position);
            }
        }
    }
    
    public void setSubDataOwner(SubDataOwner dataOwner) {
        mDataOwner = dataOwner;
    }
    
    public View getItemView(int index) {
        View subItemView = null;
        // Returns null for a negative index, before any update, or for an index past the list
        // size.
        if (null != mSubDataList && index >= 0) {
            int count = mSubDataList.size();
            // 暂时不支持0的情况
            if (count >= 1) {
                if (count > index) {
                    subItemView = mSubViews.get(index);
                }
            }
        }
        LogUtils2.debug(TAG, "getItemView. index:" + index + ", subItemView:" + subItemView);
        return subItemView;
    }

    /**
     * Declares its own type parameter; mDataOwner is held raw, so its calls take the view's T
     * without a compile-time check.
     */
    public interface SubDataOwner<T> {
        String getSubDataAlias(T t);

        void onSubDataClicked(T t, int index);
    }

}

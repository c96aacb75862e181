/*
 * Builds a horizontal row of a fixed number of equal-width text cells, two unless a count is
 * given. The cells are created once at construction and start invisible. A cell becomes visible
 * when setItemName gives it non-empty text. A tap on a cell reports that cell's zero-based index
 * to the registered listener, and refreshItems re-applies every cell's skin.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.ArrayList;

/**
 * 
 * 若干子项平分父结构的行
 * 
 */
public class AverageRowView extends LinearLayout {
    /**
     * Fixed at construction, so the number of cells cannot change later.
     */
    private final int subItemCount;

    Context context;
    private ViewGroup container;
    private OnItemClickListener listener;

    private ArrayList<AverageRowSubItemView> subItems = new ArrayList<>();

    public AverageRowView(final Context context) {
        super(context);
        subItemCount = 2;
        initViews(context);
    }

    public AverageRowView(final Context context, int subItemCount) {
        super(context);
        this.subItemCount = subItemCount;
        initViews(context);
    }

    public AverageRowView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        this.subItemCount = 2;
        initViews(context);
    }

    public AverageRowView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.subItemCount = 2;
        initViews(context);
    }


    private void initViews(final Context context) {
        this.context = context;
        // 初始化布局
        container = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.multipage_average_row, this, true);
        addSubItems(container);
    }

    private void addSubItems(View parentView) {
        for (int i = 0; i < subItemCount; i++) {
            final AverageRowSubItemView item = new AverageRowSubItemView(this.context);
            // A width of 0 with weight 1 gives each cell an equal share of the width left after
            // margins. For example, 3 cells get one third each.
            final LinearLayout.LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            if (i > 0) {
                // The first cell has no left margin and every later cell has tp_54, so the gap
                // sits only between cells.
                params.leftMargin = FastUiUtils.getDimension(R.dimen.tp_54);
            }
            container.addView(item, params);
            item.setVisibility(INVISIBLE);
            // Copied into a final local so each anonymous listener reports its own column and not
            // the loop's final value.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    onSubItemClicked(index);
                }
            });
            // Added at index i, so list order matches column order for getSubItemView and
            // setItemName.
            subItems.add(i, item);
        }
    }

    public void setItemName(int index, String str) {
        AverageRowSubItemView subItem = (AverageRowSubItemView) getSubItemView(index);
        if (subItem != null) {
            subItem.setName(str);
            // Empty or null text hides the cell with INVISIBLE, so it still keeps its share of the
            // row's width. An index at or past the cell count is ignored.
            subItem.setVisibility(TextUtils.isEmpty(str) ? INVISIBLE : VISIBLE);
        }
    }

    private void onSubItemClicked(final int index) {
        if (listener != null) {
            // Taps are dropped when no listener is set.
            listener.onItemSelected(index);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemSelected(int position);
    }

    /**
     * 刷新子项
     */
    public void refreshItems() {
        for (AverageRowSubItemView item : subItems) {
            item.applySkin();
        }

    }

    /**
     * 获取某一列子项
     * 
     * @param index
     * @return
     */
    public View getSubItemView(int index) {
        // Returns null for an index at or past the cell count instead of throwing.
        return (index < subItems.size()) ? subItems.get(index) : null;
    }
}

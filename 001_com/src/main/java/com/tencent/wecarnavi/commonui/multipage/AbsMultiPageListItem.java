/*
 * Builds a numbered list row with a title, subtitle, rating, extra text, a right icon and an
 * optional grid of sub items. Subclasses supply the detail binding, the expanded flag, the sub
 * item list and each sub item's label. bindItem stores the data and position, runs bindData, then
 * runs refreshViews to apply colours and the right icon. Clicks on the row, the right icon or a
 * sub item go to one ItemClickListener, each time with the stored data object and position.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.h5.view.RatingView;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.util.ArrayList;

/**
 * 多分页列表的列表项
 */
public abstract class AbsMultiPageListItem<T, SubT> extends AnimFrameLayout implements View.OnClickListener, SubGridView.SubDataOwner<SubT> {
    protected Context context;
    protected TextView titleView, numberView, subtitleView, extraView;
    protected RatingView ratingView;
    protected ViewGroup subContainer;
    protected ImageView rightIconView;
    private int position = 0;
    /**
     * Set only by bindItem and only when the data is non-null, so a null bind keeps the earlier
     * object. It is volatile, so a read on another thread sees the latest reference.
     */
    private volatile T dataObj;
    private ItemClickListener itemClickListener = null;
    private SubGridView subGridView;
    /**
     * expanded comes from resolveExpanded in bindData. hasSubData is true only when getSubItems
     * returned a non-empty list.
     */
    private boolean expanded = false, hasSubData = false;
    private ViewGroup gridParent, rootView;

    public AbsMultiPageListItem(Context context) {
        super(context);
        init2(context, null);
    }

    public AbsMultiPageListItem(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init2(context, attrs);
    }

    public AbsMultiPageListItem(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init2(context, attrs);
    }

    private void init2(Context context, AttributeSet attrs) {
        this.context = context;
        // Inflated with attachToRoot true, so the row's children sit directly inside this frame
        // layout.
        final View layout = LayoutInflater.from(this.context).inflate(R.layout.favorite_multipage_listitem, this, true);
        setMinimumHeight(FastUiUtils.getDimension(R.dimen.tp_64));
        bindViews(layout);
    }

    protected void bindViews(View view) {
        numberView = (TextView) view.findViewById(R.id.list_item_number);
        gridParent = (ViewGroup) view.findViewById(R.id.list_item_grid);
        rootView = this;
        // The root gets a fixed id so that onClick can tell a tap on the row apart from a tap on
        // the right icon.
        rootView.setId(R.id.list_item_root);
        rootView.setOnClickListener(this);

        titleView = (TextView) view.findViewById(R.id.list_item_title);
        ratingView = (RatingView) view.findViewById(R.id.list_item_frame_rating);
        subtitleView = (TextView) view.findViewById(R.id.list_item_subtitle);
        extraView = (TextView) view.findViewById(R.id.list_item_extra);
        rightIconView = (ImageView) view.findViewById(R.id.list_item_right_icon);
        rightIconView.setOnClickListener(this);
        subContainer = (ViewGroup) view.findViewById(R.id.list_item_subcontainer);
    }

    public View getMainView() {
        return rootView;
    }

    public void bindItem(T data, int position) {
        this.position = position;
        // Numbers are shown one-based: position 0 is shown as "1" and position 9 as "10".
        final int displayNumber = this.position + 1;
        numberView.setText(displayNumber + "");
        // The number label is updated even for null data, but the content views and skins are then
        // left as they were.
        if (data != null) {
            dataObj = data;
            bindData(data);
            refreshViews();
        }
    }

    public void refreshViews() {
        FastUiUtils.setTextColor(numberView, R.color.favorite_listitem_number);
        FastUiUtils.setTextColor(titleView, R.color.common_text_desc_dark);
        FastUiUtils.setTextColor(extraView, R.color.NT05);
        if (subGridView != null) {
            subGridView.onIniSkins();
        }

        // The row background is always reset to STATETRANS. The right icon is shown only when
        // getRightViewBgResId returns a resource; its default returns null, so it stays GONE
        // unless a subclass overrides it.
        FastUiUtils.setBackground(this, R.color.STATETRANS);
        final Integer resId = getRightViewBgResId();
        if (resId != null) {
            FastUiUtils.setBackground(rightIconView, resId);
            rightIconView.setVisibility(View.VISIBLE);
        }
        else {
            rightIconView.setVisibility(View.GONE);
        }
        if (dataObj != null) {
            resolveExpanded(dataObj);
        }

    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightBackground(int id) {
        rightIconView.setBackgroundResource(id);
    }

    // 数据绑定
    @SuppressWarnings("unchecked")
    private void bindData(T data) {
        if (data != null) {
            final int displayNumber = this.position + 1;
            numberView.setText(displayNumber + "");

            LogUtils2.debug("X5_chrom_n_h5", "displayNumber:" + displayNumber);

            bindDetail(data);

            // resolveExpanded runs before the sub items are handled, because its result decides
            // below whether the grid gets new data.
            expanded = resolveExpanded(data);
            final ArrayList<SubT> items = getSubItems(data);
            if ((items != null) && !items.isEmpty()) {
                hasSubData = true;
                // The grid is created once and reused on later binds. Its column count is 2 when
                // DensityUtil reports screen mode 2, and 4 otherwise.
                if (subGridView == null) {
                    int colCount = 2;
                    if (DensityUtil.getScreenMode() != 2) {
                        colCount = 4;
                    }
                    subGridView = new SubGridView<SubT>(getContext(), colCount);
                    // The grid spans from the right of the number to the left of the right icon,
                    // below the sub container, so those views must have ids in the inflated
                    // layout.
                    final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.RIGHT_OF, numberView.getId());
                    params.addRule(RelativeLayout.LEFT_OF, rightIconView.getId());
                    params.addRule(RelativeLayout.BELOW, subContainer.getId());

                    gridParent.addView(subGridView, params);
                }
                subGridView.setVisibility(View.VISIBLE);
                // When the row is expanded, the grid is made visible but its data is not replaced
                // here.
                if (!expanded) {
                    updateSubItems(items);
                }
            }
            else {
                hasSubData = false;
                // With no sub items the grid is hidden, not removed, so a later bind with items
                // makes it visible again.
                if (subGridView != null) {
                    subGridView.setVisibility(View.GONE);
                }
            }
        }
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean hasSubItems() {
        return hasSubData;
    }

    private void updateSubItems(final ArrayList<SubT> items) {
        if (subGridView != null) {
            // Registers this row as the grid's owner, so sub item clicks come back through
            // onSubDataClicked and labels through getSubDataAlias.
            subGridView.setSubDataOwner(this);
            subGridView.updateSubData(items, 1);
        }
    }

    private void onRightIconClicked() {
        // 显示详情
        LogUtils2.debug("X5_chrom_n_h5", "showDataDetailInfo:" + dataObj);
        // Both the listener and a bound data object must be present, so taps before the first
        // non-null bind do nothing.
        if ((itemClickListener != null) && (dataObj != null)) {
            itemClickListener.onItemDetail(dataObj, position);
        }
    }

    private void onMainClicked() {
        LogUtils2.debug("X5_chrom_n_h5", "onMainClicked:" + dataObj);
        if ((itemClickListener != null) && (dataObj != null)) {
            itemClickListener.onItemClick(dataObj, position);
        }
    }

    /**
     * @param listener
     *            the listener to set
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Integer getRightViewBgResId() {
        return null;
    }

    public View getSubItemView(int position) {
        // Returns null when no grid has been created, that is, when no bind has yet had sub items.
        return (subGridView != null) ? subGridView.getItemView(position) : null;
    }


    public interface ItemClickListener<T, SubT> {
        void onItemClick(T data, int position);

        void onItemDetail(T data, int position);

        void onSubItemClick(T parentItem, SubT subItem, int subPosition);
    }

    @Override
    public void onClick(View view) {
        // The root was given list_item_root in bindViews. Any other id is ignored.
        switch (view.getId()) {
            case R.id.list_item_root:
                onMainClicked();
                break;
            case R.id.list_item_right_icon:
                onRightIconClicked();
                break;
        }
    }

    @Override
    public void onSubDataClicked(SubT subItem, int position) {
        // Unlike the row and icon clicks, this forwards even when no data object is bound, passing
        // null as the parent.
        if (itemClickListener != null) {
            itemClickListener.onSubItemClick(dataObj, subItem, position);
        }
    }

    @Override
    public String getSubDataAlias(SubT subItem) {
        return getSubAlias(subItem);
    }


    public T getDataObj() {
        return dataObj;
    }

    /**
     * 获取子项的描述文字
     * 
     * @param subItem
     * @return
     */
    public abstract String getSubAlias(SubT subItem);

    /**
     * 获取二级层项目
     * 
     * @param data
     * @return
     */
    public abstract ArrayList<SubT> getSubItems(T data);

    public abstract void bindDetail(T data);

    public abstract boolean resolveExpanded(T data);

}

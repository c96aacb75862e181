/*
 * Renders a title bar with a back icon, a title, an optional subtitle, a right-hand text button, a
 * right-hand image and a slot for any right-hand view. Construction inflates the layout into the
 * bar, finds the children, hides the subtitle, right text and right image, and applies colors and
 * backgrounds. Clicks must pass a check from ClickUtils and are then forwarded to one
 * OnTitleClickListener, with an index constant that identifies the source. The owner shows and
 * fills the optional parts through the setters and the three showRightView overloads.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;

/**
 * POI界面上方Title bar
 *
 */

public class PoiTitleBar extends RelativeLayout implements View.OnClickListener {

    /**
     * Holds this bar itself, because inflating with attachToRoot true returns the root, so color
     * setters applied to it color the whole bar.
     */
    private View mMainView;

    /**
     * Null until setTitleClickListener is called, and clicks before then are ignored.
     */
    private OnTitleClickListener mViewClicked = null;

    private Context mContext;
    private ImageView mBackView;
    private TextView mRightView;
    private ImageView mRightImage;
    private TextView mTitleView;
    private TextView mSubtitleView;
    private ViewGroup mRightViewGroup;

    public PoiTitleBar(Context context) {
        super(context);
        init(context, null, null);
    }

    public PoiTitleBar(Context context, Bundle b) {
        super(context);
        init(context, null, b);
    }

    public PoiTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, null);
    }

    public PoiTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, null);
    }

    /**
     * Returns early when ClickUtils.isValidClick reports false, so no callback runs for that
     * click. Ids not listed reach default and are ignored.
     */
    @Override
    public void onClick(View view) {
        if (!ClickUtils.isValidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.title_bar_back_id:
                onViewClicked(view, OnTitleClickListener.VIEW_INDEX_LEFT, false);
                break;

            case R.id.title_bar_right_view_id:
                // Passes the state the right view would have after a toggle, not its current one,
                // and does not change it: if it is unselected, the listener receives true. The
                // state only changes when setRightViewSelected is called.
                onViewClicked(view, OnTitleClickListener.VIEW_INDEX_RIGHT, !mRightView.isSelected());
                break;

            case R.id.title_bar_right_view_image_id:
                onViewClicked(view, OnTitleClickListener.VIEW_INDEX_RIGHT_IMAGE, false);
                break;

            default:
                break;
        }
    }

    private void onViewClicked(View view, int index, boolean isSelected) {
        if (mViewClicked != null) {
            mViewClicked.onTitleClicked(view, index, isSelected);
        }
    }

    /**
     * Skins are applied at the end, after onFindViews, because onInitSkins styles the views found
     * there.
     */
    private void init(Context context, AttributeSet attrs, Bundle b) {
        mContext = context;
        mMainView = LayoutInflater.from(mContext).inflate(2130968759, this, true);
        onFindViews(mMainView);
        onInitSkins();
    }

    /**
     * Protected, so a subclass may override it; an override must still assign every field, because
     * onInitSkins and the setters use them without null checks.
     */
    protected void onFindViews(View view) {
        mBackView = (ImageView) view.findViewById(R.id.title_bar_back_id);
        mBackView.setOnClickListener(this);

        mTitleView = (TextView) view.findViewById(R.id.title_id);
        mSubtitleView = (TextView) view.findViewById(R.id.sub_title_id);
        // The subtitle, right text and right image start GONE. setSubtitle and showRightView make
        // the first two visible again, while the image has no setter here and is reached through
        // getRightImage.
        mSubtitleView.setVisibility(View.GONE);

        mRightView = (TextView) view.findViewById(R.id.title_bar_right_view_id);
        mRightView.setOnClickListener(this);
        mRightView.setVisibility(View.GONE);

        mRightImage = (ImageView) view.findViewById(R.id.title_bar_right_view_image_id);
        mRightImage.setOnClickListener(this);
        mRightImage.setVisibility(View.GONE);
        // The group's visibility stays as the layout defines it until showRightView(View) or
        // hideRightView is called.
        mRightViewGroup = (ViewGroup) view.findViewById(R.id.title_bar_right_view_group);
    }

    /**
     * 初始化皮肤信息
     */
    public void onInitSkins() {
        FastUiUtils.setBackgroundColor(mMainView, 2131558765);
        FastUiUtils.setTextColor(mTitleView, 2131558767);
        FastUiUtils.setTextColor(mSubtitleView, 2131558759);
        FastUiUtils.setBackground(mBackView, R.drawable.poi_list_detail_back_selector);
        FastUiUtils.setBackground(mRightView, 2130837993);
        FastUiUtils.setTextColorSelector(mRightView, 2130837995);
    }

    /**
     * 设置Title
     */
    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    /**
     * 是否显示右侧按钮
     *
     * @param show true 显示 false 隐藏
     */
    public void showRightView(final boolean show) {
        // Only toggles visibility and keeps whatever text the right view already has; the
        // two-argument overload also replaces the text.
        int visible = show ? View.VISIBLE : View.GONE;
        mRightView.setVisibility(visible);
    }

    /**
     * 是否显示右侧按钮
     *
     * @param show true 显示 false 隐藏
     */
    public void showRightView(final boolean show, String text) {
        // The text is replaced even when show is false, so a later one-argument call reveals this
        // text.
        int visible = show ? View.VISIBLE : View.GONE;
        mRightView.setText(text);
        mRightView.setVisibility(visible);
    }

    /**
     * 设置子标题
     */
    public void setSubtitle(String title, boolean isLoaded) {
        mSubtitleView.setText(title);

        // Only isLoaded decides visibility, and the text is stored even while it stays hidden.
        int visible = isLoaded ? View.VISIBLE : View.GONE;
        mSubtitleView.setVisibility(visible);
    }

    /**
     * 设置右侧按钮背景
     */
    public void setRightBackground(int bgResId) {
        FastUiUtils.setBackground(mRightView, bgResId);
    }

    /**
     * 设置右侧按钮字体颜色
     */
    public void setRightTextColorSelector(int colorSelectResId) {
        FastUiUtils.setTextColorSelector(mRightView, colorSelectResId);
    }

    /**
     * 设置Title点击侦听
     */
    public void setTitleClickListener(OnTitleClickListener listener) {
        this.mViewClicked = listener;
    }

    public TextView getMainTitleView() {
        return mTitleView;
    }

    /**
     * 获取PoiTitleBar的 RightView
     */
    public TextView getRightView() {
        return mRightView;
    }

    /**
     * 获取PoiTitleBar的 RightImageView
     */
    public ImageView getRightImage() {
        return mRightImage;
    }

    /**
     * 设置Title主视图背景色
     */
    public void setMainViewBgColor(int bgResId) {
        FastUiUtils.setBackgroundColor(mMainView, bgResId);
    }


    /**
     * Title Bar 点击事件侦听器
     */
    public interface OnTitleClickListener {

        /**
         * 左侧返回按钮
         */
        int VIEW_INDEX_LEFT = 1;

        /**
         * 右侧按钮
         */
        int VIEW_INDEX_RIGHT = 2;


        /**
         * 右侧图片按钮
         */
        int VIEW_INDEX_RIGHT_IMAGE = 3;

        /**
         * Title 点击事件侦听器
         *
         * @param index 代表view在title bar中的位置
         */
        public void onTitleClicked(View view, int index, boolean isSelected);
    }


    /**
     * 根据mRightViewGroup 展示View
     */
    public void showRightView(View view){
        // Removing earlier children first keeps exactly one custom view in the group. The view
        // passed in must not already have a parent, or addView throws IllegalStateException.
        mRightViewGroup.removeAllViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mRightViewGroup.addView(view, params);
        mRightViewGroup.setVisibility(VISIBLE);
    }

    /**
     * 隐藏RightViewGroup
     */
    public void hideRightView(){
        // Hides the group but keeps its child, so a later showRightView with a new view replaces
        // it.
        mRightViewGroup.setVisibility(GONE);
    }

    /**
     * 设置右上角按钮选中
     */
    public void setRightViewSelected(boolean selected){
        // The selected state and the label change together, with one of two strings chosen by the
        // flag; onClick then reports the negation of this state for the next tap.
        mRightView.setSelected(selected);
        if (selected) {
            mRightView.setText(FastUiUtils.getString(2131231700));
        } else {
            mRightView.setText(FastUiUtils.getString(2131231690));
        }
    }

}

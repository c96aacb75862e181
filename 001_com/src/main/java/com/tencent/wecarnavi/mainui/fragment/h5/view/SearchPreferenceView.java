/*
 * A full-screen dialog that lets the user toggle search preference options, grouped under titles,
 * and report the result to a PreferenceListener. setData builds one SearchPreferenceOptionView per
 * option group and records the starting filter string. When the confirm button is pressed, the
 * current filter string is rebuilt from the option views and compared with that recorded string.
 * If it is unchanged, the dialog only reports a close; otherwise it reports the new string and the
 * refreshed selection list. The title bar's close and reset actions, and taps on the blank space,
 * are forwarded to the same listener.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.dialog.BaseDialog2;
import com.tencent.wecarnavi.mainui.fragment.multiroute.NoTouchHalfView;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * [口令偏好项view]
 */

public class SearchPreferenceView extends BaseDialog2 implements View.OnClickListener, PoiTitleBar.OnTitleClickListener {

    /**
     * Context used to inflate the layout and to create each option view in setData.
     */
    private Context mContext;
    private RelativeLayout mLeftLayout;
    private ViewGroup mRootView;
    private PoiTitleBar mTitleBar;
    private LinearLayout mOptionContainer;
    private TextView mClickBtn;
    private View mDivider;
    private NoTouchHalfView mSpaceView;

    /**
     * Titles and item lists, one pair per group; replaced with a freshly built list every time the
     * filter string is computed.
     */
    private List<Pair<String, List<String>>> mOptionList;
    /**
     * On/off states, matched to mOptionList by index and by title; this rebuilt list is the one
     * handed to onPreferenceSet.
     */
    private List<Pair<String, List<Boolean>>> mOptionSelectList;
    /**
     * Option views in display order; starts empty, so the skin pass during construction touches no
     * option views.
     */
    private ArrayList<SearchPreferenceOptionView> mViewList = new ArrayList<>();
    private PreferenceListener mListener;
    /**
     * Filter string captured at the end of setData; confirm compares against it to decide between
     * onPreferenceClosed and onPreferenceSet.
     */
    private String mFilterStr;


    public interface PreferenceListener{
        public abstract void onPreferenceClosed();
        public abstract void onPreferenceSet(String filterStr, List<Pair<String,List<Boolean>>>selectList);
        public abstract void onPreferenceReset();
    }

    public SearchPreferenceView(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }



    /**
     * 顶部title，关闭或恢复默认点击事件
     * @param v
     * @param tag 1: 左侧关闭，2: 右侧恢复默认
     * @param isChooseable
     */
    @Override
    public void onTitleClicked(View v, int tag, boolean isChooseable) {
        // This method only notifies the listener; the listener decides what reset means, for
        // example by calling reset().
        switch (tag) {
            case 1:
                if(null != mListener){
                    mListener.onPreferenceClosed();
                }
                break;

            case 2:
                if(null != mListener){
                    mListener.onPreferenceReset();
                }
                break;

            default:
                break;
        }
    }

    /**
     * 监听回调
     * @param listener
     */
    public void setPreferenceCloseListener(PreferenceListener listener){
        mListener = listener;
    }


    private void init(Context context) {
        mContext = context;
        // Inflated without a parent; it is attached to the dialog window in show().
        mRootView = (ViewGroup) LayoutInflater.from(mContext).inflate(R.layout.view_search_preference_layout, null);
        mLeftLayout = (RelativeLayout)mRootView.findViewById(R.id.rl_left_part);
        mTitleBar = (PoiTitleBar)mRootView.findViewById(R.id.view_preference_title_bar);
        mOptionContainer = (LinearLayout)mRootView.findViewById(R.id.ll_preference_container);
        mDivider = mRootView.findViewById(R.id.preference_divider);
        mClickBtn = (TextView)mRootView.findViewById(R.id.common_style_click1_tv);
        mClickBtn.setOnClickListener(this);
        mTitleBar.setTitle(FastUiUtils.getString(R.string.voice_search_preference_title));
        mTitleBar.showRightView(true, FastUiUtils.getString(R.string.poi_list_reset_default));

        mTitleBar.setTitleClickListener(this);
        mSpaceView = (NoTouchHalfView) mRootView.findViewById(R.id.preference_space);
        mSpaceView.setOnClickListener(this);
        onInitSkin();
    }

    public void onInitSkin() {
        mTitleBar.onInitSkins();
        FastUiUtils.setBackgroundColor(mLeftLayout,R.color.floating_layer_bg_color);
        FastUiUtils.setTextColor(mClickBtn, R.color.common_dialog_btn_color_floating);
        FastUiUtils.setBackground((View) mClickBtn, R.drawable.common_dialog_btn_bg_click_floating);
        FastUiUtils.setBackgroundColor(mDivider, R.color.divider_float);
        for(SearchPreferenceOptionView view : mViewList){
            view.onInitSkin();
        }
    }

    @Override
    public void show() {
        super.show();
        // Content is set after super.show(), and the window is then stretched to fill the screen
        // in both directions.
        setContentView(mRootView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.CardDialogWindowAnimationFast);
    }

    /**
     * 确定按钮和空白布局点击事件
     * @param view
     */
    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.common_style_click1_tv){
            if(null != mListener){
                String filterStr = getPreferenceFilterStr();
                // If the user changed toggles and then restored them, the strings match and only a
                // close is reported.
                if(filterStr.equals(mFilterStr)){
                    mListener.onPreferenceClosed();
                }else{
                    mListener.onPreferenceSet(filterStr, mOptionSelectList);
                }
            }
        }else if(view.getId() == R.id.preference_space){
            if(null != mListener){
                mListener.onPreferenceClosed();
            }
        }
    }

    /**
     * 设置菜单
     * @param optionList  所有选项列表
     * @param optionSelectList  所有选项对应的开关状态列表
     */
    public void setData(List<Pair<String, List<String>>> optionList, List<Pair<String,List<Boolean>>>optionSelectList){
        mOptionList = optionList;
        mOptionSelectList = optionSelectList;
        // Earlier option views are dropped, so calling setData again replaces the menu rather than
        // appending to it.
        mOptionContainer.removeAllViews();
        mViewList = new ArrayList<>();
        for(int i = 0; i< mOptionList.size(); i++){
            Pair<String, List<String>> option = mOptionList.get(i);
            // optionSelectList is read by the same index, so it must have at least as many entries
            // as optionList.
            Pair<String, List<Boolean>> select = mOptionSelectList.get(i);
            SearchPreferenceOptionView preferenceView = new SearchPreferenceOptionView(mContext);
            preferenceView.setData(option.first, option.second, select.second);
            mOptionContainer.addView(preferenceView);
            mViewList.add(preferenceView);
        }
        mFilterStr = getPreferenceFilterStr();
    }

    /**
     * 重置为默认开关组合
     */
    public void reset(){
        // Only the option views are reset; mFilterStr keeps the value from setData, and nothing is
        // reported until the user confirms.
        for(SearchPreferenceOptionView view : mViewList){
            view.reset();
        }
    }

    /**
     * 拼接偏好字段
     * @return
     */
    public String getPreferenceFilterStr() {
        // Side effect: mOptionList and mOptionSelectList are rebuilt from the views before the
        // string is joined.
        updatePreferenceSelect();
        StringBuffer preferenceBuffer = new StringBuffer();
        for(int i = 0; i < mViewList.size(); i++){
            SearchPreferenceOptionView view = mViewList.get(i);
            String preference = view.getPreferenceFilterStr();
            // Groups with an empty string are skipped, and "@" is placed only between non-empty
            // parts, so "a", "", "b" gives "a@b" and all-empty groups give "".
            if(!TextUtils.isEmpty(preference)){
                if(!TextUtils.isEmpty(preferenceBuffer)){
                    preferenceBuffer.append("@");
                }
                preferenceBuffer.append(preference);
            }
        }
        return preferenceBuffer.toString();
    }

    /**
     * 更新所选状态
     */
    private void updatePreferenceSelect() {
        // New lists are created instead of cleared, so lists passed into setData or to
        // onPreferenceSet are not modified afterwards.
        mOptionList = new ArrayList<>();
        mOptionSelectList = new ArrayList<>();
        for(SearchPreferenceOptionView view : mViewList){
            mOptionList.add(new Pair<String, List<String>>(view.getTitle(), view.getItemList()));
            mOptionSelectList.add(new Pair<String, List<Boolean>>(view.getTitle(), view.getSelectList()));
        }
    }

}

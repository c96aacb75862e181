/*
 * Lays out a horizontal row of up to three text-only CheckBoxes built from an array of tab labels.
 * Their checked states live in a parallel boolean array, which getFilterStr turns into a filter
 * string. Toggling a box writes its state into that array by matching the label and notifies a
 * SearchOptionTabChangeListener. setTabChangeListener must be called before showTabs, because
 * checking an initially selected box there already fires the callback. clear must run before
 * showing a new set, since showTabs only appends.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchOptionView extends LinearLayout {
    private Context mContext;
    private List<CheckBox> mViewList;
    private String[] mTabList;
    /**
     * The same array object the caller passed to showTabs, so toggles are written into the
     * caller's array too.
     */
    private boolean[] mTabSelectList;
    private SearchOptionTabChangeListener mListener;

    public SearchOptionView(Context context) {
        super(context);
        init(context);
    }

    public SearchOptionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context con) {
        mContext = con;
        setOrientation(HORIZONTAL);
        mViewList = new ArrayList<>();
    }

    /**
     * 展示选项卡
     */
    public void showTabs(final String[] tabList, final boolean[] tabSelectList) {
        this.mTabList = tabList;
        this.mTabSelectList = tabSelectList;
        // Tabs after the third get no box but stay in mTabList and mTabSelectList, so getFilterStr
        // still includes them when their flag is true.
        for (int i = 0; i < Math.min(tabList.length, 3); i++ /** 最多展示三个*/) {
            CheckBox cb = new CheckBox(mContext);
            cb.setWidth(FastUiUtils.getDimensionPixelSize(2131300425));
            cb.setHeight(FastUiUtils.getDimensionPixelSize(2131300421));
            cb.setGravity(Gravity.CENTER);
            LayoutParams lp = new LayoutParams(FastUiUtils.getDimensionPixelSize(2131300425),
                    FastUiUtils.getDimensionPixelSize(2131300421));
            // Only boxes after the first get a left margin, which spaces them apart without an
            // indent before the first.
            if (i > 0) {
                lp.leftMargin = FastUiUtils.getDimensionPixelSize(2131300422);
            }
            lp.topMargin = FastUiUtils.getDimensionPixelSize(2131300423);
            addView(cb, lp);
            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    onTabsCheckChanged((String) compoundButton.getText(), isChecked);
                    updateCheckBoxTextColor((CheckBox) compoundButton, isChecked);
                }
            });
            cb.setButtonDrawable(new StateListDrawable());
            // The text is set before setChecked because the change callback finds the tab by its
            // label.
            cb.setText(tabList[i]);
            FastUiUtils.setTextSize(cb, R.dimen.tp_20);
            // A new CheckBox starts unchecked, so only a true entry fires the callback here, which
            // runs onTabsCheckChanged and calls mListener.
            cb.setChecked(tabSelectList[i]);
            mViewList.add(cb);
        }
        onInitSkin();
    }

    /**
     * 清除
     */
    public void clear() {
        removeAllViews();
        mViewList.clear();
    }

    /**
     * Updates every tab whose label equals tag and notifies once per match, so duplicate labels
     * share one state and trigger several callbacks.
     */
    private void onTabsCheckChanged(String tag, boolean isChecked) {
        for (int i = 0; i < mTabList.length; i++) {
            if (mTabList[i].equals(tag)) {
                mTabSelectList[i] = isChecked;
                mListener.onTabChanged();
            }
        }
    }

    private void updateCheckBoxTextColor(CheckBox cb, boolean isChecked) {
        if (isChecked) {
            FastUiUtils.setTextColor(cb, 2131559000);
        } else {
            FastUiUtils.setTextColor(cb, 2131559001);
        }
    }

    /**
     * Joins the selected labels with commas and adds the prefix "top:". Labels A, B, C with flags
     * true, false, true give top:A,C, and with no flag set the result is an empty string.
     */
    public String getFilterStr() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mTabList.length; i++) {
            if (mTabSelectList[i]) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                }
                sb.append(mTabList[i]);
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            return "top:" + sb.toString();
        } else {
            return "";
        }
    }

    public void setTabChangeListener(SearchOptionTabChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Walks only the boxes that were created; index i in mViewList matches tab i because showTabs
     * adds boxes in array order.
     */
    public void onInitSkin() {
        for (int i = 0; i < mViewList.size(); i++) {
            updateCheckBoxTextColor(mViewList.get(i), mTabSelectList[i]);
            FastUiUtils.setBackground(mViewList.get(i), 2130838703);
        }
    }

    /**
     * 选项卡改变回调接口定义
     *
     */

    public interface SearchOptionTabChangeListener {
        void onTabChanged();
    }
}

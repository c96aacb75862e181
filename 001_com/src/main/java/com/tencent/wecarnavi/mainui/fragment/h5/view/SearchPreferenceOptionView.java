/*
 * Shows one titled group of preference options as a grid of checkboxes backed by
 * PreferenceOptionGridAdapter. setData copies the selection flags into a list owned by this view,
 * which the adapter reads too. The adapter's change callback writes each toggle back into that
 * list by matching the option text. setData must run before reset, the getters or
 * getPreferenceFilterStr, which builds a "title:a,b" string from the selected options.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchPreferenceOptionView extends LinearLayout{
    private Context mContext;
    private ViewGroup mRootView;
    private TextView mOptionClass;
    private GridView mOptionView;
    private String mTitle;
    private List<String> mItemList;
    private List<Boolean> mSelectList;
    private PreferenceOptionGridAdapter mAdapter;

    public SearchPreferenceOptionView(Context context) {
        super(context);
        mContext = context;
        init(mContext);
    }

    private void init(Context context){
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(2130968811, this);
        mOptionClass = (TextView) mRootView.findViewById(R.id.preferenceClass);
        mOptionView = (GridView) mRootView.findViewById(R.id.preferenceClassView);
    }

    public void setData(String title, List<String> itemList, List<Boolean> selectList){
        mTitle = title;
        mItemList = itemList;
        // Copied element by element, so toggles and reset change only this view's list, never the
        // caller's.
        mSelectList = new ArrayList<>();
        for (Boolean item : selectList){
            mSelectList.add(item);
        }
        mOptionClass.setText(mTitle);
        mAdapter = new PreferenceOptionGridAdapter(mContext, mItemList, mSelectList);
        mAdapter.setPreferenceCheckChangedListener(new PreferenceOptionGridAdapter.PreferenceCheckChangedListener() {
            @Override
            public void onUpdatePreferenceChange(String parameter, boolean value) {
                // Sets every position whose label matches, so duplicate labels stay in step.
                for (int i = 0; i < mItemList.size(); i++){
                    if (mItemList.get(i).equals(parameter)){
                        mSelectList.set(i, value);
                    }
                }
            }
        });
        mOptionView.setAdapter(mAdapter);
        onInitSkin();
    }

    public void onInitSkin(){
        FastUiUtils.setTextColor(mOptionClass, 2131558571);
        // Makes the grid rebuild its rows, and getView then applies the checkbox colors again.
        mOptionView.invalidateViews();
    }

    /**
     * Clears every flag in place. The adapter already holds this same list, and
     * notifyDataSetChanged redraws the boxes unchecked.
     */
    public void reset(){
        for (int i = 0; i < mSelectList.size(); i++){
            mSelectList.set(i, false);
        }
        mAdapter.setSelectList(mSelectList);
        mAdapter.notifyDataSetChanged();
    }

    public String getTitle(){
        return mTitle;
    }

    public List<String> getItemList() {
        return mItemList;
    }

    public List<Boolean> getSelectList() {
        return mSelectList;
    }

    /**
     * For title T, items x, y, z and flags false, true, true, the result is T:y,z, and with no
     * flag set it is an empty string. mSelectList must have an entry for each item.
     */
    public String getPreferenceFilterStr() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < mItemList.size(); i++) {
            if (mSelectList.get(i)) {
                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                }
                sb.append(mItemList.get(i));
            }
        }
        if (!TextUtils.isEmpty(sb)) {
            return mTitle + ":" + sb.toString();
        } else {
            return "";
        }
    }
}

/*
 * Supplies a grid with one styled CheckBox per string, taking each checked state from a parallel
 * list of flags. When the user toggles a box, the adapter recolors its text and reports the box's
 * text and new state to a PreferenceCheckChangedListener. It never writes the flag list itself, so
 * the owner must update that list for the state to survive view recycling.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.List;

public class PreferenceOptionGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    private List<Boolean> mSelectList;
    private PreferenceCheckChangedListener mListener;

    /**
     * Both lists are kept by reference, and selectList needs an entry for every index of list,
     * because getView reads both by position.
     */
    public PreferenceOptionGridAdapter(Context context, List<String> list, List<Boolean> selectList) {
        mList = list;
        mContext = context;
        mSelectList = selectList;
    }

    public void setPreferenceCheckChangedListener(PreferenceCheckChangedListener listener){
        mListener = listener;
    }

    /**
     * Only swaps the reference, so callers must follow with notifyDataSetChanged for the grid to
     * redraw.
     */
    public void setSelectList(List<Boolean> selectList){
        mSelectList = selectList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            // A row is inflated only when no recycled view is offered, and the holder stored in
            // the tag saves the lookup on later reuse.
            view = LayoutInflater.from(mContext).inflate(2130968810, null);
            viewHolder.mCheckBox = (CheckBox) view.findViewById(R.id.preferenceCheckBox);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // An empty StateListDrawable draws nothing, so the usual check mark is removed and the
        // state shows only through the background and text color.
        viewHolder.mCheckBox.setButtonDrawable(new StateListDrawable());
        FastUiUtils.setBackground(viewHolder.mCheckBox, 2130837651);
        viewHolder.mCheckBox.setText(mList.get(i));
        // The previous row's listener is detached first, so setting the state here does not
        // send a change event to mListener.
        viewHolder.mCheckBox.setOnCheckedChangeListener(null);
        viewHolder.mCheckBox.setChecked(mSelectList.get(i));
        viewHolder.mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                updateCheckboxTextColor(compoundButton, isChecked);
                if (mListener != null) {
                    mListener.onUpdatePreferenceChange((String) compoundButton.getText(), isChecked);
                }
            }
        });
        // Needed because the setChecked above ran with no listener attached, so the change
        // callback did not recolor the text.
        updateCheckboxTextColor(viewHolder.mCheckBox, mSelectList.get(i));
        return view;
    }

    private void updateCheckboxTextColor(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            FastUiUtils.setTextColor(compoundButton, 2131558573);
        } else {
            FastUiUtils.setTextColor(compoundButton, 2131558571);
        }
    }

    final class ViewHolder {
        CheckBox mCheckBox;
    }

    public interface PreferenceCheckChangedListener{
        void onUpdatePreferenceChange(String parameter, boolean value);
    }
}

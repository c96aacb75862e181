/*
 * A LinearLayout that shows a no-data message with a network-settings button and a switch-city
 * button, and forwards clicks on them to a NoDataResultListener. init inflates the layout, finds
 * the children, wires both buttons to this view's onClick and applies the skin. onInitSkins can be
 * called again later to re-apply the skin, and showCityNoData sets the message text.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

public class NoDataResultView extends LinearLayout implements View.OnClickListener{
    private Context mContext;
    private ViewGroup mRootView;

    private ImageView mIconIv;
    private TextView mNoDataResultTv;
    private TextView mNoDataResultTipTv;
    private TextView mSetNetworkBtn;
    private TextView mSwitchCityBtn;

    /**
     * It may be null; clicks are then ignored.
     */
    private NoDataResultListener mListener;

    public NoDataResultView(Context context) {
        super(context);
        mContext = context;
        init(context);
    }

    public NoDataResultView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id, so only the two wired buttons reach the listener.
        if (v.getId() == R.id.set_network_btn) {
            if (mListener != null) mListener.onSetNetwork();
        } else if (v.getId() == R.id.switch_city_btn) {
            if (mListener != null) mListener.onSwitchCity();
        }
    }

    private void init(Context context){
        mRootView = (ViewGroup) LayoutInflater.from(context).inflate(2130968760, this, true);
        mIconIv = (ImageView) mRootView.findViewById(R.id.no_result_ic);
        mNoDataResultTv = (TextView) mRootView.findViewById(R.id.no_result_text);
        mNoDataResultTipTv = (TextView) mRootView.findViewById(R.id.no_data_result_tip_text);
        mSetNetworkBtn = (TextView) mRootView.findViewById(R.id.set_network_btn);
        mSwitchCityBtn = (TextView) mRootView.findViewById(R.id.switch_city_btn);

        mSetNetworkBtn.setOnClickListener(this);
        mSwitchCityBtn.setOnClickListener(this);

        onInitSkins();
    }

    /**
     * Called once from init and again by the parent view when skins change; each button gets two
     * background calls, applied in this order.
     */
    public void onInitSkins() {
        // 皮肤
        FastUiUtils.setImage(mIconIv, 2130838775);
        FastUiUtils.setTextColor(mNoDataResultTv, 2131558866);
        FastUiUtils.setTextColor(mNoDataResultTipTv, 2131558866);
        FastUiUtils.setBackground(mSetNetworkBtn, R.drawable.n_common_new_ui_btn_solid_selector);
        FastUiUtils.setBackground(mSwitchCityBtn, R.drawable.n_common_new_ui_btn_solid_selector);
        FastUiUtils.setBackground(mSetNetworkBtn, 2130837986);
        FastUiUtils.setBackground(mSwitchCityBtn, 2130837986);
    }

    public void showCityNoData(String city){
        // The message comes from a formatted string resource given an empty argument array; the
        // tip text and the buttons keep what init and onInitSkins set.
        mNoDataResultTv.setText(FastUiUtils.getFormattedString(2131230998, new Object[]{}));
    }

    /**
     * Implemented by the parent view to open network settings or to switch the city.
     */
    public interface NoDataResultListener {
        void onSetNetwork();
        void onSwitchCity();
    }

    public void setNoDataResultListener(NoDataResultListener listener) {
        mListener = listener;
    }
}

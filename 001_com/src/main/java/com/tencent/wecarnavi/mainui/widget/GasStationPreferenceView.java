/*
 * Full-screen dialog with two checkboxes that mirror GasStationPreference entries from the route
 * plan API, matched by type 17 and type 16. Each checkbox keeps its entry as a tag, and onClick
 * writes the new checked value into that entry and flips a per-type changed flag. Title back, the
 * back key and a tap on mSpaceView all end in the same step. If either flag is set the preferences
 * are saved through the route plan API, and then GasPreferenceListener learns whether anything
 * changed. None of these paths dismisses the dialog itself.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.dialog.BaseDialog2;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.mainui.fragment.multiroute.NoTouchHalfView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.routeplan.GasStationPreference;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.List;

/**
 * 加油站偏好设置弹窗
 */
public class GasStationPreferenceView extends BaseDialog2 implements View.OnClickListener, PoiTitleBar.OnTitleClickListener {

    private View mRootView;
    // 左侧主界面
    private RelativeLayout mPreferenceLeftLayout;
    // 左侧标题
    private PoiTitleBar mTitleBar;
    // 偏好复选框
    private CheckBox mCnpcCheckBox;
    private CheckBox mSinopecCheckBox;
    // 偏好提示
    private TextView mPreferenceText;

    /**
     * Each flag is true when its entry differs from the state at open. Two clicks on the same box
     * flip it back to false.
     */
    private boolean mCnpcPreferenceChanged = false;
    private boolean mSinopecPreferenceChanged = false;

    // 阴影
    private NoTouchHalfView mSpaceView;

    private GasPreferenceListener mListener = null;

    /**
     * 偏好选中监听器
     */
    public interface GasPreferenceListener {

        /**
         * 加油站偏好设置界面关闭
         */
        void onGasPrefClose(boolean prefChanged);
    }

    public GasStationPreferenceView(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * 设置监听器
     */
    public void setGasPreferenceListener(GasPreferenceListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onTitleClicked(View view, int leftOrRight, boolean b) {
        // The back side of the title bar saves any changes and notifies the listener; it does not
        // dismiss here.
        if (leftOrRight == 1) { //返回
            // Same steps as onBackPressed. A box toggled twice counts as unchanged, so nothing is
            // saved in that case.
            boolean prefChanged = mCnpcPreferenceChanged || mSinopecPreferenceChanged;
            if (prefChanged) {
                NaviCore.getRoutePlanApi().saveGasStationPreferences(NaviCore.getRoutePlanApi().getGasStationPreferences());
            }
            if (mListener != null) {
                mListener.onGasPrefClose(prefChanged);
            }
        }
    }


    /**
     * Content and full-screen window size are applied after super.show(), on every show, using the
     * mRootView inflated once in init.
     */
    @Override
    public void show() {
        super.show();

        setContentView(mRootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.Dialog_Anim);
    }


    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * super is not called, so the back key alone does not dismiss the dialog. mListener is called
     * directly here and must be set before back is pressed or mSpaceView is tapped.
     */
    @Override
    public void onBackPressed() {
        boolean prefChanged = mCnpcPreferenceChanged || mSinopecPreferenceChanged;
        if (prefChanged) {
            NaviCore.getRoutePlanApi().saveGasStationPreferences(NaviCore.getRoutePlanApi().getGasStationPreferences());
        }
        mListener.onGasPrefClose(prefChanged);
    }

    /**
     * Views are looked up before onInitData binds them and before onUpdateStyle colours them by
     * their checked state.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mRootView = inflater.inflate(R.layout.n_gas_station_pref_view, null);
        mPreferenceLeftLayout = (RelativeLayout) mRootView.findViewById(R.id.preference_container_left);
        mTitleBar = (PoiTitleBar) mRootView.findViewById(R.id.left_title_bar);
        mCnpcCheckBox = (CheckBox) mRootView.findViewById(R.id.cb_cnpc_gas_station);
        mSinopecCheckBox = (CheckBox) mRootView.findViewById(R.id.cb_sinopec_gas_station);
        mPreferenceText = (TextView) mRootView.findViewById(R.id.gas_station_preference_tip_tv);
        onInitData();
        onUpdateStyle();
    }

    private void onInitData() {
        mTitleBar.setTitle(ResourceUtils.getString(R.string.sdk_road_search_station_preference));
        mTitleBar.setTitleClickListener(this);

        // An entry whose type is neither 17 nor 16 is skipped. If a type appears twice, the later
        // entry takes the checkbox. A box whose type never appears gets no tag, so onClick ignores
        // it.
        List<GasStationPreference> gasStationPreferenceList = NaviCore.getRoutePlanApi().getGasStationPreferences();

        for (int i = 0; i < gasStationPreferenceList.size(); i++) {
            GasStationPreference preference = gasStationPreferenceList.get(i);
            if (preference.type == 17) {
                mCnpcCheckBox.setChecked(preference.checked);
                mCnpcCheckBox.setTag(preference);
                // An empty StateListDrawable removes the checkbox's default button image, which
                // leaves the text colour to show the state.
                mCnpcCheckBox.setButtonDrawable(new StateListDrawable());
            }

            if (preference.type == 16) {
                mSinopecCheckBox.setChecked(preference.checked);
                mSinopecCheckBox.setTag(preference);
                mSinopecCheckBox.setButtonDrawable(new StateListDrawable());
            }
        }

        mCnpcCheckBox.setOnClickListener(this);
        mSinopecCheckBox.setOnClickListener(this);
        mSpaceView = (NoTouchHalfView) mRootView.findViewById(2131691156);
        mSpaceView.setOnClickListener(this);
    }

    /**
     * Both boxes get the same background and a tp_56 square icon on the left. setBounds must come
     * before setCompoundDrawables, which uses the drawable's existing bounds.
     */
    public void onUpdateStyle() {
        mTitleBar.onInitSkins();
        ResourceUtils.setBackgroundColor(mPreferenceLeftLayout, R.color.common_new_ui_bg_card_color);
        ResourceUtils.setBackground(mCnpcCheckBox, R.drawable.n_multi_route_pref_normal_bg);
        Drawable cnpcDrawable = ResourceUtils.getDrawable(R.drawable.n_ic_multi_route_cnpc);
        cnpcDrawable.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.tp_56), ResourceUtils.getDimen(R.dimen.tp_56));
        mCnpcCheckBox.setCompoundDrawables(cnpcDrawable, null, null, null);

        ResourceUtils.setBackground(mSinopecCheckBox, R.drawable.n_multi_route_pref_normal_bg);
        Drawable petrochinaDrawable = ResourceUtils.getDrawable(R.drawable.n_ic_multi_route_petrochina);
        petrochinaDrawable.setBounds(0, 0, ResourceUtils.getDimen(R.dimen.tp_56), ResourceUtils.getDimen(R.dimen.tp_56));
        mSinopecCheckBox.setCompoundDrawables(petrochinaDrawable, null, null, null);
        updateCheckBoxTextColor();
        ResourceUtils.setTextColor(mPreferenceText, R.color.common_new_ui_text_tip_color);
    }

    /**
     * A checked box gets the selected text colour, an unchecked box the normal one.
     */
    private void updateCheckBoxTextColor() {
        ResourceUtils.setTextColor(mCnpcCheckBox, mCnpcCheckBox.isChecked() ? R.color.sdk_multi_route_pref_text_color_selected : R.color.sdk_multi_route_pref_text_color);
        ResourceUtils.setTextColor(mSinopecCheckBox, mSinopecCheckBox.isChecked() ? R.color.sdk_multi_route_pref_text_color_selected : R.color.sdk_multi_route_pref_text_color);
    }

    /**
     * A CheckBox toggles its checked state before the click listener runs, so isChecked here is
     * already the new value. Example: the entry is checked true and the user taps; the box becomes
     * false, isChanged is true and that type's flag flips. A second tap flips the flag back.
     */
    @Override
    public void onClick(View view) {
        Object object = view.getTag();
        if (view instanceof CheckBox && object instanceof GasStationPreference) {
            // Runs before the tag is updated, but it reads only the boxes, which already hold the
            // new state.
            updateCheckBoxTextColor();
            CheckBox checkBox = (CheckBox) view;
            GasStationPreference preference = (GasStationPreference) object;
            boolean isChanged = (preference.checked != checkBox.isChecked());

            preference.checked = checkBox.isChecked();
            if (isChanged) {
                if (preference.type == 17) {
                    mCnpcPreferenceChanged = !mCnpcPreferenceChanged;
                }
                if (preference.type == 16) {
                    mSinopecPreferenceChanged = !mSinopecPreferenceChanged;
                }
            }
        } else if (view instanceof NoTouchHalfView) {
            // A tap on the shaded side behaves like the back key.
            onBackPressed();
        }
    }
}

/*
 * Debug screen for tuning the car-model size per scene (main map, cruise SD/HD, navi SD/HD,
 * indoor, lane SD/HD, tunnel HD) and the size-change animation time, each as a switch plus a
 * number field. onCreate builds the presenter with this fragment as its config. initView then
 * finds the views, fills them from the presenter and only then attaches listeners. From that point
 * each switch flip and each text edit is written straight through to the presenter, and switch
 * flips also show a toast.
 */
package com.tencent.navibiz.setting.locator;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.utils.NumberParseUtil;
import com.tencent.navicommon.utils.ToastUtil;

import locator.debug.LocatorSizeConfig;
import locator.debug.LocatorSizeDebugPresenter;
import locator.debug.LocatorSizeDebugView;

/**
 * 车模大小测试页
 */
public class LocatorSizeDebugFragment extends BaseDebugFragment implements LocatorSizeConfig {

    /**
     * Declared as the view interface but assigned a LocatorSizeDebugPresenter in onCreate. Every
     * read and write on this screen goes through it.
     */
    public LocatorSizeDebugView presenter;

    /**
     * Each scene has a SwitchView/EditText pair. The switch turns that scene's debug size on or
     * off and the field holds its numeric value. All twenty are set in initView and stay null
     * until it runs.
     */
    public SwitchView mainSwitch;
    public EditText mainEditText;
    public SwitchView cruiseSdSwitch;
    public EditText cruiseSdEditText;
    public SwitchView cruiseHdSwitch;
    public EditText cruiseHdEditText;
    public SwitchView naviSdSwitch;
    public EditText naviSdEditText;
    public SwitchView naviHdSwitch;
    public EditText naviHdEditText;
    public SwitchView indoorSwitch;
    public EditText indoorEditText;
    public SwitchView adlaneSdSwitch;
    public EditText adlaneSdEditText;
    public SwitchView adlaneHdSwitch;
    public EditText adlaneHdEditText;
    public SwitchView tunnelHdSwitch;
    public EditText tunnelHdEditText;
    public SwitchView changeTimeSwitch;
    public EditText changeTimeEditText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_locator_size;
    }

    @Override
    public String getFragmentTag() {
        return "LocatorSizeDebugFragment";
    }

    /**
     * Must run after onCreate, because initData dereferences presenter.
     */
    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        mainSwitch = rootView.findViewById(R.id.switchview_locator_size_main);
        mainEditText = rootView.findViewById(R.id.et_locator_size_main);

        cruiseSdSwitch = rootView.findViewById(R.id.switchview_locator_size_cruise_sd);
        cruiseSdEditText = rootView.findViewById(R.id.et_locator_size_cruise_sd);

        cruiseHdSwitch = rootView.findViewById(R.id.switchview_locator_size_cruise_hd);
        cruiseHdEditText = rootView.findViewById(R.id.et_locator_size_cruise_hd);

        naviSdSwitch = rootView.findViewById(R.id.switchview_locator_size_navi_sd);
        naviSdEditText = rootView.findViewById(R.id.et_locator_size_navi_sd);

        naviHdSwitch = rootView.findViewById(R.id.switchview_locator_size_navi_hd);
        naviHdEditText = rootView.findViewById(R.id.et_locator_size_navi_hd);

        indoorSwitch = rootView.findViewById(R.id.switchview_locator_size_indoor);
        indoorEditText = rootView.findViewById(R.id.et_locator_size_indoor);

        adlaneSdSwitch = rootView.findViewById(R.id.switchview_locator_size_adlane_sd);
        adlaneSdEditText = rootView.findViewById(R.id.et_locator_size_adlane_sd);

        adlaneHdSwitch = rootView.findViewById(R.id.switchview_locator_size_adlane_hd);
        adlaneHdEditText = rootView.findViewById(R.id.et_locator_size_adlane_hd);

        tunnelHdSwitch = rootView.findViewById(R.id.switchview_locator_size_tunnel_hd);
        tunnelHdEditText = rootView.findViewById(R.id.et_locator_size_tunnel_hd);

        changeTimeSwitch = rootView.findViewById(R.id.switchview_locator_size_change_time);
        changeTimeEditText = rootView.findViewById(R.id.et_locator_size_change_time);

        // Values are loaded before bindListeners, so the setText calls here do not trigger the
        // TextWatchers and write the loaded text straight back to the presenter.
        initData();
        bindListeners(rootView);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the LocatorSizeConfig the presenter works against. This must
        // happen before initView, which reads from presenter.
        presenter = new LocatorSizeDebugPresenter(getContext(), this);
    }

    /**
     * Sets every switch's checked state and every field's text from presenter getters. Each
     * control is paired with the exact getter named on its line, which is not always the getter
     * that shares its scene name.
     */
    public final void initData() {
        mainSwitch.setChecked(presenter.isLocatorSizeTunnelHdOn());
        mainEditText.setText(presenter.getLocatorSizeAdLaneHdTitle());
        cruiseSdSwitch.setChecked(presenter.isLocatorSizeAdLaneHdOn());
        cruiseSdEditText.setText(presenter.getLocatorSizeTunnelHdTitle());
        cruiseHdSwitch.setChecked(presenter.isLocatorSizeIndoorOn());
        cruiseHdEditText.setText(presenter.getLocatorSizeCruiseHdTitle());
        naviSdSwitch.setChecked(presenter.isLocatorSizeMainOn());
        naviSdEditText.setText(presenter.getLocatorSizeNaviHdTitle());
        naviHdSwitch.setChecked(presenter.isLocatorSizeAdLaneSdOn());
        naviHdEditText.setText(presenter.getLocatorSizeMainTitle());
        indoorSwitch.setChecked(presenter.isLocatorSizeCruiseHdOn());
        indoorEditText.setText(presenter.getLocatorSizeChangeTimeTitle());
        adlaneSdSwitch.setChecked(presenter.isLocatorSizeChangeTimeOn());
        adlaneSdEditText.setText(presenter.getLocatorSizeCruiseSdTitle());
        adlaneHdSwitch.setChecked(presenter.isLocatorSizeCruiseSdOn());
        adlaneHdEditText.setText(presenter.getLocatorSizeAdLaneSdTitle());
        tunnelHdSwitch.setChecked(presenter.isLocatorSizeNaviSdOn());
        tunnelHdEditText.setText(presenter.getLocatorSizeNaviSdTitle());
        changeTimeSwitch.setChecked(presenter.isLocatorSizeNaviHdOn());
        changeTimeEditText.setText(presenter.getLocatorSizeIndoorTitle());
    }

    /**
     * The rootView argument is not used; all views come from the fields set in initView. Each
     * switch maps to one apply* method, and each text field maps to one presenter setter with its
     * own default value.
     */
    public final void bindListeners(View rootView) {
        // The method references adapt the SwitchView checked-change callback to the single-boolean
        // apply* methods below.
        mainSwitch.setOnCheckedChangeListener(this::applyMainCarDebug);
        cruiseSdSwitch.setOnCheckedChangeListener(this::applyCruiseSdDebug);
        cruiseHdSwitch.setOnCheckedChangeListener(this::applyCruiseHdDebug);
        naviSdSwitch.setOnCheckedChangeListener(this::applyNaviSdDebug);
        naviHdSwitch.setOnCheckedChangeListener(this::applyNaviHdDebug);
        indoorSwitch.setOnCheckedChangeListener(this::applyIndoorDebug);
        adlaneSdSwitch.setOnCheckedChangeListener(this::applyAdlaneSdDebug);
        adlaneHdSwitch.setOnCheckedChangeListener(this::applyAdlaneHdDebug);
        tunnelHdSwitch.setOnCheckedChangeListener(this::applyTunnelHdDebug);
        changeTimeSwitch.setOnCheckedChangeListener(this::applyChangeTimeDebug);
        mainEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, so typing "2" then "5" sends the parsed value of "2" and
                // then of "25". Clearing the field sends 22.0f, the same number passed as the
                // second argument to safeParseFloat.
                presenter.setLocatorSizeMainText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 22) : 22.0f);
            }
        });

        cruiseSdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Works the same way as the main field, also with 22 as the value for empty text.
                presenter.setLocatorSizeCruiseSdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 22) : 22.0f);
            }
        });

        cruiseHdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cruise HD value differs: empty text sends 19.8f.
                presenter.setLocatorSizeCruiseHdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 19.8f) : 19.8f);
            }
        });

        naviSdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Navi SD uses 22, like main and cruise SD.
                presenter.setLocatorSizeNaviSdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 22) : 22.0f);
            }
        });

        naviHdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing navi HD sends 19.6f.
                presenter.setLocatorSizeNaviHdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 19.6f) : 19.6f);
            }
        });

        indoorEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing indoor sends 20.5f.
                presenter.setLocatorSizeIndoorText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 20.5f) : 20.5f);
            }
        });

        adlaneSdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing lane SD sends 19.3f.
                presenter.setLocatorSizeAdLaneSdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 19.3f) : 19.3f);
            }
        });

        adlaneHdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing lane HD sends 20.2f.
                presenter.setLocatorSizeAdLaneHdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 20.2f) : 20.2f);
            }
        });

        tunnelHdEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing tunnel HD sends 20.3f.
                presenter.setLocatorSizeTunnelHdText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 20.3f) : 20.3f);
            }
        });

        changeTimeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This field holds the animation time rather than a size, so its empty-text value
                // is much smaller: 3.0f.
                presenter.setLocatorSizeChangeTimeText(!TextUtils.isEmpty(s) ? NumberParseUtil.safeParseFloat(s.toString(), 3.0f) : 3.0f);
            }
        });
    }

    /**
     * Stores the main-map switch state in the presenter, then shows a toast. The toast text says
     * the change takes effect from the next navigation, not immediately.
     */
    private void applyMainCarDebug(boolean on) {
        presenter.setLocatorSizeMainSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "主图车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "主图车模大小调试关闭，下次导航生效！");
        }
    }

    /**
     * Follows the same pattern as applyMainCarDebug: write the state to the presenter first, then
     * show an on/off toast.
     */
    private void applyCruiseSdDebug(boolean on) {
        presenter.setLocatorSizeCruiseSdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "巡航SD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "巡航SD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyCruiseHdDebug(boolean on) {
        presenter.setLocatorSizeCruiseHdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "巡航HD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "巡航HD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyNaviSdDebug(boolean on) {
        presenter.setLocatorSizeNaviSdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "导航SD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "导航SD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyNaviHdDebug(boolean on) {
        presenter.setLocatorSizeNaviHdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "导航HD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "导航HD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyIndoorDebug(boolean on) {
        presenter.setLocatorSizeIndoorSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "室内车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "室内车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyAdlaneSdDebug(boolean on) {
        presenter.setLocatorSizeAdLaneSdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "车驾SD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "车驾SD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyAdlaneHdDebug(boolean on) {
        presenter.setLocatorSizeAdLaneHdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "车驾HD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "车驾HD车模大小调试关闭，下次导航生效！");
        }
    }

    private void applyTunnelHdDebug(boolean on) {
        presenter.setLocatorSizeTunnelHdSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "隧道HD车模大小调试开启，下次导航生效！");
        } else {
            ToastUtil.show(getContext(), "隧道HD车模大小调试关闭，下次导航生效！");
        }
    }

    /**
     * Unlike the size switches, these toasts only report on/off and say nothing about waiting for
     * the next navigation.
     */
    private void applyChangeTimeDebug(boolean on) {
        presenter.setLocatorSizeChangeTimeSwitch(on);
        if (on) {
            ToastUtil.show(getContext(), "设置车模大小动画时长调试开启！");
        } else {
            ToastUtil.show(getContext(), "设置车模大小动画时长调试关闭！");
        }
    }
}

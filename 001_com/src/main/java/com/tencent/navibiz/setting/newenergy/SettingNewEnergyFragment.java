package com.tencent.navibiz.setting.newenergy;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.fragment.BaseSettingFragment;

/**
 * The settings tab for electric cars: it shows the new energy preferences page.
 */
public class SettingNewEnergyFragment extends BaseSettingFragment {

    @Override
    public String getFragmentTag() {
        return "SettingNewEnergyFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_setting_new_energy;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is kept across back-stack returns, so the page is added only once.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, new SettingPreferenceNewEnergyFragment())
                    .commitAllowingStateLoss();
        }
    }
}

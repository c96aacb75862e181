/*
 * Charger label view that runs FastSlowChargerView's initView and then replaces the backgrounds of
 * the inherited mLlType and mLlCount containers. When isHighPower is true it uses the yellow and
 * fast drawables, otherwise the green and slow ones. Both constructors pass true as the
 * superclass's third argument.
 */
package com.tencent.wecarnavi.business.map.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wecarnavi.business.R;

import app.skin3.ResourceUtils2;

public class LargeFastSlowChargerView extends FastSlowChargerView {

    public LargeFastSlowChargerView(Context context) {
        super(context, null, true);
    }

    public LargeFastSlowChargerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, true);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void initView(boolean isHighPower, int gunCount, int spareGunCount) {
        // The superclass runs first, so the backgrounds set below take precedence over any it
        // applied.
        super.initView(isHighPower, gunCount, spareGunCount);
        if (isHighPower) {
            mLlType.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_power_label_yellow));
            mLlCount.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_new_energy_label_text_fast_r8));
        } else {
            mLlType.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_power_label_green));
            mLlCount.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_new_energy_label_text_slow_r8));
        }
    }
}

package com.tencent.navibiz.navi.highway;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;

import java.util.List;

/**
 * First highway item when several are listed; it shows what the single item shows and also knows
 * how many items follow it.
 */
public class HighwayFirstItemView extends HighwaySingleOneItemView {
    public int instructionInfoCount;

    public HighwayFirstItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighwayInstructionInfoCount(int count) {
        instructionInfoCount = count;
    }

    public void setInstructionInfo(HighwayInstructionInfo info) {
        setInfo(info);
    }

    public void refreshEnergyService() {
        clearEnergy();
    }

    public void setItemState(int index, List<Integer> itemIndexes) {
        setIcons(index, itemIndexes);
    }

    public void applyTypeStyle(boolean isNight, int type) {
        setStyle(isNight, type);
    }

    /**
     * The toll fee, when there is one, is shown in the money text like the single item shows it.
     */
    public void setScrollOffset(float feeDistance) {
        setMoneyValue(feeDistance);
    }

    public void setTitleMaxWidth(boolean showFee) {
        titleView.setMaxWidth(getResources().getDimensionPixelSize(showFee ? R.dimen.dp_122 : R.dimen.dp_132));
    }
}

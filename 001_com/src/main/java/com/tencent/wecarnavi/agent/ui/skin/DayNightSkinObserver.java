/*
 * Callback contract for listeners told of a day/night skin switch, given the old and the new Skin.
 */
package com.tencent.wecarnavi.agent.ui.skin;

public interface DayNightSkinObserver {

    void onDayNightSkinChanged(Skin oldSkin, Skin newSkin);

}

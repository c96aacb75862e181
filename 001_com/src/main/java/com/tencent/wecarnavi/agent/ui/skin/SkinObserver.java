/*
 * Callback contract for listeners told of a skin switch, given the old and the new Skin.
 */
package com.tencent.wecarnavi.agent.ui.skin;

public interface SkinObserver {

    void onSkinChanged(Skin oldSkin, Skin newSkin);

}

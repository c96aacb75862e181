/*
 * Callback that the card adapter runs when a recommendation card's action button is tapped.
 */
package com.tencent.navicommon.widget.card;

public interface CommendRecommendBtnCallback {

    void onCardClicked();
}

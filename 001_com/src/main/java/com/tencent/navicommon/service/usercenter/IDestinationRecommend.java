/*
 * Declares operations to clear destination recommendations, count their closes, refresh the card
 * and stop its refresh timer.
 */
package com.tencent.navicommon.service.usercenter;

public interface IDestinationRecommend {
    void clearDestinationRecommendData();
    void updateDestinationRecommendCloseCount();
    void refreshDestinationRecommendCard(boolean triggerByLoop);
    void stopDestinationRecommendRefreshTimer();
}

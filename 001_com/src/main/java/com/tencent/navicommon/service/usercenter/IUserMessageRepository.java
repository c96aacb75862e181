/*
 * Declares an unread message counter that can be reset, incremented, decremented and read, plus
 * observable values for the count and the welfare entry visibility.
 */
package com.tencent.navicommon.service.usercenter;

import androidx.lifecycle.LiveData;

public interface IUserMessageRepository {
    void resetUserRecMessageAndUnReadCount();
    void incrementUserRecMessageAndUnreadCount();
    void decrementUserRecMessageAndUnreadCount();
    int getUserRecMessageAndUnReadCount();
    LiveData<Integer> getMsgCountLiveData();
    LiveData<Boolean> getWelfareEntryVisibleLiveData();
}

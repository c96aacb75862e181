/*
 * Holds one UnPeekLiveData of the feedback record. postItem posts a record into it, and
 * getLiveData returns the same instance for the fragment to observe.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navibiz.userfeedback.bean.UserFeedbackItem;
import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;

public class UserFBItemDetailViewModel extends BaseViewModel {

    public final UnPeekLiveData<UserFeedbackItem> mItemData;

    public UserFBItemDetailViewModel() {
        mItemData = createUnPeekLiveData();
    }

    public void postItem(UserFeedbackItem item) {
        mItemData.postValue(item);
    }

    public UnPeekLiveData<UserFeedbackItem> getLiveData() {
        return mItemData;
    }
}

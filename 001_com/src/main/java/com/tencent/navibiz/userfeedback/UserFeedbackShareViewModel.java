/*
 * Holds state for a feedback-sharing screen in six UnPeekLiveData fields. Each field is made by
 * the base class's createUnPeekLiveData and has a getter. reset clears three of them: selected
 * paths, count and text. It leaves content, flag and toggle as they are.
 */
package com.tencent.navibiz.userfeedback;

import com.tencent.navicommon.base.mvvm.BaseViewModel;
import com.tencent.navicommon.base.mvvm.Resource;
import com.tencent.navicommon.base.mvvm.UnPeekLiveData;

import java.util.ArrayList;

public class UserFeedbackShareViewModel extends BaseViewModel {
    public final UnPeekLiveData<ArrayList<String>> selectedPathsLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> textLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<String>> contentLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Integer>> countLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> flagLiveData = createUnPeekLiveData();
    public final UnPeekLiveData<Resource<Boolean>> toggleLiveData = createUnPeekLiveData();

    /**
     * Selected paths become null. Count and text instead become a success Resource with null data,
     * so observers of those two get a Resource whose getData() is null rather than a null
     * Resource.
     */
    public void reset() {
        selectedPathsLiveData.setValue(null);
        countLiveData.setValue(Resource.success(null));
        textLiveData.setValue(Resource.success(null));
    }

    public UnPeekLiveData<Resource<Integer>> getCountLiveData() {
        return countLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getFlagLiveData() {
        return flagLiveData;
    }

    public UnPeekLiveData<Resource<Boolean>> getToggleLiveData() {
        return toggleLiveData;
    }

    public UnPeekLiveData<Resource<String>> getTextLiveData() {
        return textLiveData;
    }

    public UnPeekLiveData<ArrayList<String>> getSelectedPathsLiveData() {
        return selectedPathsLiveData;
    }

    public UnPeekLiveData<Resource<String>> getContentLiveData() {
        return contentLiveData;
    }
}

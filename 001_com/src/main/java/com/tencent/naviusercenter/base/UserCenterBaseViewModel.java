/*
 * Shared view model for user-center pull pages: it reads the user id when constructed, exposes the
 * login state from the user login repository and a LiveData for guide image paths, and leaves data
 * refresh to subclasses.
 */
package com.tencent.naviusercenter.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tencent.navicommon.base.mvvm.Resource;

import userassets.UserLoginRepository;

import java.util.List;

import travel.TravelModel;

public abstract class UserCenterBaseViewModel extends BaseGuideResourceViewModel {
    
    /**
     * Read once when the view model is created; a later login does not change it here.
     */
    public String userId = TravelModel.getInstance().getUserId();
    public final MutableLiveData<Resource<List<String>>> guideResourceLiveData = new MutableLiveData<>();
    
    /**
     * 获取登录状态
     */
    @NonNull
    public LiveData<Boolean> getLoginState() {
        // 使用UserLoginRepository获取用户登录状态
        return UserLoginRepository.getInstance().getLoginLiveData();
    }
    
    /**
     * 获取指南资源LiveData
     */
    @NonNull
    public LiveData<Resource<List<String>>> getGuideResourceLiveData() {
        // Returned as read-only LiveData, so observers cannot post into it through this getter.
        return guideResourceLiveData;
    }
    
    /**
     * 刷新数据
     */
    abstract public void refreshData();

}

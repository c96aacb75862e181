/*
 * Base fragment that builds its view from a ViewBinding supplied by subclasses instead of from a
 * layout id. onCreateView caches the root view in mRootView. It rebuilds the root only when none
 * exists yet, or when a screen change is flagged and either rebuilding is enabled or the density
 * has moved. Otherwise it detaches the cached root and returns it again. The TAG_ constants hold
 * fragment class names as strings.
 */
package com.tencent.navicommon.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;

public abstract class BaseMVVMFragment<T extends ViewBinding> extends BaseNewFragment {

    private static final String TAG = "BaseMVVMFragment";

    /** 行程详情*/
    public static final String TAG_JOURNEY_DETAIL = "JourneyDetailFragment";
    /** 历史行程*/
    public static final String TAG_JOURNEY = "HistoryJourneyFragment";
    /**  我的中心*/
    public static final String TAG_USER_CENTER = "UserCenterFragment";
    /** 房车活动假期详情*/
    public static final String TAG_CAMPAIGN_DETAIL = "CampaignDetailFragment";
    /** 城市活动详情*/
    public static final String TAG_CITY_ACTIVITY_DETAIL = "CityActivityDetailFragment";
    /** 开会行程记录*/
    public static final String TAG_TRAVEL_LIST = "TravelListFragment";
    /** 福利活动*/
    public static final String TAG_WELFARE_CAMPAIGN = "WelfareCampaignFragment";
    /** 登录*/
    public static final String TAG_LOGIN = "LoginFragment";
    /** 行程设置*/
    public static final String TAG_JOURNEY_SETTING = "JourneySettingFragment";
    /** 轨迹路况*/
    public static final String TAG_TRAJECTORY_ROUTE = "TrajectoryRouteFragment";
    /** 收藏路线*/
    public static final String TAG_FAV_ROUTE = "FavoriteRouteFragment";
    /** 标记位置*/
    public static final String TAG_MARK_LOCATION = "MarkLocationFragment";
    /** 手车互联*/
    public static final String TAG_HAND_CAR_LINK = "HandCarLinkFragment";
    /** 分享消息*/
    public static final String TAG_SHARE_MESSAGE = "ShareMessageFragment";
    /** 记录轨迹*/
    public  static final String TAG_RECORD_TRACK = "RecordTrackFragment";
    /** 外部导入轨迹*/
    public  static final String TAG_IMPORTED_TRAJECTORY = "ImportedTrajectoryFragment";

    /**
     * Replaced only when the root is rebuilt; while the cached root is reused, it still refers to
     * that root's binding.
     */
    protected T binding;

    @Override
    public int getLayoutId() {
        // Zero, because onCreateView builds the view from getViewBinding rather than from a layout
        // resource.
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TLog.e(TAG, "onCreateView "+getClass().getSimpleName());

        //1、横竖屏切换重新创建
        boolean screenChange = checkScreenChange();
        boolean enableScreenChange = isEnableScreenChange();
        //2、密度变化重新创建
        boolean densityChange = false;
        // Densities within 0.001 of each other count as unchanged, and a recorded density of 0 or
        // less never triggers a change. Example: recorded 2.0, now 2.75, difference 0.75, so
        // densityChange is true.
        if (mCurrentDensity > 0 && Math.abs(getCurrentDensity() - mCurrentDensity) > 0.001F) {
            densityChange = true;
        }
        // A density change alone does not rebuild the view; screenChange must also be true.
        if (mRootView == null || (screenChange && (enableScreenChange || densityChange))) {
            binding = getViewBinding(inflater, container, false);
            mRootView = binding.getRoot();
            handlerShowAreaType(mRootView);
            initView(mRootView);
            // Records the state the new view was built for, so the next call compares against it.
            isScreenChange = false;
            mCurrentScreenMode = getCurrentScreenMode();
            mCurrentDensity = getCurrentDensity();
        } else {
            // A view can have only one parent, so the cached root is removed from its old
            // container before it is returned for reattachment.
            ViewParent parent = mRootView.getParent();
            if (parent != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }
        return mRootView;
    }

    public abstract T getViewBinding(LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToRoot);
}

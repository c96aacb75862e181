/*
 * Handles taps on share or car-sync notifications by opening the matching detail page, stopping
 * any running navigation or cruise first. It also forwards group and team-up saves to the user
 * center service, and route-sync saves to MobileRouteSyncHelper. Work enters through
 * openFragmentAfterStop, which defers to runAfterNaviStopped and then to openFragmentByType; the
 * type picks either the guide page or the async group-meet page. Every page opening goes through
 * mView, which the presenter shares with the route sync helper through the adapter built in the
 * constructor.
 */
package app.lanlano;

import android.os.Bundle;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.listener.IResultCallback;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.navicommon.service.usercenter.bean.message.RoadTripGuideBean;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.navicommon.utils.UIHandler;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;
import com.tencent.tsdm.usercenter.constants.GroupInfo;

import app.zenmevio.MobileRouteSyncHelper;
import app.navi.guide.NaviSceneManager;
import app.navi.guide.NaviStopCallback;
import app.util.AppUtils2;

/**
 * @des 车机同步通知或分享通知 功能处理类
 */
public class LanlaNoPresenter implements LanlaNoContract {

    private static final String TAG = "MobileLanlaNoPresenter";
    
    /**
     * The view is the single sink for loading, toasts and fragment navigation, both for this
     * presenter and for the route sync helper.
     */
    public final LanlaNoView mView;
    public final MobileRouteSyncHelper mRouteSyncHelper;

    public LanlaNoPresenter(LanlaNoView view) {
        mView = view;
        // The anonymous RouteSyncView forwards each helper call unchanged to mView, so the helper
        // never holds the view itself.
        mRouteSyncHelper = new MobileRouteSyncHelper(new MobileRouteSyncHelper.RouteSyncView() {
            @Override
            public void showLoadingById(int textResId) {
                // The text resource is resolved through the view's current fragment, so a fragment
                // must be on screen whenever the helper asks for loading by id.
                mView.showLoading(mView.getCurrentFragment().getString(textResId));
            }

            @Override
            public void hideLoading() {
                mView.hideLoading();
            }

            @Override
            public void openFragment(String tag, Bundle bundle) {
                mView.openFragment(tag, bundle);
            }

            @Override
            public void popBackViewToTag(String tag) {
                mView.popBackViewToTag(tag);
            }

            @Override
            public void showToast(String message) {
                mView.showToast(message);
            }
        });
    }

    /** 根据类型调用对应的打开方法 */
    private void openFragmentByType(UserCenterConstant.FragmentType type, Object data) {
        // data arrives untyped from openFragmentAfterStop and each case casts it. A
        // TRAVEL_GUIDE_DETAIL call must pass a RoadTripGuideBean and a GROUP_MEET_DETAIL call a
        // GroupInfo, or a ClassCastException is thrown when the deferred action runs. Other types
        // are only logged.
        switch (type) {
            case TRAVEL_GUIDE_DETAIL:
                openRoadTripGuide((RoadTripGuideBean) data);
                break;
            case GROUP_MEET_DETAIL:
                openZendaRaDetailAsync((GroupInfo) data);
                break;
            default:
                TLog.e(TAG, "未知的Fragment类型: " + type);
                break;
        }
    }

    @Override
    public <T> void openFragmentAfterStop(T data, UserCenterConstant.FragmentType fragmentType) {
        // The switch runs inside the deferred action, so it uses the type and data captured now
        // but runs only once navigation or cruise has stopped.
        runAfterNaviStopped(() -> openFragmentByType(fragmentType, data));
    }

    @Override
    public void saveGroupInfo(GroupInfoBean groupInfoBean) {
        ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager()
                .saveGroupInfoBean(groupInfoBean);
    }

    @Override
    public void saveZendaRaInfo(GroupInfoBean groupInfoBean) {
        ServiceManager.getInstance().getUserCenterService().getUserShareMessageManager()
                .saveGroupInfoBeanForZendaRa(groupInfoBean);
    }

    @Override
    public void saveZenmeVioInfo(MobileZenmeVioInfo syncInfo) {
        // Saving car-sync info is delegated entirely to the route sync helper, which reports
        // progress back through the adapter built in the constructor.
        mRouteSyncHelper.syncRoute(syncInfo);
    }

    @Override
    public void openZendaRaDetail(GroupInfoBean groupInfoBean) {

        // During navigation or commute the back stack is left alone and the detail page opens on
        // top; otherwise the stack is first cut back to EntryFragment.
        if (!NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            mView.popBackViewToTag("EntryFragment");
        }
        Bundle bundle = new Bundle();
        bundle.putString("groupId", String.valueOf(groupInfoBean.getGroupId()));
        LocalDataStoreUtils.putSP(AppUtils2.getAppContext(),
                "group_meet_detail_last_tab", 0);
        // Unlike openZendaRaDetailAsync, the fragment is obtained synchronously and no loading
        // indicator is shown.
        BaseNewFragment fragment = ServiceManager.getInstance().getUserCenterService()
                .getFragment(UserCenterConstant.FragmentType.GROUP_MEET_DETAIL, bundle);
        mView.openFragment(fragment);
    }

    public final void openRoadTripGuide(RoadTripGuideBean bean) {
        // Always cuts the back stack to EntryFragment before the guide detail page is opened with
        // the bean's guideId.
        mView.popBackViewToTag("EntryFragment");
        Bundle bundle = new Bundle();
        bundle.putString("guideId", bean.guideId);
        BaseNewFragment recommendGuideDetailFragment = ServiceManager.getInstance().getUserCenterService()
                .getFragment(UserCenterConstant.FragmentType.TRAVEL_GUIDE_DETAIL, bundle);
        mView.openFragment(recommendGuideDetailFragment);
    }

    public final void openZendaRaDetailAsync(GroupInfo groupInfo) {
        mView.popBackViewToTag("EntryFragment");
        // The loading indicator stays up until one of the two callbacks below hides it, so each
        // callback path must call hideLoading.
        mView.showLoading("加载中");
        Bundle bundle = new Bundle();
        // The bundle key is groupId, but its value comes from the GroupInfo plan id, converted
        // with String.valueOf.
        bundle.putString("groupId", String.valueOf(groupInfo.getPlanId()));
        ServiceManager.getInstance().getUserCenterService()
                .getFragmentAsync(UserCenterConstant.FragmentType.GROUP_MEET_DETAIL, bundle,
                        new IResultCallback<BaseNewFragment>() {
                    @Override
                    public void onSuccess(BaseNewFragment fragment) {
                        mView.hideLoading();
                        mView.openFragment(fragment);
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        mView.hideLoading();
                        // A failure whose message is exactly "30006" shows the group data error
                        // toast; any other failure, including one with a null message, shows the
                        // generic request failure toast.
                        if (throwable.getMessage() != null
                                && "30006".equals(throwable.getMessage())) {
                            ToastUtil.show(AppUtils2.getAppContext(), R.string.usercenter_group_data_err);
                        } else {
                            ToastUtil.show(AppUtils2.getAppContext(), R.string.request_trip_option_fail);
                        }
                    }
                });
    }

    public final void runAfterNaviStopped(Runnable action) {
        // There are three cases. While navigating or commuting, the action waits for the stop
        // callback. In cruise, it is posted after stopping cruise. Otherwise it runs at once on
        // the calling thread.
        if (NaviSceneManager.getInstance().isNavigatingOrCommute()) {
            // The back stack is cut to NaviGuideFragment before stopNavi is requested.
            mView.popBackViewToTag("NaviGuideFragment");
            NaviSceneManager.getInstance().getNaviSceneController().stopNavi();
            NaviSceneManager.getInstance().addNaviUiListener(new NaviStopCallback() {
                @Override
                public void onStopping() {
                }

                @Override
                public void onStopped() {
                    TLog.d(TAG, "Navigation stopped, executing action");
                    // The listener removes itself on the first stop, so the action runs once and
                    // later navigation stops do not repeat it.
                    NaviSceneManager.getInstance().removeNaviUiListener(this);
                    UIHandler uiHandler = new UIHandler();
                    // The action is posted with a 50 ms delay instead of being run inside the stop
                    // callback.
                    uiHandler.postDelayed(action, 50);
                }
            });
        } else if (NaviSceneManager.getInstance().isCruiseScene()) {
            // The cruise branch waits for no stop callback; it only applies the same 50 ms delay
            // after stopCruise.
            NaviSceneManager.getInstance().getCruiseSceneController().stopCruise();
            UIHandler uiHandler = new UIHandler();
            uiHandler.postDelayed(action, 50);
        } else {
            action.run();
        }
    }
}

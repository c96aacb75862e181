/*
 * Bridges the main navigation view to MobileRouteSyncHelper and starts route restores sent from
 * the phone. Each request first decrements the user's received-message and unread counts, then
 * syncs with isMobile true, so a found sync mark can open the route list with directNaviType 1.
 */
package app.zenmevio;

import android.os.Bundle;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;

public class MobileZenmeVioPresenter2 {

    /**
     * Created once per presenter; all of its UI callbacks delegate to the captured view.
     */
    public final MobileRouteSyncHelper routeSyncHelper;

    public MobileZenmeVioPresenter2(MainNaviViewApi naviView) {
        this.routeSyncHelper = new MobileRouteSyncHelper(new MobileRouteSyncHelper.RouteSyncView() {
            @Override
            public void showLoadingById(int strId) {
                // Loading text arrives as a resource id and is resolved through the view's
                // activity.
                naviView.showLoading(naviView.getActivity().getString(strId));
            }

            @Override
            public void hideLoading() {
                naviView.hideLoading();
            }

            @Override
            public void openFragment(String tag, Bundle bundle) {
                naviView.openFragment(tag, bundle);
            }

            @Override
            public void popBackViewToTag(String tag) {
                naviView.popBackViewToTag(tag);
            }

            @Override
            public void showToast(String msg) {
                naviView.showToast(msg);
            }
        });
    }

    public void syncRouteFromMobile(MobileZenmeVioInfo streamSyncInfo) {
        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository().decrementUserRecMessageAndUnreadCount();
        routeSyncHelper.syncRouteWithSource(streamSyncInfo, true);
    }

}

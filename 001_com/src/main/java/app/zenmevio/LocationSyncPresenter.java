/*
 * Adapts a main navigation view to the host callbacks of a MobileLocationSyncHelper and forwards
 * shared-location POIs to it. Each sync first decrements the user's received-message and unread
 * counts, then passes the info to the helper's onAutoCalculateRoute.
 */
package app.zenmevio;

import android.os.Bundle;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;

public class LocationSyncPresenter {

    /**
     * Created once per presenter and never replaced; every host callback below delegates straight
     * to the captured navigation view.
     */
    public final MobileLocationSyncHelper sender;

    public LocationSyncPresenter(MainNaviViewApi naviView) {
        this.sender = new MobileLocationSyncHelper(new MobileLocationSyncHelper.FragmentHost() {
            @Override
            public void showLoading(int resId) {
                // The host supplies a string resource id, which is resolved through the view's
                // activity before being shown as loading text.
                naviView.showLoading(naviView.getActivity().getString(resId));
            }

            @Override
            public BaseNewFragment getFragmentByTag(String tag) {
                return naviView.getFragmentByTag(tag);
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
            public void popBackViewToTag(String fragmentTag) {
                naviView.popBackViewToTag(fragmentTag);
            }

            @Override
            public void showToast(String toast) {
                naviView.showToast(toast);
            }
        });
    }

    public void syncLocation(LocationSharePoiInfo info) {
        // info must be non-null, because toString is called on it before anything else.
        TLog.i("MobileSyncLocationPresenter", "syncLocation: " + info.toString());

        ServiceManager.getInstance().getUserCenterService().getUserMessageRepository().decrementUserRecMessageAndUnreadCount();

        // 转发到sender
        sender.onAutoCalculateRoute(info);
    }
}

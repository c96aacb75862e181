/*
 * Implements UserCenterCallback on top of a UserCenterView. showFragment asks the user-center
 * service for a fragment of the requested type and opens it in the view. shareLocation passes the
 * POI to a MobileLocationSyncHelper. The helper reaches the UI only through the FragmentHost
 * adapter built in the constructor, whose methods each forward to the view.
 */
package user.center.ui;

import android.os.Bundle;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;

import app.zenmevio.MobileLocationSyncHelper;

public class UserCenterPresenter implements UserCenterCallback {

    public final MobileLocationSyncHelper fragmentNavigator;
    public final UserCenterView view;

    public UserCenterPresenter(UserCenterView view) {
        this.view = view;
        fragmentNavigator = new MobileLocationSyncHelper(new MobileLocationSyncHelper.FragmentHost() {
            @Override
            public void showLoading(int resId) {
                // Resolves the string through the view's current fragment, so a current fragment
                // must exist when loading is shown.
                view.showLoading(view.getCurrentFragment().getString(resId));
            }

            @Override
            public void hideLoading() {
                view.hideLoading();
            }

            @Override
            public BaseNewFragment getFragmentByTag(String tag) {
                return view.getFragmentByTag(tag);
            }

            @Override
            public void popBackViewToTag(String tag) {
                view.popBackViewToTag(tag);
            }

            @Override
            public void showToast(String message) {
                view.showToast(message);
            }

            @Override
            public void openFragment(String fragment, Bundle bundle) {
                view.openFragment(fragment, bundle);
            }
        });
    }

    @Override
    public void showFragment(UserCenterConstant.FragmentType fragmentType) {
        Bundle bundle = new Bundle();
        // Every fragment type receives the same fixed source entry in its arguments.
        bundle.putString("wechat_link_from", "from_unbind_notice");
        BaseNewFragment fragment = ServiceManager.getInstance().getUserCenterService().getFragment(fragmentType, bundle);
        view.openFragment(fragment);
    }

    @Override
    public void shareLocation(LocationSharePoiInfo poi) {
        fragmentNavigator.onAutoCalculateRoute(poi);
    }
}

/*
 * Callback for opening a user-center fragment by type and for sharing a location POI.
 */
package user.center.ui;

import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.LocationSharePoiInfo;

public interface UserCenterCallback {
    void showFragment(UserCenterConstant.FragmentType fragmentType);
    void shareLocation(LocationSharePoiInfo poi);
}

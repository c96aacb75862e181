/*
 * Supplies AppUserInfo on demand; init(Context) passes the current test switch.
 */
package com.tencent.tsdm.longlink;

import com.tencent.tsdm.common.AppUserInfo;

public interface AppUserInfoProvider {
    AppUserInfo provide(boolean testSwitch);
}

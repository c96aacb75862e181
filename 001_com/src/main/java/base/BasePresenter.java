package base;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.wecarnavi.sdk.bean.SdkError;
import com.tencent.wecarnavi.sdk.bean.SdkErrorCodes;

/**
 * Base of the SDK presenters: holds the main view they act on once it is set.
 */
public class BasePresenter {
    public MainNaviViewApi mMainView;

    public void setMainView(MainNaviViewApi mainView) {
        mMainView = mainView;
    }

    public SdkError getMainViewNotSetError() {
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_INIT_ERROR, "mainView is not set");
    }

    public SdkError getMainViewNullError() {
        return new SdkError(SdkErrorCodes.ERR_NAVI_APP_NOT_RUNNING, "mainView is null");
    }
}

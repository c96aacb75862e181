package com.tencent.naviusercenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.usercenter.IUserCenterService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The user center as the application registers it: the strong login tip is offered to a
 * logged-out user until it has been shown once.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterServiceTest {

    @Test
    public void strongLoginTipIsOfferedUntilShown() {
        RuntimeEnvironment.getApplication();
        IUserCenterService service = ServiceManager.getInstance().getUserCenterService();
        service.setUserLoginStrongTipsDialogFragmentPoppedUpStatus(false);
        assertTrue(service.needPopUserLoginStrongTips());

        service.setUserLoginStrongTipsDialogFragmentPoppedUpStatus(true);

        assertFalse(service.needPopUserLoginStrongTips());
    }
}

package parking;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navicommon.base.account.UserAccountInfo;
import com.tencent.tsdm.usercenter.loginconstansts.UserAuth;
import com.tencent.wecarnavi.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import userassets.UserLoginRepository;

/**
 * The parking-spot report: the main screen starts it with its model, and a login on the main
 * screen (the presenter's account-status handler) starts its location and gear listeners.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ParkSpotReportManagerTest {

    @Test
    public void mainScreenStartsTheReportAndALoginStartsItsListeners() throws Exception {
        StartApp.launch();
        ParkSpotReportManager manager = ParkSpotReportManager.getInstance();
        // Started with the main screen: the model the upload result is read from is set.
        assertSame(ParkSpotReportModel.getInstance(), manager.reportModel);
        // Nobody is logged in yet, so nothing listens.
        assertFalse(manager.listenerRegistered);

        UserAccountInfo account = new UserAccountInfo();
        account.userId = 7;
        account.authInfo = new UserAuth();
        UserLoginRepository.getInstance().cacheUserInfo(account);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(manager.listenerRegistered);
        assertNotNull(manager.reportModel);
    }
}

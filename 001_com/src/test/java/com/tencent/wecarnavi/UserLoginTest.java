package com.tencent.wecarnavi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.main.MainUIActivity;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.login.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import userassets.UserLoginRepository;

/**
 * Sign-in from the user centre, answered by the user centre's sign-in stand-in
 * (EngineUserCenterShadows): after the agreement, the login page shows the sign-in QR code, which
 * with no phone here to scan it waits until it expires, then shows its retry, which brings a new
 * code; the WeChat QR shows its network error with its retry. The user stays signed out. Windows
 * go to target/journey/login-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class UserLoginTest {

    /** The app's clock and worker threads go on for about this long (the code's expiry is real time). */
    private static void idle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void assertShown(MainUIActivity main, String step, View... views) {
        for (View view : views) {
            assertTrue(step + ": " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        assertTrue(StartApp.writePng(main.getWindow().getDecorView(), new File("target/journey/" + step + ".png")));
    }

    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loginQrCodeWaitsExpiresAndRetries() throws Exception {
        // A sign-in code lives 3 s here (the stand-in's setting), so that it expires in the test.
        System.setProperty("usercenter.qrcode.seconds", "3");
        MainUIActivity main = (MainUIActivity) StartApp.launch();
        main.findViewById(com.tencent.navibiz.R.id.cl_user_info).performClick();
        idle(1000);

        // 登录 asks to agree to the policies first; 同意 opens the login page.
        TextView login = main.findViewById(R.id.tv_login);
        assertEquals("登录", login.getText().toString());
        assertShown(main, "login-user-centre", login);
        login.performClick();
        idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_left).performClick();
        idle(1000);
        assertTrue(String.valueOf(main.getCurrentFragment()), main.getCurrentFragment() instanceof LoginFragment);

        // The code is shown, no spinner turns and no retry is offered while it waits.
        ImageView code = main.findViewById(R.id.iv_qrcode_default);
        assertNotNull(code.getDrawable());
        assertEquals(View.GONE, main.findViewById(R.id.iv_arrow_default).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.fl_retry_default).getVisibility());
        assertShown(main, "login-qr", code, main.findViewById(R.id.tv_switch_wx_login_qr));

        // Unscanned, it expires: the page says so and offers its retry, which brings a new code.
        idle(4000);
        View retry = main.findViewById(R.id.fl_retry_default);
        assertShown(main, "login-qr-expired", retry, main.findViewById(R.id.tv_qr_retry_default));
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "二维码已过期"));
        retry.performClick();
        idle(1000);
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(255, code.getImageAlpha());

        // The WeChat QR: with no network here, its page shows the network error and its retry.
        main.findViewById(R.id.tv_switch_wx_login_qr).performClick();
        idle(3000);
        TextView wxRetry = main.findViewById(R.id.tv_qr_retry);
        assertShown(main, "login-wx", main.findViewById(R.id.fl_retry), wxRetry);
        assertEquals("请点击重新加载", wxRetry.getText().toString());
        assertNotNull(withText(ShadowToast.getLatestToast().getView(), "当前网络不可用，请稍后再试"));
        assertNull(UserLoginRepository.getInstance().getUserAccountInfo());
    }
}

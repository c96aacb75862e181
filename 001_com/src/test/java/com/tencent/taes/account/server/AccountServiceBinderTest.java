package com.tencent.taes.account.server;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Binder;
import android.os.IBinder;

import com.tencent.map.extraordinarymap.utils.ContextHolder;
import com.tencent.taes.account.AccountManager;
import com.tencent.taes.remote.api.account.listener.IAccountEventListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A client registered through the account service's binder hears the account events: when the
 * phone scans the login QR code (the push event the synchronizer hands to AccountManager) the
 * client gets code 30.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountServiceBinderTest {

    @Test
    public void registeredClientHearsQrCodeScan() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextHolder.setContext(app);
        // the speech SDK the binder registers with reads the app's signing certificate
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.signatures = new Signature[] {new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(info);
        final BlockingQueue<Integer> codes = new ArrayBlockingQueue<>(10);
        final IBinder clientBinder = new Binder();
        AccountServiceBinder binder = new AccountServiceBinder();
        binder.registerClient("com.test.client", null, new IAccountEventListener() {
            @Override
            public void onEventReceiver(int code, String newResult, String oldResult) {
                codes.add(code);
            }

            @Override
            public IBinder asBinder() {
                return clientBinder;
            }
        });

        AccountManager.getInstance().onCodeScan();
        assertEquals(Integer.valueOf(30), codes.poll(10, TimeUnit.SECONDS));
    }
}

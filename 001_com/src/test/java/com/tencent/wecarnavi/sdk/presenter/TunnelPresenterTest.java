package com.tencent.wecarnavi.sdk.presenter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.map.navigation.guidance.data.OverSpeedInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The speed updates the guidance sends to NaviSdkManager's presenter, whose overspeed flag goes
 * out to the dashboard: the car is over the limit only when a limit is known and exceeded.
 */
@RunWith(RobolectricTestRunner.class)
public class TunnelPresenterTest {

    static OverSpeedInfo speed(int kmph) {
        OverSpeedInfo info = new OverSpeedInfo();
        info.speedKmph = kmph;
        return info;
    }

    @Test
    public void speedWithoutAKnownLimitIsNotOverspeed() {
        TunnelPresenter presenter = new TunnelPresenter();
        // No guidance info has given a limit yet.
        presenter.onOverSpeed(speed(60));
        assertFalse(presenter.isOverSpeed());

        presenter.speedLimitKmph = 50;
        presenter.onOverSpeed(speed(60));
        assertTrue(presenter.isOverSpeed());
    }
}

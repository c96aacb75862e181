/*
 * Parses one JSON position record into a PosPoint through HighFreqLocInfo.parsePosPoint. It checks
 * that "spd" lands in the speed and "disSpd" in the display speed, with no mixing.
 */
package c.t.m.location;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.tencent.pangu.mapbase.common.PosPoint;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A position point of the high-frequency fix keeps its real speed and its display speed apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HighFreqLocInfoTest {

    @Test
    public void positionPointKeepsSpeedAndDisplaySpeed() throws Exception {
        // The two speeds differ on purpose (16.5 and 60), so a swap or a copy of one into the
        // other would fail an assertion.
        JSONObject json = new JSONObject("{\"srcTy\":1,\"alt\":40.5,\"ts\":1700000000000,\"cour\":90,"
                + "\"acc\":3,\"spd\":16.5,\"disSpd\":60,\"acceleration\":0.2,\"spdA\":1,"
                + "\"gcjPos\":{\"lat\":39.9,\"lng\":116.4},\"cmPos\":{\"x\":1200,\"y\":3400}}");
        PosPoint point = new PosPoint();

        new HighFreqLocInfo().parsePosPoint(point, json);

        // A delta of 0 is exact, which holds because 16.5 and 60 are exactly representable as
        // floats.
        assertEquals(16.5f, point.getSpeed(), 0f);
        assertEquals(60f, point.getDisplaySpeed(), 0f);
    }
}

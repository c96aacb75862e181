/*
 * Tests UserReportManager with a hand-made report service that keeps only the last report and its
 * callback, so the test can answer as the engine whenever it chooses. Callbacks are Panel objects
 * that log what they hear as strings. The first test writes the service and initialized fields
 * directly, registers and unregisters panels, then fires the stored callback. The second test
 * leaves the service null to follow the error path.
 */
package parking.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.navibiz.navi.recommendation.UserReportErrEnum;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.pangu.userreport.IMileageReportCallback;
import com.tencent.pangu.userreport.IParkInfoCallback;
import com.tencent.pangu.userreport.MileageReportParam;
import com.tencent.pangu.userreport.ParkInfoPushParam;
import com.tencent.tsdm.userreport.UserReportService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The park panel (ParkRecommendPresenter) reports whether a car park is open through this
 * manager; the engine's answer, or the reason no report could be sent, reaches every panel that
 * registered for it.
 */
@RunWith(RobolectricTestRunner.class)
public class UserReportManagerTest {
    /** The app's start binds the speech IPC service; the host answers with a null binder. */
    @Before
    public void settleStart() {
        // If the first drain stops with a NullPointerException, a second drain runs the tasks
        // still queued; any exception there fails the setup.
        try {
            shadowOf(Looper.getMainLooper()).idle();
        } catch (NullPointerException nullBinderOfTheHost) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The engine's report service: it keeps the report and the callback it is answered on. */
    static class Engine implements UserReportService {
        ParkInfoPushParam sent;
        IParkInfoCallback answer;

        /**
         * The test-environment switch, mileage reports and destroy are left empty, because only
         * parking reports are observed here.
         */
        public void setTestEnvironment(boolean enabled, String url) {
        }

        public void reportParkingInfo(ParkInfoPushParam param, IParkInfoCallback callback) {
            // Each call overwrites the stored report and callback, so only the most recent report
            // can be answered.
            sent = param;
            answer = callback;
        }

        public void reportMileage(MileageReportParam param, IMileageReportCallback callback) {
        }

        public void destroy() {
        }
    }

    static class Panel extends ParkInfoFailureCallback {
        final List<String> heard = new ArrayList<>();

        /**
         * Errors and results go into the same list, so one equality check shows both how many
         * things a panel heard and in which form.
         */
        public void onReportError(UserReportErrEnum error) {
            heard.add(error.name());
        }

        public void onParkInfoResult(ReturnMessage result, String msg) {
            // Results are logged as errorCode:msg; for example, code 0 with the message below
            // becomes "0:感谢上报".
            heard.add(result.errorCode + ":" + msg);
        }
    }

    @Test
    public void reportReachesTheEngineAndItsAnswerEveryRegisteredPanel() {
        UserReportManager manager = new UserReportManager();
        Engine engine = new Engine();
        manager.service = engine;
        manager.initialized = true;
        Panel panel = new Panel();
        Panel closedPanel = new Panel();
        manager.registerCallback(panel);
        // The panel is registered twice, yet the check below expects one entry after one answer,
        // so a repeated registration must not lead to a second delivery.
        manager.registerCallback(panel);
        manager.registerCallback(closedPanel);
        // An unregistered panel must hear nothing from later answers.
        manager.unregisterCallback(closedPanel);

        ParkInfoPushParam report = new ParkInfoPushParam();
        report.setPoiId("park-1");
        report.setStatusCode("2");
        manager.reportParkInfo(report);
        assertEquals("park-1", engine.sent.getPoiId());

        // Answering on the callback that was handed to reportParkingInfo plays the engine's reply.
        engine.answer.onParkInfoResult(new ReturnMessage(0, "ok"), "感谢上报");
        assertEquals(List.of("0:感谢上报"), panel.heard);
        assertTrue(closedPanel.heard.isEmpty());
    }

    @Test
    public void withoutTheEngineServiceEveryPanelHearsTheInitError() {
        UserReportManager manager = new UserReportManager();
        manager.service = null;
        Panel panel = new Panel();
        manager.registerCallback(panel);
        // With no service, the report is not sent and the registered panel hears INIT_ERROR
        // instead; initialized keeps its default here.
        manager.reportParkInfo(new ParkInfoPushParam());
        assertEquals(List.of("INIT_ERROR"), panel.heard);
    }
}

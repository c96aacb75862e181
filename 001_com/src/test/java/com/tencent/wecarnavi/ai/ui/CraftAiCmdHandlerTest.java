/*
 * Builds a one-day travel plan with an empty place list, puts it in a session, and passes a
 * "trip"/"start_trip" command to CraftAiCmdHandler through a Callback2 that records what the
 * handler reports. Errors and requested route destinations go into two lists that are checked
 * right after handle returns, with no looper step in between, so the test expects the handler to
 * report before it returns.
 */
package com.tencent.wecarnavi.ai.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.pangu.searchbiz.CommonPoiInfo;
import com.tencent.tsdm.ai.bean.commonData.AiTrip;
import com.tencent.tsdm.ai.bean.commonData.CraftAiCmdOperationData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.ArrayList;
import java.util.List;

import chat.DayPlanMessage;
import chat.MessageWrapper;

/**
 * "start_trip" on a travel plan whose day has no places yet: the command is answered with the
 * "not understood" prompt, and no route is started.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CraftAiCmdHandlerTest {

    @Test
    public void startTripOnADayWithoutPlacesReportsAnError() {
        AiTrip day = new AiTrip();
        day.dayIndex = 1;
        // The place list is empty but not null, and this day is the only entry in the plan's trip
        // list.
        day.pois = new ArrayList<>();
        DayPlanMessage plan = new DayPlanMessage();
        plan.getGuideData().trip.add(day);
        // getCurrentSession returns this wrapper, so the plan added here is the only item the
        // handler can find.
        MessageWrapper session = new MessageWrapper();
        session.items.add(plan);

        List<String> errors = new ArrayList<>();
        List<CommonPoiInfo> routedTo = new ArrayList<>();
        CraftAiCmdHandler handler = new CraftAiCmdHandler(new CraftAiCmdHandler.Callback2() {
            @Override
            public MessageWrapper getCurrentSession() {
                return session;
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(String errorMsg) {
                // Each error message is collected so that it can be counted; exactly one is
                // expected.
                errors.add(errorMsg);
            }

            @Override
            public void onUnknownIntent(CraftAiCmdOperationData operationData) {
            }

            // startNavi and selectRoute return false, and onSuccess and onUnknownIntent do
            // nothing, so only onError and startPoiRoute leave a trace.
            @Override
            public boolean startNavi() {
                return false;
            }

            @Override
            public boolean selectRoute(String routeId) {
                return false;
            }

            @Override
            public void startPoiRoute(CommonPoiInfo toPoi, ArrayList<CommonPoiInfo> viaPois, Object scenesTYPE) {
                // Any destination recorded here would mean a route was started; the list must stay
                // empty.
                routedTo.add(toPoi);
            }
        });

        CraftAiCmdOperationData command = new CraftAiCmdOperationData();
        command.domain = "trip";
        command.intent = "start_trip";
        handler.handle(command);

        assertEquals(1, errors.size());
        assertTrue(routedTo.isEmpty());
    }
}

/*
 * Static relay that forwards navigation start and stop reports to the tracking service most
 * recently set, and does nothing while none is set. Each call reads the volatile field once into a
 * local, so a concurrent setService(null) cannot trigger a null call.
 */
package app.model;

import com.tencent.tsdm.report.IEventTrackingService;

public final class NaviEventReporter {
    public static volatile IEventTrackingService service;

    public static void startNaviReport() {
        IEventTrackingService current = service;
        if (current != null) {
            current.reportStartNaviEvent();
        }
    }

    public static void stopNaviReport() {
        IEventTrackingService current = service;
        if (current != null) {
            current.reportStopNaviEvent();
        }
    }

    public static void setService(final IEventTrackingService trackingService) {
        service = trackingService;
    }
}

/*
 * Forwards location guidance calls to the LocationService, looked up again from the TSDM singleton
 * on each call. The methods taking Object check the runtime type first, so a null or an argument
 * of any other type is dropped silently without a log line.
 */
package app.diagnostics;

import com.tencent.map.geolocation.LongConnUpstreamListener;
import com.tencent.pangu.mapbase.common.guidance.GuideAreaCenterLineData;
import com.tencent.pangu.mapbase.common.guidance.GuideLineInfo;
import com.tencent.tsdm.ILogger;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.location.LocationService;
import com.tencent.tsdm.virtualbus.delegate.LocationDelegate;

/**
 * 位置数据代理实现
 * 功能：将 TSDM 的调用转发到 LocationService
 */
public class LocationDelegateImpl implements LocationDelegate {
    /**
     * Used only for trace lines; each forwarding decision depends on the arguments alone.
     */
    private final ILogger logger;

    /**
     * 构造函数
     *
     * @param logger 日志接口
     */
    public LocationDelegateImpl(ILogger logger) {
        this.logger = logger;
    }

    @Override
    public void setGuideArea(Object centerLineData) {
        if (centerLineData == null) {
            return;
        }

        if (centerLineData instanceof GuideAreaCenterLineData) {
            logger.i("TsdmLocDelegate", "setGuideArea");
            GuideAreaCenterLineData guideData = (GuideAreaCenterLineData) centerLineData;
            // Only a status of 0 is forwarded; any other status is logged as an error and dropped.
            if (guideData.status == 0) {
                TSDM.getInstance().getService(LocationService.class).setGuideArea(guideData);
            } else {
                logger.e("TsdmLocDelegate", "centerLineData is null");
            }
        }
    }

    @Override
    public void exitGuideArea() {
        logger.i("TsdmLocDelegate", "exitGuideArea");
        // Forwarded without checks, so it reaches the service even if no guide area was set.
        TSDM.getInstance().getService(LocationService.class).exitGuideArea();
    }

    @Override
    public void setGuideLineInfo(Object guideLineInfoList) {
        if (guideLineInfoList == null) {
            return;
        }

        // Unlike setGuideArea, no status field is checked before forwarding.
        if (guideLineInfoList instanceof GuideLineInfo) {
            logger.i("TsdmLocDelegate", "setGuideLineInfo");
            GuideLineInfo guideInfoList = (GuideLineInfo) guideLineInfoList;
            TSDM.getInstance().getService(LocationService.class).setGuideLineInfo(guideInfoList);

        }
    }

    @Override
    public void setLongConnUpstreamListener(Object upstreamListener) {
        if (upstreamListener == null) {
            return;
        }

        // Registration and removal both go straight to the service; this class keeps no reference
        // to the listener.
        if (upstreamListener instanceof LongConnUpstreamListener) {
            logger.i("TsdmLocDelegate", "setLongConnUpstreamListener");

            LongConnUpstreamListener connUpstreamListener = (LongConnUpstreamListener) upstreamListener;
            TSDM.getInstance().getService(LocationService.class).setLongConnUpstreamListener(connUpstreamListener);
        }
    }


    @Override
    public void removeLongConnUpstreamListener(Object upstreamListener) {
        if (upstreamListener == null) {
            return;
        }

        if (upstreamListener instanceof LongConnUpstreamListener) {
            logger.i("TsdmLocDelegate", "removeLongConnUpstreamListener");

            // 调用 removeLongConnUpstreamListener 方法
            LongConnUpstreamListener connUpstreamListener = (LongConnUpstreamListener) upstreamListener;
            TSDM.getInstance().getService(LocationService.class).removeLongConnUpstreamListener(connUpstreamListener);
        }
    }

    @Override
    public void setNaviType(int naviType) {
        logger.i("TsdmLocDelegate", "setNaviType");
        // The value is passed through without a range check.
        TSDM.getInstance().getService(LocationService.class).setNaviType(naviType);
    }
}

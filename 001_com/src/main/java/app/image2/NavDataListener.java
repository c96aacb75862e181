package app.image2;

import com.tencent.navicommon.service.adapter.bean.GsvSignal;
import com.tencent.navicommon.service.adapter.bean.LocationSignal;

/**
 * 导航相关数据监听
 */

public interface NavDataListener {
    /**
     * 导航GSV数据监听
     *
     * @param gsvSignal GSV数据
     */
    void onGsvChanged(GsvSignal gsvSignal);

    /**
     * NMEA数据变化
     *
     * @param data:NMEA data
     */
    void onNmeaMsgChanged(String data);

    /**
     * 位置信息监听
     */
    void onLocationChanged(LocationSignal locationSignal);
}

package com.tencent.niolocationsignal;

import com.tencent.niolocationsignal.adc.ADCInfoBase;
import com.tencent.niolocationsignal.global.EsdInfoBase;
import com.tencent.niolocationsignal.sa.SAInfoBase;

/**
 * 精定位位置更新监听器
 */
public interface ILocationListener {

    /**
     * SA
     * @param provider 当前provider
     * @param locationData 定位信息
     * @return true：定位信号可以正常派发; false：定位信号被抑制无法继续派发
     */
    default boolean onLocationChanged(final String provider, final SAInfoBase locationData) {
        // Returning false means the dispatch was suppressed, so the caller does not advance its SA
        // throttle timestamp.
        return true;
    }

    /**
     * ADC
     * @param provider 当前provider
     * @param locationData 定位信息
     * @return true：定位信号可以正常派发; false：定位信号被抑制无法继续派发
     */
    default boolean onLocationChanged(final String provider, final ADCInfoBase locationData) {
        return true;
    }

    /**
     * ESD
     * @param provider 当前provider
     * @param locationData 定位信息
     * @return 返回值不影响派发
     */
    default boolean onLocationChanged(final String provider, final EsdInfoBase locationData) {
        // The result of this overload is ignored by the caller.
        return true;
    }

}

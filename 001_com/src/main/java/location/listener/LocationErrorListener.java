/*
 * Callback receiving a location error together with its location data, integer code and message.
 */
package location.listener;

import location3.LocData;

/**
 * 定位错误监听
 */
public interface LocationErrorListener {

    void onError(LocData location, int locationErrorCode, String errMessage);
}

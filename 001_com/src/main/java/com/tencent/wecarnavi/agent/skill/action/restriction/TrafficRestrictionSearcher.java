/*
 * Builds the restriction query URL from a date and either a city name or the current position,
 * then hands it to a new TrafficRestrictionRequest along with the caller's feedback sink.
 */
package com.tencent.wecarnavi.agent.skill.action.restriction;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.listener.ITTSFeedback;
import com.tencent.wecarnavi.navisdk.api.location.TNGeoLocationManager;
import com.tencent.wecarnavi.navisdk.api.location.GeoLocation;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

/*
 * 拼接请求的url
 */
public class TrafficRestrictionSearcher {
    private static final String TAG = TrafficRestrictionSearcher.class.getSimpleName();

    private static final String URL = "http://navigation-api.example?qt=limitplate&wecar_id=testID";

    // date 格式 2017-10-12
    public void search(String actualDate, String date, String cityName, ITTSFeedback feedback) {

        String url = "";
        // An empty date returns before any request is made, so nothing is spoken in that case.
        if (!TextUtils.isEmpty(date)) {
            // Dashes are removed so that the time parameter carries only the digits of the date.
            url = URL + "&time=" + date.replace("-","");
            if (!TextUtils.isEmpty(cityName)) {
                url += "&cityname=" + cityName;
            } else {
                GeoLocation location = TNGeoLocationManager.getInstance().getCurLocation();
                // With neither a city nor a known location, the URL carries only the time
                // parameter.
                if (location != null) {
                    url += "&loc=" + location.latitude + "," + location.longitude;
                }
            }
        } else {
            return;
        }

        LogUtils2.debug("Agent", "url = " + url);

        TrafficRestrictionRequest request = new TrafficRestrictionRequest();
        request.setTtsFeedback(feedback);
        // date drives the range check inside request; actualDate is only the wording spoken back.
        request.request(url, cityName, date, actualDate);
    }
}

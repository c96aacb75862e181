/*
 * Integer codes for skybox styles. 0 is automatic, 1 to 10 are fixed time-of-day and weather
 * skies, and 11 to 17 are the dynamic weather variants.
 */
package com.tencent.navicommon.service.adapter.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention keeps the annotation out of compiled classes, and only the int constants
 * remain.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SkyboxMode {
    int SKYBOX_AUTO = 0;
    int SKYBOX_DAWN = 1;
    int SKYBOX_MORNING = 2;
    int SKYBOX_DAY = 3;
    int SKYBOX_SUNSET = 4;
    int SKYBOX_DUSK = 5;
    int SKYBOX_NIGHT = 6;
    int SKYBOX_RAIN = 7;
    int SKYBOX_SNOW = 8;
    int SKYBOX_RAIN_NIGHT = 9;
    int SKYBOX_SNOW_NIGHT = 10;
    int SKYBOX_DYNAMIC_SUNNY = 11;
    int SKYBOX_DYNAMIC_CLOUDY = 12;
    int SKYBOX_DYNAMIC_OVERCAST = 13;
    int SKYBOX_DYNAMIC_RAIN = 14;
    int SKYBOX_DYNAMIC_SNOW = 15;
    int SKYBOX_DYNAMIC_FOG = 16;
    int SKYBOX_DYNAMIC_SANDSTORM = 17;
}

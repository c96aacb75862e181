/*
 * Encodes a city's name, adcode and pinyin as a JCE struct under tags 0 to 2. writeTo and readFrom
 * use the same tags, and toString formats the three fields for logs.
 */
package com.tencent.wecarnavi.navisdk.api.settings.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CityInfo extends JceStruct {

    /** 城市名 */
    public String cityName = "";

    /** 城市的adcode */
    public String adCode = "";

    /** 城市的拼音 */
    public String pinyin = "";

    public CityInfo() {
    }

    public CityInfo(String cityName, String adCode, String pinyin) {
        this.cityName = cityName;
        this.adCode = adCode;
        this.pinyin = pinyin;
    }

    public void writeTo(JceOutputStream os) {
        if (cityName != null) {
            os.write(cityName, 0);
        }
        // adCode is written without a null check, while name and pinyin are skipped when null.
        os.write(adCode, 1);
        if (pinyin != null) {
            os.write(pinyin, 2);
        }
    }

    /**
     * Tags 0 and 1 are read as required, so the stream rejects data that lacks the name or the
     * adcode. Pinyin is optional.
     */
    public void readFrom(JceInputStream is) {
        cityName = is.readString(0, true);
        adCode = is.readString(1, true);
        pinyin = is.readString(2, false);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("CityInfo$");
        // The hash code is included so that separate instances with equal fields can still be told
        // apart in log output.
        builder.append(this.hashCode());
        builder.append("[");
        builder.append("cityName=");
        builder.append(cityName).append(", ");
        builder.append("adCode=");
        builder.append(adCode).append(", ");
        builder.append("pinyin=");
        builder.append(pinyin);
        builder.append("]");
        return builder.toString();
    }
}

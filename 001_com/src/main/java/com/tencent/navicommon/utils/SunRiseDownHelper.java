/*
 * Computes today's sunrise and sunset, as hour and minute, for a latitude and longitude given in
 * degrees. calulatetm turns the device's calendar date into a day number with fNday, gets the
 * sun's longitudes from fNsun and derives the declination and equation of time from them. It asks
 * hourAngle for half the day arc in hours, places rise and set that far before and after noon, and
 * splits each with showhrmn. The result holder SunRiseDownHM is filled only by calulatetm.
 */
package com.tencent.navicommon.utils;

import java.util.Calendar;

public class SunRiseDownHelper { //计算日出，日落
    private static final double PI = 3.1415926535897932384626433832795;
    private static final double RADS = PI / 180.0;
    private static final double TPI = 2 * PI;
    private static final double SUNDIA = 0.53;
    private static final double AirRefr = 34.0 / 60.0; //蒙气差
    // days since J2000 for the given date and hour
    private static  double fNday(int y, int m, int d, float h)
    {
        long luku = - 7 * (y + (m + 9)/12)/4 + 275*m/9 + d;
        // type casting necessary on PC DOS and TClx 2.1 to avoid overflow
        luku+= (long)y*367;
        return (double)luku - 730531.5 + h/24.0;
    }
    //给定一个角度，返回一个0到2*pi之间对应的角度值。这个角度其实已经大于2*pi了。所以做取余操作
    private static  double fNrange(double x) { //归一化弧度
        // Keeps only the fractional turns; for x = -1, b is about -0.159 and truncates to 0, so a
        // stays -1 and becomes TPI - 1, about 5.283.
        double b = x / TPI;
        double a = TPI * (b - (long)(b));
        if(a < 0){
            a = TPI +a;
        }
        return a;
    }
    // returns {ecliptic longitude of the sun, mean longitude}:
    // L + 0.03342*sin(g) + 0.00035*sin(2g)
    private static double[] fNsun(double d){
        double L = fNrange(0.017202792393721557 * d + 4.894967873435816);
        double g = fNrange(d * 0.017201970343643867 + 6.240040768070287);
        final double g2 = g * 2.0;
        // The result is normalised again because the corrections can push L past a full turn.
        double lambda = fNrange(Math.sin(g) * 0.03342305517569141 + L + Math.sin(g2) * 0.00034906585039886593);
        return new double[]{lambda,L};
    }
    // half the day arc in radians, corrected for sun size and refraction
    private static double hourAngle(double lat, double sundec)
    {
        double v;
        v=Math.tan(sundec + (lat < 0.0
                ? -0.014515321612419507
                : 0.014515321612419507))
                * Math.tan(RADS*lat);

        // Values just under 1 are clamped so asin stays defined near polar day.
        v = v>0.99999 ? 1.0 : v;
        return Math.asin(v) + 0.5*PI;	// 90 astetta
    }
    //只需要经度和纬度就行了。返回这个地点当天的日出和日落时间。这里是默认本地时为北京时间的。
    public static SunRiseDownHM calulatetm(double flatitude, double flongitude)
    {
        //日升(Riset),日落(Downset)
        SunRiseDownHM sunRiseDownHM = new SunRiseDownHM();
        double lambda,diurnalarc;
        double dtRiset, dtDownset;
        Calendar instance = Calendar.getInstance();
        int year = instance.get(Calendar.YEAR);
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DATE);
        double longitude = flongitude;
        double latitude = flatitude;
        // kj is the longitude in hours, and jd is the whole-hour zone after truncation; 116.4°
        // east gives kj 7.76 and jd 8.
        double kj = longitude/15.0;
        int jd = (int)((kj + 1));
        // calendar date to day number
        double d = fNday(year, month, day, 12);

        double[] sunParms = fNsun(d);
        double longitude1,v;

        // obliquity of the ecliptic
        latitude    = 0.40908772337495086626770886335191 + (- 6.9813170079773180118056053999811E-9) * d;

        // This is the sun's right ascension and the next value is its declination, both in
        // radians.
        longitude1 = Math.atan2(Math.cos(latitude) * Math.sin(sunParms[0]), Math.cos(sunParms[0]));

        lambda = Math.asin(Math.sin(latitude) * Math.sin(sunParms[0]));

        v = sunParms[1] - longitude1;

        // Adding a full turn keeps the mean-minus-right-ascension difference on the side the
        // equation-of-time formula expects.
        if(sunParms[1]<PI)
            v+=TPI;

        // equation of time in minutes
        double equationoftime = (1.0 - v/TPI) * 1440.0;

        diurnalarc = hourAngle(flatitude,lambda) * 24.0/TPI; // 24/(2*pi) ~= 360/(15*2*pi)

        dtRiset   = 12.0 - diurnalarc + jd - kj + equationoftime / 60.0;
        dtDownset = diurnalarc + 12.0 + jd - kj + equationoftime / 60.0;
        if(dtRiset > 24){//防止次日情况
            dtRiset = dtRiset - 24.0;
        }
        if(dtDownset > 24){//防止次日情况
            dtDownset = dtDownset - 24.0;
        }

        //得出的时间需要对应到本地时
        int[] a = showhrmn(dtRiset,8-jd);
        sunRiseDownHM.riseHour = a[0];
        sunRiseDownHM.riseMin = a[1];
        int[] b = showhrmn(dtDownset,8-jd);
        sunRiseDownHM.downHour = b[0];
        sunRiseDownHM.downMin = b[1];
        return sunRiseDownHM;

    }
    //通过 小时数对应 时区转化为时分。
    private static int[] showhrmn(double flt0, int jdt) {


        int i = (int) (flt0);
        // For 6.75 hours, i is 6 and the minutes come to 45, truncated rather than rounded.
        double jd = (flt0-i) * 60;

        i = i+jdt;
        int j = (int)jd;
        return new int[]{i, j};
    };
    public static class SunRiseDownHM{
        private Integer riseHour;
        private Integer riseMin;
        private Integer downHour;
        private Integer downMin;

        /**
         * The getters unbox the Integer fields, so they are only usable after calulatetm has set
         * them.
         */
        public int getDownHour() {
            return downHour;
        }

        public int getDownMin() {
            return downMin;
        }

        public int getRiseHour() {
            return riseHour;
        }

        public int getRiseMin() {
            return riseMin;
        }
    }
}

/*
 * Static setters and getters each pass an index selecting a row of VALUES. Column 0 of that row is
 * the system property key and column 1 the default returned when the property is unset. Nothing is
 * cached: each getter reads the property again, and each setter writes it directly. The index
 * constants must stay in the same order as the rows.
 */
package nio.os;

import android.os.SystemProperties;

/**
 * 接口域名及应用域名设置/读取接口
 *
 * 每个域名对应一个系统属性，未设置时使用默认值。
 */
public class URLHost {

    private static final String TAG = "URLHost";

    /**
     * Each constant is the position of its row in VALUES. For example, MEDIA_HOST_PROPERTY is 4
     * and selects the fifth row; reordering rows without renumbering would read and write the
     * wrong key.
     */
    private static final int COMMON_HOST_PROPERTY          = 0;
    private static final int WEATHER_HOST_PROPERTY         = 1;
    private static final int ACCOUNT_HOST_PROPERTY         = 2;
    private static final int DTAT_REPORT_HOST_PROPERTY     = 3;
    private static final int MEDIA_HOST_PROPERTY           = 4;
    private static final int VIDEO_HOST_PROPERTY           = 5;
    private static final int MANUAL_HOST_PROPERTY          = 6;
    private static final int NAVIGATION_HOST_PROPERTY      = 7;
    private static final int APP_STORE_HOST_PROPERTY       = 8;
    private static final int PUSH_API_HOST_PROPERTY        = 9;
    private static final int PUSH_MQTT_HOST_PROPERTY       = 10;
    private static final int NOMI_HOST_PROPERTY            = 11;
    private static final int MYCAR_HOST_PROPERTY           = 12;
    private static final int NOTIFICATION_HOST_PROPERTY    = 13;
    private static final int GALLERY_HOST_PROPERTY         = 14;
    private static final int SHORTCUT_HOST_PROPERTY        = 15;

    /**
     * Each row is {property key, default host}; there are 16 rows, one per index constant from 0
     * to 15.
     */
    private static final String[][] VALUES = {
            {"persist.sys.common_host",           "tsp.example"},
            {"persist.sys.weather_host",          "tsp.example"},
            {"persist.sys.account_host",          "tsp.example"},
            {"persist.sys.data_report_host",      "tsp.example"},
            {"persist.sys.media_host",            "infotainment.example"},
            {"persist.sys.video_host",            "infotainment.example"},
            {"persist.sys.manual_host",           "tsp.example"},
            {"persist.sys.lbs_host",              "lbs.example"},
            {"persist.sys.appstore_host",         "fota-api.example"},
            {"persist.sys.nmp_api_host",          "tsp.example"},
            {"persist.sys.nmp_mqtt_host",         "tsp-nmp.example"},
            {"persist.sys.nomi_host",             "tsp.example"},
            {"persist.sys.my_car_host",           "tsp.example"},
            {"persist.sys.notification_host",     "tsp.example"},
            {"persist.sys.gallery_host",          "media.example"},
            {"persist.sys.shortcut_host",         "tsp.example"}
    };


    public static void setCommonHost(String url)        { setHost(COMMON_HOST_PROPERTY,        url); }

    public static void setWeatherHost(String url)       { setHost(WEATHER_HOST_PROPERTY,       url); }

    public static void setAccountHost(String url)       { setHost(ACCOUNT_HOST_PROPERTY,       url); }

    public static void setDataReportHost(String url)    { setHost(DTAT_REPORT_HOST_PROPERTY,   url); }

    public static void setMediaHost(String url)         { setHost(MEDIA_HOST_PROPERTY,         url); }

    public static void setVideoHost(String url)         { setHost(VIDEO_HOST_PROPERTY,         url); }

    public static void setManualHost(String url)        { setHost(MANUAL_HOST_PROPERTY,        url); }

    public static void setNavigationHost(String url)    { setHost(NAVIGATION_HOST_PROPERTY,    url); }

    public static void setAppStoreHost(String url)      { setHost(APP_STORE_HOST_PROPERTY,     url); }

    public static void setPushAPIHost(String url)       { setHost(PUSH_API_HOST_PROPERTY,      url); }

    public static void setPushMQTTHost(String url)      { setHost(PUSH_MQTT_HOST_PROPERTY,     url); }

    public static void setNomiHost(String url)          { setHost(NOMI_HOST_PROPERTY,          url); }

    public static void setMycarHost(String url)         { setHost(MYCAR_HOST_PROPERTY,         url); }

    public static void setNotificationHost(String url)  { setHost(NOTIFICATION_HOST_PROPERTY,  url); }

    public static void setGalleryHost(String url)       { setHost(GALLERY_HOST_PROPERTY,       url); }

    public static void setShortcutHost(String url)      { setHost(SHORTCUT_HOST_PROPERTY,      url); }


    public static String getCommonHost()        { return getHost(COMMON_HOST_PROPERTY);        }

    public static String getWeatherHost()       { return getHost(WEATHER_HOST_PROPERTY);       }

    public static String getAccountHost()       { return getHost(ACCOUNT_HOST_PROPERTY);       }

    public static String getDataReportHost()    { return getHost(DTAT_REPORT_HOST_PROPERTY);   }

    public static String getMediaHost()         { return getHost(MEDIA_HOST_PROPERTY);         }

    public static String getVideoHost()         { return getHost(VIDEO_HOST_PROPERTY);         }

    public static String getManualHost()        { return getHost(MANUAL_HOST_PROPERTY);        }

    public static String getNavigationHost()    { return getHost(NAVIGATION_HOST_PROPERTY);    }

    public static String getAppStoreHost()      { return getHost(APP_STORE_HOST_PROPERTY);     }

    public static String getPushAPIHost()       { return getHost(PUSH_API_HOST_PROPERTY);      }

    public static String getPushMQTTHost()      { return getHost(PUSH_MQTT_HOST_PROPERTY);      }

    public static String getNomiHost()          { return getHost(NOMI_HOST_PROPERTY);          }

    public static String getMycarHost()         { return getHost(MYCAR_HOST_PROPERTY);         }

    public static String getNotificationHost()  { return getHost(NOTIFICATION_HOST_PROPERTY);  }

    public static String getGalleryHost()       { return getHost(GALLERY_HOST_PROPERTY);       }

    public static String getShortcutHost()      { return getHost(SHORTCUT_HOST_PROPERTY);      }


    private static void setHost(int i, String value) {
        // Writes the property named in column 0; keys under persist. are kept by Android across
        // reboots.
        SystemProperties.set(VALUES[i][0], value);
    }

    private static String getHost(int i) {
        // Reads the column 0 property and returns the column 1 default when that property is
        // unset.
        return SystemProperties.get(VALUES[i][0], VALUES[i][1]);
    }
}

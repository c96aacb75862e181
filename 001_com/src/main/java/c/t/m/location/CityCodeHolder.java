package c.t.m.location;

import android.content.Context;

/**
 * The code of the city the device is in, as the latest location extras gave it; kept while
 * started, dropped on stop.
 */
public class CityCodeHolder {

    public static volatile CityCodeHolder instance;

    public Context context;

    public volatile String cityCode;

    public static CityCodeHolder getInstance() {
        if (instance == null) {
            synchronized (CityCodeHolder.class) {
                if (instance == null) {
                    instance = new CityCodeHolder();
                }
            }
        }
        return instance;
    }

    public synchronized void start(Context context) {
        this.context = context;
    }

    public synchronized void stop() {
        context = null;
        cityCode = null;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }
}

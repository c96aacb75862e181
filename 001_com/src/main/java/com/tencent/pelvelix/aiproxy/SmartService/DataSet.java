/*
 * Holds five optional nested records (holiday, location, weather, user portrait and news) and
 * converts them to and from JCE's tagged binary form. writeTo emits each non-null member under
 * tags 0 through 4. readFrom reads the same tags back as optional, using the static cache_
 * instances as type prototypes, so the tag numbers in the two methods must stay paired. display
 * and displaySimple render the members in that same order for logging.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class DataSet extends JceStruct implements Cloneable{
    /**
     * Prototype instances, built once in the static block and shared by every DataSet; readFrom
     * passes them to the decoder so it knows which struct type to build for each tag.
     */
    static HolidayEntity cache_holiday;
    static POIEntity cache_location;
    static WeatherInfo cache_weatherInfo;
    static UserPortrait cache_userPortrait;
    static NewsDataSet cache_news;
    public HolidayEntity holiday;
    public POIEntity location;
    public WeatherInfo weatherInfo;
    public UserPortrait userPortrait;
    public NewsDataSet news;

    static {
        cache_holiday = new HolidayEntity();
        cache_location = new POIEntity();
        cache_weatherInfo = new WeatherInfo();
        cache_userPortrait = new UserPortrait();
        cache_news = new NewsDataSet();
    }

    /**
     * Every member starts null, so a default instance writes no fields at all.
     */
    public DataSet() {
        this.holiday = null;
        this.location = null;
        this.weatherInfo = null;
        this.userPortrait = null;
        this.news = null;
    }

    public DataSet(HolidayEntity holiday, POIEntity location, WeatherInfo weatherInfo, UserPortrait userPortrait, NewsDataSet news) {
        this.holiday = holiday;
        this.location = location;
        this.weatherInfo = weatherInfo;
        this.userPortrait = userPortrait;
        this.news = news;
    }

    /**
     * Null members are skipped rather than written, which is why readFrom treats every tag as
     * optional; to a reader, a missing tag and a null field look the same.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        HolidayEntity holidayEntity = this.holiday;
        if (holidayEntity != null) {
            jceOutputStream.write(holidayEntity, 0);
        }
        POIEntity poiEntity = this.location;
        if (poiEntity != null) {
            jceOutputStream.write(poiEntity, 1);
        }
        WeatherInfo weatherInfo = this.weatherInfo;
        if (weatherInfo != null) {
            jceOutputStream.write(weatherInfo, 2);
        }
        UserPortrait userPortrait = this.userPortrait;
        if (userPortrait != null) {
            jceOutputStream.write(userPortrait, 3);
        }
        NewsDataSet newsDataSet = this.news;
        if (newsDataSet != null) {
            jceOutputStream.write(newsDataSet, 4);
        }
    }

    /**
     * Each read passes false for the required flag, so an absent tag leaves that member without a
     * value instead of raising a decode error; tags 0 to 4 must match those in writeTo.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.holiday = (HolidayEntity) jceInputStream.read(cache_holiday, 0, false);
        this.location = (POIEntity) jceInputStream.read(cache_location, 1, false);
        this.weatherInfo = (WeatherInfo) jceInputStream.read(cache_weatherInfo, 2, false);
        this.userPortrait = (UserPortrait) jceInputStream.read(cache_userPortrait, 3, false);
        this.news = (NewsDataSet) jceInputStream.read(cache_news, 4, false);
    }

    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display((JceStruct) this.holiday, "holiday");
        jceDisplayer.display((JceStruct) this.location, "location");
        jceDisplayer.display((JceStruct) this.weatherInfo, "weatherInfo");
        jceDisplayer.display((JceStruct) this.userPortrait, "userPortrait");
        jceDisplayer.display((JceStruct) this.news, "news");
    }

    /**
     * Writes the members on one line in declaration order; each true flag appends a separator
     * after its value, and the final false leaves none after news.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple((JceStruct) this.holiday, true);
        jceDisplayer.displaySimple((JceStruct) this.location, true);
        jceDisplayer.displaySimple((JceStruct) this.weatherInfo, true);
        jceDisplayer.displaySimple((JceStruct) this.userPortrait, true);
        jceDisplayer.displaySimple((JceStruct) this.news, false);
    }

    /**
     * Compares the members pairwise through JceUtil, so matching nulls and equal nested records
     * make two instances equal; a non-DataSet argument throws ClassCastException at the cast.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        DataSet dataSet = (DataSet) obj;
        return JceUtil.equals(this.holiday, dataSet.holiday) && JceUtil.equals(this.location, dataSet.location) && JceUtil.equals(this.weatherInfo, dataSet.weatherInfo) && JceUtil.equals(this.userPortrait, dataSet.userPortrait) && JceUtil.equals(this.news, dataSet.news);
    }

    /**
     * Every instance hashes to 0, and each call prints the stack trace of the exception it throws
     * and catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Object.clone copies fields shallowly, so the clone shares its nested records with the
     * original; null is returned only if cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    /**
     * Gives the short module-qualified name, while fullClassName gives the Java package path.
     */
    public String className() {
        return "SmartService.DataSet";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.DataSet";
    }

    public HolidayEntity getHoliday() {
        return this.holiday;
    }

    public POIEntity getLocation() {
        return this.location;
    }

    public NewsDataSet getNews() {
        return this.news;
    }

    public UserPortrait getUserPortrait() {
        return this.userPortrait;
    }

    public WeatherInfo getWeatherInfo() {
        return this.weatherInfo;
    }

    public void setHoliday(HolidayEntity holidayEntity) {
        this.holiday = holidayEntity;
    }

    public void setLocation(POIEntity poiEntity) {
        this.location = poiEntity;
    }

    public void setNews(NewsDataSet newsDataSet) {
        this.news = newsDataSet;
    }

    public void setUserPortrait(UserPortrait userPortrait) {
        this.userPortrait = userPortrait;
    }

    public void setWeatherInfo(WeatherInfo weatherInfo) {
        this.weatherInfo = weatherInfo;
    }
}

/*
 * Holds a city's weather summary, temperatures, image and provider links, an air-quality string
 * and a GeoCoordinate position, and moves it across an Android Parcel or into JSON. writeToParcel
 * writes one string, four ints, six strings and then the position. The Parcel constructor, called
 * by CREATOR, reads them back in that order. toPaopJson exposes only a small subset of the fields.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import org.json.JSONObject;

public class WeatherInfo implements Parcelable {
    public String weatherState;
    /**
     * statCode is an int while weatherState is a string; both cross the Parcel, but only
     * weatherState reaches the JSON.
     */
    public int statCode;
    public int maxTemperature;
    public int minTemperature;
    public int realtimeTemperature;
    public String city;
    public String pictureUrl;
    public String backgroundUrl;
    public String AQI;
    public String dataProvider;
    public String providerUrl;
    public GeoCoordinate pos;

    public WeatherInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only city and weatherState are emitted, nested under the runtime class's simple name, e.g.
     * {"WeatherInfo":{"city":"Shenzhen","weatherState":"Rain"}}. A null value drops its key, and
     * any exception is swallowed, returning whatever was built.
     */
    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject info = new JSONObject();
            info.put("city", this.city);
            info.put("weatherState", this.weatherState);
            result.put(this.getClass().getSimpleName(), info);
        } catch (Exception exception) {
        }
        return result;
    }

    public String toString() {
        // pos is concatenated directly, so a null pos prints as "null".
        return "WeatherInfo{weatherState='" + this.weatherState + "', statCode='" + this.statCode + "', maxTemperature='" + this.maxTemperature + "', minTemperature='" + this.minTemperature + "', realtimeTemperature='" + this.realtimeTemperature + "', city='" + this.city + "', pictureUrl='" + this.pictureUrl + "', backgroundUrl=" + this.backgroundUrl + "', AQI=" + this.AQI + "', dataProvider=" + this.dataProvider + "', providerUrl='" + this.providerUrl + "', pos=" + this.pos + "}";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.weatherState);
        // The four ints carry no names in the stream, so the reader must take statCode,
        // maxTemperature, minTemperature and realtimeTemperature in exactly this order.
        parcel.writeInt(this.statCode);
        parcel.writeInt(this.maxTemperature);
        parcel.writeInt(this.minTemperature);
        parcel.writeInt(this.realtimeTemperature);
        parcel.writeString(this.city);
        parcel.writeString(this.pictureUrl);
        parcel.writeString(this.backgroundUrl);
        parcel.writeString(this.AQI);
        parcel.writeString(this.dataProvider);
        parcel.writeString(this.providerUrl);
        // pos is written with its class name, or a null marker, so readParcelable with the
        // GeoCoordinate class loader can rebuild it or return null.
        parcel.writeParcelable(this.pos, flags);
    }

    public static final Parcelable.Creator<WeatherInfo> CREATOR = new Parcelable.Creator<WeatherInfo>() {

        @Override
        public WeatherInfo createFromParcel(Parcel parcel) {
            return new WeatherInfo(parcel);
        }

        @Override
        public WeatherInfo[] newArray(int size) {
            return new WeatherInfo[size];
        }
    };

    public WeatherInfo(Parcel parcel) {
        this.weatherState = parcel.readString();
        this.statCode = parcel.readInt();
        this.maxTemperature = parcel.readInt();
        this.minTemperature = parcel.readInt();
        this.realtimeTemperature = parcel.readInt();
        this.city = parcel.readString();
        this.pictureUrl = parcel.readString();
        this.backgroundUrl = parcel.readString();
        this.AQI = parcel.readString();
        this.dataProvider = parcel.readString();
        this.providerUrl = parcel.readString();
        this.pos = (GeoCoordinate)parcel.readParcelable(GeoCoordinate.class.getClassLoader());
    }

}

/*
 * Holds one reported event: its type, sub-type and id, the reporting user and device, and two
 * millisecond timestamps. Gson maps the snake_case JSON keys given in @SerializedName onto the
 * fields, and the Parcelable methods carry the same eight fields across Android component
 * boundaries in one fixed sequence.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EventInfo implements Parcelable {
  /**
   * 具体事件类型
   */
  @SerializedName("event_type")
  public String eventType;

  /**
   * 事件二级分类
   */
  @SerializedName("event_sub_type")
  public String eventSubType;

  /**
   * 事件id
   */
  @SerializedName("event_id")
  public String eventId;

  /**
   * 事件上报时间(ms）
   */
  @SerializedName("event_time")
  public long eventTime;

  /**
   * 用户id
   */
  @SerializedName("user_id")
  public long userId;

  /**
   * 用户昵称
   */
  @SerializedName("user_name")
  public String userName;

  /**
   * 设备唯一标识
   */
  @SerializedName("qimei36")
  public String qimei36;

  /**
   * 本地系统时间(ms）
   */
  @SerializedName("system_time")
  public long systemTime;

  /**
   * No-argument constructor, which Gson can use to create the object before filling fields from
   * JSON.
   */
  public EventInfo() {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes strings and longs in a fixed sequence that the Parcel constructor reads back one to
    // one. A new field has to be added at the same position in both places.
    dest.writeString(eventType);
    dest.writeString(eventSubType);
    dest.writeString(eventId);
    dest.writeLong(eventTime);
    dest.writeLong(userId);
    dest.writeString(userName);
    dest.writeString(qimei36);
    dest.writeLong(systemTime);
  }

  public static final Parcelable.Creator<EventInfo> CREATOR = new Creator<EventInfo>() {
    @Override
    public EventInfo createFromParcel(Parcel source) {
      return new EventInfo(source);
    }

    @Override
    public EventInfo[] newArray(int size) {
      return new EventInfo[size];
    }
  };

  /**
   * Each read must match the type written at that position. Reading a long where a string was
   * written would misalign every field after it.
   */
  public EventInfo(Parcel source) {
    eventType = source.readString();
    eventSubType = source.readString();
    eventId = source.readString();
    eventTime = source.readLong();
    userId = source.readLong();
    userName = source.readString();
    qimei36 = source.readString();
    systemTime = source.readLong();
  }

}

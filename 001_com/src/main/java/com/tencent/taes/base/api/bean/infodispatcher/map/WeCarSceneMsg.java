/*
 * Carries a pushed scene message across processes as a Parcelable: an id, a push time, a payload
 * string and two optional PendingIntents. writeToParcel and readFromParcel use the same field
 * order, and the Parcel constructor used by CREATOR delegates to readFromParcel, so a new field
 * must go in at the same position in both. Identity is the id alone, because equals and hashCode
 * ignore the time, the data and the intents.
 */
package com.tencent.taes.base.api.bean.infodispatcher.map;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.taes.base.api.INoProguard;

import java.util.Objects;

public class WeCarSceneMsg implements Parcelable,INoProguard{

	private static final String TAG = "WeCarSceneMsg";
	public String id;//唯一ID
	public long pushTime;//推送时间
	public String data;//类型+消息体
	public PendingIntent confirmIntent;
	public PendingIntent cancelIntent;
	
    public void setConfirmIntent(PendingIntent pendingIntent) {
    	confirmIntent = pendingIntent;
    }

    public PendingIntent getConfirmIntent() {
        return confirmIntent;
    }

    public void setCancelIntent(PendingIntent pendingIntent) {
    	cancelIntent = pendingIntent;
    }

    public PendingIntent getCancelIntent() {
        return cancelIntent;
    }
	/**
	 * Rebuilds an instance from a Parcel written by writeToParcel, with every field filled in by
	 * readFromParcel.
	 */
	public WeCarSceneMsg(Parcel in) {
		readFromParcel(in);
	}

	/**
	 * Both intents stay null until they are set through their setters.
	 */
	public WeCarSceneMsg(String id,long pushTime,String data){
		this.id = id;
		this.pushTime = pushTime;
		this.data = data;
	}

	/**
	 * 序列化
	 */
	public static final Creator<WeCarSceneMsg> CREATOR = new Creator<WeCarSceneMsg>(){

		@Override
		public WeCarSceneMsg createFromParcel(Parcel source) {
			return new WeCarSceneMsg(source);
		}

		@Override
		public WeCarSceneMsg[] newArray(int size) {
			return new WeCarSceneMsg[size];
		}

	};

	/**
	 * 内容描述接口，基本不用管
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) {
			return true;
		}
		if(!(o instanceof WeCarSceneMsg)){
			return false;
		}
		WeCarSceneMsg msg = (WeCarSceneMsg)o;
		// TextUtils.equals treats two null ids as equal, so two messages without ids compare
		// equal.
		return TextUtils.equals(id,msg.id);
	}

	/**
	 * 写入接口函数，打包
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeLong(pushTime);
		dest.writeString(data);
		// Null intents are allowed: writeParcelable records the null and readParcelable restores
		// it as null.
		dest.writeParcelable(confirmIntent, flags);
		dest.writeParcelable(cancelIntent, flags);
	}

	/**
	 * 读取接口，目的是要从Parcel中构造一个实现了Parcelable的类的实例处理。因为实现类在这里还是不可知的，所以需要用到模板的方式，继承类名通过模板参数传入。
	 * 为了能够实现模板参数的传入，这里定义Creator嵌入接口,内含两个接口函数分别返回单个和多个继承类实例
	 */
	public void readFromParcel(Parcel in){
		//注意，此处的读值顺序应当是和writeToParcel()方法中一致的
		id = in.readString();
		pushTime = in.readLong();
		data = in.readString();
		// The PendingIntent class loader is passed so that the stored intents can be unmarshalled.
		confirmIntent = in.readParcelable(PendingIntent.class.getClassLoader());
		cancelIntent = in.readParcelable(PendingIntent.class.getClassLoader());
	}

	/**
	 * Hashes only id, matching equals, so equal messages always hash the same.
	 */
	@Override
	public int hashCode() {
		return Objects.hash(id);
	}
	@Override
	public String toString(){
		return "WeCarSceneMsg[id:"+id+", pushTime:"+pushTime+", confirmIntent:" + confirmIntent + ", cancelIntent:" + cancelIntent  + ", " +
				"data:"+data+"]";
	}
}

/*
 * Carries a video request across processes as a Parcelable. writeToParcel writes seven fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package com.tencent.mtt.video.export;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What to play: the video url, its page, its type and where it came from (1: sniffed from the
 * page, 2: from the video portal).
 */
public class H5VideoInfo implements Parcelable {
  public String mVideoUrl;
  public String mWebUrl;
  public String mWebTitle;
  public String mMimeType;
  public String mSnifferReffer;
  public int mFromWhere;
  public Bundle mExtraData = new Bundle();

  public H5VideoInfo() {
  }

  protected H5VideoInfo(Parcel in) {
    mVideoUrl = in.readString();
    mWebUrl = in.readString();
    mWebTitle = in.readString();
    mMimeType = in.readString();
    mSnifferReffer = in.readString();
    mFromWhere = in.readInt();
    // Reading with this class's loader lets the bundle's own parcelables unpack. A bundle that was
    // written as null is replaced, so mExtraData is never null after reading.
    mExtraData = in.readBundle(getClass().getClassLoader());
    if (mExtraData == null)
      mExtraData = new Bundle();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // This order must stay in step with the Parcel constructor, so a new field has to go at the
    // same place in both.
    dest.writeString(mVideoUrl);
    dest.writeString(mWebUrl);
    dest.writeString(mWebTitle);
    dest.writeString(mMimeType);
    dest.writeString(mSnifferReffer);
    dest.writeInt(mFromWhere);
    dest.writeBundle(mExtraData);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<H5VideoInfo> CREATOR = new Creator<H5VideoInfo>() {
    @Override
    public H5VideoInfo createFromParcel(Parcel in) {
      return new H5VideoInfo(in);
    }

    @Override
    public H5VideoInfo[] newArray(int size) {
      return new H5VideoInfo[size];
    }
  };
}

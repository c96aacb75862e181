/*
 * A Parcelable holder for a parsed recognition result and its source string, passed across Binder.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音识别切第三方识别结果实体
 */
public class RecognitionResult implements Parcelable {
    /*解析出来的识别结果*/
    private String result;
    /*第三方识别结果*/
    private String source;

    public RecognitionResult() {
    }

    public String getResult() {
        return result;
    }

    public String getSource() {
        return source;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSource(String source) {
        this.source = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.source);
    }

    public RecognitionResult(Parcel in) {
        this.result = in.readString();
        this.source = in.readString();
    }

    /**
     * Android finds this static CREATOR by name when unparceling, so it must stay public static
     * final.
     */
    public static final Parcelable.Creator<RecognitionResult> CREATOR = new Parcelable.Creator<RecognitionResult>() {
        @Override
        public RecognitionResult createFromParcel(Parcel source) {
            return new RecognitionResult(source);
        }

        @Override
        public RecognitionResult[] newArray(int size) {
            return new RecognitionResult[size];
        }
    };
}

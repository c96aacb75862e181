/*
 * Carries one cabin key press as a parcelable value: where it came from, whether the key went down
 * or up, which key, and two timestamps. No member changes the fields after construction.
 * writeToParcel and the private Parcel constructor move the five fields across a binder in the
 * same fixed order, and CREATOR is the entry point Android's Parcel uses to rebuild an instance.
 */
package com.tencent.tai.pal.input;

import android.os.Parcel;
import android.os.Parcelable;

public class CabinKeyEvent implements Parcelable {

    public static final int SOURCE_STEERING_WHEEL = 0x01;// 方向盘
    public static final int SOURCE_BLUETOOTH_CONTROLLER = 0x02;// 蓝牙盒子

    public static final int ACTION_DOWN = 0x01;// 1
    /**
     * Package-private and deprecated, so code outside this package cannot name it;
     * CabinKeyEventCompat rewrites this action, and ACTION_CLICK, to ACTION_UP before building an
     * event.
     */
    @Deprecated
    static final int ACTION_LONG_PRESS = 0x03;// 3
    public static final int ACTION_UP = 0x02;// 2
    @Deprecated
    static final int ACTION_CLICK = 0x04;// 4

    public static final int KEY_CODE_UNKNOWN = 0x00;
    public static final int KEY_CODE_UP = 0x01;
    public static final int KEY_CODE_DOWN = 0x02;
    public static final int KEY_CODE_LEFT = 0x03;
    public static final int KEY_CODE_RIGHT = 0x04;
    public static final int KEY_CODE_CENTER = 0x05;// 圆心键

    public static final int KEY_CODE_MESSAGING = 0x06;
    public static final int KEY_CODE_ASSISTANT = 0x07;

    public static final int KEY_CODE_MEDIA_PREVIOUS = 0x08;
    public static final int KEY_CODE_MEDIA_NEXT = 0x09;
    /**
     * 微信长按键值
     **/
    public static final int KEY_CODE_MESSAGING_EXIT = 0x0A;

    /**
     * 语音长按键值
     **/
    public static final int KEY_CODE_ASSISTANT_EXIT = 0x0B;

    public static final int KEY_CODE_MEDIA_REWIND = 0x0C;
    public static final int KEY_CODE_MEDIA_FAST_FORWARD = 0x0D;
    public static final int KEY_CODE_TENCENT_MEETING_MICROPHONE_SWITCH = 0x0E;

    /**
     * Meant to hold one of the SOURCE_ constants, but the constructor and the parcel reader accept
     * any int without checking it; the same holds for mAction and mKeyCode.
     */
    private int mSource;
    private int mAction;
    private int mKeyCode;
    private long mDownTime;
    private long mEventTime;  // 事件发生时间

    public CabinKeyEvent(int source, int action, int keyCode, long downTime, long eventTime) {
        mSource = source;
        mAction = action;
        mKeyCode = keyCode;
        mDownTime = downTime;
        mEventTime = eventTime;
    }

    public int getAction() {
        return mAction;
    }

    public long getDownTime() {
        return mDownTime;
    }

    public long getEventTime() {
        return mEventTime;
    }

    public int getKeyCode() {
        return mKeyCode;
    }

    public int getSource() {
        return mSource;
    }

    @Override
    public String toString() {
        return "CabinKeyEvent{" +
                "src=" + mSource +
                ", act=" + mAction +
                ", code=" + mKeyCode +
                ", downTime=" + mDownTime +
                ", eventTime=" + mEventTime + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in the private Parcel constructor: three ints,
        // then two longs. Reordering either side without the other silently swaps values between
        // fields.
        dest.writeInt(mSource);
        dest.writeInt(mAction);
        dest.writeInt(mKeyCode);
        dest.writeLong(mDownTime);
        dest.writeLong(mEventTime);
    }

    private CabinKeyEvent(Parcel src) {
        mSource = src.readInt();
        mAction = src.readInt();
        mKeyCode = src.readInt();
        mDownTime = src.readLong();
        mEventTime = src.readLong();
    }

    /**
     * Required by Parcelable; newArray only allocates an array of nulls.
     */
    public static final Creator<CabinKeyEvent> CREATOR = new Creator<CabinKeyEvent>() {

        @Override
        public CabinKeyEvent createFromParcel(Parcel source) {
            return new CabinKeyEvent(source);
        }

        @Override
        public CabinKeyEvent[] newArray(int size) {
            return new CabinKeyEvent[size];
        }
    };
}

/*
 * Pairs a window id with one ViewNodeInfo describing the screen state, for sending across Binder;
 * the nested node travels inside the same parcel.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 语音结果发送扩展窗口实体类
 */
public class ResultWindowNodeInfo implements Parcelable {
    /*窗口id*/
    String winId;
    /*执行语音后当前界面的信息*/
    ViewNodeInfo nodeInfo;

    public ResultWindowNodeInfo() {
    }

    public ResultWindowNodeInfo(Parcel in) {
        this.winId = in.readString();
        // The class loader lets the Parcel locate the CREATOR of the class that was written; a
        // null nodeInfo written by writeParcelable comes back as null.
        this.nodeInfo = in.readParcelable(ViewNodeInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(winId);
        // Passing flags through lets the nested object honour the same write flags as this one.
        dest.writeParcelable(nodeInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ViewNodeInfo getNodeInfo() {
        return nodeInfo;
    }

    public String getWinId() {
        return winId;
    }

    public void setNodeInfo(ViewNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setWinId(String winId) {
        this.winId = winId;
    }

    @Override
    public String toString() {
        // Relies on ViewNodeInfo.toString for the nested node, so the output shows its action
        // names.
        return "ResultWindowNodeInfo{" +
                "winId='" + winId + '\'' +
                ", nodeInfo=" + nodeInfo +
                '}';
    }

    public static final Parcelable.Creator<ResultWindowNodeInfo> CREATOR = new Parcelable.Creator<ResultWindowNodeInfo>() {
        @Override
        public ResultWindowNodeInfo createFromParcel(Parcel source) {
            return new ResultWindowNodeInfo(source);
        }

        @Override
        public ResultWindowNodeInfo[] newArray(int size) {
            return new ResultWindowNodeInfo[size];
        }
    };
}

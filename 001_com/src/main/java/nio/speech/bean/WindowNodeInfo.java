/*
 * Bundles a window id with the list of ViewNodeInfo entries found in that window, for Binder
 * transfer, and offers a static helper that dumps such a bundle to the debug log. The list travels
 * as a typed list through ViewNodeInfo.CREATOR, so each entry is flattened with its own
 * writeToParcel and rebuilt with its own Parcel constructor.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.util.List;

/**
 * 语音发送扩展窗口实体类
 */
public class WindowNodeInfo implements Parcelable {
    public static final String TAG = "WindowNodeInfo";


    /**
     * 拓展窗口窗口id
     */
    String winId;
    /*窗口下View的信息*/
    List<ViewNodeInfo> viewList;

    public WindowNodeInfo() {
    }

    /**
     * Logs a start banner, the window id, then three lines per view; a null window logs one line,
     * and a null or empty list logs a note and returns before the end banner.
     */
    public static void printWindowNodeInfo(WindowNodeInfo windowNodeInfo) {
        if (null == windowNodeInfo) {
            Log.d(TAG, "printWindowNodeInfo windowNodeInfo is null.");
            return;
        }

        Log.d(TAG, "--------------------------WindowNodeInfo--------------------------start");
        Log.d(TAG, "WinId = " + windowNodeInfo.getWinId());
        List<ViewNodeInfo> viewNodeInfoList = windowNodeInfo.getViewList();
        if (null == viewNodeInfoList || viewNodeInfoList.size() <= 0) {
            Log.d(TAG, "printWindowNodeInfo ViewNodeInfo list is null.");
            return;
        }

        // Each entry is dereferenced directly, so the list must hold no null elements.
        for (int i = 0; i < viewNodeInfoList.size(); i++) {
            ViewNodeInfo viewNodeInfo = viewNodeInfoList.get(i);
            Log.d(TAG, "ViewType = " + viewNodeInfo.getViewType() + ", text = " + viewNodeInfo.getText());
            // A ViewNodeInfo may have no currentNodeInfo; visibility is then logged as null.
            Log.d(TAG, "isVisibleToUser = " + (null == viewNodeInfo.getCurrentNodeInfo()
                    ? "null" : viewNodeInfo.getCurrentNodeInfo().isVisibleToUser()));
            Log.d(TAG, "CurrentNodeInfo = " + viewNodeInfo.getCurrentNodeInfo());
        }
        Log.d(TAG, "--------------------------WindowNodeInfo----------------------------end");
    }

    public WindowNodeInfo(Parcel in) {
        this.winId = in.readString();
        // Reads with ViewNodeInfo.CREATOR to match writeTypedList; a null list written by
        // writeTypedList comes back as null rather than empty.
        this.viewList = in.createTypedArrayList(ViewNodeInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.winId);
        dest.writeTypedList(this.viewList);
    }

    public List<ViewNodeInfo> getViewList() {
        return viewList;
    }

    public String getWinId() {
        return winId;
    }

    public void setViewList(List<ViewNodeInfo> viewList) {
        this.viewList = viewList;
    }

    public void setWinId(String winId) {
        this.winId = winId;
    }

    @Override
    public String toString() {
        // Lists the views through each ViewNodeInfo.toString, so action codes appear as names.
        return "WindowNodeInfo{" +
                "winId='" + winId + '\'' +
                ", viewList=" + viewList +
                '}';
    }

    public static final Parcelable.Creator<WindowNodeInfo> CREATOR = new Parcelable.Creator<WindowNodeInfo>() {
        @Override
        public WindowNodeInfo createFromParcel(Parcel source) {
            return new WindowNodeInfo(source);
        }

        @Override
        public WindowNodeInfo[] newArray(int size) {
            return new WindowNodeInfo[size];
        }
    };
}

/*
 * Describes one view for Binder transfer: a view type string, integer global and gesture action
 * codes, a text, a text list and an optional accessibility node. writeToParcel and the Parcel
 * constructor move the six fields in the same fixed order, and toString turns the two action codes
 * into readable names through two private lookup switches.
 */
package nio.speech.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

/**
 * 窗口中View的信息实体类
 */
public class ViewNodeInfo implements Parcelable {
    String viewType;
    /**
     * This code is only printed through getGlobalActionName; any value without a case, including
     * the default 0, prints as GLOBAL_ACTION_UNKNOWN.
     */
    int globalAction;
    int gestureAction;
    String text;
    List<String> textList;
    /**
     * May be null; both the parcel read and the window log handle that.
     */
    AccessibilityNodeInfo currentNodeInfo;

    public ViewNodeInfo() {
    }

    public ViewNodeInfo(Parcel in) {
        this.viewType = in.readString();
        this.globalAction = in.readInt();
        this.gestureAction = in.readInt();
        this.text = in.readString();
        this.textList = in.createStringArrayList();
        // The class loader lets the Parcel find the CREATOR for the node class that was written; a
        // node written as null reads back as null.
        this.currentNodeInfo = in.readParcelable(AccessibilityNodeInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(viewType);
        dest.writeInt(globalAction);
        dest.writeInt(gestureAction);
        dest.writeString(text);
        // writeStringList and createStringArrayList pair up, so a null textList stays null and
        // entries keep their order.
        dest.writeStringList(textList);
        dest.writeParcelable(currentNodeInfo, flags);
    }

    /**
     * Returns the same static CREATOR instance as the field.
     */
    public static Creator<ViewNodeInfo> getCREATOR() {
        return CREATOR;
    }

    /**
     * Maps a gesture code to a name for logging only; for example, 3 gives GESTURE_SWIPE_LEFT and
     * 12 gives GESTURE_SWIPE_RIGHT_AND_DOWN, while values outside 1 to 16 fall through to
     * GESTURE_ACTION_UNKNOWN.
     */
    private String getGestureActionName(int gestureAction) {
        switch (gestureAction) {
            case 11:
                return "GESTURE_SWIPE_RIGHT_AND_UP";
            case 10:
                return "GESTURE_SWIPE_LEFT_AND_DOWN";
            case 9:
                return "GESTURE_SWIPE_LEFT_AND_UP";
            case 8:
                return "GESTURE_SWIPE_DOWN_AND_UP";
            case 7:
                return "GESTURE_SWIPE_UP_AND_DOWN";
            case 6:
                return "GESTURE_SWIPE_RIGHT_AND_LEFT";
            case 5:
                return "GESTURE_SWIPE_LEFT_AND_RIGHT";
            case 4:
                return "GESTURE_SWIPE_RIGHT";
            case 3:
                return "GESTURE_SWIPE_LEFT";
            case 2:
                return "GESTURE_SWIPE_DOWN";
            case 1:
                return "GESTURE_SWIPE_UP";
            case 12:
                return "GESTURE_SWIPE_RIGHT_AND_DOWN";
            case 13:
                return "GESTURE_SWIPE_UP_AND_LEFT";
            case 14:
                return "GESTURE_SWIPE_UP_AND_RIGHT";
            case 15:
                return "GESTURE_SWIPE_DOWN_AND_LEFT";
            case 16:
                return "GESTURE_SWIPE_DOWN_AND_RIGHT";
            default:
                return "GESTURE_ACTION_UNKNOWN";
        }
    }

    /**
     * Follows the same pattern for global actions: codes 1 to 7 have names, so 2 gives
     * GLOBAL_ACTION_HOME, and anything else gives GLOBAL_ACTION_UNKNOWN.
     */
    private String getGlobalActionName(int globalAction) {
        switch (globalAction) {
            case 7:
                return "GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN";
            case 6:
                return "GLOBAL_ACTION_POWER_DIALOG";
            case 5:
                return "GLOBAL_ACTION_QUICK_SETTINGS";
            case 4:
                return "GLOBAL_ACTION_NOTIFICATIONS";
            case 3:
                return "GLOBAL_ACTION_RECENTS";
            case 2:
                return "GLOBAL_ACTION_HOME";
            case 1:
                return "GLOBAL_ACTION_BACK";
            default:
                return "GLOBAL_ACTION_UNKNOWN";
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    public AccessibilityNodeInfo getCurrentNodeInfo() {
        return currentNodeInfo;
    }

    public int getGestureAction() {
        return gestureAction;
    }

    public int getGlobalAction() {
        return globalAction;
    }

    public String getText() {
        return text;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getTextList() {
        return textList;
    }

    public String getViewType() {
        return viewType;
    }

    public void setCurrentNodeInfo(AccessibilityNodeInfo currentNodeInfo) {
        this.currentNodeInfo = currentNodeInfo;
    }

    public void setGestureAction(int gestureAction) {
        this.gestureAction = gestureAction;
    }

    public void setGlobalAction(int globalAction) {
        this.globalAction = globalAction;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextList(List<String> textList) {
        this.textList = textList;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    @Override
    public String toString() {
        // Prints action names rather than raw codes, so a gestureAction of 4 appears as
        // GESTURE_SWIPE_RIGHT; textList is not included.
        return "ViewNodeInfo{" +
                "viewType='" + viewType + "'" +
                "globalAction=' " + getGlobalActionName(globalAction) + "'" +
                "gestureAction=' " + getGestureActionName(gestureAction) + "'" +
                ", text='" + text + '\'' +
                ", currentNodeInfo=" + currentNodeInfo +
                '}';
    }

    public static final Creator<ViewNodeInfo> CREATOR = new Creator<ViewNodeInfo>() {
        @Override
        public ViewNodeInfo createFromParcel(Parcel source) {
            return new ViewNodeInfo(source);
        }

        @Override
        public ViewNodeInfo[] newArray(int size) {
            return new ViewNodeInfo[size];
        }
    };
}

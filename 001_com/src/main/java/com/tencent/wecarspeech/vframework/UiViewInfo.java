/*
 * Carries one element's description (id, type, text, alias list, extra info, six capability flags
 * and a scene) and moves it across processes as a Parcelable. Objects come from the full public
 * constructor, from the Builder, or from a Parcel through CREATOR. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, or a round trip mixes values up.
 * UiActionType is a separate string-valued list of ten action kinds, not referenced by the rest of
 * the class.
 */
package com.tencent.wecarspeech.vframework;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

public class UiViewInfo implements Parcelable {

    private String mId = "";
    private String mType = "";
    private String mText = "";
    /**
     * The public constructor fills this initial list with addAll. The Builder and Parcel paths
     * replace the list object instead, and every constructing path overwrites the other initial
     * values.
     */
    private List<String> mAlias = new ArrayList<String>();
    private String mOtherInfo = "";

    private boolean mVisible = false;
    private boolean mClickable = false;

    private boolean mSlidable = false;
    private boolean mExtensible = false;

    private boolean mOpenable = false;
    private boolean mCloseable = false;

    private String mScene = "common";

    /**
     * Each constant's string equals its own constant name; for example, ListChoose carries
     * actionType "ListChoose".
     */
    public enum UiActionType {
        Click("Click"),
        Slide("Slide"),
        Expand("Expand"),
        Collapse("Collapse"),
        Open("Open"),
        Close("Close"),
        Index("Index"),
        ListChoose("ListChoose"),
        ListChooseDetail("ListChooseDetail"),
        TabChoose("TabChoose");

        UiActionType(String type) {
            actionType = type;
        }

        public String actionType;
    }

    /**
     * The alias elements are copied into this object's own list, so later changes to the caller's
     * list do not reach it. alias must not be null, since ArrayList.addAll throws
     * NullPointerException on null. The remaining arguments are stored as given, nulls included.
     */
    public UiViewInfo(String uniqueId, String type, String text, List<String> alias,
            String otherInfo, boolean visible, boolean clickable, boolean slidable,
            boolean extensible, boolean openable, boolean closeable, String scene) {
        this.mId = uniqueId;
        this.mType = type;
        this.mText = text;
        this.mAlias.addAll(alias);
        this.mOtherInfo = otherInfo;
        this.mVisible = visible;
        this.mClickable = clickable;
        this.mSlidable = slidable;
        this.mExtensible = extensible;
        this.mOpenable = openable;
        this.mCloseable = closeable;
        this.mScene = scene;
    }

    public String getViewId() {
        return mId;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getType() {
        return mType;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getText() {
        return mText;
    }

    /**
     * This replaces the list's contents, not the reference, so the caller's list is copied rather
     * than shared. A null argument throws from addAll after the old entries have already been
     * cleared, leaving the list empty.
     */
    public void setAlias(List<String> alias) {
        this.mAlias.clear();
        this.mAlias.addAll(alias);
    }

    /**
     * This returns the internal list itself, so changes made through it alter this object and what
     * writeToParcel later writes.
     */
    public List<String> getAlias() {
        return mAlias;
    }

    public void setOtherInfo(String otherInfo) {
        this.mOtherInfo = otherInfo;
    }

    public void setVisible(boolean flag) {
        this.mVisible = flag;
    }

    public boolean isVisible() {
        return mVisible;
    }

    public void setClickable(boolean flag) {
        this.mClickable = flag;
    }

    public boolean isClickable() {
        return mClickable;
    }

    public void setSlidable(boolean slidable) {
        this.mSlidable = slidable;
    }

    public void setExtensible(boolean extensible) {
        this.mExtensible = extensible;
    }

    public void setOpenable(boolean openable) {
        this.mOpenable = openable;
    }

    public void setCloseable(boolean closeable) {
        this.mCloseable = closeable;
    }

    public void setScene(String scene) {
        this.mScene = scene;
    }

    public String getScene() {
        return mScene;
    }

    /**
     * Kept from shrinking and renaming. Unset strings stay null in the built object, not empty,
     * an unset alias list becomes an empty list, and unset flags are false.
     */
    @Keep
    public static class Builder {
        private String bId;
        private String bType;
        private String bText;
        private List<String> bAlias;
        private String bOtherInfo;

        private boolean bVisible;
        private boolean bClickable;
        private boolean bSlidable;
        private boolean bExtensible;
        private boolean bCloseable;
        private boolean bOpenable;

        /**
         * Unlike the other strings, the scene starts as "common", so an object built without
         * setScene gets "common" rather than null.
         */
        private String bScene = "common";

        /**
         * The private no-argument constructor is used and fields are assigned directly, bypassing
         * the public constructor's copy. A supplied alias list is therefore stored by reference
         * and shared with the caller.
         */
        public UiViewInfo build() {
            UiViewInfo uiViewInfo = new UiViewInfo();

            uiViewInfo.mId = bId;
            uiViewInfo.mType = bType;
            uiViewInfo.mScene = bScene;
            uiViewInfo.mText = bText;
            uiViewInfo.mAlias = bAlias != null ? bAlias : new ArrayList<String>();
            uiViewInfo.mOtherInfo = bOtherInfo;

            uiViewInfo.mVisible = bVisible;
            uiViewInfo.mClickable = bClickable;
            uiViewInfo.mSlidable = bSlidable;
            uiViewInfo.mExtensible = bExtensible;
            uiViewInfo.mOpenable = bOpenable;
            uiViewInfo.mCloseable = bCloseable;
            return uiViewInfo;
        }

        public Builder setAlias(List<String> alias) {
            this.bAlias = alias;
            return this;
        }

        public Builder setClickable(boolean clickable) {
            this.bClickable = clickable;
            return this;
        }

        public Builder setCloseable(boolean closeable) {
            this.bCloseable = closeable;
            return this;
        }

        public Builder setExtensible(boolean extensible) {
            this.bExtensible = extensible;
            return this;
        }

        public Builder setId(String id) {
            this.bId = id;
            return this;
        }

        public Builder setOpenable(boolean openable) {
            this.bOpenable = openable;
            return this;
        }

        public Builder setOtherInfo(String otherInfo) {
            this.bOtherInfo = otherInfo;
            return this;
        }

        /**
         * Unlike the other builder setters this returns void, so it cannot sit inside a call
         * chain; call it on the builder variable before build().
         */
        public void setScene(String scene) {
            this.bScene = scene;
        }

        public Builder setSlidable(boolean slidable) {
            this.bSlidable = slidable;
            return this;
        }

        public Builder setText(String text) {
            this.bText = text;
            return this;
        }

        public Builder setType(String type) {
            this.bType = type;
            return this;
        }

        public Builder setVisible(boolean visible) {
            this.bVisible = visible;
            return this;
        }
    }

    @Override
    public int describeContents() {
        // Zero declares that the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is id, type, text, alias, other info, the six flags, then scene. It must
        // match the reads in UiViewInfo(Parcel), so adding or reordering a field means changing
        // both together.
        out.writeString(mId);
        out.writeString(mType);
        out.writeString(mText);
        out.writeStringList(mAlias);
        out.writeString(mOtherInfo);

        // Each boolean takes one byte: 1 for true, 0 for false. The reader treats any non-zero
        // byte as true.
        out.writeByte((byte) (mVisible ? 1 : 0));
        out.writeByte((byte) (mClickable ? 1 : 0));
        out.writeByte((byte) (mSlidable ? 1 : 0));
        out.writeByte((byte) (mExtensible ? 1 : 0));
        out.writeByte((byte) (mOpenable ? 1 : 0));
        out.writeByte((byte) (mCloseable ? 1 : 0));
        out.writeString(mScene);
    }

    /**
     * Only Builder.build calls this, and it assigns every field afterwards.
     */
    private UiViewInfo() {
    }

    public UiViewInfo(Parcel in) {
        mId = in.readString();
        mType = in.readString();
        mText = in.readString();

        // This reads the length-prefixed list that writeStringList wrote, into a new ArrayList.
        mAlias = in.createStringArrayList();
        mOtherInfo = in.readString();

        mVisible = in.readByte() != 0;
        mClickable = in.readByte() != 0;
        mSlidable = in.readByte() != 0;
        mExtensible = in.readByte() != 0;
        mOpenable = in.readByte() != 0;
        mCloseable = in.readByte() != 0;
        mScene = in.readString();
    }

    /**
     * Android's Parcel machinery looks up this static field by name to rebuild objects.
     * createFromParcel delegates to the Parcel constructor.
     */
    public static final Creator<UiViewInfo> CREATOR = new Creator<UiViewInfo>() {
        @Override
        public UiViewInfo createFromParcel(Parcel in) {
            return new UiViewInfo(in);
        }

        @Override
        public UiViewInfo[] newArray(int size) {
            // The array holds only nulls, for the caller to fill.
            return new UiViewInfo[size];
        }
    };
}

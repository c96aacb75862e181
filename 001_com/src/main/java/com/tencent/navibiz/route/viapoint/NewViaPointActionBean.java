/*
 * Packs a via-point action into a Bundle under the key viaPointActionBean. createIntent chooses
 * one of two builders, which store a new bean with intent type 1 for adding a via point or 2 for
 * changing the destination. The static readers and updaters later fetch the bean back from the
 * same key. The bean is Parcelable, so the route id, intent type, via list, destination, take-back
 * POI info and three flags all travel through writeToParcel and the Parcel constructor.
 */
package com.tencent.navibiz.route.viapoint;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.navicommon.bean.route.ViaCommonPoi;
import com.tencent.pangu.searchbiz.CommonPoiInfo;

import java.util.ArrayList;

public class NewViaPointActionBean implements Parcelable {
    /**
     * These are the intentType values that isAddViaIntent and isResetDestIntent test; a bean made
     * by the default constructor holds 0, which matches neither.
     */
    private static final int INTENT_TYPE_ADD_VIA = 1;
    private static final int INTENT_TYPE_CHANGE_DESTINATION = 2;

    private String routeId;
    private int intentType;
    private ArrayList<ViaCommonPoi> mViaPoints;
    private ViaCommonPoi mDestination;
    /**
     * addPoiInfoToBundle attaches this POI info to a bean already stored, and
     * getTakeBackPoiInfoFromBundle returns it; neither builder sets it.
     */
    private CommonPoiInfo mTakeBackPoiInfo;
    /**
     * These three flags are written to the parcel as single bytes, 1 for true and 0 for false.
     */
    private boolean isDestinationChanged;
    private boolean isResetDestination;
    private boolean needTempRouteCalculate;

    public NewViaPointActionBean() {
    }


    /**
     * Fields must be read in the same order writeToParcel writes them.
     */
    public NewViaPointActionBean(Parcel in) {
        this.routeId = in.readString();
        intentType = in.readInt();
        // Rebuilds the list that writeTypedList wrote; a null list written there reads back as
        // null.
        mViaPoints = in.createTypedArrayList(ViaCommonPoi.CREATOR);
        // The class loader is passed so that the nested Parcelable class can be resolved while
        // reading.
        mDestination = in.readParcelable(ViaCommonPoi.class.getClassLoader());
        mTakeBackPoiInfo = in.readParcelable(CommonPoiInfo.class.getClassLoader());
        // Any nonzero byte reads as true.
        isDestinationChanged = in.readByte() != 0;
        isResetDestination = in.readByte() != 0;
        needTempRouteCalculate = in.readByte() != 0;
    }

    /**
     * Stores a new add-via bean in the bundle, creating a bundle when null is passed, and returns
     * that bundle, so callers passing null must use the return value. Any bean already under the
     * key is replaced, which loses an earlier reset flag or take-back POI.
     */
    public static Bundle createGetViaPointIntent(Bundle bundle, ArrayList<ViaCommonPoi> viaCommonPois,
                                                 ViaCommonPoi destination, String routeId, boolean destinationChanged,
                                                 boolean needTempRouteCalculate) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        NewViaPointActionBean newViaPointActionBean = new NewViaPointActionBean();
        newViaPointActionBean.setIntentType(INTENT_TYPE_ADD_VIA);
        newViaPointActionBean.setViaPoints(viaCommonPois);
        newViaPointActionBean.setRouteId(routeId);

        newViaPointActionBean.setDestination(destination);
        newViaPointActionBean.setDestinationChanged(destinationChanged);
        newViaPointActionBean.setNeedTempRouteCalculate(needTempRouteCalculate);
        bundle.putParcelable("viaPointActionBean", newViaPointActionBean);
        return bundle;
    }

    /**
     * Stores the same fields as createGetViaPointIntent, but with intent type 2 and no return
     * value; any earlier bean under the key is replaced.
     */
    public static void createGetDestinationIntent(Bundle bundle, ArrayList<ViaCommonPoi> viaCommonPois,
                                                  ViaCommonPoi destination, String routeId, boolean destinationChanged,
                                                  boolean needTempRouteCalculate) {
        if (bundle == null) {
            bundle = new Bundle();
        }
        NewViaPointActionBean newViaPointActionBean = new NewViaPointActionBean();
        newViaPointActionBean.setIntentType(INTENT_TYPE_CHANGE_DESTINATION);
        newViaPointActionBean.setViaPoints(viaCommonPois);
        newViaPointActionBean.setRouteId(routeId);
        newViaPointActionBean.setDestinationChanged(destinationChanged);
        newViaPointActionBean.setDestination(destination);
        newViaPointActionBean.setNeedTempRouteCalculate(needTempRouteCalculate);
        bundle.putParcelable("viaPointActionBean", newViaPointActionBean);
    }

    /**
     * Chooses the builder from isChangeDestination, true giving type 2 and false type 1;
     * isDestinationChanged, the second argument here, is forwarded as the builders'
     * destinationChanged parameter.
     */
    public static void createIntent(boolean isChangeDestination, boolean isDestinationChanged, Bundle bundle, ArrayList<ViaCommonPoi> viaCommonPois, ViaCommonPoi destination, String routeId, boolean needTempRouteCalculate) {
        if (isChangeDestination) {
            createGetDestinationIntent(bundle, viaCommonPois, destination, routeId, isDestinationChanged, needTempRouteCalculate);
        } else {
            createGetViaPointIntent(bundle, viaCommonPois, destination, routeId, isDestinationChanged, needTempRouteCalculate);
        }
    }

    /**
     * Returns null for a null bundle and when nothing is stored under viaPointActionBean.
     */
    public static NewViaPointActionBean getActionBeanFromBundle(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        NewViaPointActionBean newViaPointActionBean = bundle.getParcelable("viaPointActionBean");
        return newViaPointActionBean;
    }

    /**
     * True only when a bean exists and its intent type is 1; a missing bean gives false.
     */
    public static boolean isAddViaIntent(Bundle bundle) {
        NewViaPointActionBean newViaPointActionBean = getActionBeanFromBundle(bundle);
        return newViaPointActionBean != null && newViaPointActionBean.getIntentType() == INTENT_TYPE_ADD_VIA;
    }

    /**
     * The same check for intent type 2.
     */
    public static boolean isResetDestIntent(Bundle bundle) {
        NewViaPointActionBean newViaPointActionBean = getActionBeanFromBundle(bundle);
        return newViaPointActionBean != null && newViaPointActionBean.getIntentType() == INTENT_TYPE_CHANGE_DESTINATION;
    }

    /**
     * Sets the flag on the bean read from the bundle and does not store the bean again. With no
     * bean nothing is set, and the same bundle is returned, including null.
     */
    public static Bundle addResetDestinationToBundle(Bundle bundle, boolean isResetDest) {
        NewViaPointActionBean viaPointActionBean = getActionBeanFromBundle(bundle);
        if (viaPointActionBean != null) {
            viaPointActionBean.setResetDestination(isResetDest);
        }
        return bundle;
    }

    /**
     * False both when there is no bean and when the flag is unset.
     */
    public static boolean isResetDestinationFromBundle(Bundle bundle) {
        NewViaPointActionBean viaPointActionBean = getActionBeanFromBundle(bundle);
        return viaPointActionBean != null && viaPointActionBean.isResetDestination();
    }

    /**
     * Works like addResetDestinationToBundle, but attaches the take-back POI info instead.
     */
    public static Bundle addPoiInfoToBundle(Bundle bundle, CommonPoiInfo commonPoiInfo) {
        NewViaPointActionBean viaPointActionBean = getActionBeanFromBundle(bundle);
        if (viaPointActionBean != null) {
            viaPointActionBean.setTakeBackPoiInfo(commonPoiInfo);
        }
        return bundle;
    }

    /**
     * Null when the bundle holds no bean or when the bean has no take-back info.
     */
    public static CommonPoiInfo getTakeBackPoiInfoFromBundle(Bundle bundle) {
        NewViaPointActionBean viaPointActionBean = getActionBeanFromBundle(bundle);
        return viaPointActionBean != null ? viaPointActionBean.getTakeBackPoiInfo() : null;
    }

    public ViaCommonPoi getDestination() {
        return mDestination;
    }

    public void setDestination(ViaCommonPoi destination) {
        mDestination = destination;
    }

    public void setViaPoints(ArrayList<ViaCommonPoi> viaPoints) {
        mViaPoints = viaPoints;
    }

    public void setResetDestination(boolean resetDestination) {
        isResetDestination = resetDestination;
    }

    public boolean isResetDestination() {
        return isResetDestination;
    }

    /**
     * Reads needTempRouteCalculate, which both builders set from their last argument.
     */
    public boolean needTempCalculate() {
        return needTempRouteCalculate;
    }

    public void setNeedTempRouteCalculate(boolean needTempRouteCalculate) {
        this.needTempRouteCalculate = needTempRouteCalculate;
    }

    public ArrayList<ViaCommonPoi> getViaPoints() {
        return mViaPoints;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public String getRouteId() {
        return routeId;
    }

    public int getIntentType() {
        return intentType;
    }

    public void setIntentType(int intentType) {
        this.intentType = intentType;
    }

    public CommonPoiInfo getTakeBackPoiInfo() {
        return mTakeBackPoiInfo;
    }

    public void setTakeBackPoiInfo(CommonPoiInfo takeBackPoiInfo) {
        mTakeBackPoiInfo = takeBackPoiInfo;
    }

    public boolean isDestinationChanged() {
        return isDestinationChanged;
    }

    public void setDestinationChanged(boolean destinationChanged) {
        isDestinationChanged = destinationChanged;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the parcel layout: routeId, intentType, via list, destination, take-back info,
     * then the three flags. A new field must be written and read at the same position here and in
     * the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.routeId);
        dest.writeInt(this.intentType);
        dest.writeTypedList(this.mViaPoints);
        // The flags are forwarded so that the nested Parcelables get the same write flags.
        dest.writeParcelable(this.mDestination, flags);
        dest.writeParcelable(this.mTakeBackPoiInfo, flags);
        dest.writeByte(this.isDestinationChanged ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isResetDestination ? (byte) 1 : (byte) 0);
        dest.writeByte(this.needTempRouteCalculate ? (byte) 1 : (byte) 0);
    }


    /**
     * The framework and Bundle.getParcelable use this creator to rebuild the bean from a Parcel
     * through the Parcel constructor.
     */
    public static final Parcelable.Creator<NewViaPointActionBean> CREATOR = new Parcelable.Creator<NewViaPointActionBean>() {
        @Override
        public NewViaPointActionBean createFromParcel(Parcel source) {
            return new NewViaPointActionBean(source);
        }

        @Override
        public NewViaPointActionBean[] newArray(int size) {
            return new NewViaPointActionBean[size];
        }
    };
}

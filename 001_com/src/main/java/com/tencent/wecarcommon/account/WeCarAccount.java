/*
 * Holds a vehicle's identity record and moves it between processes as a Parcelable. The record
 * covers ids, vehicle and registration details, device identifiers, keys, server device info and
 * the linked QQ and WeChat accounts. Each field has a plain getter and setter that store or return
 * the value as given, with no checks. writeToParcel writes nineteen strings followed by the two
 * TxAccount objects, and readFromParcel reads them back in exactly that order. The class also
 * defines the intent action and extra names that PushMessageReceiver uses for its unbind and bound
 * broadcasts.
 */
package com.tencent.wecarcommon.account;

import android.os.Parcel;
import android.os.Parcelable;

public class WeCarAccount implements Parcelable {
    /**
     * The vehicle id is the first value written to the parcel and the first shown by toString.
     */
    private String mWeCarId;
    /**
     * This free-form type string is separate from TxAccount's int type codes.
     */
    private String mType;
    private String mModel;
    private String mBrand;
    private String mProducer;
    /**
     * Dates are kept as strings, so this class enforces no date format.
     */
    private String mProductionDate;
    private String mPlateNumber;
    private String mEIN;
    /**
     * VIN is declared after EIN but parcelled before it; readFromParcel depends on the parcel
     * order, not on this declaration order.
     */
    private String mVIN;
    private String mPurchaseDate;
    /**
     * The getter and setter pass this same array reference through without copying, so a caller's
     * later changes to the array show up here.
     */
    private byte[] mWeCarKey;
    private String mSessionKey;

    /**
     * The device identifiers are all stored exactly as the setters receive them.
     */
    private String mImei;
    private String mMac;
    private String mAndroidId;
    private String mCid;
    private String mICCID;
    private String mOldWecarId;
    /**
     * These action and extra names are shared by broadcast senders and receivers, so changing a
     * value breaks any receiver that filters or reads by the old string.
     */
    public static final String EXTRAL_TXACCOUNT_TYPE = "com.tencent.wecarcoreservice.extral.TXACCOUNT_TYPE";
    public static final String EXTRAL_TXACCOUNT_OPEN_ID = "com.tencent.wecarcoreservice.extral.TXACCOUNT_OPEN_ID";
    public static final String ACTION_TXACCOUNT_UNBIND = "com.tencent.wecarcoreservice.action.ACTION_TXACCOUNT_UNBIND";
    public static final String EXTRAL_TXACCOUNT = "com.tencent.wecarcoreservice.extral.TXACCOUNT";
    public static final String ACTION_TXACCOUNT_BOUND = "com.tencent.wecarcoreservice.action.ACTION_TXACCOUNT_BOUND";

    /**
     * Written last among the strings in the parcel, just before the two linked accounts.
     */
    private String mServerDeviceId;
    private String mServerDeviceType;

    /**
     * Either linked account may be null; the parcel methods and toString both handle that.
     */
    private TxAccount mQQAccount;
    private TxAccount mWxAccount;

    /**
     * createFromParcel delegates to the Parcel constructor, which fills every field through
     * readFromParcel.
     */
    public static final Creator<WeCarAccount> CREATOR = new Creator<WeCarAccount>() {

        public WeCarAccount createFromParcel(final Parcel source) {
            return new WeCarAccount(source);
        }

        public WeCarAccount[] newArray(final int size) {
            return new WeCarAccount[size];
        }
    };

    /**
     * Creates a record with every field null, to be filled through the setters.
     */
    public WeCarAccount() {
    }

    /**
     * WeCarAccount
     *
     * @param parcel 从parcel创建WeCarAccount
     */
    public WeCarAccount(final Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * getWeCarId
     *
     * @return the mWeCarId
     */
    public String getWeCarId() {
        // Returns null until the id is set or read from a parcel.
        return mWeCarId;
    }

    /**
     * setWeCarId
     *
     * @param weCarId the weCarId to set
     */
    public void setWeCarId(final String weCarId) {
        mWeCarId = weCarId;
    }

    /**
     * getType
     *
     * @return the mType
     */
    public String getType() {
        return mType;
    }

    /**
     * setType
     *
     * @param type the type to set
     */
    public void setType(final String type) {
        mType = type;
    }

    /**
     * get设备型号
     *
     * @return 设备型号
     */
    public String getModel() {
        return mModel;
    }

    /**
     * set设备型号
     *
     * @param model 设备型号
     */
    public void setModel(final String model) {
        mModel = model;
    }

    /**
     * get设备品牌
     *
     * @return 品牌
     */
    public String getBrand() {
        return mBrand;
    }

    /**
     * set设备品牌
     *
     * @param brand 品牌
     */
    public void setBrand(final String brand) {
        mBrand = brand;
    }

    /**
     * get设备生产商
     *
     * @return 设备生产商
     */
    public String getProducer() {
        return mProducer;
    }

    /**
     * set设备生产商
     *
     * @param producer 设备生产商
     */
    public void setProducer(final String producer) {
        mProducer = producer;
    }

    /**
     * get设备生产日期
     *
     * @return 设备生产日期
     */
    public String getProductionDate() {
        return mProductionDate;
    }

    /**
     * set设备生产日期
     *
     * @param productionDate 设备生产日期
     */
    public void setProductionDate(final String productionDate) {
        mProductionDate = productionDate;
    }

    /**
     * get车牌号
     *
     * @return 车牌号
     */
    public String getPlateNumber() {
        return mPlateNumber;
    }

    /**
     * set车牌号
     *
     * @param plateNumber 车牌号
     */
    public void setPlateNumber(final String plateNumber) {
        mPlateNumber = plateNumber;
    }

    /**
     * get车辆发动机号
     *
     * @return 车辆发动机号
     */
    public String getEIN() {
        return mEIN;
    }

    /**
     * set车辆发动机号
     *
     * @param ein 车辆发动机号
     */
    public void setEIN(final String ein) {
        mEIN = ein;
    }

    /**
     * get车辆识别号
     *
     * @return 车辆识别号
     */
    public String getVIN() {
        return mVIN;
    }

    /**
     * set车辆识别号
     *
     * @param vin 车辆识别号
     */
    public void setVIN(final String vin) {
        mVIN = vin;
    }

    /**
     * get购买日期
     *
     * @return 购买日期
     */
    public String getPurchaseDate() {
        return mPurchaseDate;
    }

    /**
     * set购买日期
     *
     * @param purchaseDate 购买日期
     */
    public void setPurchaseDate(final String purchaseDate) {
        mPurchaseDate = purchaseDate;
    }

    /**
     * getWeCarKey
     * @return weCarKey
     */
    public byte[] getWeCarKey() {
        return mWeCarKey;
    }

    /**
     * setWeCarKey
     * @param weCarKey weCarKey
     */
    public void setWeCarKey(final byte[] weCarKey) {
        mWeCarKey = weCarKey;
    }

    /**
     * getSessionKey
     * @return SessionKey
     */
    public String getSessionKey() {
        return mSessionKey;
    }

    /**
     * setSessionKey
     * @param sessionKey sessionKey
     */
    public void setSessionKey(final String sessionKey) {
        mSessionKey = sessionKey;
    }

    /**
     * get执照号
     *
     * @return cid 执照号
     */
    public String getCid() {
        return mCid;
    }

    /**
     * set执照号
     *
     * @param cid 执照号
     */
    public void setCid(final String cid) {
        mCid = cid;
    }

    /**
     * getICCID
     *
     * @return ICCID
     */
    public String getICCID() {
        return mICCID;
    }

    /**
     * setICCID
     *
     * @param iccid ICCID
     */
    public void setICCID(final String iccid) {
        mICCID = iccid;
    }

    /**
     * get安卓ID
     *
     * @return android id
     */
    public String getAndroidId() {
        return mAndroidId;
    }

    /**
     * set安卓ID
     *
     * @param androidId android id
     */
    public void setAndroidId(final String androidId) {
        mAndroidId = androidId;
    }

    /**
     * get设备的物理地址
     *
     * @return get设备的物理地址
     */
    public String getMac() {
        return mMac;
    }

    /**
     * set设备的物理地址
     *
     * @param mac 设备的物理地址
     */
    public void setMac(final String mac) {
        mMac = mac;
    }

    /**
     * get旧WeCarId
     *
     * @return 旧WeCarId
     */
    public String getOldWecarId() {
        return mOldWecarId;
    }

    /**
     * set旧WeCarId
     *
     * @param oldWecarId 旧WeCarId
     */
    public void setOldWecarId(final String oldWecarId) {
        mOldWecarId = oldWecarId;
    }

    /**
     * get设备imei
     *
     * @return IMEI
     */
    public String getImei() {
        return mImei;
    }

    /**
     * set设备imei
     *
     * @param imei IMEI
     */
    public void setImei(final String imei) {
        mImei = imei;
    }

    /**
     * get后台设备ID
     *
     * @return 后台设备ID
     */
    public String getServerDeviceId() {
        return mServerDeviceId;
    }

    /**
     * set后台设备ID
     *
     * @param serverDeviceId 后台设备ID
     */
    public void setServerDeviceId(final String serverDeviceId) {
        mServerDeviceId = serverDeviceId;
    }

    /**
     * get后台设备类型
     *
     * @return 后台设备类型
     */
    public String getServerDeviceType() {
        return mServerDeviceType;
    }

    /**
     * set后台设备类型
     *
     * @param serverDeviceType 后台设备类型
     */
    public void setServerDeviceType(final String serverDeviceType) {
        mServerDeviceType = serverDeviceType;
    }

    /**
     * Returns the stored QQ account, or null when none is set.
     */
    public TxAccount getQQAccount() {
        return mQQAccount;
    }

    public void setQQAccount(final TxAccount account) {
        mQQAccount = account;
    }

    public TxAccount getWxAccount() {
        return mWxAccount;
    }

    /**
     * Passing null removes the WeChat link; PushMessageReceiver does this on an unbind message
     * before saving the account.
     */
    public void setWxAccount(final TxAccount account) {
        mWxAccount = account;
    }

    /**
     * 描述
     *
     * @return 0
     */
    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    /**
     * 从parcel载入WeCarAccount
     *
     * @param in parcel
     */
    public void readFromParcel(final Parcel in) {
        // Must mirror writeToParcel field for field, including VIN before EIN; any mismatch puts
        // values into the wrong fields.
        mWeCarId = in.readString();
        mType = in.readString();
        mModel = in.readString();
        mBrand = in.readString();
        mProducer = in.readString();
        mProductionDate = in.readString();
        mPlateNumber = in.readString();
        mVIN = in.readString();
        mEIN = in.readString();
        mPurchaseDate = in.readString();
        mSessionKey = in.readString();
        mImei = in.readString();
        mMac = in.readString();
        mAndroidId = in.readString();
        mCid = in.readString();
        mICCID = in.readString();
        mOldWecarId = in.readString();
        mServerDeviceId = in.readString();
        mServerDeviceType = in.readString();
        // readParcelable uses TxAccount's class loader to find its CREATOR, and returns null when
        // null was written.
        mQQAccount = in.readParcelable(TxAccount.class.getClassLoader());
        mWxAccount = in.readParcelable(TxAccount.class.getClassLoader());
    }

    /**
     * 序列化
     *
     * @param dest  序列化目标
     * @param flags 标志
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // This order is the wire format that readFromParcel expects, so a new field must go in the
        // matching position in both methods.
        dest.writeString(mWeCarId);
        dest.writeString(mType);
        dest.writeString(mModel);
        dest.writeString(mBrand);
        dest.writeString(mProducer);
        dest.writeString(mProductionDate);
        dest.writeString(mPlateNumber);
        dest.writeString(mVIN);
        dest.writeString(mEIN);
        dest.writeString(mPurchaseDate);
        dest.writeString(mSessionKey);
        dest.writeString(mImei);
        dest.writeString(mMac);
        dest.writeString(mAndroidId);
        dest.writeString(mCid);
        dest.writeString(mICCID);
        dest.writeString(mOldWecarId);
        dest.writeString(mServerDeviceId);
        dest.writeString(mServerDeviceType);
        // writeParcelable writes the class name and then the object, or a null marker when the
        // account is absent, and passes the flags on to TxAccount.writeToParcel.
        dest.writeParcelable(mQQAccount, flags);
        dest.writeParcelable(mWxAccount, flags);
    }

    /**
     * toString
     * @return toString
     */
    @Override
    public String toString() {
        // Lists the fields in a fixed order that differs from the parcel order; the producer, the
        // production date and both keys are not included.
        StringBuilder builder = new StringBuilder();
        builder.append("wecarid: ").append(mWeCarId)
                .append(", plate number: ").append(mPlateNumber)
                .append(", vin: ").append(mVIN).append(", ein: ").append(mEIN)
                .append(", purchase date: ").append(mPurchaseDate)
                .append(", brand: ").append(mBrand).append(", model: ").append(mModel)
                .append(", type: ").append(mType).append(", imei: ").append(mImei)
                .append(", mac: ").append(mMac).append(", androidid: ").append(mAndroidId)
                .append(", cid: ").append(mCid).append(", iccid: ").append(mICCID)
                .append(", oldWecarId: ").append(mOldWecarId)
                .append(", deviceId: ").append(mServerDeviceId)
                .append(", deviceType: ").append(mServerDeviceType);
        // Each linked account is appended only when set, using TxAccount.toString, so a missing
        // account adds no text.
        if (mQQAccount != null) {
            builder.append(", qq account: ").append(mQQAccount.toString()).append("]");
        }
        if (mWxAccount != null) {
            builder.append(", wx account[").append(mWxAccount.toString()).append("]");
        }
        return builder.toString();
    }

}

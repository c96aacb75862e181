/*
 * A JCE data structure that holds one client's profile as 21 public fields, each bound to a fixed
 * numeric tag from 0 to 20. writeTo emits the fields in tag order and readFrom reads them back by
 * the same tags, so these two methods, and any peer that decodes this struct, must agree on every
 * tag and type. display and displaySimple render the same fields for logging, and the getters and
 * setters give plain access to the public fields. The two static byte arrays are shared by every
 * instance and are used only as arguments to the input stream during decoding.
 */
package com.tencent.pelvelix.aiproxy.IVA;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

public final class UserInfo extends JceStruct implements Cloneable {
    /**
     * Filled once in the static block with a single zero byte. readFrom passes it, instead of the
     * instance field, to the byte-array reads for tags 2 and 13. It is shared by all instances, so
     * no code should write into it.
     */
    static byte[] cache_vcGUID;
    static byte[] cache_vLBSKeyData;
    /**
     * The constructors, both display methods, equals, readFrom and writeTo all list the fields in
     * tag order 0 through 20. Keeping new fields in that order makes a missed or swapped tag easy
     * to spot.
     */
    public long iBid;
    public String sQUA;
    public byte[] vcGUID;
    public int  iOS;
    public String sOSVersion;
    public int iNet;
    public String sDeviceInfo;
    public String sSignInfo;
    public String sAndroidSignature;
    public String sAndroidPkgName;
    public String sIOSBundleId;
    public String sAppKey;
    public String sAccessToken;
    public byte[] vLBSKeyData;
    public String sIp;
    public String sCity;
    public String sSpkId;
    public int iGender;
    public int iAge;
    public String sOpenId;
    public String sDeviceId;

    static {
        // Runs once when the class loads, before any readFrom call can pass these arrays to the
        // stream.
        cache_vcGUID = new byte[1];
        cache_vcGUID[0] = 0;
        cache_vLBSKeyData = new byte[1];
        cache_vLBSKeyData[0] = 0;
    }

    /**
     * Returns the struct name with its module prefix as a fixed string, while fullClassName
     * returns the fixed Java class name.
     */
    public String className() {
        return "IVA.UserInfo";
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.IVA.UserInfo";
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its name through one displayer at the given indent level, in tag
        // order.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(iBid, "iBid");
        displayer.display(sQUA, "sQUA");
        displayer.display(vcGUID, "vcGUID");
        displayer.display(iOS, "iOS");
        displayer.display(sOSVersion, "sOSVersion");
        displayer.display(iNet, "iNet");
        displayer.display(sDeviceInfo, "sDeviceInfo");
        displayer.display(sSignInfo, "sSignInfo");
        displayer.display(sAndroidSignature, "sAndroidSignature");
        displayer.display(sAndroidPkgName, "sAndroidPkgName");
        displayer.display(sIOSBundleId, "sIOSBundleId");
        displayer.display(sAppKey, "sAppKey");
        displayer.display(sAccessToken, "sAccessToken");
        displayer.display(vLBSKeyData, "vLBSKeyData");
        displayer.display(sIp, "sIp");
        displayer.display(sCity, "sCity");
        displayer.display(sSpkId, "sSpkId");
        displayer.display(iGender, "iGender");
        displayer.display(iAge, "iAge");
        displayer.display(sOpenId, "sOpenId");
        displayer.display(sDeviceId, "sDeviceId");
    }

    @Override
    public void displaySimple(StringBuilder sb, int level) {
        // Compact form without field names. The boolean is true for every field except sDeviceId,
        // the last one. A field added after sDeviceId must take false, and sDeviceId would then
        // switch to true.
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.displaySimple(this.iBid, true);
        displayer.displaySimple(this.sQUA, true);
        displayer.displaySimple(this.vcGUID, true);
        displayer.displaySimple(this.iOS, true);
        displayer.displaySimple(this.sOSVersion, true);
        displayer.displaySimple(this.iNet, true);
        displayer.displaySimple(this.sDeviceInfo, true);
        displayer.displaySimple(this.sSignInfo, true);
        displayer.displaySimple(this.sAndroidSignature, true);
        displayer.displaySimple(this.sAndroidPkgName, true);
        displayer.displaySimple(this.sIOSBundleId, true);
        displayer.displaySimple(this.sAppKey, true);
        displayer.displaySimple(this.sAccessToken, true);
        displayer.displaySimple(this.vLBSKeyData, true);
        displayer.displaySimple(this.sIp, true);
        displayer.displaySimple(this.sCity, true);
        displayer.displaySimple(this.sSpkId, true);
        displayer.displaySimple(this.iGender, true);
        displayer.displaySimple(this.iAge, true);
        displayer.displaySimple(this.sOpenId, true);
        displayer.displaySimple(this.sDeviceId, false);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument yields false before the cast is reached.
        if (obj == null) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Compares all 21 fields pairwise with JceUtil.equals and stops at the first field that
        // differs.
        return JceUtil.equals(this.iBid, userInfo.iBid)
                && JceUtil.equals(this.sQUA, userInfo.sQUA)
                && JceUtil.equals(this.vcGUID, userInfo.vcGUID)
                && JceUtil.equals(this.iOS, userInfo.iOS)
                && JceUtil.equals(this.sOSVersion, userInfo.sOSVersion)
                && JceUtil.equals(this.iNet, userInfo.iNet)
                && JceUtil.equals(this.sDeviceInfo, userInfo.sDeviceInfo)
                && JceUtil.equals(this.sSignInfo, userInfo.sSignInfo)
                && JceUtil.equals(this.sAndroidSignature, userInfo.sAndroidSignature)
                && JceUtil.equals(this.sAndroidPkgName, userInfo.sAndroidPkgName)
                && JceUtil.equals(this.sIOSBundleId, userInfo.sIOSBundleId)
                && JceUtil.equals(this.sAppKey, userInfo.sAppKey)
                && JceUtil.equals(this.sAccessToken, userInfo.sAccessToken)
                && JceUtil.equals(this.vLBSKeyData, userInfo.vLBSKeyData)
                && JceUtil.equals(this.sIp, userInfo.sIp)
                && JceUtil.equals(this.sCity, userInfo.sCity)
                && JceUtil.equals(this.sSpkId, userInfo.sSpkId)
                && JceUtil.equals(this.iGender, userInfo.iGender)
                && JceUtil.equals(this.iAge, userInfo.iAge)
                && JceUtil.equals(this.sOpenId, userInfo.sOpenId)
                && JceUtil.equals(this.sDeviceId, userInfo.sDeviceId);
    }

    public int getIAge() {
        return this.iAge;
    }

    public long getIBid() {
        return this.iBid;
    }

    public int getIGender() {
        return this.iGender;
    }

    public int getINet() {
        return this.iNet;
    }

    public int getIOS() {
        return this.iOS;
    }

    public String getSAccessToken() {
        return this.sAccessToken;
    }

    public String getSAndroidPkgName() {
        return this.sAndroidPkgName;
    }

    public String getSAndroidSignature() {
        return this.sAndroidSignature;
    }

    public String getSAppKey() {
        return this.sAppKey;
    }

    public String getSCity() {
        return this.sCity;
    }

    public String getSDeviceId() {
        return this.sDeviceId;
    }

    public String getSDeviceInfo() {
        return this.sDeviceInfo;
    }

    public String getSIOSBundleId() {
        return this.sIOSBundleId;
    }

    public String getSIp() {
        return this.sIp;
    }

    public String getSOSVersion() {
        return this.sOSVersion;
    }

    public String getSOpenId() {
        return this.sOpenId;
    }

    public String getSQUA() {
        return this.sQUA;
    }

    public String getSSignInfo() {
        return this.sSignInfo;
    }

    public String getSSpkId() {
        return this.sSpkId;
    }

    /**
     * Returns the stored array itself, so a caller that edits it also changes what this struct
     * holds and writes.
     */
    public byte[] getVLBSKeyData() {
        return this.vLBSKeyData;
    }

    public byte[] getVcGUID() {
        return this.vcGUID;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Reads tags 0 to 20 with the required flag false, so encoded data that lacks a tag still
        // decodes. For the numeric fields the current value is passed as the fallback. A missing
        // tag 0, 3, 5, 17 or 18 therefore leaves whatever the constructor or an earlier call set.
        this.iBid = jceInputStream.read(this.iBid, 0, false);
        this.sQUA = jceInputStream.readString(1, false);
        // The static cache is the argument here, not this.vcGUID, so the decoded result replaces
        // the field outright. Tag 13 below follows the same pattern.
        this.vcGUID = jceInputStream.read(cache_vcGUID, 2, false);
        this.iOS = jceInputStream.read(this.iOS, 3, false);
        this.sOSVersion = jceInputStream.readString(4, false);
        this.iNet = jceInputStream.read(this.iNet, 5, false);
        this.sDeviceInfo = jceInputStream.readString(6, false);
        this.sSignInfo = jceInputStream.readString(7, false);
        this.sAndroidSignature = jceInputStream.readString(8, false);
        this.sAndroidPkgName = jceInputStream.readString(9, false);
        this.sIOSBundleId = jceInputStream.readString(10, false);
        this.sAppKey = jceInputStream.readString(11, false);
        this.sAccessToken = jceInputStream.readString(12, false);
        this.vLBSKeyData = jceInputStream.read(cache_vLBSKeyData, 13, false);
        this.sIp = jceInputStream.readString(14, false);
        this.sCity = jceInputStream.readString(15, false);
        this.sSpkId = jceInputStream.readString(16, false);
        this.iGender = jceInputStream.read(this.iGender, 17, false);
        this.iAge = jceInputStream.read(this.iAge, 18, false);
        this.sOpenId = jceInputStream.readString(19, false);
        this.sDeviceId = jceInputStream.readString(20, false);
    }

    public void setIAge(int iAge) {
        this.iAge = iAge;
    }

    public void setIBid(long iBid) {
        this.iBid = iBid;
    }

    public void setIGender(int iGender) {
        this.iGender = iGender;
    }

    public void setINet(int iNet) {
        this.iNet = iNet;
    }

    public void setIOS(int iOS) {
        this.iOS = iOS;
    }

    public void setSAccessToken(String sAccessToken) {
        this.sAccessToken = sAccessToken;
    }

    public void setSAndroidPkgName(String sAndroidPkgName) {
        this.sAndroidPkgName = sAndroidPkgName;
    }

    public void setSAndroidSignature(String sAndroidSignature) {
        this.sAndroidSignature = sAndroidSignature;
    }

    public void setSAppKey(String sAppKey) {
        this.sAppKey = sAppKey;
    }

    public void setSCity(String sCity) {
        this.sCity = sCity;
    }

    public void setSDeviceId(String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }

    public void setSDeviceInfo(String sDeviceInfo) {
        this.sDeviceInfo = sDeviceInfo;
    }

    public void setSIOSBundleId(String sIOSBundleId) {
        this.sIOSBundleId = sIOSBundleId;
    }

    public void setSIp(String sIp) {
        this.sIp = sIp;
    }

    public void setSOSVersion(String sOSVersion) {
        this.sOSVersion = sOSVersion;
    }

    public void setSOpenId(String sOpenId) {
        this.sOpenId = sOpenId;
    }

    public void setSQUA(String sQUA) {
        this.sQUA = sQUA;
    }

    public void setSSignInfo(String sSignInfo) {
        this.sSignInfo = sSignInfo;
    }

    public void setSSpkId(String sSpkId) {
        this.sSpkId = sSpkId;
    }

    public void setVLBSKeyData(byte[] vLBSKeyData) {
        this.vLBSKeyData = vLBSKeyData;
    }

    public void setVcGUID(byte[] vcGUID) {
        this.vcGUID = vcGUID;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Numeric fields are written on every call, so tags 0, 3, 5, 17 and 18 appear in every
        // encoding even when they hold 0.
        jceOutputStream.write(this.iBid, 0);
        String value = this.sQUA;
        // A null string or array is skipped, which leaves its tag out of the output. After the
        // no-argument constructor only vcGUID and vLBSKeyData are null, so a fresh instance
        // encodes 19 of the 21 tags.
        if (value != null) {
            jceOutputStream.write(value, 1);
        }
        byte[] guid = this.vcGUID;
        if (guid != null) {
            jceOutputStream.write(guid, 2);
        }

        // Tag 3 sits between the optional tags 2 and 4, so the write order follows tag numbers and
        // does not group always-written fields apart from optional ones.
        jceOutputStream.write(this.iOS, 3);

        value = this.sOSVersion;
        if (value != null) {
            jceOutputStream.write(value, 4);
        }

        jceOutputStream.write(this.iNet, 5);

        value = this.sDeviceInfo;
        if (value != null) {
            jceOutputStream.write(value, 6);
        }
        value = this.sSignInfo;
        if (value != null) {
            jceOutputStream.write(value, 7);
        }
        value = this.sAndroidSignature;
        if (value != null) {
            jceOutputStream.write(value, 8);
        }
        value = this.sAndroidPkgName;
        if (value != null) {
            jceOutputStream.write(value, 9);
        }
        value = this.sIOSBundleId;
        if (value != null) {
            jceOutputStream.write(value, 10);
        }
        value = this.sAppKey;
        if (value != null) {
            jceOutputStream.write(value, 11);
        }
        value = this.sAccessToken;
        if (value != null) {
            jceOutputStream.write(value, 12);
        }
        // Tag 13 follows the same null rule as tag 2: a null array means the tag is absent.
        byte[] lbsKeyData = this.vLBSKeyData;
        if (lbsKeyData != null) {
            jceOutputStream.write(lbsKeyData, 13);
        }
        value = this.sIp;
        if (value != null) {
            jceOutputStream.write(value, 14);
        }
        value = this.sCity;
        if (value != null) {
            jceOutputStream.write(value, 15);
        }
        value = this.sSpkId;
        if (value != null) {
            jceOutputStream.write(value, 16);
        }

        // Tags 17 and 18 are written unconditionally, like the other numeric fields.
        jceOutputStream.write(this.iGender, 17);
        jceOutputStream.write(this.iAge, 18);

        value = this.sOpenId;
        if (value != null) {
            jceOutputStream.write(value, 19);
        }
        value = this.sDeviceId;
        if (value != null) {
            jceOutputStream.write(value, 20);
        }
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return result;
    }

    /**
     * Stores each argument as given, with no checks. The two byte arrays are kept by reference, so
     * later changes to a caller's array show up in this struct and in its next writeTo.
     */
    public UserInfo(long iBid, String sQUA, byte[] vcGUID, int iOS, String sOSVersion,
                    int iNet, String sDeviceInfo, String sSignInfo, String sAndroidSignature,
                    String sAndroidPkgName, String sIOSBundleId, String sAppKey, String sAccessToken,
                    byte[] vLBSKeyData, String sIp, String sCity, String sSpkId,
                    int iGender, int iAge, String sOpenId, String sDeviceId) {
        this.iBid = iBid;
        this.sQUA = sQUA;
        this.vcGUID = vcGUID;
        this.iOS = iOS;
        this.sOSVersion = sOSVersion;
        this.iNet = iNet;
        this.sDeviceInfo = sDeviceInfo;
        this.sSignInfo = sSignInfo;
        this.sAndroidSignature = sAndroidSignature;
        this.sAndroidPkgName = sAndroidPkgName;
        this.sIOSBundleId = sIOSBundleId;
        this.sAppKey = sAppKey;
        this.sAccessToken = sAccessToken;
        this.vLBSKeyData = vLBSKeyData;
        this.sIp = sIp;
        this.sCity = sCity;
        this.sSpkId = sSpkId;
        this.iGender = iGender;
        this.iAge = iAge;
        this.sOpenId = sOpenId;
        this.sDeviceId = sDeviceId;
    }

    /**
     * Sets every string field to an empty string and both byte arrays to null. This decides which
     * tags writeTo emits for an instance built this way.
     */
    public UserInfo() {
        this.iBid = 0L;
        // A non-null empty string is still written by writeTo, so tag 1 is present even when
        // nothing was set.
        this.sQUA = "";
        this.vcGUID = null;
        this.iOS = 0;
        this.sOSVersion = "";
        this.iNet = 0;
        this.sDeviceInfo = "";
        this.sSignInfo = "";
        this.sAndroidSignature = "";
        this.sAndroidPkgName = "";
        this.sIOSBundleId = "";
        this.sAppKey = "";
        this.sAccessToken = "";
        this.vLBSKeyData = null;
        this.sIp = "";
        this.sCity = "";
        this.sSpkId = "";
        this.iGender = 0;
        this.iAge = 0;
        this.sOpenId = "";
        this.sDeviceId = "";
    }
}

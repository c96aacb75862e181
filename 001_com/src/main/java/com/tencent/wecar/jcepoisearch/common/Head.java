/*
 * Holds seven strings: imei, imsi, osVersion, softVersion, offlineVersion, channel and
 * machineModel. It converts them to and from the Jce tagged format. CSReportRealTimeLogReq embeds
 * a Head as its tag 0, so this class's writeTo and readFrom run nested inside that struct's. Tags
 * 0 to 6 follow the constructor's parameter order, and every method here walks the fields in that
 * order.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class Head extends JceStruct implements Cloneable {
    /**
     * Declared first but encoded as tag 5; tags come from writeTo, not from declaration order.
     */
    public String channel = "";

    public String imei = "";

    public String imsi = "";
    public String machineModel = "";
    public String offlineVersion = "";
    public String osVersion = "";
    public String softVersion = "";

    public Head() {
    }

    /**
     * The arguments run in tag order 0 to 6. All are strings, so a swapped pair compiles and
     * silently lands in the wrong fields.
     */
    public Head(String imei, String imsi, String osVersion, String softVersion, String offlineVersion, String channel, String machineModel) {
        this.imei = imei;
        this.imsi = imsi;
        this.osVersion = osVersion;
        this.softVersion = softVersion;
        this.offlineVersion = offlineVersion;
        this.channel = channel;
        this.machineModel = machineModel;
    }

    public String className() {
        return "common.Head";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.Head";
    }

    public String getImei() {
        return this.imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImsi() {
        return this.imsi;
    }

    public void setImsi(String imsi) {
        this.imsi = imsi;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getSoftVersion() {
        return this.softVersion;
    }

    public void setSoftVersion(String softVersion) {
        this.softVersion = softVersion;
    }

    public String getOfflineVersion() {
        return this.offlineVersion;
    }

    public void setOfflineVersion(String offlineVersion) {
        this.offlineVersion = offlineVersion;
    }

    public String getChannel() {
        return this.channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getMachineModel() {
        return this.machineModel;
    }

    public void setMachineModel(String machineModel) {
        this.machineModel = machineModel;
    }

    /**
     * obj is cast without a type check, so it must be a Head. The seven fields are compared in tag
     * order through JceUtil.equals, stopping at the first mismatch.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        Head head = (Head) obj;
        return JceUtil.equals(this.imei, head.imei) && JceUtil.equals(this.imsi, head.imsi) && JceUtil.equals(this.osVersion, head.osVersion) && JceUtil.equals(this.softVersion, head.softVersion) && JceUtil.equals(this.offlineVersion, head.offlineVersion) && JceUtil.equals(this.channel, head.channel) && JceUtil.equals(this.machineModel, head.machineModel);
    }

    /**
     * Returns 0 for every instance after printing the stack trace of an exception it throws and
     * catches itself.
     */
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * The shallow copy from Object.clone shares only immutable string values, so later field
     * assignments on either copy stay separate.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            assert false;
            return null;
        }
    }

    /**
     * A null field is skipped and its tag is absent from the output. Empty strings, the default
     * for every field, are still written, so a default Head encodes all seven tags.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String imei = this.imei;
        if (imei != null) {
            jceOutputStream.write(imei, 0);
        }
        String imsi = this.imsi;
        if (imsi != null) {
            jceOutputStream.write(imsi, 1);
        }
        String osVersion = this.osVersion;
        if (osVersion != null) {
            jceOutputStream.write(osVersion, 2);
        }
        String softVersion = this.softVersion;
        if (softVersion != null) {
            jceOutputStream.write(softVersion, 3);
        }
        String offlineVersion = this.offlineVersion;
        if (offlineVersion != null) {
            jceOutputStream.write(offlineVersion, 4);
        }
        String channel = this.channel;
        if (channel != null) {
            jceOutputStream.write(channel, 5);
        }
        String machineModel = this.machineModel;
        if (machineModel != null) {
            jceOutputStream.write(machineModel, 6);
        }
    }

    /**
     * Reads tags 0 to 6 into the fields writeTo took them from. The false flag makes each tag
     * optional, so a Head written with some fields null still decodes.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.imei = jceInputStream.readString(0, false);
        this.imsi = jceInputStream.readString(1, false);
        this.osVersion = jceInputStream.readString(2, false);
        this.softVersion = jceInputStream.readString(3, false);
        this.offlineVersion = jceInputStream.readString(4, false);
        this.channel = jceInputStream.readString(5, false);
        this.machineModel = jceInputStream.readString(6, false);
    }

    /**
     * Adds one labelled entry per field at indent level i, in tag order.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.imei, "imei");
        jceDisplayer.display(this.imsi, "imsi");
        jceDisplayer.display(this.osVersion, "osVersion");
        jceDisplayer.display(this.softVersion, "softVersion");
        jceDisplayer.display(this.offlineVersion, "offlineVersion");
        jceDisplayer.display(this.channel, "channel");
        jceDisplayer.display(this.machineModel, "machineModel");
    }

    /**
     * machineModel, the last value, is passed false so no separator is added after it.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.imei, true);
        jceDisplayer.displaySimple(this.imsi, true);
        jceDisplayer.displaySimple(this.osVersion, true);
        jceDisplayer.displaySimple(this.softVersion, true);
        jceDisplayer.displaySimple(this.offlineVersion, true);
        jceDisplayer.displaySimple(this.channel, true);
        jceDisplayer.displaySimple(this.machineModel, false);
    }
}

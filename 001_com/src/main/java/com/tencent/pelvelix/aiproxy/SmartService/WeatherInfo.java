/*
 * Wraps a weather response (a list of WeatherEntity records, a list of WeatherWarningEntity
 * warnings, a response text and one separate WeatherEntity) and encodes it in the JCE tagged
 * format. writeTo and readFrom use tags 0 to 3 for these four fields. Nested records are encoded
 * by their own writeTo and readFrom, so the tag layouts of WeatherEntity and WeatherWarningEntity
 * become part of this message's format. Three static templates, shared by all instances, tell the
 * decoder the types of the list items and of the nested record.
 */
package com.tencent.pelvelix.aiproxy.SmartService;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceUtil;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class WeatherInfo extends JceStruct implements Cloneable {
    public String sRspText = "";
    public ArrayList<WeatherEntity> vWeatherInfo = null;
    public ArrayList<WeatherWarningEntity> vWeatherWarning = null;
    public WeatherEntity stYWeatherInfo = null;

    /**
     * Each list template gets one prototype element in the static block below, and readFrom takes
     * the item type from it; these objects are used only while decoding.
     */
    static ArrayList<WeatherEntity> vWeatherInfoCache = new ArrayList<>();
    static ArrayList<WeatherWarningEntity> vWeatherWarningCache = new ArrayList<>();
    static WeatherEntity stYWeatherInfoCache = new WeatherEntity();

    static {
        vWeatherInfoCache.add(new WeatherEntity());
        vWeatherWarningCache.add(new WeatherWarningEntity());
    }

    public void setVWeatherInfo(ArrayList<WeatherEntity> vWeatherInfo2) {
        this.vWeatherInfo = vWeatherInfo2;
    }

    public String className() {
        return "SmartService.WeatherInfo";
    }

    public ArrayList<WeatherEntity> getVWeatherInfo() {
        return this.vWeatherInfo;
    }

    public ArrayList<WeatherWarningEntity> getVWeatherWarning() {
        return this.vWeatherWarning;
    }

    public void setVWeatherWarning(ArrayList<WeatherWarningEntity> vWeatherWarning2) {
        this.vWeatherWarning = vWeatherWarning2;
    }

    public String getSRspText() {
        return this.sRspText;
    }

    public void setSRspText(String sRspText2) {
        this.sRspText = sRspText2;
    }

    public WeatherEntity getStYWeatherInfo() {
        return this.stYWeatherInfo;
    }

    public void setStYWeatherInfo(WeatherEntity stYWeatherInfo2) {
        this.stYWeatherInfo = stYWeatherInfo2;
    }

    /**
     * Parameter order follows the tag numbers 0 to 3, not the order of the field declarations.
     */
    public WeatherInfo(ArrayList<WeatherEntity> vWeatherInfo2, ArrayList<WeatherWarningEntity> vWeatherWarning2, String sRspText2, WeatherEntity stYWeatherInfo2) {
        this.vWeatherInfo = vWeatherInfo2;
        this.vWeatherWarning = vWeatherWarning2;
        this.sRspText = sRspText2;
        this.stYWeatherInfo = stYWeatherInfo2;
    }

    public WeatherInfo() {
    }

    @Override // Object
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        WeatherInfo t = (WeatherInfo) o;
        // Two responses are equal only when all four fields match, with the nested lists and
        // record compared through JceUtil.equals.
        if (JceUtil.equals(this.vWeatherInfo, t.vWeatherInfo) && JceUtil.equals(this.vWeatherWarning, t.vWeatherWarning) && JceUtil.equals(this.sRspText, t.sRspText) && JceUtil.equals(this.stYWeatherInfo, t.stYWeatherInfo)) {
            return true;
        }
        return false;
    }

    @Override // Object
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream _os) {
        // Null lists and records are left out of the stream, and since all four tags are read as
        // optional, the receiver still decodes the remaining fields.
        if (this.vWeatherInfo != null) {
            _os.write(this.vWeatherInfo, 0);
        }
        if (this.vWeatherWarning != null) {
            _os.write(this.vWeatherWarning, 1);
        }
        if (this.sRspText != null) {
            _os.write(this.sRspText, 2);
        }
        if (this.stYWeatherInfo != null) {
            _os.write(this.stYWeatherInfo, 3);
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.vWeatherInfo, "vWeatherInfo");
        _ds.display(this.vWeatherWarning, "vWeatherWarning");
        _ds.display(this.sRspText, "sRspText");
        _ds.display(this.stYWeatherInfo, "stYWeatherInfo");
    }

    @Override // com.qq.taf.jce.JceStruct
    public void displaySimple(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        // Only the final field passes false, so no separator follows the last value.
        _ds.displaySimple(this.vWeatherInfo, true);
        _ds.displaySimple(this.vWeatherWarning, true);
        _ds.displaySimple(this.sRspText, true);
        _ds.displaySimple(this.stYWeatherInfo, false);
    }

    @Override // Object
    public Object clone() {
        try {
            // This is a shallow copy: the clone shares both lists and the nested WeatherEntity
            // with the original.
            return (WeatherInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream _is) {
        // Tags 0 and 1 are decoded with the list templates, and tag 3 uses the single
        // WeatherEntity template, whose own readFrom defines the nested layout.
        this.vWeatherInfo = (ArrayList) _is.read(vWeatherInfoCache, 0, false);
        this.vWeatherWarning = (ArrayList) _is.read(vWeatherWarningCache, 1, false);
        this.sRspText = _is.readString(2, false);
        this.stYWeatherInfo = (WeatherEntity) _is.read(stYWeatherInfoCache, 3, false);
    }

    public String fullClassName() {
        return "com.tencent.pelvelix.aiproxy.SmartService.WeatherInfo";
    }
}

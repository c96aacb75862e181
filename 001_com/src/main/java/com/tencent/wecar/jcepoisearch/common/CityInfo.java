/*
 * Carries an address split into ten strings, from a city code and name down through nation,
 * province, city, district, town, village, street and street number, and converts it to and from
 * the Jce tagged format. Tags 0 to 9 follow the constructor's parameter order, not the
 * alphabetical order the fields are declared in. writeTo, readFrom, equals and both display
 * methods walk the fields in that same tag order. Every field starts as an empty string, so a
 * fresh instance encodes all ten tags.
 */
package com.tencent.wecar.jcepoisearch.common;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

public final class CityInfo extends JceStruct implements Cloneable {
    /**
     * Fields are listed alphabetically, but their tags come from writeTo: for example strCity is
     * tag 4 while strCityCode is tag 0.
     */
    public String strCity = "";
    public String strCityCode = "";
    public String strCityName = "";
    public String strDistrict = "";
    public String strNation = "";
    public String strProvince = "";
    public String strStreet = "";
    public String strStreetNo = "";
    public String strTown = "";
    public String strVillage = "";

    public CityInfo() {
    }

    /**
     * The arguments run in tag order 0 to 9. Because all ten are strings, swapping two of them
     * still compiles but stores each value in the other field.
     */
    public CityInfo(String strCityCode, String strCityName, String strNation, String strProvince, String strCity, String strDistrict, String strTown, String strVillage, String strStreet, String strStreetNo) {
        this.strCityCode = strCityCode;
        this.strCityName = strCityName;
        this.strNation = strNation;
        this.strProvince = strProvince;
        this.strCity = strCity;
        this.strDistrict = strDistrict;
        this.strTown = strTown;
        this.strVillage = strVillage;
        this.strStreet = strStreet;
        this.strStreetNo = strStreetNo;
    }

    /**
     * Returns the name with only the last package segment kept; fullClassName returns the full
     * package path.
     */
    public String className() {
        return "common.CityInfo";
    }

    public String fullClassName() {
        return "com.tencent.wecar.jcepoisearch.common.CityInfo";
    }

    public String getStrCityCode() {
        return this.strCityCode;
    }

    public void setStrCityCode(String strCityCode) {
        this.strCityCode = strCityCode;
    }

    public String getStrCityName() {
        return this.strCityName;
    }

    public void setStrCityName(String strCityName) {
        this.strCityName = strCityName;
    }

    public String getStrNation() {
        return this.strNation;
    }

    public void setStrNation(String strNation) {
        this.strNation = strNation;
    }

    public String getStrProvince() {
        return this.strProvince;
    }

    public void setStrProvince(String strProvince) {
        this.strProvince = strProvince;
    }

    public String getStrCity() {
        return this.strCity;
    }

    public void setStrCity(String strCity) {
        this.strCity = strCity;
    }

    public String getStrDistrict() {
        return this.strDistrict;
    }

    public void setStrDistrict(String strDistrict) {
        this.strDistrict = strDistrict;
    }

    public String getStrTown() {
        return this.strTown;
    }

    public void setStrTown(String strTown) {
        this.strTown = strTown;
    }

    public String getStrVillage() {
        return this.strVillage;
    }

    public void setStrVillage(String strVillage) {
        this.strVillage = strVillage;
    }

    public String getStrStreet() {
        return this.strStreet;
    }

    public void setStrStreet(String strStreet) {
        this.strStreet = strStreet;
    }

    public String getStrStreetNo() {
        return this.strStreetNo;
    }

    public void setStrStreetNo(String strStreetNo) {
        this.strStreetNo = strStreetNo;
    }

    /**
     * obj is cast without a type check, so it must be a CityInfo. The comparison chains all ten
     * fields in tag order through JceUtil.equals and stops at the first pair that differs.
     */
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        CityInfo cityInfo = (CityInfo) obj;
        return JceUtil.equals(this.strCityCode, cityInfo.strCityCode) && JceUtil.equals(this.strCityName, cityInfo.strCityName) && JceUtil.equals(this.strNation, cityInfo.strNation) && JceUtil.equals(this.strProvince, cityInfo.strProvince) && JceUtil.equals(this.strCity, cityInfo.strCity) && JceUtil.equals(this.strDistrict, cityInfo.strDistrict) && JceUtil.equals(this.strTown, cityInfo.strTown) && JceUtil.equals(this.strVillage, cityInfo.strVillage) && JceUtil.equals(this.strStreet, cityInfo.strStreet) && JceUtil.equals(this.strStreetNo, cityInfo.strStreetNo);
    }

    /**
     * Every call throws and catches its own exception, prints the stack trace and returns 0, so
     * every CityInfo hashes to the same value.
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
     * Object.clone copies the ten string references; since the fields are strings, setting a field
     * on the clone does not change the original.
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
     * Writes each non-null field under its tag from 0 to 9. A field set to null is left out, while
     * an empty string is still written, so the two cases encode differently.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        String strCityCode = this.strCityCode;
        if (strCityCode != null) {
            jceOutputStream.write(strCityCode, 0);
        }
        String strCityName = this.strCityName;
        if (strCityName != null) {
            jceOutputStream.write(strCityName, 1);
        }
        String strNation = this.strNation;
        if (strNation != null) {
            jceOutputStream.write(strNation, 2);
        }
        String strProvince = this.strProvince;
        if (strProvince != null) {
            jceOutputStream.write(strProvince, 3);
        }
        String strCity = this.strCity;
        if (strCity != null) {
            jceOutputStream.write(strCity, 4);
        }
        String strDistrict = this.strDistrict;
        if (strDistrict != null) {
            jceOutputStream.write(strDistrict, 5);
        }
        String strTown = this.strTown;
        if (strTown != null) {
            jceOutputStream.write(strTown, 6);
        }
        String strVillage = this.strVillage;
        if (strVillage != null) {
            jceOutputStream.write(strVillage, 7);
        }
        String strStreet = this.strStreet;
        if (strStreet != null) {
            jceOutputStream.write(strStreet, 8);
        }
        String strStreetNo = this.strStreetNo;
        if (strStreetNo != null) {
            jceOutputStream.write(strStreetNo, 9);
        }
    }

    /**
     * Each readString call uses the tag writeTo gave that field and passes false, so a tag the
     * sender left out does not make the read fail. The assignments run in tag order, matching the
     * order writeTo emits them.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.strCityCode = jceInputStream.readString(0, false);
        this.strCityName = jceInputStream.readString(1, false);
        this.strNation = jceInputStream.readString(2, false);
        this.strProvince = jceInputStream.readString(3, false);
        this.strCity = jceInputStream.readString(4, false);
        this.strDistrict = jceInputStream.readString(5, false);
        this.strTown = jceInputStream.readString(6, false);
        this.strVillage = jceInputStream.readString(7, false);
        this.strStreet = jceInputStream.readString(8, false);
        this.strStreetNo = jceInputStream.readString(9, false);
    }

    /**
     * Writes one labelled entry per field at indent level i, in tag order, using the field name as
     * the label.
     */
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.strCityCode, "strCityCode");
        jceDisplayer.display(this.strCityName, "strCityName");
        jceDisplayer.display(this.strNation, "strNation");
        jceDisplayer.display(this.strProvince, "strProvince");
        jceDisplayer.display(this.strCity, "strCity");
        jceDisplayer.display(this.strDistrict, "strDistrict");
        jceDisplayer.display(this.strTown, "strTown");
        jceDisplayer.display(this.strVillage, "strVillage");
        jceDisplayer.display(this.strStreet, "strStreet");
        jceDisplayer.display(this.strStreetNo, "strStreetNo");
    }

    /**
     * Every value but strStreetNo is passed true so a separator follows it; the last is passed
     * false so the line ends without one.
     */
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.strCityCode, true);
        jceDisplayer.displaySimple(this.strCityName, true);
        jceDisplayer.displaySimple(this.strNation, true);
        jceDisplayer.displaySimple(this.strProvince, true);
        jceDisplayer.displaySimple(this.strCity, true);
        jceDisplayer.displaySimple(this.strDistrict, true);
        jceDisplayer.displaySimple(this.strTown, true);
        jceDisplayer.displaySimple(this.strVillage, true);
        jceDisplayer.displaySimple(this.strStreet, true);
        jceDisplayer.displaySimple(this.strStreetNo, false);
    }
}

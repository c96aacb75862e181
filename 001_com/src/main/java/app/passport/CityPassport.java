/*
 * An immutable record of province, city, code and note. getDisplayName joins province and city
 * with a middle dot, and toString wraps that name.
 */
package app.passport;

public final class CityPassport {
    public final String province;
    public final String city;
    public final String code;
    public final String note;

    /**
     * Parameters come in the order province, code, city, note, which differs from the field order,
     * so callers must pass code second.
     */
    public CityPassport(String province, String code, String city, String note) {
        this.province = province;
        this.code = code;
        this.city = city;
        this.note = note;
    } // end constructor

    public String getDisplayName() {
        StringBuilder stringBuilder = new StringBuilder();
        if (this.province != null) {
            stringBuilder.append(this.province);
        }
        // The dot is added even when a side is null: a null province with city "A" gives "·A", and
        // both null give "·".
        stringBuilder.append("·");
        if (this.city != null) {
            stringBuilder.append(this.city);
        }
        return stringBuilder.toString();
    } // end getDisplayName

    public String toString() {
        return "CityPassportVO{" + getDisplayName() + "}";
    } // end toString
} // end class CityPassport

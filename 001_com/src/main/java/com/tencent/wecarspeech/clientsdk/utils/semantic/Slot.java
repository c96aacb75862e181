/*
 * Models one slot of a semantic result as a Gson-mapped object, binding JSON keys such as
 * "slot_struct", "name", "values" and "selectResult" to fields, with nested classes for each kind
 * of value a slot can hold: entity, location, number, unit, date and confirm. Typed getters take
 * the first element of the values list and cast it to the requested kind. Any failure (null list,
 * empty list, wrong element type) is caught, logged and turned into null, which the string helpers
 * then turn into an empty string. Only the isX checks read the numeric slot_struct code, so
 * callers use them to pick the getter that fits.
 */
package com.tencent.wecarspeech.clientsdk.utils.semantic;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.tencent.wecarspeech.clientsdk.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * T is the element type of the values list; the typed getters cast elements to concrete nested
 * classes at runtime, so a mismatch becomes a ClassCastException that each getter catches.
 */
@Keep
public class Slot<T> {
    private static final String TAG = "Slot";

    /**
     * Numeric kind code read by isDate (0), isEntity (1), isLocation (2), isNumber (3) and isUnit
     * (4); any other value makes all five checks false.
     */
    @SerializedName("slot_struct")
    private int mSlotStruct;

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private String mType;

    /**
     * Can be null or empty when the key is missing or the array is empty; hasValue guards against
     * both, and the single-value getters read only index 0.
     */
    @SerializedName("values")
    private List<T> mValues;

    /**
     * Returned as-is by getSelectResult and not consulted by any other method here.
     */
    @SerializedName("selectResult")
    private SelectResult mSelectResult;

    /**
     * 获取所有实体内容
     * @return 实体内容
     */
    public List<String> getAllEntityText() {
        // A slot with no values gives null here, not an empty list, unlike getEntityText, which
        // gives an empty string.
        if (!hasValue()) {
            LogUtils.d(TAG, "can't find entity text");
            return null;
        }

        // Collects one text per value in list order; for values [A, B] whose texts are "x" and
        // "y", the result is ["x", "y"].
        List<String> ret = new ArrayList<>();
        for (T v : mValues) {
            // Each element must be an Entity. If any element fails the cast, the whole result is
            // dropped and null is returned, never a partial list.
            try {
                ret.add(((Entity) v).getText());
            } catch (Exception e) {
                LogUtils.e(TAG, "getEntity Exception : " + e.getMessage());
                return null;
            }
        }
        return ret;
    }

    /**
     * Base of the value kinds; getOriginalText on the slot reads this shared field through
     * getValue. The nested value classes are non-static, so each instance belongs to an enclosing
     * Slot and needs one when built outside it.
     */
    @Keep
    public class SlotValue {
        @SerializedName("original_text")
        private String mOriginalText;

        public String getOriginalText() {
            return mOriginalText;
        }
    }

    /**
     * Adds only the text field; getEntityText and getAllEntityText read it.
     */
    @Keep
    public class Entity extends SlotValue {
        @SerializedName("text")
        private String mText;

        public String getText() {
            return mText;
        }
    }

    /**
     * Besides the address parts, it keeps its own text field, separate from Entity's. The
     * slot-level getCity reads only the city.
     */
    @Keep
    public class Location extends SlotValue {

        @SerializedName("city")
        private String mCity;
        @SerializedName("country")
        private String mCountry;
        @SerializedName("district")
        private String mDistrict;
        /**
         * Latitude and longitude are stored as int values, exactly as given in the JSON.
         */
        @SerializedName("latitude")
        private int mLatitude;
        @SerializedName("longitude")
        private int mLongitude;
        @SerializedName("province")
        private String mProvince;
        @SerializedName("residual")
        private String mResidual;
        @SerializedName("source")
        private int mSource;
        @SerializedName("street")
        private String mStreet;
        @SerializedName("text")
        private String mText;
        @SerializedName("title")
        private String mTitle;
        @SerializedName("town")
        private String mTown;
        @SerializedName("village")
        private String mVillage;

        public String getCity() {
            return mCity;
        }

        public String getCountry() {
            return mCountry;
        }

        public String getDistrict() {
            return mDistrict;
        }

        public int getLatitude() {
            return mLatitude;
        }

        public int getLongitude() {
            return mLongitude;
        }

        public String getProvince() {
            return mProvince;
        }

        public String getResidual() {
            return mResidual;
        }

        public int getSource() {
            return mSource;
        }

        public String getStreet() {
            return mStreet;
        }

        public String getText() {
            return mText;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getTown() {
            return mTown;
        }

        public String getVillage() {
            return mVillage;
        }
    }

    /**
     * getInteger on the slot reads only the integer string from this class; the other parts are
     * reached through the Number returned by getNumber.
     */
    @Keep
    public class Number extends SlotValue {

        /**
         * Field initializers give 0 and empty strings, so a Number built through its constructor
         * yields "" rather than null for parts the JSON left out.
         */
        @SerializedName("number_type")
        private int mNumberType = 0;
        @SerializedName("fraction")
        private String mFraction = "";
        @SerializedName("decimal")
        private String mDecimal = "";
        @SerializedName("integer")
        private String mInteger = "";
        @SerializedName("ordinal")
        private String mOrdinal = "";

        public String getDecimal() {
            return mDecimal;
        }

        public String getFraction() {
            return mFraction;
        }

        public String getInteger() {
            return mInteger;
        }

        public int getNumberType() {
            return mNumberType;
        }

        public String getOrdinal() {
            return mOrdinal;
        }
    }

    /**
     * A unit value holds up to three amounts (exact, lower and upper bound), each in its own
     * nested bean class with identical fields.
     */
    @Keep
    public class Unit extends SlotValue {

        @SerializedName("amount")
        private AmountBean mAmount;
        @SerializedName("lower_amount")
        private LowerAmountBean mLowerAmount;
        @SerializedName("original_offset")
        private int mOriginalOffset;
        @SerializedName("unit")
        private String mUnit;
        @SerializedName("unit_number_type")
        private int mUnitNumberType;
        @SerializedName("upper_amount")
        private UpperAmountBean mUpperAmount;

        public AmountBean getAmount() {
            return mAmount;
        }

        /**
         * Reads the integer string straight from the amount object and expects "amount" to be
         * present; unlike the slot-level helpers, it has no null check or empty-string fallback.
         */
        public String getAmountInteger() {
            return mAmount.getInteger();
        }

        public LowerAmountBean getLowerAmount() {
            return mLowerAmount;
        }

        public int getOriginalOffset() {
            return mOriginalOffset;
        }

        public String getUnit() {
            return mUnit;
        }

        public int getUnitNumberType() {
            return mUnitNumberType;
        }

        public UpperAmountBean getUpperAmount() {
            return mUpperAmount;
        }

        /**
         * Same field set as LowerAmountBean and UpperAmountBean; a change to one JSON layout has
         * to be applied to all three classes.
         */
        @Keep
        public class AmountBean {
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_offset")
            private int mOriginalOffset;
            @SerializedName("original_text")
            private String mOriginalText;

            public String getDecimal() {
                return mDecimal;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getInteger() {
                return mInteger;
            }

            public int getNumberType() {
                return mNumberType;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }

            public String getOriginalText() {
                return mOriginalText;
            }
        }

        /**
         * Lower bound of a unit range, mapped from "lower_amount".
         */
        @Keep
        public class LowerAmountBean {
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_offset")
            private int mOriginalOffset;
            @SerializedName("original_text")
            private String mOriginalText;

            public String getDecimal() {
                return mDecimal;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getInteger() {
                return mInteger;
            }

            public int getNumberType() {
                return mNumberType;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }

            public String getOriginalText() {
                return mOriginalText;
            }
        }

        /**
         * Upper bound of a unit range, mapped from "upper_amount".
         */
        @Keep
        public class UpperAmountBean {
            @SerializedName("decimal")
            private String mDecimal;
            @SerializedName("fraction")
            private String mFraction;
            @SerializedName("integer")
            private String mInteger;
            @SerializedName("number_type")
            private int mNumberType;
            @SerializedName("ordinal")
            private String mOrdinal;
            @SerializedName("original_offset")
            private int mOriginalOffset;
            @SerializedName("original_text")
            private String mOriginalText;

            public String getDecimal() {
                return mDecimal;
            }

            public String getFraction() {
                return mFraction;
            }

            public String getInteger() {
                return mInteger;
            }

            public int getNumberType() {
                return mNumberType;
            }

            public String getOrdinal() {
                return mOrdinal;
            }

            public int getOriginalOffset() {
                return mOriginalOffset;
            }

            public String getOriginalText() {
                return mOriginalText;
            }
        }
    }

    /**
     * A date value carries either a single point in time (datetime) or a range (interval); it also
     * has its own int type code, separate from the slot's string type.
     */
    @Keep
    public class Date extends SlotValue {

        @SerializedName("datetime")
        private DateTime mDatetime;
        @SerializedName("interval")
        private Interval mInterval;
        /**
         * Reported by isValid and not checked by the slot-level getDate.
         */
        @SerializedName("is_valid")
        private boolean mIsValid;
        @SerializedName("original_offset")
        private int mOriginalOffset;
        @SerializedName("type")
        private int mType;

        /**
         * Reads the date string straight from the datetime object, so it expects "datetime" to be
         * present.
         */
        public String getDate() {
            return mDatetime.getDate();
        }

        public DateTime getDatetime() {
            return mDatetime;
        }

        public Interval getInterval() {
            return mInterval;
        }

        public int getOriginalOffset() {
            return mOriginalOffset;
        }

        public int getType() {
            return mType;
        }

        public boolean isValid() {
            return mIsValid;
        }
    }

    /**
     * Static nested class, so it can be created without a Slot; both ends are DateTime values and
     * either may be null if absent.
     */
    @Keep
    public static class Interval {

        @SerializedName("end")
        private DateTime mEnd;
        @SerializedName("start")
        private DateTime mStart;

        public DateTime getEnd() {
            return mEnd;
        }

        public DateTime getStart() {
            return mStart;
        }
    }

    /**
     * Static nested class shared by Date and Interval; it holds both the date and time strings and
     * their numeric parts.
     */
    @Keep
    public static class DateTime {

        @SerializedName("date")
        private String mDate;
        @SerializedName("time")
        private String mTime = "";
        /**
         * Numeric parts default to -1 rather than 0, so an absent component can be told apart from
         * a real zero such as hour 0 or minute 0.
         */
        @SerializedName("year")
        private int mYear = -1;
        @SerializedName("mon")
        private int mMon = -1;
        @SerializedName("day")
        private int mDay = -1;
        @SerializedName("week")
        private int mWeek = -1;
        @SerializedName("hour")
        private int mHour = -1;
        @SerializedName("min")
        private int mMin = -1;
        @SerializedName("sec")
        private int mSec = -1;
        /**
         * These three codes default to 0 when their keys are missing.
         */
        @SerializedName("period_of_day")
        private int mPeriodOfDay = 0;
        @SerializedName("calendar_type_of_text")
        private int mCalendarTypeOfText = 0;
        @SerializedName("express_type")
        private int mExpressType = 0;

        public int getCalendarTypeOfText() {
            return mCalendarTypeOfText;
        }

        public String getDate() {
            return mDate;
        }

        public int getDay() {
            return mDay;
        }

        public int getExpressType() {
            return mExpressType;
        }

        public int getHour() {
            return mHour;
        }

        public int getMin() {
            return mMin;
        }

        public int getMon() {
            return mMon;
        }

        public int getPeriodOfDay() {
            return mPeriodOfDay;
        }

        public int getSec() {
            return mSec;
        }

        public String getTime() {
            return mTime;
        }

        public int getWeek() {
            return mWeek;
        }

        public int getYear() {
            return mYear;
        }
    }

    /**
     * Holds one int confirmation code from "confirm"; getConfirm is the only getter that casts to
     * this class.
     */
    @Keep
    public class Confirm extends SlotValue {

        @SerializedName("confirm")
        private int mValue;

        public int getValue() {
            return mValue;
        }
    }

    /**
     * Field names here have no m prefix, but the serialized names still bind them to their JSON
     * keys.
     */
    @Keep
    public class SelectResult {
        @SerializedName("all_no")
        private boolean all_no;
        @SerializedName("index")
        private int index;
        /**
         * Can be null when "indexes" is absent.
         */
        @SerializedName("indexes")
        private int indexes[];
        @SerializedName("type")
        private int type;
        @SerializedName("value")
        private String value;

        public boolean getAllNo() {
            return all_no;
        }

        public int getIndex() {
            return index;
        }

        /**
         * Returns the stored array itself, so changes a caller makes to it show up in later calls.
         */
        public int[] getIndexes() {
            return indexes;
        }

        public int getType() {
            return type;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Get slot city.
     * @return String city
     */
    public String getCity() {
        // A missing or non-location first value gives null here, which falls through to the
        // empty-string return. A location whose city key was absent still returns null.
        Location location = getLocation();
        if (location != null) {
            return location.getCity();
        }
        LogUtils.d(TAG, "can't find city");
        return "";
    }

    /**
     * Get slot confirm.
     * @return Confirm
     */
    public Confirm getConfirm(){
        // Null is returned for a missing list, an empty list, or a first value that is not a
        // Confirm.
        Confirm ret = null;
        try {
            ret = (Confirm) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getUnit Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get slot date.
     * @return String date
     */
    public String getDate() {
        // getDateValue never throws; it returns null on any failure, and this check guards it.
        Date date = getDateValue();
        if (date != null && date.getDatetime() != null) {
            // This goes through Date.getDate(), which needs "datetime" to be present in the value.
            // Without it, this falls back to the empty string below.
            return date.getDate();
        }
        LogUtils.d(TAG, "can't find date");
        return "";
    }

    /**
     * Get slot date value.
     * @return Date
     */
    public Date getDateValue() {
        // Casts without checking slot_struct; isDate is the matching check for code 0.
        Date ret = null;
        try {
            ret = (Date) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getDate Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get slot Entity.
     * @return Entity
     */
    public Entity getEntity() {
        // Only the first value is returned; getAllEntityText is the way to read every value in the
        // list.
        Entity ret = null;
        try {
            ret = (Entity) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getEntity Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get slot EntityText.
     * @return EntityText
     */
    public String getEntityText() {
        // Falls back to an empty string whenever getEntity yields null; an Entity whose text key
        // was absent still returns null.
        Entity entity = getEntity();
        if (entity != null) {
            return entity.getText();
        }
        LogUtils.d(TAG, "can't find entity text");
        return "";
    }

    /**
     * Get slot integer.
     * @return String integer
     */
    public String getInteger() {
        // An empty string means there was no usable Number; if one was found, whatever its integer
        // field holds is returned, which can include an empty string.
        Number number = getNumber();
        if (number != null) {
            return number.getInteger();
        }
        LogUtils.d(TAG, "can't find integer");
        return "";
    }

    /**
     * Get slot location.
     * @return Location
     */
    public Location getLocation() {
        // Casts without checking slot_struct; isLocation is the matching check for code 2.
        Location ret = null;
        try {
            ret = (Location) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getLocation Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get the slot name.
     * @return String name
     */
    public String getName() {
        return mName;
    }

    /**
     * Get slot number.
     * @return Number
     */
    public Number getNumber() {
        // Casts without checking slot_struct; isNumber is the matching check for code 3.
        Number ret = null;
        try {
            ret = (Number) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getNumber Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get slot original text.
     * @return String original text
     */
    public String getOriginalText() {
        // Works for any value kind that extends SlotValue (entity, location, number, unit, date,
        // confirm), because it goes through the base-class cast in getValue.
        SlotValue value = getValue();
        if (value != null) {
            return value.getOriginalText();
        }
        LogUtils.d(TAG, "can't find original text");
        return "";
    }

    /**
     * Get slot select result.
     * @return Slot SelectResult
     */
    public SelectResult getSelectResult(){
        return mSelectResult;
    }

    /**
     * Get the slot type.
     * @return String slot type
     */
    public String getType() {
        return mType;
    }

    /**
     * Get slot unit.
     * @return Unit
     */
    public Unit getUnit(){
        // Casts without checking slot_struct; isUnit is the matching check for code 4.
        Unit ret = null;
        try {
            ret = (Unit) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getUnit Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Get slot value.
     * @return SlotValue
     */
    public SlotValue getValue() {
        // The cast to the base class succeeds for every nested value kind and fails only for an
        // element that is not a SlotValue.
        SlotValue ret = null;
        try {
            ret = (SlotValue) mValues.get(0);
        } catch (Exception e) {
            LogUtils.e(TAG, "getValue Exception : " + e.getMessage());
        }
        return ret;
    }

    /**
     * Whether you have the corresponding slot name and slot value.
     * @param name Name of slot.
     * @return True if there has the slot name and the value of this slot, if not return false.
     */
    public boolean hasValue(String name) {
        // Because of the short-circuit, name is dereferenced only when the slot has values. If
        // mName is null, the result is false rather than an exception, because equals is called on
        // the argument.
        return hasValue() && name.equals(mName);
    }

    /**
     * Whether the slot is date data.
     * @return True if the slot is date data, if not return false.
     */
    public boolean isDate() {
        // Both conditions must hold: for example, slot_struct 0 with an empty values list still
        // gives false.
        return hasValue() && 0 == mSlotStruct;
    }

    /**
     * Whether the slot is entity data.
     * @return True if the slot is entity data, if not return false.
     */
    public boolean isEntity() {
        // Code 1 marks an entity slot; the check pairs with getEntity and getEntityText.
        return hasValue() && 1 == mSlotStruct;
    }

    /**
     * Whether the slot is location data.
     * @return True if the slot is location data, if not return false.
     */
    public boolean isLocation() {
        return hasValue() && 2 == mSlotStruct;
    }

    /**
     * Whether the slot is number data.
     * @return True if the slot is number data, if not return false.
     */
    public boolean isNumber() {
        return hasValue() && 3 == mSlotStruct;
    }

    /**
     * Whether the slot is unit data.
     * @return True if the slot is unit data, if not return false.
     */
    public boolean isUnit() {
        return hasValue() && 4 == mSlotStruct;
    }

    /**
     * Both a missing "values" key (null) and an empty array count as having no value.
     */
    public boolean hasValue() {
        return mValues != null && mValues.size() > 0;
    }
}

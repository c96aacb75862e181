/*
 * Carries a place record with parking details, and the nested detail types it contains, across
 * Android Parcels. Each class writes its fields in writeToParcel and reads them back in the same
 * order in its Parcel constructor and, where it has one, in readFromParcel, so those sequences
 * must change together. PoiParkInfo holds one BaseMapIcon, one PoiParkRichInfo, one PoiInnerInfo,
 * and a list of further PoiParkInfo objects in subInfos. PoiParkRichInfo holds a
 * CarChargeRichInfo, and PoiInnerInfo holds a list of PoiShortInfo. Rebuilding one PoiParkInfo
 * from a parcel therefore rebuilds this whole tree through each type's static CREATOR.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.pangu.mapbase.common.GeoCoordinate;

import java.util.ArrayList;

/**
 * Top-level record of the tree. The parcel stream follows the field declaration order below, from
 * uid through distance.
 */
public class PoiParkInfo  implements Parcelable{

    public String uid;
    public String name;
    public String shortName;
    public String address;
    /**
     * Parcelled with writeParcelable, so the stream records the concrete class name ahead of the
     * coordinate's own data.
     */
    public GeoCoordinate coordinate;
    public String coType;
    /**
     * The only primitive in this record, so it reads as 0 when never set. In the stream it sits
     * between coType and iconUrl.
     */
    public int subType;
    public String iconUrl;
    /**
     * Either list may be null. Parcel writes -1 for a null string list and createStringArrayList
     * returns null for it, so null and empty stay distinct after a round trip.
     */
    public ArrayList<String> recommendTipsMain;
    public ArrayList<String> recommendTipsSub;
    /**
     * Children of the same type. They are written as a typed list without per-element class names,
     * and each child is rebuilt through PoiParkInfo.CREATOR.
     */
    public ArrayList<PoiParkInfo> subInfos;
    public BaseMapIcon baseMapIcon;
    public PoiParkRichInfo poiParkRichInfo;
    public PoiInnerInfo poiInnerInfo;
    public String masterUid;
    public String distance;

    /**
     * Leaves every reference null and subType at 0. Writing such an object is still valid because
     * each Parcel write used here accepts null.
     */
    public PoiParkInfo() {
    }

    /**
     * Returns 0, meaning the flattened form carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    };

    /**
     * Refills an existing instance instead of creating one. The read order must stay identical to
     * writeToParcel and to the Parcel constructor. For example, a String appended after distance
     * in writeToParcel but not here would leave that string unread, and any later data read from
     * the same parcel would start one value too early.
     */
    public void readFromParcel(Parcel in) {
        uid = in.readString();
        name = in.readString();
        shortName = in.readString();
        address = in.readString();
        // The GeoCoordinate class loader resolves the class name that writeParcelable stored ahead
        // of the data.
        coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        coType = in.readString();
        subType = in.readInt();
        iconUrl = in.readString();
        recommendTipsMain = in.createStringArrayList();
        recommendTipsSub = in.createStringArrayList();
        // Each element goes through CREATOR into the Parcel constructor, which reads that child's
        // own subInfos in turn. Nesting depth is therefore bounded only by what was written.
        subInfos = in.createTypedArrayList(PoiParkInfo.CREATOR);
        baseMapIcon = (BaseMapIcon)in.readParcelable(BaseMapIcon.class.getClassLoader());
        poiParkRichInfo = (PoiParkRichInfo)in.readParcelable(PoiParkRichInfo.class.getClassLoader());
        poiInnerInfo = in.readParcelable(PoiInnerInfo.class.getClassLoader());
        masterUid = in.readString();
        distance = in.readString();
    }
    @Override
    public String toString() {
        // The log order is not the parcel order: poiParkRichInfo prints before subInfos, and
        // distance before masterUid. Nested objects contribute their own toString output.
        return "PoiParkInfo{" +
                "uid='" + uid + '\'' +
                ", name='" + name + '\'' +
                ", shortName='" + shortName + '\'' +
                ", address='" + address + '\'' +
                ", coordinate=" + coordinate +
                ", coType='" + coType + '\'' +
                ", subType=" + subType +
                ", iconUrl='" + iconUrl + '\'' +
                ", recommendTipsMain=" + recommendTipsMain +
                ", recommendTipsSub=" + recommendTipsSub +
                ", poiParkRichInfo=" + poiParkRichInfo +
                ", subInfos=" + subInfos +
                ", baseMapIcon=" + baseMapIcon +
                ", distance=" + distance +
                ", masterUid=" + masterUid +
                ", poiInnerInfo=" + poiInnerInfo +
                '}';
    }

    /**
     * Defines the stream order that readFromParcel and the Parcel constructor consume. The flags
     * value is passed on to each nested writeParcelable call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(name);
        dest.writeString(shortName);
        dest.writeString(address);
        // writeParcelable writes the class name and then the object, or a null marker, which
        // readParcelable turns back into null.
        dest.writeParcelable(coordinate, flags);
        dest.writeString(coType);
        dest.writeInt(subType);
        dest.writeString(iconUrl);
        dest.writeStringList(recommendTipsMain);
        dest.writeStringList(recommendTipsSub);
        // writeTypedList writes a count and then each child's fields with no class names, matching
        // createTypedArrayList on the read side.
        dest.writeTypedList(subInfos);
        dest.writeParcelable(baseMapIcon, flags);
        dest.writeParcelable(poiParkRichInfo, flags);
        dest.writeParcelable(poiInnerInfo, flags);
        dest.writeString(masterUid);
        dest.writeString(distance);
    }

    /**
     * Used by CREATOR. It performs the same reads as readFromParcel, so edits to one must be
     * copied to the other.
     */
    public PoiParkInfo(Parcel in) {
        uid = in.readString();
        name = in.readString();
        shortName = in.readString();
        address = in.readString();
        coordinate = in.readParcelable(GeoCoordinate.class.getClassLoader());
        coType = in.readString();
        subType = in.readInt();
        iconUrl = in.readString();
        recommendTipsMain = in.createStringArrayList();
        recommendTipsSub = in.createStringArrayList();
        subInfos = in.createTypedArrayList(PoiParkInfo.CREATOR);
        baseMapIcon = (BaseMapIcon)in.readParcelable(BaseMapIcon.class.getClassLoader());
        poiParkRichInfo = (PoiParkRichInfo)in.readParcelable(PoiParkRichInfo.class.getClassLoader());
        poiInnerInfo = in.readParcelable(PoiInnerInfo.class.getClassLoader());
        masterUid = in.readString();
        distance = in.readString();
    }

    /**
     * Android finds this public static field by name when unparcelling. The subInfos reads also
     * use it directly to rebuild children.
     */
    public static final Creator<PoiParkInfo> CREATOR = new Creator<PoiParkInfo>() {
        @Override
        public PoiParkInfo createFromParcel(Parcel in) {
            return new PoiParkInfo(in);
        }
        @Override
        public PoiParkInfo[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PoiParkInfo[size];
        }
    };

    /**
     * Nested detail block of a PoiParkInfo. Its parcel order is not its declaration order; for
     * example, subParkTag is declared fifth but is the nineteenth value in the stream.
     */
    public static class PoiParkRichInfo implements Parcelable{
        /**
         * Parcelled as a typed list, so elements are rebuilt with GeoCoordinate.CREATOR and no
         * class names are stored.
         */
        public ArrayList<GeoCoordinate> area;
        public String totalParkTag;
        public String parkPositionTag;
        public String parkChargeAllTag;
        public ArrayList<String> subParkTag;
        public ArrayList<String> naviParkTag;
        /**
         * Nested Parcelable written with its class name, so it may be null.
         */
        public CarChargeRichInfo chargeRichInfo;
        public String shuttleTag;
        public String chargeTag;
        public ArrayList<String> naviTextTag;
        public ArrayList<String> naviPurposeTag;
        public String parkNavigationTag;
        public String buildId;
        public String floorName;
        /**
         * walkDistance and walkTime travel as two adjacent ints, between brandId and walkDestUid.
         */
        public int walkDistance;
        public int walkTime;
        public String walkDestUid;
        public String brandName;
        public String brandId;
        public ArrayList<String> naviStatusTag;
        /**
         * Last value in the stream for this type.
         */
        public int operatingStatus;

        public PoiParkRichInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }



        /**
         * Refills this instance in the same order as writeToParcel and the Parcel constructor. The
         * area list comes first, the three navigation tag lists follow, and operatingStatus comes
         * last.
         */
        public void readFromParcel(Parcel in) {
            area = in.createTypedArrayList(GeoCoordinate.CREATOR);
            naviTextTag = in.createStringArrayList();
            naviPurposeTag = in.createStringArrayList();
            naviParkTag = in.createStringArrayList();
            totalParkTag = in.readString();
            parkPositionTag = in.readString();
            parkChargeAllTag = in.readString();
            // The CarChargeRichInfo class loader resolves the class name written before the nested
            // object.
            chargeRichInfo = (CarChargeRichInfo)in.readParcelable(CarChargeRichInfo.class.getClassLoader());
            shuttleTag = in.readString();
            chargeTag = in.readString();
            parkNavigationTag = in.readString();
            buildId = in.readString();
            floorName = in.readString();
            brandName = in.readString();
            brandId = in.readString();
            // Swapping these two reads would quietly exchange distance and time, because both
            // values are ints.
            walkDistance = in.readInt();
            walkTime = in.readInt();
            walkDestUid = in.readString();
            subParkTag = in.createStringArrayList();
            naviStatusTag = in.createStringArrayList();
            operatingStatus = in.readInt();
        }

        @Override
        public String toString() {
            // The log label for naviTextTag is navi_text_tag_, so search log output by that label.
            return "PoiParkRichInfo{" +
                    ", area=" + area +
                    ", navi_text_tag_=" + naviTextTag +
                    ", naviPurposeTag=" + naviPurposeTag +
                    ", naviParkTag=" + naviParkTag +
                    ", totalParkTag='" + totalParkTag + '\'' +
                    ", parkPositionTag='" + parkPositionTag + '\'' +
                    ", parkChargeAllTag='" + parkChargeAllTag + '\'' +
                    ", chargeRichInfo='" + chargeRichInfo + '\'' +
                    ", shuttleTag=" + shuttleTag +
                    ", chargeTag=" + chargeTag +
                    ", parkNavigationTag=" + parkNavigationTag +
                    ", buildId=" + buildId +
                    ", floorName=" + floorName +
                    ", brandName=" + brandName +
                    ", brandId=" + brandId +
                    ", walkDistance=" + walkDistance +
                    ", walkTime=" + walkTime +
                    ", walkDestUid=" + walkDestUid +
                    ", subParkTag=" + subParkTag +
                    ", naviStatusTag=" + naviStatusTag +
                    ", operatingStatus=" + operatingStatus +
                    '}';
        }

        /**
         * Sets the stream order that both read paths of this class follow.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(area);
            dest.writeStringList(naviTextTag);
            dest.writeStringList(naviPurposeTag);
            dest.writeStringList(naviParkTag);
            dest.writeString(totalParkTag);
            dest.writeString(parkPositionTag);
            dest.writeString(parkChargeAllTag);
            // A null chargeRichInfo is written as a null marker and reads back as null.
            dest.writeParcelable(chargeRichInfo, flags);
            dest.writeString(shuttleTag);
            dest.writeString(chargeTag);
            dest.writeString(parkNavigationTag);
            dest.writeString(buildId);
            dest.writeString(floorName);
            dest.writeString(brandName);
            dest.writeString(brandId);
            dest.writeInt(walkDistance);
            dest.writeInt(walkTime);
            dest.writeString(walkDestUid);
            dest.writeStringList(subParkTag);
            dest.writeStringList(naviStatusTag);
            dest.writeInt(operatingStatus);
        }

        /**
         * Reached through CREATOR. It performs the same reads as readFromParcel.
         */
        public PoiParkRichInfo(Parcel in) {
            area = in.createTypedArrayList(GeoCoordinate.CREATOR);
            naviTextTag = in.createStringArrayList();
            naviPurposeTag = in.createStringArrayList();
            naviParkTag = in.createStringArrayList();
            totalParkTag = in.readString();
            parkPositionTag = in.readString();
            parkChargeAllTag = in.readString();
            chargeRichInfo = (CarChargeRichInfo)in.readParcelable(CarChargeRichInfo.class.getClassLoader());
            shuttleTag = in.readString();
            chargeTag = in.readString();
            parkNavigationTag = in.readString();
            buildId = in.readString();
            floorName = in.readString();
            brandName = in.readString();
            brandId = in.readString();
            walkDistance = in.readInt();
            walkTime = in.readInt();
            walkDestUid = in.readString();
            subParkTag = in.createStringArrayList();
            naviStatusTag = in.createStringArrayList();
            operatingStatus = in.readInt();
        }

        /**
         * readParcelable in PoiParkInfo locates this field through the class name that
         * writeParcelable stored.
         */
        public static final Creator<PoiParkRichInfo> CREATOR = new Creator<PoiParkRichInfo>() {
            @Override
            public PoiParkRichInfo createFromParcel(Parcel in) {
                return new PoiParkRichInfo(in);
            }

            @Override
            public PoiParkRichInfo[] newArray(int size) {
                return new PoiParkRichInfo[size];
            }
        };
    }

    /**
     * Charge details nested inside PoiParkRichInfo. Two strings are parcelled: feeInfo first, then
     * openTimeInfo.
     */
    public static class CarChargeRichInfo implements Parcelable{
        public String feeInfo;
        public String openTimeInfo;

        public CarChargeRichInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }



        /**
         * Reads the two strings in write order. Reversing them would silently swap the values,
         * because both are Strings.
         */
        public void readFromParcel(Parcel in) {
            feeInfo = in.readString();
            openTimeInfo = in.readString();
        }

        @Override
        public String toString() {
            // Labels use snake_case names (fee_info, opentime_info) rather than the field names.
            return "CarChargeRichInfo{" +
                    " fee_info=" + feeInfo +
                    ", opentime_info=" + openTimeInfo +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(feeInfo);
            dest.writeString(openTimeInfo);
        }

        public CarChargeRichInfo(Parcel in) {
            feeInfo = in.readString();
            openTimeInfo = in.readString();
        }

        /**
         * Found by name when PoiParkRichInfo reads its chargeRichInfo.
         */
        public static final Creator<CarChargeRichInfo> CREATOR = new Creator<CarChargeRichInfo>() {
            @Override
            public CarChargeRichInfo createFromParcel(Parcel in) {
                return new CarChargeRichInfo(in);
            }

            @Override
            public CarChargeRichInfo[] newArray(int size) {
                return new CarChargeRichInfo[size];
            }
        };
    }

    /**
     * Icon descriptor held by PoiParkInfo. It has no readFromParcel, so a parcel is turned back
     * into an icon only through the Parcel constructor.
     */
    public static class BaseMapIcon implements Parcelable{
        public String domain;
        public String fileName;
        public String version;

        public BaseMapIcon() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public String toString() {
            return "BaseMapIcon{" +
                    "domain='" + domain + '\'' +
                    ", fileName='" + fileName + '\'' +
                    ", version='" + version + '\'' +
                    '}';
        }

        /**
         * Stream order is domain, fileName, version, all strings.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(domain);
            dest.writeString(fileName);
            dest.writeString(version);
        }

        /**
         * Must read in the same order as writeToParcel; since all three values are Strings, an
         * order mismatch would not fail, it would just misassign fields.
         */
        public BaseMapIcon(Parcel in) {
            domain = in.readString();
            fileName = in.readString();
            version = in.readString();
        }

        public static final Creator<BaseMapIcon> CREATOR = new Creator<BaseMapIcon>() {
            @Override
            public BaseMapIcon createFromParcel(Parcel in) {
                return new BaseMapIcon(in);
            }

            @Override
            public BaseMapIcon[] newArray(int size) {
                return new BaseMapIcon[size];
            }
        };
    }

    /**
     * Inner-location details held by PoiParkInfo. In the stream, subChargeUid comes before
     * destPois even though it is declared after it, and the two floats come last.
     */
    public static class PoiInnerInfo implements Parcelable{
        public String floorName;
        public String buildingId;
        public String parkingAreaType;
        public String chargeBrand;
        public String recommendTag;
        public ArrayList<PoiShortInfo> destPois;
        public String subChargeUid;
        /**
         * Floats with default 0. Longitude is written before latitude.
         */
        public float elevatorLng;
        public float elevatorLat;

        public PoiInnerInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Refills this instance in the order six strings, then the PoiShortInfo list, then
         * longitude and latitude.
         */
        public void readFromParcel(Parcel in) {
            floorName = in.readString();
            buildingId = in.readString();
            parkingAreaType = in.readString();
            chargeBrand = in.readString();
            recommendTag = in.readString();
            subChargeUid = in.readString();

            // Elements are rebuilt with PoiShortInfo.CREATOR. A null list that was written reads
            // back as null.
            destPois = in.createTypedArrayList(PoiShortInfo.CREATOR);

            // Both values are floats, so reading lat before lng would swap the coordinates without
            // any error.
            elevatorLng = in.readFloat();
            elevatorLat = in.readFloat();
        }

        @Override
        public String toString() {
            return "PoiInnerInfo{" +
                    " floorName=" + floorName +
                    ", buildingId=" + buildingId +
                    ", parkingAreaType=" + parkingAreaType +
                    ", chargeBrand=" + chargeBrand +
                    ", recommendTag=" + recommendTag +
                    ", destPois=" + destPois +
                    ", subChargeUid=" + subChargeUid +
                    ", elevatorLng=" + elevatorLng +
                    ", elevatorLat=" + elevatorLat +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(floorName);
            dest.writeString(buildingId);
            dest.writeString(parkingAreaType);
            dest.writeString(chargeBrand);
            dest.writeString(recommendTag);
            dest.writeString(subChargeUid);
            // Writes a count and then each PoiShortInfo's two strings, with no class names.
            dest.writeTypedList(destPois);
            dest.writeFloat(elevatorLng);
            dest.writeFloat(elevatorLat);

        }

        /**
         * Reached through CREATOR. It performs the same reads as readFromParcel.
         */
        public PoiInnerInfo(Parcel in) {
            floorName = in.readString();
            buildingId = in.readString();
            parkingAreaType = in.readString();
            chargeBrand = in.readString();
            recommendTag = in.readString();
            subChargeUid = in.readString();

            destPois = in.createTypedArrayList(PoiShortInfo.CREATOR);
            elevatorLng = in.readFloat();
            elevatorLat = in.readFloat();
        }

        public static final Creator<PoiInnerInfo> CREATOR = new Creator<PoiInnerInfo>() {
            @Override
            public PoiInnerInfo createFromParcel(Parcel in) {
                return new PoiInnerInfo(in);
            }

            @Override
            public PoiInnerInfo[] newArray(int size) {
                return new PoiInnerInfo[size];
            }
        };
    }

    /**
     * Minimal uid and short-name pair used as the elements of PoiInnerInfo.destPois.
     */
    public static class PoiShortInfo implements Parcelable{
        public String uid;
        public String shortName;

        public PoiShortInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Reads uid and then shortName, matching writeToParcel.
         */
        public void readFromParcel(Parcel in) {
            uid = in.readString();
            shortName = in.readString();
        }

        @Override
        public String toString() {
            return "PoiShortInfo{" +
                   " uid=" + uid +
                    ", shortName=" + shortName +
                    '}';
        }

        /**
         * Only two strings are written, so each list element adds just these two values to the
         * stream.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(uid);
            dest.writeString(shortName);

        }

        /**
         * The path createTypedArrayList uses through CREATOR.
         */
        public PoiShortInfo(Parcel in) {
            uid = in.readString();
            shortName = in.readString();
        }

        /**
         * Passed explicitly to createTypedArrayList in PoiInnerInfo rather than looked up by name.
         */
        public static final Creator<PoiShortInfo> CREATOR = new Creator<PoiShortInfo>() {
            @Override
            public PoiShortInfo createFromParcel(Parcel in) {
                return new PoiShortInfo(in);
            }

            @Override
            public PoiShortInfo[] newArray(int size) {
                return new PoiShortInfo[size];
            }
        };
    }

}
